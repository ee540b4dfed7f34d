/*
 * Gson reads a delivery address into this class; it has the same keys as
 * ResponseMainTrackOrderNew.Address but is a separate type.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackOrderAddress implements Serializable {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("type_of_address")
    @Expose
    public String type_of_address;
    @SerializedName("last_name")
    @Expose
    public String last_name;
    @SerializedName("first_name")
    @Expose
    public String first_name;
    @SerializedName("order_id")
    @Expose
    public int order_id;
    @SerializedName("mobile_no")
    @Expose
    public String mobile_no;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("street")
    @Expose
    public String street;
    /**
     * date_of_birth and created_at are plain strings, with no date parsing or validation in this
     * class.
     */
    @SerializedName("date_of_birth")
    @Expose
    public String date_of_birth;
    @SerializedName("landmark")
    @Expose
    public String landmark;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("pincode")
    @Expose
    public String pincode;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("Is_Profile")
    @Expose
    public int Is_Profile;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("created_at")
    @Expose
    public String created_at;
}
