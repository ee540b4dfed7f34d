/*
 * Completed-order reply wrapping one OrderCompleted payload with a message and an int status, each
 * bound to its same-named JSON key.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainOrderCompleted implements Serializable {

    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public OrderCompleted data;
    @Expose
    @SerializedName("status")
    public int status;

}
