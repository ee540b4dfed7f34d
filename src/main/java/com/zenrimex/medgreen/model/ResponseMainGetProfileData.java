/*
 * Profile reply whose data field holds a UserProfile next to a message and an int status, all
 * Expose-annotated; the class is Serializable.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainGetProfileData implements Serializable {

    @Expose
    @SerializedName("data")
    public UserProfile data;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("status")
    public int status;


}
