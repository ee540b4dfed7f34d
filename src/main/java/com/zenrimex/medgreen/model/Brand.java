package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Brand entry of the search results and of the home brand list.
 */
public class Brand implements Serializable {

    /**
     * 0 when the key is missing.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Number of items of the brand; null when the key is missing, and the type is shown instead.
     */
    @SerializedName("variants")
    @Expose
    private Integer variants;
    /**
     * The fallback label used when variants is null.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Boxed so a missing key stays null, which tells it apart from a real 0.
     */
    public Integer getVariants() {
        return variants;
    }

    public String getType() {
        return type;
    }
}
