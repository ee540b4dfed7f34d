/*
 * Response wrapper for a rate-us call; only data is annotated, and it lands in rateUs.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMainUserRateUs {

    public int status;

    public String message;

    @SerializedName("data")
    @Expose
    public RateUs rateUs;
}
