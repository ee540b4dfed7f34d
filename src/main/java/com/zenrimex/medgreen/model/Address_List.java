/*
 * Gson-mapped, serializable wrapper that exposes the JSON "address" array as the Java field
 * addressData, a list of AddressData.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Address_List implements Serializable {
    @Expose
    @SerializedName("address")
    public List<AddressData> addressData;
}
