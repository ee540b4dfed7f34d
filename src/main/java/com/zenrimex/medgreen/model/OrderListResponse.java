/*
 * Gson model of the order list reply: a status code, then a Data wrapper that holds the list of
 * OrderDetails rows. Callers reach the rows through data.order_trackingList. Either link is null
 * when its key is absent from the JSON, so check both before reading. The rows expose getters
 * only, so nothing in this class changes them after parsing.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Order list response; the orders sit under data.order_tracking.
 */
public class OrderListResponse {

    @SerializedName("status")
    @Expose
    public int status;

    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    public static class Data {
        /**
         * The field name differs from the key order_tracking. The annotation is what links them,
         * so keep the two in step when renaming.
         */
        @SerializedName("order_tracking")
        @Expose
        public List<OrderDetails> order_trackingList;
    }

    /**
     * One order row; total_amount is a numeric string and status is "1" to "7".
     */
    public static class OrderDetails {
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("total_amount")
        @Expose
        private String totalAmount;
        @SerializedName("date")
        @Expose
        private String date;
        /**
         * Kept as the raw return_request string. Nothing here parses or checks it.
         */
        @SerializedName("return_request")
        @Expose
        private String return_request;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Unlike status, this is parsed straight to an int. A non-numeric order_payment_status
         * makes Gson reject the whole reply, and a missing key reads as 0.
         */
        @SerializedName("order_payment_status")
        @Expose
        private int orderPayment;
        @SerializedName("payment_code")
        @Expose
        private String paymentCode;
        /**
         * Separate from id: order_number is a display string, while id is the numeric key.
         */
        @SerializedName("order_number")
        @Expose
        private String orderNumber;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getDate() {
            return date;
        }

        public String getReturn_request() {
            return return_request;
        }

        public String getStatus() {
            return status;
        }

        public int getOrderPayment() {
            return orderPayment;
        }

        public String getPaymentCode() {
            return paymentCode;
        }

        public String getOrderNumber() {
            return orderNumber;
        }
    }
}
