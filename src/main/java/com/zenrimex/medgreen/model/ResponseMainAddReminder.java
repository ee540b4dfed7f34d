/*
 * Response envelope Gson fills with an int status, a message string and an AddReminder payload
 * under "data", which is null when that key is missing.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainAddReminder implements Serializable {

    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public AddReminder data;
}
