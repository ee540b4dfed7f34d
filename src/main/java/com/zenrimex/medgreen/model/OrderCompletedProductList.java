/*
 * One product line of a completed order, read by Gson from the key in each annotation; several
 * keys differ from their field names.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderCompletedProductList implements Serializable {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("order_id")
    @Expose
    public int order_id;
    @SerializedName("product_id")
    @Expose
    public int product_id;
    @SerializedName("type_id")
    @Expose
    public int type_id;
    /**
     * The "discount_price" key fills taxable_price, and "mrp" below fills price.
     */
    @SerializedName("discount_price")
    @Expose
    public double taxable_price;
    @SerializedName("quantity")
    @Expose
    public int quantity;
    @SerializedName("medicine_name")
    @Expose
    public String medicine_name;
    @SerializedName("quantity_unit")
    @Expose
    public String tablet_per_box;
    @SerializedName("perscription_RX")
    @Expose
    public String perscription_RX;
    @SerializedName("mrp")
    @Expose
    public double price;
    @SerializedName("dosage_form")
    @Expose
    public String dosage_form;
    @SerializedName("composition")
    @Expose
    public String composition;
    @SerializedName("company_name")
    @Expose
    public String company_name;
    public double totalPrice;
}
