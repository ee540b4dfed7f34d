/*
 * One order image with its id, the same shape as ResponseMainTrackOrderNew.Image_list.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackOrderImageList implements Serializable {

    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("id")
    @Expose
    public int id;
}
