/*
 * Gson reads an order-tracking response into this class. Its data wraps a list of Order_tracking
 * records, and each record holds amounts, status strings and nested objects for products, address,
 * payment, images, status history, invoices and store. Every nested type implements Serializable,
 * so a whole record with its lists can be written with Java serialization; a nested type without
 * it would make that write throw NotSerializableException. Order_tracking is also the data type of
 * ResponseTrackOrderDetails, so changes here reshape that response too.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseMainTrackOrderNew implements Serializable {

    @SerializedName("status")
    @Expose
    public int status;

    /**
     * Null when data is absent, and order_trackingList can still be null when the order_tracking
     * key is missing, so both levels need a check.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    @SerializedName("message")
    @Expose
    public String message;

    public static class Data implements Serializable {
        @SerializedName("order_tracking")
        @Expose
        public List<Order_tracking> order_trackingList;
    }

    /**
     * One order. Amounts are doubles taken as sent, and nothing here checks that total_amount
     * agrees with its parts. Medicine and OTC items arrive in two separate lists of the same
     * Product type.
     */
    public static class Order_tracking implements Serializable {
        /**
         * Shares its element type with medicine_product_list, so code written for one list works
         * on the other.
         */
        @SerializedName("otc_product_list")
        @Expose
        public List<Product> otc_product_list;
        @SerializedName("payment_code")
        @Expose
        public String payment_code;
        @SerializedName("doctor_name")
        @Expose
        public String doctor_name;
        @SerializedName("doctor_address")
        @Expose
        public String doctor_address;
        @SerializedName("delivery_date")
        @Expose
        public String delivery_date;
        @SerializedName("order_exp_date")
        @Expose
        public String order_exp_date;
        @SerializedName("discount_amount")
        @Expose
        public double discount_amount;
        @SerializedName("shipping_amount")
        @Expose
        public double shipping_amount;
        @SerializedName("otc_discount_amount")
        @Expose
        public double otc_discount_amount;
        @SerializedName("id")
        @Expose
        public int id;
        /**
         * offers_id and couponcode_id are strings while id, address_id and payment_id are ints; an
         * absent int key reads as 0 and an absent string as null.
         */
        @SerializedName("offers_id")
        @Expose
        public String offers_id;
        @SerializedName("address_id")
        @Expose
        public int address_id;
        @SerializedName("points")
        @Expose
        public int points;
        @SerializedName("coupon_discount")
        @Expose
        public double coupon_discount;
        @SerializedName("medgreen_cash")
        @Expose
        public double medgreen_cash;
        @SerializedName("otc_mrp")
        @Expose
        public double otc_mrp;
        @SerializedName("mrp")
        @Expose
        public double mrp;
        @SerializedName("total_amount")
        @Expose
        public double total_amount;
        @SerializedName("couponcode_id")
        @Expose
        public String couponcode_id;
        @SerializedName("order_number")
        @Expose
        public String order_number;
        @SerializedName("payment_id")
        @Expose
        public int payment_id;
        @SerializedName("medicine_amount")
        @Expose
        public double medicine_amount;
        /**
         * Order status kept as a raw string; this class maps it to nothing.
         */
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("otc_amount")
        @Expose
        public double otc_amount;
        @SerializedName("user_id")
        @Expose
        public int user_id;
        @SerializedName("notes")
        @Expose
        public String notes;
        @SerializedName("medgreen_cash_point")
        @Expose
        public double medgreen_cash_point;
        /**
         * is_medgreen_cash and use_medgreen_cash are strings, not booleans, so Gson keeps their
         * text as sent.
         */
        @SerializedName("is_medgreen_cash")
        @Expose
        public String is_medgreen_cash;
        @SerializedName("reason_for_cancel")
        @Expose
        public String reason_for_cancel;
        @SerializedName("store_id")
        @Expose
        public int store_id;
        @SerializedName("return_request")
        @Expose
        public String return_request;
        @SerializedName("use_medgreen_cash")
        @Expose
        public String use_medgreen_cash;
        @SerializedName("medicine_regulary")
        @Expose
        public String medicine_regulary;
        /**
         * Numeric, unlike status, so a non-numeric string under this key makes Gson throw and the
         * whole response fails to parse.
         */
        @SerializedName("order_payment_status")
        @Expose
        public int order_payment_status;
        @SerializedName("other")
        @Expose
        public String other;
        @SerializedName("medicine_product_list")
        @Expose
        public List<Product> medicine_product_list;
        /**
         * Java names differ from the keys here (payment to paymentData, image_list to imageList,
         * store_detail to storeDetails); a Java-side rename is safe only while the annotations
         * stay unchanged.
         */
        @SerializedName("payment")
        @Expose
        public Payment paymentData;
        @SerializedName("address")
        @Expose
        public Address address;
        @SerializedName("image_list")
        @Expose
        public List<Image_list> imageList;
        /**
         * The key is matched exactly as spelled, and each entry pairs a status string with its
         * date.
         */
        @SerializedName("ordre_status_date")
        @Expose
        public List<Ordre_status_date> orderStatus;
        @SerializedName("order_invoice")
        @Expose
        public List<Order_invoice> order_invoice;
        @SerializedName("store_detail")
        @Expose
        public Store_detail storeDetails;
    }

    /**
     * One line item, used by both the medicine and the OTC lists.
     */
    public static class Product implements Serializable {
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
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("composition")
        @Expose
        public String composition;
        @SerializedName("company_name")
        @Expose
        public String company_name;
        @SerializedName("discount_mrp")
        @Expose
        public double discount_mrp;
        /**
         * Key discount is stored in taxable_price and key quantity_unit in tablet_per_box, so the
         * Java name does not match the JSON key.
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
        /**
         * Key price lands in price1 while key mrp lands in price below; go by the annotation, not
         * the field name, to know which value is which.
         */
        @SerializedName("price")
        @Expose
        public double price1;
        @SerializedName("batch_no")
        @Expose
        public String batch_no;
        @SerializedName("offer_price")
        @Expose
        public double offer_price;
        @SerializedName("returnable")
        @Expose
        public String returnable;
        @SerializedName("expiry_date")
        @Expose
        public String expiry_date;
        @SerializedName("mrp")
        @Expose
        public double price;
        @SerializedName("qty_amount")
        @Expose
        public double qty_amount;

        public double totalPrice;
        public boolean selected = false;
        public int selectedQuantity = 1;

    }

    /**
     * Delivery address for the order; Is_Profile is an int whose key needs its capital I, and it
     * reads 0 when absent.
     */
    public static class Address implements Serializable {
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("last_name")
        @Expose
        public String last_name;
        @SerializedName("first_name")
        @Expose
        public String first_name;
        @SerializedName("order_id")
        @Expose
        public int order_id;
        @SerializedName("type_of_address")
        @Expose
        public String type_of_address;
        @SerializedName("mobile_no")
        @Expose
        public String mobile_no;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("street")
        @Expose
        public String street;
        @SerializedName("date_of_birth")
        @Expose
        public String date_of_birth;
        @SerializedName("landmark")
        @Expose
        public String landmark;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("pincode")
        @Expose
        public String pincode;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("Is_Profile")
        @Expose
        public int Is_Profile;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("created_at")
        @Expose
        public String created_at;
    }

    /**
     * Payment method; image and image_path are both kept as separate strings, as sent.
     */
    public static class Payment implements Serializable {
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("created_at")
        @Expose
        public String created_at;
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("image_path")
        @Expose
        public String image_path;
    }

    /**
     * Unlike the Image_list in ResponseMainProductDetails, this one also carries an id; the two
     * are unrelated types.
     */
    public static class Image_list implements Serializable {
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("id")
        @Expose
        public int id;
    }

    public static class Ordre_status_date implements Serializable {
        @SerializedName("order_status")
        @Expose
        public String order_status;
        @SerializedName("date")
        @Expose
        public String date;
    }

    /**
     * Invoice entries, each tying an invoice file string to order_id and its own id.
     */
    public static class Order_invoice implements Serializable {
        @SerializedName("order_invoice_file")
        @Expose
        public String order_invoice_file;
        @SerializedName("order_id")
        @Expose
        public int order_id;
        @SerializedName("id")
        @Expose
        public int id;
    }

    public static class Store_detail implements Serializable {
        @SerializedName("lic_no")
        @Expose
        public String lic_no;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("medical_name")
        @Expose
        public String medical_name;
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("pharmacist")
        @Expose
        public String pharmacist;
    }

}
