/*
 * Timing reply made of a GetTiming payload and an int status, without a message field.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainGetTiming implements Serializable {

    @Expose
    @SerializedName("data")
    public GetTiming data;
    @Expose
    @SerializedName("status")
    public int status;

}
