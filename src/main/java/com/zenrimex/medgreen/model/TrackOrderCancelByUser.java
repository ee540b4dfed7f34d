/*
 * Response wrapper for a user cancellation: status, message and a CancelByUser under data; unlike
 * most wrappers here, it is not Serializable.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackOrderCancelByUser {

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("data")
    @Expose
    public CancelByUser data;

    @SerializedName("message")
    @Expose
    public String message;

}
