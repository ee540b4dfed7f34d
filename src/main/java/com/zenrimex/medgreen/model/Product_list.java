/*
 * Product entry parsed by Gson, with getters and setters over several fields; quantity and
 * isBuyButtonVisible also carry local state with starting values. Gson builds it through the
 * default constructor, so those initializers apply before JSON is read, and keys missing from the
 * JSON leave them unchanged.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product_list implements Serializable {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("medicine_name")
    @Expose
    public String medicine_name;
    @SerializedName("discount")
    @Expose
    public double discount;
    @SerializedName("mrp")
    @Expose
    public double mrp;
    @SerializedName("offer_price")
    @Expose
    public double offer_price;
    @SerializedName("quantity_unit")
    @Expose
    public String quantity_unit;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("color_code")
    @Expose
    public String color_code;
    @SerializedName("Is_Show")
    @Expose
    public boolean Is_Show;
    @SerializedName("status")
    @Expose
    public String status;
    public int quantity = 1;

    /**
     * Defaults to true, so the button reads visible until setBuyButtonVisible(false) is called.
     */
    private boolean isBuyButtonVisible = true;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public boolean isIs_Show() {
        return Is_Show;
    }

    public void setIs_Show(boolean is_Show) {
        Is_Show = is_Show;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isBuyButtonVisible() {
        return isBuyButtonVisible;
    }

    public void setBuyButtonVisible(boolean buyButtonVisible) {
        isBuyButtonVisible = buyButtonVisible;
    }
}
