/*
 * Gson-mapped wrapper that reads the "user_city" object into a CityParameter.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityData {

    @Expose
    @SerializedName("user_city")
    public CityParameter cityParameter;
}
