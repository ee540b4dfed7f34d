/*
 * Gson-mapped medicine cart line in which several Java field names differ from the JSON keys that
 * fill them.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cart_record {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("product_id")
    public int product_id;
    @Expose
    @SerializedName("medicine_name")
    public String medicine_name;
    @Expose
    @SerializedName("company_name")
    public String company_name;
    /**
     * price holds the JSON "mrp" value.
     */
    @Expose
    @SerializedName("mrp")
    public double price;
    /**
     * taxable_price holds the JSON "discount" value; no tax is computed here.
     */
    @Expose
    @SerializedName("discount")
    public double taxable_price;
    @Expose
    @SerializedName("offer_price")
    public double offer_price;
    /**
     * perscription holds the JSON "perscription_RX" string.
     */
    @Expose
    @SerializedName("perscription_RX")
    public String perscription;
    @Expose
    @SerializedName("quantity")
    public int quantity;
    /**
     * tablet_per_box holds the JSON "quantity_unit" string.
     */
    @Expose
    @SerializedName("quantity_unit")
    public String tablet_per_box;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("user_id")
    public int user_id;
    @Expose
    @SerializedName("type_id")
    public int type_id;
}
