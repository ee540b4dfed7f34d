/*
 * One order status entry, pairing a numeric status with a date string.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackOrderStatus implements Serializable {

    /**
     * An int here, unlike the string in ResponseMainTrackOrderNew.Ordre_status_date, so a
     * non-numeric value under this key makes Gson throw.
     */
    @SerializedName("order_status")
    @Expose
    public int order_status;
    @SerializedName("date")
    @Expose
    public String date;
}
