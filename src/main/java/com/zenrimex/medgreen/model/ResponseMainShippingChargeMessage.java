/*
 * Gson model of the shipping charge reply, read through public fields.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shipping charge notice; the text is in data.shipping_charge_msg.Value.
 */
public class ResponseMainShippingChargeMessage {

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Both data and shipping_charge_msg can be null when their keys are absent, so check each link
     * before reading Value.
     */
    public static class Data {
        @SerializedName("shipping_charge_msg")
        @Expose
        public Shipping_charge_msg shipping_charge_msg;
    }

    public static class Shipping_charge_msg {
        /**
         * The key has a capital V, and the field name matches it.
         */
        @SerializedName("Value")
        @Expose
        public String Value;
    }
}
