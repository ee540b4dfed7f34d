package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wellness banner: image plus the redirect type (1/2 category, 3 brand, 4 offers, 5 product) and
 * the id it points to.
 */
public class NewBanner {

    @SerializedName("image")
    @Expose
    private String image;
    /**
     * A primitive int, so a missing key reads as 0, which matches no redirect type.
     */
    @SerializedName("redirectTo")
    @Expose
    private int redirectTo;
    /**
     * Only meaningful together with redirectTo.
     */
    @SerializedName("redirectId")
    @Expose
    private int redirectId;

    public String getImage() {
        return image;
    }

    public int getRedirectTo() {
        return redirectTo;
    }

    public int getRedirectId() {
        return redirectId;
    }
}
