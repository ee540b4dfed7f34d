/*
 * Gson-mapped, serializable cart line whose fields are all private and have no accessors in this
 * class.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartRecord implements Serializable {
    /**
     * Gson sets private fields by reflection, so the lack of setters does not stop
     * deserialization.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("user_id")
    private int user_id;
    @Expose
    @SerializedName("product_id")
    private int product_id;
    @Expose
    @SerializedName("quantity")
    private int quantity;
    @Expose
    @SerializedName("quantity_unit")
    private String quantity_unit;
    /**
     * Prices are ints here, unlike the double prices in Cart_record; Gson fails on a fractional
     * JSON number such as 12.5 for an int field.
     */
    @Expose
    @SerializedName("mrp")
    private int mrp;
    @Expose
    @SerializedName("discount_price")
    private int discount_price;
    @Expose
    @SerializedName("medicine_name")
    private String medicine_name;
    @Expose
    @SerializedName("company_name")
    private String company_name;
    @Expose
    @SerializedName("composition")
    private String composition;
    /**
     * The key is spelled perscription_RX and must match the JSON exactly for this field to fill.
     */
    @Expose
    @SerializedName("perscription_RX")
    private String perscription_RX;
    @Expose
    @SerializedName("dosage_form")
    private String dosage_form;
    @Expose
    @SerializedName("created_at")
    private String created_at;

}
