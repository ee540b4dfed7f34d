/*
 * Gson target for one cart row: each public field is filled from the JSON key in its
 * @SerializedName, with ids and quantity as int and amounts as double.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTC_cart_record {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("user_id")
    @Expose
    public int user_id;
    @SerializedName("product_id")
    @Expose
    public int product_id;
    @SerializedName("type_id")
    @Expose
    public int type_id;
    /**
     * The JSON key "discount" fills taxable_price, so this field's name and its key differ.
     */
    @SerializedName("discount")
    @Expose
    public double taxable_price;
    @SerializedName("offer_price")
    @Expose
    public double offer_price;
    @SerializedName("medicine_name")
    @Expose
    public String medicine_name;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("company_name")
    @Expose
    public String company_name;
    /**
     * Likewise "mrp" lands in price, and below, "quantity_unit" lands in the string
     * tablet_per_box.
     */
    @SerializedName("mrp")
    @Expose
    public double price;
    @SerializedName("perscription_RX")
    @Expose
    public String perscription;
    @SerializedName("quantity")
    @Expose
    public int quantity;
    @SerializedName("quantity_unit")
    @Expose
    public String tablet_per_box;
}
