/*
 * One entry of an order's status history: an int status code with its date as a raw string, both
 * read by Gson.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderCompletedStatusDate implements Serializable {
    @SerializedName("order_status")
    @Expose
    public int order_status;
    @SerializedName("date")
    @Expose
    public String date;
}
