/*
 * One slider entry with an image, a description and an id, plus redirectTo and redirectId, which
 * are boxed Integers reached through accessors.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Slider_list implements Serializable {

    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Integer rather than int, so an absent key leaves null instead of 0, and unboxing the
     * getter's result into an int without a null check throws NullPointerException; redirectId
     * behaves the same.
     */
    @SerializedName("redirectTo")
    @Expose
    private Integer redirectTo;
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("redirectId")
    @Expose
    private Integer redirectId;

    public Integer getRedirectTo() {
        return redirectTo;
    }

    public void setRedirectTo(Integer redirectTo) {
        this.redirectTo = redirectTo;
    }

    public Integer getRedirectId() {
        return redirectId;
    }

    public void setRedirectId(Integer redirectId) {
        this.redirectId = redirectId;
    }
}
