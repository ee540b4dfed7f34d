/*
 * Wraps the order_tracking array as a list of Order_tracking entries, null when the key is absent.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrackOrder implements Serializable {

    @SerializedName("order_tracking")
    @Expose
    public List<Order_tracking> order_trackingList;

}
