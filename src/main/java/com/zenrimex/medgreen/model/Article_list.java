/*
 * Gson-mapped, serializable article entry in which every field is annotated with a JSON key equal
 * to its own name.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Article_list implements Serializable {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("image")
    public String image;
    /**
     * Kept apart from image; both come straight from the JSON and nothing in this class joins
     * them.
     */
    @Expose
    @SerializedName("image_path")
    public String image_path;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * Stays a raw string; no date parsing or validation happens here.
     */
    @Expose
    @SerializedName("date")
    public String date;
}
