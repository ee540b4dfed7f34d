/*
 * Gson-mapped area record tying an area name to its pincode, district and state.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityArea {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("area")
    public String area;
    /**
     * Kept as a string, so a pincode with leading zeros keeps them.
     */
    @Expose
    @SerializedName("pincode")
    public String pincode;
    @Expose
    @SerializedName("district")
    public String district;
    @Expose
    @SerializedName("state")
    public String state;
}
