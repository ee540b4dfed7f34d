/*
 * User profile fields read by Gson, all kept as strings, including pincode and mobile, so leading
 * zeros and formatting survive; Serializable allows Java serialization.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileData implements Serializable {

    /**
     * type is free text; no set of allowed values is enforced here.
     */
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("first_name")
    @Expose
    public String first_name;
    @SerializedName("last_name")
    @Expose
    public String last_name;
    @SerializedName("email")
    @Expose
    public String email;
    /**
     * dob keeps the server's text exactly; no date parsing happens here.
     */
    @SerializedName("dob")
    @Expose
    public String dob;
    @SerializedName("address1")
    @Expose
    public String address1;
    @SerializedName("address2")
    @Expose
    public String address2;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("landmark")
    @Expose
    public String landmark;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("pincode")
    @Expose
    public String pincode;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("mobile")
    @Expose
    public String mobile;
}
