/*
 * Pairs a string with a list of ImageList entries read from the "image" array.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrescriptionImages implements Serializable {
    /**
     * The JSON key "id" fills a field named message.
     */
    @SerializedName("id")
    @Expose
    public String message;
    @SerializedName("image")
    @Expose
    public List<ImageList> imageList;

}
