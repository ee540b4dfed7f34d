/*
 * Parses the order-history reply: Data holds an OrderStatus text and a list of
 * Refill_order_complete orders. Each order nests its Address, its image list and two product
 * lists, one for medicine and one for OTC items, alongside many amounts parsed as doubles. Every
 * nested class implements Serializable, so a parsed order and all it holds can pass through Java
 * serialization. The product entries bind server keys to differently named Java fields, such as
 * mrp to price, so the annotations define the JSON contract.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseMainOrderCompletedNew implements Serializable {

    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("status")
    public int status;

    public static class Data implements Serializable {
        @Expose
        @SerializedName("OrderStatus")
        public String OrderStatus;
        @Expose
        @SerializedName("refill_order_complete")
        public List<Refill_order_complete> refill_order_complete;
    }

    public static class Refill_order_complete implements Serializable {
        /**
         * An int, unlike the double cash fields below; Gson rejects a fractional JSON value here
         * with a parse error.
         */
        @Expose
        @SerializedName("points")
        public int points;
        /**
         * Nested Address object; null if the reply omits it.
         */
        @Expose
        @SerializedName("address")
        public Address address;
        @Expose
        @SerializedName("address_id")
        public int address_id;
        /**
         * Kept as a String, unlike the int address_id and payment_id.
         */
        @Expose
        @SerializedName("couponcode_id")
        public String couponcode_id;
        @Expose
        @SerializedName("created_at")
        public String created_at;
        @Expose
        @SerializedName("delivery_date")
        public String delivery_date;
        /**
         * This and the other amounts are doubles. A missing key leaves 0.0, so a zero cannot tell
         * an absent value from a real zero.
         */
        @Expose
        @SerializedName("discount_amount")
        public double discount_amount;
        @Expose
        @SerializedName("doctor_address")
        public String doctor_address;
        @Expose
        @SerializedName("doctor_name")
        public String doctor_name;
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("image_list")
        public List<Image_list> image_list;
        /**
         * Delivered as text, not as a boolean; nothing here interprets its values.
         */
        @Expose
        @SerializedName("is_medgreen_cash")
        public String is_medgreen_cash;
        @Expose
        @SerializedName("medgreen_cash")
        public double medgreen_cash;
        @Expose
        @SerializedName("medgreen_cash_point")
        public double medgreen_cash_point;
        @Expose
        @SerializedName("medicine_amount")
        public double medicine_amount;
        /**
         * Medicine items and OTC items arrive in separate lists; each is null when its key is
         * absent.
         */
        @Expose
        @SerializedName("medicine_product_list")
        public List<Medicine_product_list> medicine_product_list;
        @Expose
        @SerializedName("medicine_regulary")
        public String medicine_regulary;
        @Expose
        @SerializedName("notes")
        public String notes;
        @Expose
        @SerializedName("offers_id")
        public String offers_id;
        @Expose
        @SerializedName("order_number")
        public String order_number;
        @Expose
        @SerializedName("otc_amount")
        public double otc_amount;
        @Expose
        @SerializedName("otc_discount_amount")
        public double otc_discount_amount;
        @Expose
        @SerializedName("otc_product_list")
        public List<Otc_product_list> otc_product_list;
        @Expose
        @SerializedName("other")
        public String other;
        @Expose
        @SerializedName("payment_code")
        public String payment_code;
        @Expose
        @SerializedName("payment_id")
        public int payment_id;
        @Expose
        @SerializedName("reason_for_cancel")
        public String reason_for_cancel;
        @Expose
        @SerializedName("shipping_amount")
        public double shipping_amount;
        /**
         * A String here, while the outer reply's status is an int.
         */
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("store_id")
        public int store_id;
        @Expose
        @SerializedName("total_amount")
        public double total_amount;
        @Expose
        @SerializedName("use_medgreen_cash")
        public String use_medgreen_cash;
        @Expose
        @SerializedName("user_id")
        public int user_id;
        /**
         * Order-level mrp; otc_mrp below comes from its own separate key.
         */
        @Expose
        @SerializedName("mrp")
        public double mrp;
        @Expose
        @SerializedName("otc_mrp")
        public double otc_mrp;
    }

    public static class Otc_product_list implements Serializable {
        @Expose
        @SerializedName("medicine_name")
        public String medicine_name;
        @Expose
        @SerializedName("company_name")
        public String company_name;
        @Expose
        @SerializedName("composition")
        public String composition;
        /**
         * The JSON key discount feeds taxable_price, so the Java name does not match the server
         * key.
         */
        @Expose
        @SerializedName("discount")
        public double taxable_price;

        @Expose
        @SerializedName("perscription_RX")
        public String perscription_RX;
        /**
         * The only field that Medicine_product_list lacks.
         */
        @Expose
        @SerializedName("discount_mrp")
        public double discount_mrp;


        /**
         * Unannotated. Under Expose-only parsing it stays 0.0 until code sets it after parsing.
         */
        public double totalPrice;
        @Expose
        @SerializedName("dosage_form")
        public String dosage_form;
        @Expose
        @SerializedName("id")
        public int id;
        /**
         * Reads mrp.
         */
        @Expose
        @SerializedName("mrp")
        public double price;
        @Expose
        @SerializedName("product_id")
        public int product_id;
        /**
         * The quantity comes from the server here, unlike the default of 1 on the catalogue
         * product classes.
         */
        @Expose
        @SerializedName("quantity")
        public int quantity;
        /**
         * Holds the quantity_unit text exactly as sent.
         */
        @Expose
        @SerializedName("quantity_unit")
        public String tablet_per_box;
        @Expose
        @SerializedName("type_id")
        public int type_id;
    }

    /**
     * Has the same fields as Otc_product_list except discount_mrp, so a server key added to one
     * list type needs a matching field in the other.
     */
    public static class Medicine_product_list implements Serializable {
        /**
         * The discount key lands in taxable_price, as in the OTC list.
         */
        @Expose
        @SerializedName("discount")
        public double taxable_price;
        @Expose
        @SerializedName("perscription_RX")
        public String perscription_RX;
        @Expose
        @SerializedName("company_name")
        public String company_name;
        @Expose
        @SerializedName("composition")
        public String composition;
        @Expose
        @SerializedName("dosage_form")
        public String dosage_form;
        @Expose
        @SerializedName("id")
        public int id;

        @Expose
        @SerializedName("medicine_name")
        public String medicine_name;

        /**
         * Unannotated; it stays 0.0 under Expose-only parsing until it is set.
         */
        public double totalPrice;
        @Expose
        @SerializedName("mrp")
        public double price;
        /**
         * Separate from id above; each comes from its own key.
         */
        @Expose
        @SerializedName("product_id")
        public int product_id;
        @Expose
        @SerializedName("quantity")
        public int quantity;
        @Expose
        @SerializedName("quantity_unit")
        public String tablet_per_box;
        @Expose
        @SerializedName("type_id")
        public int type_id;
    }

    /**
     * One image entry of an order, with its own id and an order_id key.
     */
    public static class Image_list implements Serializable {
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("order_id")
        public int order_id;
    }

    /**
     * Address record nested in each order, holding contact fields and an order_id key of its own.
     */
    public static class Address implements Serializable {
        @Expose
        @SerializedName("address")
        public String address;
        /**
         * An int, unlike the boolean Is_Show on the product classes; nothing here interprets its
         * values.
         */
        @Expose
        @SerializedName("Is_Profile")
        public int Is_Profile;
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("created_at")
        public String created_at;
        /**
         * Stays as raw text and is not parsed into a date.
         */
        @Expose
        @SerializedName("date_of_birth")
        public String date_of_birth;
        @Expose
        @SerializedName("first_name")
        public String first_name;
        @Expose
        @SerializedName("gender")
        public String gender;
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("landmark")
        public String landmark;
        @Expose
        @SerializedName("last_name")
        public String last_name;
        @Expose
        @SerializedName("mobile_no")
        public String mobile_no;
        @Expose
        @SerializedName("order_id")
        public int order_id;
        /**
         * Kept as a String, so any leading zeros survive.
         */
        @Expose
        @SerializedName("pincode")
        public String pincode;
        @Expose
        @SerializedName("state")
        public String state;
        @Expose
        @SerializedName("street")
        public String street;
        @Expose
        @SerializedName("type_of_address")
        public String type_of_address;
    }
}
