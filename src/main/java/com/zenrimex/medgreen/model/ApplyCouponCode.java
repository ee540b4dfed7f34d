/*
 * Gson-mapped wrapper holding a single Coupan_data object under the JSON key "coupon_code".
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyCouponCode {

    @Expose
    @SerializedName("coupon_code")
    public Coupan_data coupon_code;
}
