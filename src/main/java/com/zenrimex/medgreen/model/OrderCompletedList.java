/*
 * Describes one completed order as Gson parses it: scalar fields for amounts, ids and dates, plus
 * nested objects and lists for address, images, products, status history, payment and store. Dates
 * and flag-like values stay as raw strings, so any parsing or comparison happens in the code that
 * reads them. Serializable lets a whole order be passed on through Java serialization, which also
 * needs every nested object it holds to be serializable.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderCompletedList implements Serializable {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("user_id")
    @Expose
    public int user_id;
    @SerializedName("address_id")
    @Expose
    public int address_id;
    @SerializedName("payment_id")
    @Expose
    public int payment_id;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("notes")
    @Expose
    public String notes;
    @SerializedName("points")
    @Expose
    public int points;
    @SerializedName("mrp")
    @Expose
    public double mrp;
    /**
     * shipping_amount is an int, so a fractional JSON value here makes parsing fail, unlike the
     * double amounts around it.
     */
    @SerializedName("shipping_amount")
    @Expose
    public int shipping_amount;
    @SerializedName("created_at")
    @Expose
    public String created_at;
    @SerializedName("delivery_date")
    @Expose
    public String delivery_date;
    @SerializedName("order_number")
    @Expose
    public String order_number;
    @SerializedName("payment_code")
    @Expose
    public String payment_code;
    @SerializedName("total_amount")
    @Expose
    public double total_amount;
    @SerializedName("medicine_regulary")
    @Expose
    public String medicine_regulary;
    @SerializedName("medgreen_cash")
    @Expose
    public double medgreen_cash;
    @SerializedName("is_medgreen_cash")
    @Expose
    public String is_medgreen_cash;
    @SerializedName("offers_id")
    @Expose
    public String offers_id;
    @SerializedName("couponcode_id")
    @Expose
    public String couponcode_id;
    @SerializedName("discount_amount")
    @Expose
    public double discount_amount;
    @SerializedName("medgreen_cash_point")
    @Expose
    public double medgreen_cash_point;
    @SerializedName("address")
    @Expose
    public TrackOrderAddress address;
    @SerializedName("image_list")
    @Expose
    public List<OrderCompletedImageList> imageList;

    @SerializedName("product_list")
    @Expose
    public List<OrderCompletedProductList> product_list;

    /**
     * The JSON key is spelled "ordre_status_date"; the annotation must match the server's text
     * exactly or the list stays null.
     */
    @SerializedName("ordre_status_date")
    @Expose
    public List<OrderCompletedStatusDate> orderStatus;

    @SerializedName("payment")
    @Expose
    public OrderCompletedPayment paymentData;

    @SerializedName("store_detail")
    @Expose
    public TrackOrderStoreDetails storeDetails;
}
