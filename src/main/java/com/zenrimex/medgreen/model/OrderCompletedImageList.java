/*
 * One image entry of a completed order, parsed from the JSON keys id, order_id and image, with the
 * image kept as a plain string.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderCompletedImageList implements Serializable {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("order_id")
    @Expose
    public int order_id;
    @SerializedName("image")
    @Expose
    public String image;
}
