/*
 * Gson-mapped cart summary holding separate medicine and OTC record lists, with a count, a total
 * and an MRP total for each plus a coupon discount.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart_items {

    /**
     * Counts are read from the JSON, not derived from the list sizes, so they hold whatever the
     * server sends.
     */
    @Expose
    @SerializedName("medicine_cart_count")
    public int medicine_cart_count;
    @Expose
    @SerializedName("otc_cart_count")
    public int otc_cart_count;
    @Expose
    @SerializedName("medicine_cart_record")
    public List<Cart_record> medicine_cart_record;
    @Expose
    @SerializedName("otc_cart_record")
    public List<OTC_cart_record> otc_cart_record;
    /**
     * The key is spelled coupon_code_discout; when it is absent the double stays 0.0.
     */
    @Expose
    @SerializedName("coupon_code_discout")
    public double coupon_code_discout;
    @Expose
    @SerializedName("medicine_cart_total")
    public double medicine_cart_total;
    @Expose
    @SerializedName("otc_cart_total")
    public double otc_cart_total;
    /**
     * The MRP totals are separate JSON values; nothing here computes them from the records.
     */
    @Expose
    @SerializedName("medicine_mrp_cart_total")
    public double medicine_mrp_cart_total;
    @Expose
    @SerializedName("otc_mrp_cart_total")
    public double otc_mrp_cart_total;
}
