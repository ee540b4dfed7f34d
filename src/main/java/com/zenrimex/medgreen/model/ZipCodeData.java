package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Pincode lookup result; cityArea is null when the pincode is not served.
 */
public class ZipCodeData implements Serializable {

    /**
     * Gson also leaves this null when "city_area" is missing from the reply.
     */
    @SerializedName("city_area")
    @Expose
    public CityArea cityArea;
}
