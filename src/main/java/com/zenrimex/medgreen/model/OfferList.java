package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Offers response: status plus the offer data under "data".
 */
public class OfferList {

    /**
     * An int here, unlike the dashboard status, which is compared as a string.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("data")
    @Expose
    private OfferData offerData;

    public int getStatus() {
        return status;
    }

    public OfferData getOfferData() {
        return offerData;
    }
}
