/*
 * Coupon reply around a Coupan_code payload. Message and status lack @Expose, so they bind only
 * when Gson does not require it.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainCoupanCode implements Serializable {

    @Expose
    @SerializedName("data")
    public Coupan_code data;
    public String message;
    public int status;
}
