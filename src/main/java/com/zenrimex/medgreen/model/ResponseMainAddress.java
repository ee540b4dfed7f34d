/*
 * Envelope whose "data" key fills address_list; the unannotated status and message match by field
 * name unless Gson requires @Expose.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainAddress implements Serializable {

    @SerializedName("data")
    @Expose
    public Address_List address_list;

    public int status;

    public String message;



}
