/*
 * Gson model of a return order reply: a status code and a Data block. Data holds the order status,
 * the return reason, the amount, the returned products, the address and a list of dated return
 * steps. Products and address are parsed into the nested types of ResponseMainTrackOrderNew, so
 * any change to those types also changes how this reply is read. Data exposes getters only, while
 * the step entries have public fields.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Return order details; the products and the address reuse the tracked-order types.
 */
public class ReturnOrderResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static, so Gson creates it without an outer ReturnOrderResponse.
     */
    public static class Data {
        @SerializedName("order_status")
        @Expose
        private String orderStatus;
        /**
         * The key is spelled reson, and the field and getter keep that spelling. Only the
         * SerializedName value has to match the JSON.
         */
        @SerializedName("reson")
        @Expose
        private String reson;
        /**
         * A numeric string, parsed by the caller.
         */
        @SerializedName("total_amount")
        @Expose
        private String totalAmount;
        /**
         * Null, not empty, when product_list is absent.
         */
        @SerializedName("product_list")
        @Expose
        private List<ResponseMainTrackOrderNew.Product> productList;
        /**
         * A single object, not a list; null when the key is missing.
         */
        @SerializedName("address")
        @Expose
        private ResponseMainTrackOrderNew.Address address;
        /**
         * The JSON key keeps the spelling "ordre_status_date".
         */
        @SerializedName("ordre_status_date")
        @Expose
        private List<Ordre_status_date> ordre_status_date;

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getReson() {
            return reson;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public List<ResponseMainTrackOrderNew.Product> getProductList() {
            return productList;
        }

        public ResponseMainTrackOrderNew.Address getAddress() {
            return address;
        }

        public List<Ordre_status_date> getOrdre_status_date() {
            return ordre_status_date;
        }

        /**
         * date is UTC yyyy-MM-dd HH:mm:ss; order_status is the text of the return step.
         */
        public static class Ordre_status_date {
            /**
             * Public fields that callers read directly. There are no getters.
             */
            @SerializedName("order_status")
            @Expose
            public String order_status;
            /**
             * Kept as text. Nothing in this class converts the time zone.
             */
            @SerializedName("date")
            @Expose
            public String date;
        }
    }
}
