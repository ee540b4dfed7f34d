/*
 * Holds the city_list array as a list of City_list entries under a field whose name differs from
 * the key.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchCity implements Serializable {

    @SerializedName("city_list")
    @Expose
    public List<City_list> searchCity;

}
