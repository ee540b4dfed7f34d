/*
 * Reply carrying only a Data payload and an int status, with no message field.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMainData {

    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("status")
    public int status;

}
