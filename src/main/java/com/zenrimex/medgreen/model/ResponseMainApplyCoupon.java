/*
 * Response envelope with annotated status, message and an ApplyCouponCode payload under "data";
 * each key maps to the field of the same name.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMainApplyCoupon {
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public ApplyCouponCode data;
}
