/*
 * Gson reads one OTC product line into this class; its fields and key mappings are identical to
 * TrackOrderProductList, but the two are separate types.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackOrderProductListOTC implements Serializable {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("product_id")
    @Expose
    public int product_id;
    @SerializedName("perscription_RX")
    @Expose
    public String perscription_RX;
    @SerializedName("type_id")
    @Expose
    public int type_id;
    @SerializedName("composition")
    @Expose
    public String composition;
    @SerializedName("company_name")
    @Expose
    public String company_name;
    /**
     * Key discount fills taxable_price, key quantity_unit fills tablet_per_box and key mrp fills
     * price, so the field names do not match the JSON keys.
     */
    @SerializedName("discount")
    @Expose
    public double taxable_price;
    @SerializedName("quantity_unit")
    @Expose
    public String tablet_per_box;
    @SerializedName("medicine_name")
    @Expose
    public String medicine_name;
    @SerializedName("quantity")
    @Expose
    public int quantity;
    @SerializedName("dosage_form")
    @Expose
    public String dosage_form;
    @SerializedName("mrp")
    @Expose
    public double price;

    /**
     * Has no annotation, so it stays 0.0 after parsing unless code sets it or default Gson finds a
     * totalPrice key.
     */
    public double totalPrice;
}
