package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Home top-brand entry; image is a file name appended to Constant.BRAND_IMAGE_URL.
 */
public class BrandModel implements Serializable {

    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The nested brand object. It is null when the key is missing.
     */
    @SerializedName("brand")
    @Expose
    private Brand brand;

    public String getImage() {
        return image;
    }

    public Brand getBrand() {
        return brand;
    }
}
