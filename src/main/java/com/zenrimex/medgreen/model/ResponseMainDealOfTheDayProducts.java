/*
 * Gson model of the deal-of-the-day reply: a status code plus a nested DealOfTheDayData. That
 * object holds the product cards and two date strings. Both dates stay as text, so any parsing or
 * comparing is up to the caller.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Deal-of-the-day response; both dates use the pattern yyyy-MM-dd hh:mm:ss.
 */
public class ResponseMainDealOfTheDayProducts {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("data")
    @Expose
    private DealOfTheDayData dealOfTheDayData;

    public int getStatus() {
        return status;
    }

    public DealOfTheDayData getDealOfTheDayData() {
        return dealOfTheDayData;
    }

    /**
     * Static, so Gson can create it without an enclosing ResponseMainDealOfTheDayProducts
     * instance.
     */
    public static class DealOfTheDayData {
        @SerializedName("products_list")
        @Expose
        private List<Products> productsList;
        /**
         * Sent next to the end date, so both values come from the same reply rather than from the
         * device clock.
         */
        @SerializedName("current_date")
        @Expose
        private String current_date;
        @SerializedName("deal_of_the_day_ending_date")
        @Expose
        private String deal_of_the_day_ending_date;

        public List<Products> getProductsList() {
            return productsList;
        }

        public String getCurrent_date() {
            return current_date;
        }

        public String getDeal_of_the_day_ending_date() {
            return deal_of_the_day_ending_date;
        }
    }
}
