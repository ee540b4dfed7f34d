package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder of the payment method entry type used by the payment methods list.
 */
public class ResponseMainPaymentMethodsList {

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class PaymentList {
        @SerializedName("image")
        @Expose
        public String image;
        /**
         * Only name has a getter; the other fields are read directly.
         */
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("description")
        @Expose
        public String description;

        public String getName() {
            return name;
        }
    }
}
