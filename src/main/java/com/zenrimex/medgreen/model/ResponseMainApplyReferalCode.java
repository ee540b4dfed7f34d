/*
 * Referral-code reply in which only data carries @Expose, so an Expose-only Gson leaves message
 * null and status 0.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainApplyReferalCode implements Serializable {

    public String message;
    public int status;
    @Expose
    @SerializedName("data")
    public ApplyReferalCode data;

}
