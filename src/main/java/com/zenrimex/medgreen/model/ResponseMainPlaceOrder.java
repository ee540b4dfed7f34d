/*
 * Place-order reply holding a PlaceOrderData payload with a message and an int status; it is
 * Serializable, so it can go through Java serialization if its payload can.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainPlaceOrder implements Serializable {

    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public PlaceOrderData data;
    @Expose
    @SerializedName("status")
    public int status;


}
