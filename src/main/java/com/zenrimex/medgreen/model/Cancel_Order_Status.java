/*
 * Gson-mapped, serializable status row linking a user id and an order id to a status text and a
 * date string.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Cancel_Order_Status implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("user_id")
    public int user_id;
    @Expose
    @SerializedName("order_id")
    public int order_id;
    /**
     * Free text rather than an enum, so whatever value the JSON carries is stored as is.
     */
    @Expose
    @SerializedName("order_status")
    public String order_status;
    @Expose
    @SerializedName("date")
    public String date;
}
