/*
 * Top-level Gson target whose only field takes the "order_complete" array; Serializable lets the
 * whole result go through Java serialization.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderCompleted implements Serializable {
    @SerializedName("order_complete")
    @Expose
    public List<OrderCompletedList> order_complete;

}
