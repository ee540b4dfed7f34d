/*
 * Refill-order reply wrapping a RefillOrder payload with a message and an int status, each bound
 * to its same-named JSON key.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMainOrderRefill {

    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public RefillOrder data;
    @Expose
    @SerializedName("status")
    public int status;

}
