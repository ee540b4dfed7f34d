/*
 * Gson-mapped, serializable wrapper exposing the JSON "order_status" array as a list of
 * Cancel_Order_Status entries.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CancelByUser implements Serializable {

    @Expose
    @SerializedName("order_status")
    public List<Cancel_Order_Status> order_status;
}
