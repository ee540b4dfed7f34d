/*
 * Article-list reply holding a message and an int status beside an ArticalData payload, each bound
 * to the JSON key of the same name.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainArticalList implements Serializable {

    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public ArticalData data;
    @Expose
    @SerializedName("status")
    public int status;

}
