/*
 * Response wrapper for a city search, holding status, message and the SearchCity parsed from data.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainSearchCity implements Serializable {

    public int status;

    public String message;

    @SerializedName("data")
    @Expose
    public SearchCity searchCity;
}
