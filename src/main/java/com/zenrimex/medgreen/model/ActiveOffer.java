/*
 * Gson model of one offer, holding two image fields and a description that are read only through
 * getters.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One active offer; Serializable because it travels whole in the "data" intent extra.
 */
public class ActiveOffer implements Serializable {

    @SerializedName("image")
    @Expose
    private String image;
    /**
     * This is a separate picture from image, mapped from the banner_image key.
     */
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    @SerializedName("description")
    @Expose
    private String description;

    public String getImage() {
        return image;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getDescription() {
        return description;
    }
}
