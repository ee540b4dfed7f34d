/*
 * Gson model of one product card. It maps the JSON keys to private fields and exposes them only
 * through getters. Discount and the two prices are parsed as doubles, while status and color_code
 * stay as raw strings for the caller to interpret.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Product card of the trending and deal-of-the-day lists; keys match Product_list.
 */
public class Products {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("medicine_name")
    @Expose
    private String medicineName;
    /**
     * A missing key leaves 0 here, and the same holds for mrp and offerPrice. A card with no
     * prices therefore reads as free rather than failing.
     */
    @SerializedName("discount")
    @Expose
    private double discount;
    @SerializedName("mrp")
    @Expose
    private double mrp;
    @SerializedName("offer_price")
    @Expose
    private double offerPrice;
    @SerializedName("quantity_unit")
    @Expose
    private String quantityUnit;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as the raw string from color_code. Nothing here checks its format.
     */
    @SerializedName("color_code")
    @Expose
    private String color_code;
    /**
     * The key must be spelled Is_Show with exactly this capitalisation. A missing key leaves the
     * flag false.
     */
    @SerializedName("Is_Show")
    @Expose
    private boolean Is_Show;

    public int getId() {
        return id;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public double getDiscount() {
        return discount;
    }

    public double getMrp() {
        return mrp;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getColor_code() {
        return color_code;
    }

    public boolean isIs_Show() {
        return Is_Show;
    }
}
