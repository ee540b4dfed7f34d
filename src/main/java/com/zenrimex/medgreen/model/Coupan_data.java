/*
 * Gson-mapped, serializable coupon record in which some Java field names differ from the JSON keys
 * that fill them.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupan_data implements Serializable {

    @Expose
    @SerializedName("discount")
    public double discount;
    /**
     * coupon_cde holds the JSON "coupon_code" string, and expire_date below holds "end_date".
     */
    @Expose
    @SerializedName("coupon_code")
    public String coupon_cde;
    @Expose
    @SerializedName("end_date")
    public String expire_date;
    @Expose
    @SerializedName("amount")
    public int amount;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * The limit flag arrives as a string in coupan_limit, while the count itself, total_limit, is
     * an int.
     */
    @Expose
    @SerializedName("is_coupon_limit")
    public String coupan_limit;
    @Expose
    @SerializedName("total_limit")
    public int total_limit;
    @Expose
    @SerializedName("discount_percentage")
    public String discount_percentage;

    /**
     * Unlike the other fields it carries no Expose or SerializedName annotation, so a Gson
     * instance built to require Expose skips it.
     */
    public int id;
}
