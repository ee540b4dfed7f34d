/*
 * Gson-mapped, serializable image record tied to a user id, with an id and a creation time.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageList implements Serializable {


    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("user_id")
    public int user_id;
    /**
     * The singular JSON key "image" fills the field named images, which holds one string.
     */
    @Expose
    @SerializedName("image")
    public String images;

    @Expose
    @SerializedName("created_at")
    public String created_at;
}
