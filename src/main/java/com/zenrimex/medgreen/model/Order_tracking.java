/*
 * Carries the full state of one tracked order as Gson parses it from JSON, with nested address,
 * images, product lists, invoices, status history, payment and store details. Unlike
 * OrderCompletedList it splits products and totals between medicine and OTC parts, and adds
 * store_id, doctor and cancellation-reason fields. Dates and flags stay strings, status is a raw
 * string and order_payment_status a raw int, so readers interpret them. Serializable supports Java
 * serialization, which needs each nested object to be serializable as well.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Order_tracking implements Serializable {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("other")
    @Expose
    public String other;
    @SerializedName("store_id")
    @Expose
    public int store_id;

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
     * shipping_amount is a double here, whereas OrderCompletedList reads the same key as an int.
     */
    @SerializedName("shipping_amount")
    @Expose
    public double shipping_amount;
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
    /**
     * Medicine and OTC totals arrive as separate keys; nothing here derives total_amount from
     * them, so each holds only what the server sent.
     */
    @SerializedName("medicine_amount")
    @Expose
    public double medicine_amount;
    @SerializedName("otc_amount")
    @Expose
    public double otc_amount;
    @SerializedName("otc_mrp")
    @Expose
    public double otc_mrp;
    @SerializedName("otc_discount_amount")
    @Expose
    public double otc_discount_amount;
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
    @SerializedName("use_medgreen_cash")
    @Expose
    public String use_medgreen_cash;
    @SerializedName("order_payment_status")
    @Expose
    public int order_payment_status;
    @SerializedName("address")
    @Expose
    public TrackOrderAddress address;
    @SerializedName("image_list")
    @Expose
    public List<TrackOrderImageList> imageList;
    /**
     * Medicine and OTC products come in two lists of different element types, so a reader that
     * needs every product must walk both.
     */
    @SerializedName("medicine_product_list")
    @Expose
    public List<TrackOrderProductList> medicine_product_list;

    @SerializedName("otc_product_list")
    @Expose
    public List<TrackOrderProductListOTC> otc_product_list;

    @SerializedName("order_invoice")
    @Expose
    public List<TrackOrderInvoice> order_invoice;

    /**
     * Key spelled "ordre_status_date" as the server sends it; changing that text leaves the list
     * null.
     */
    @SerializedName("ordre_status_date")
    @Expose
    public List<TrackOrderStatus> orderStatus;

    /**
     * Uses the same Payment type that fills PaymentData.paymentList.
     */
    @SerializedName("payment")
    @Expose
    public Payment paymentData;

    @SerializedName("store_detail")
    @Expose
    public TrackOrderStoreDetails storeDetails;

    @SerializedName("doctor_address")
    @Expose
    public String doctor_address;

    @SerializedName("doctor_name")
    @Expose
    public String doctor_name;

    @SerializedName("reason_for_cancel")
    @Expose
    public String reason_for_cancel;


}
