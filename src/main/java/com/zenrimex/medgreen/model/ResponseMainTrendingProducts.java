package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Trending products response: status plus the product list under "data".
 */
public class ResponseMainTrendingProducts {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Here "data" is the product list itself, not an object wrapping it.
     */
    @SerializedName("data")
    @Expose
    private List<Products> data;

    public int getStatus() {
        return status;
    }

    public List<Products> getData() {
        return data;
    }
}
