/*
 * Response for a single order's details; data is one ResponseMainTrackOrderNew.Order_tracking
 * rather than a list, so it shares that class's fields and key mappings.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseTrackOrderDetails implements Serializable {

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("data")
    @Expose
    public ResponseMainTrackOrderNew.Order_tracking data;

    @SerializedName("message")
    @Expose
    public String message;
}
