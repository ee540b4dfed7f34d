/*
 * Gson-mapped response holding an int status, a message and a nested payload with the remaining
 * medicine and OTC cart records, their counts and their totals. The three nested static classes
 * are plain field holders that Gson fills; within this file the name Data means the nested
 * DeleteCart.Data, not the package-level Data class.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteCart {


    /**
     * Resolves to DeleteCart.Data, because a nested type shadows the same-named class in the
     * package.
     */
    @Expose
    @SerializedName("data")
    public Data data;
    /**
     * An int here, whereas MainBannerResponse keeps its status as a string.
     */
    @Expose
    @SerializedName("status")
    public int status;
    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Holds a count for each list plus a combined cartCount, all read from the JSON rather than
     * summed here.
     */
    public static class Data {

        @Expose
        @SerializedName("medicine_cart_count")
        public int medicine_cart_count;
        @Expose
        @SerializedName("otc_cart_count")
        public int otc_cart_count;
        /**
         * The key is camel-case cartCount, unlike the snake-case keys around it.
         */
        @Expose
        @SerializedName("cartCount")
        public int cartCount;
        /**
         * When the key is absent the list stays null, so callers must check it before iterating.
         */
        @Expose
        @SerializedName("medicine_cart_record")
        public List<Medicine_cart_record> medicine_cart_record;
        @Expose
        @SerializedName("otc_cart_record")
        public List<Otc_cart_record> otc_cart_record;
        @Expose
        @SerializedName("medicine_cart_total")
        public double medicine_cart_total;
        @Expose
        @SerializedName("otc_cart_total")
        public double otc_cart_total;
    }

    /**
     * One medicine line; each field is filled from a JSON key of the same name.
     */
    public static class Medicine_cart_record {

        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("type_id")
        public int type_id;
        @Expose
        @SerializedName("product_id")
        public int product_id;
        @Expose
        @SerializedName("user_id")
        public int user_id;
        @Expose
        @SerializedName("medicine_name")
        public String medicine_name;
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
        @SerializedName("perscription_RX")
        public String perscription_RX;
        @Expose
        @SerializedName("quantity")
        public int quantity;
        @Expose
        @SerializedName("quantity_unit")
        public String quantity_unit;
        /**
         * Prices are doubles, so a fractional amount such as 12.5 keeps its decimal part.
         */
        @Expose
        @SerializedName("mrp")
        public double mrp;
        @Expose
        @SerializedName("discount")
        public double discount;
        @Expose
        @SerializedName("offer_price")
        public double offer_price;
        @Expose
        @SerializedName("created_at")
        public String created_at;
    }

    /**
     * Has the same fields and keys as Medicine_cart_record but is a separate type, used for the
     * OTC list.
     */
    public static class Otc_cart_record {

        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("type_id")
        public int type_id;
        @Expose
        @SerializedName("product_id")
        public int product_id;
        @Expose
        @SerializedName("user_id")
        public int user_id;
        @Expose
        @SerializedName("medicine_name")
        public String medicine_name;
        @Expose
        @SerializedName("company_name")
        public String company_name;
        @Expose
        @SerializedName("composition")
        public String composition;
        @Expose
        @SerializedName("dosage_form")
        public String dosage_form;
        /**
         * The key keeps the perscription_RX spelling used across the cart models.
         */
        @Expose
        @SerializedName("perscription_RX")
        public String perscription_RX;
        @Expose
        @SerializedName("quantity")
        public int quantity;
        @Expose
        @SerializedName("quantity_unit")
        public String quantity_unit;
        @Expose
        @SerializedName("mrp")
        public double mrp;
        @Expose
        @SerializedName("discount")
        public double discount;
        @Expose
        @SerializedName("offer_price")
        public double offer_price;
        @Expose
        @SerializedName("created_at")
        public String created_at;
    }
}
