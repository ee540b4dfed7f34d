package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wellness banner response; status is boxed because callers compare it with equals.
 */
public class ResponseMainNewBanner {

    /**
     * Boxed, so a missing key gives null. Compare with equals; unboxing null throws.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<NewBanner> data;

    public Integer getStatus() {
        return status;
    }

    public List<NewBanner> getData() {
        return data;
    }
}
