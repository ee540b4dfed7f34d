/*
 * Response wrapper for order tracking: a numeric status, a message, and a TrackOrder holding the
 * tracked orders, which stays null when data is absent.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainTrackOrder implements Serializable {

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("data")
    @Expose
    public TrackOrder data;

    @SerializedName("message")
    @Expose
    public String message;
}
