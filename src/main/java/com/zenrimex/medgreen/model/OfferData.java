/*
 * Wraps the "active_offer" JSON array behind a getter and setter; the list starts null and stays
 * null when the key is missing.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferData {

    @SerializedName("active_offer")
    @Expose
    private List<ActiveOffer> activeOffer = null;

    public List<ActiveOffer> getActiveOffer() {
        return activeOffer;
    }

    public void setActiveOffer(List<ActiveOffer> activeOffer) {
        this.activeOffer = activeOffer;
    }

}
