/*
 * Serializable medicine record that mixes Gson-annotated fields with plain ones and adds two local
 * quantities that start at 1.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicineData implements Serializable {

    public int id;
    public int type_id;
    public String medicine_name;
    public String company_name;
    public String composition;
    public String dosage_form;
    @Expose
    @SerializedName("Is_Show")
    public boolean Is_Show;
    @Expose
    @SerializedName("color_code")
    public String color_code;
    @Expose
    @SerializedName("quantity_unit")
    public String tablet_per_box;
    /**
     * price holds the JSON "mrp" and taxable_price below holds "discount", the same mapping
     * Cart_record uses.
     */
    @Expose
    @SerializedName("mrp")
    public double price;
    @Expose
    @SerializedName("discount")
    public double taxable_price;
    @Expose
    @SerializedName("offer_price")
    public double offer_price;
    public String type;
    /**
     * prescription holds the JSON "perscription_RX" string.
     */
    @Expose
    @SerializedName("perscription_RX")
    public String prescription;
    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("availability")
    public String availability;

    @Expose
    @SerializedName("status")
    public String status;
    /**
     * Both counts start at 1 when the object is built through its constructor, and they carry no
     * annotation.
     */
    public int quantity=1;
    public int quantityOTC=1;


}
