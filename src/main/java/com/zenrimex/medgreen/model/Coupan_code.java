/*
 * Gson-mapped, serializable wrapper that reads the "coupon_code" array as a list of Coupan_data.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Coupan_code implements Serializable {

    @Expose
    @SerializedName("coupon_code")
    public List<Coupan_data> coupanDataList;
}
