/*
 * Envelope with a CityData payload; status and message have no annotations, so they map by field
 * name unless Gson requires @Expose.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainAddCity implements Serializable {

    @SerializedName("data")
    @Expose
    public CityData data;

    public int status;

    public String message;



}
