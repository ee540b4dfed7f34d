/*
 * Gson reads a product-detail response into this class. The top-level status and message sit
 * beside data, which wraps one Product_detail and two date strings. Product_detail in turn holds
 * image, similar-product and popular-product lists as nested types. Keys map through
 * @SerializedName, and Gson fills public and private fields by reflection, so the accessor pairs
 * on Data are for callers and play no part in parsing. Two Product_detail fields are client-side
 * state with no JSON key.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseMainProductDetails {

    /**
     * Null when the payload has no data key, so callers must check it before reading
     * product_detail.
     */
    @SerializedName("data")
    @Expose
    public Data data;
    /**
     * Primitive, so an absent status reads as 0 rather than null.
     */
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public String message;


    public static class Data {
        @SerializedName("product_detail")
        @Expose
        public Product_detail product_detail;
        /**
         * Both dates are kept as raw strings with no parsing or format check here, so any
         * comparison of current_date against the deal ending date happens elsewhere.
         */
        @SerializedName("current_date")
        @Expose
        private String current_date;
        @SerializedName("deal_of_the_day_ending_date")
        @Expose
        private String deal_of_the_day_ending_date;

        public String getCurrent_date() {
            return current_date;
        }

        public void setCurrent_date(String current_date) {
            this.current_date = current_date;
        }

        public String getDeal_of_the_day_ending_date() {
            return deal_of_the_day_ending_date;
        }

        public void setDeal_of_the_day_ending_date(String deal_of_the_day_ending_date) {
            this.deal_of_the_day_ending_date = deal_of_the_day_ending_date;
        }
    }


    /**
     * Each entry holds only one image string, and the list keeps the payload's order.
     */
    public static class Image_list {
        @SerializedName("image")
        @Expose
        public String image;
    }


    /**
     * Has the same keys as Popular_product but is a separate type, so each list is filled with its
     * own class and one cannot be used as the other without conversion.
     */
    public static class Similar_product {
        @SerializedName("quantity_unit")
        @Expose
        public String quantity_unit;
        @SerializedName("medicine_name")
        @Expose
        public String medicine_name;
        @SerializedName("mrp")
        @Expose
        public double mrp;
        @SerializedName("discount")
        @Expose
        public double discount;
        @SerializedName("offer_price")
        @Expose
        public double offer_price;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("id")
        @Expose
        public int id;
    }


    public static class Popular_product {
        @SerializedName("quantity_unit")
        @Expose
        public String quantity_unit;
        @SerializedName("medicine_name")
        @Expose
        public String medicine_name;
        @SerializedName("mrp")
        @Expose
        public double mrp;
        @SerializedName("discount")
        @Expose
        public double discount;
        @SerializedName("offer_price")
        @Expose
        public double offer_price;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("id")
        @Expose
        public int id;
    }

    /**
     * The main product record; mrp, discount and offer_price are stored as sent, and nothing here
     * derives one from the others.
     */
    public static class Product_detail {
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("brand")
        @Expose
        public String brand;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("quantity_unit")
        @Expose
        public String quantity_unit;
        @SerializedName("medicine_name")
        @Expose
        public String medicine_name;
        @SerializedName("composition")
        @Expose
        public String composition;
        @SerializedName("primary_use")
        @Expose
        public String primary_use;
        @SerializedName("side_effects")
        @Expose
        public String side_effects;
        @SerializedName("mrp")
        @Expose
        public double mrp;
        @SerializedName("discount")
        @Expose
        public double discount;
        @SerializedName("offer_price")
        @Expose
        public double offer_price;
        @SerializedName("batch_no")
        @Expose
        public String batch_no;
        @SerializedName("returnable")
        @Expose
        public String returnable;
        @SerializedName("availability")
        @Expose
        public String availability;
        @SerializedName("dosage_form")
        @Expose
        public String dosage_form;
        @SerializedName("perscription_RX")
        @Expose
        public String perscription_RX;
        @SerializedName("color_code")
        @Expose
        public String color_code;
        @SerializedName("flavour")
        @Expose
        public String flavour;
        @SerializedName("company_name")
        @Expose
        public String company_name;
        @SerializedName("information")
        @Expose
        public String information;
        /**
         * Gson matches keys case-sensitively, so the capital letters in Is_Show must stay; an
         * absent key leaves false.
         */
        @SerializedName("Is_Show")
        @Expose
        public boolean Is_Show;
        @SerializedName("type_id")
        @Expose
        public int type_id;
        /**
         * Each of these lists is null, not empty, when its key is absent.
         */
        @SerializedName("image_list")
        @Expose
        public List<Image_list> image_list;
        @SerializedName("similar_product")
        @Expose
        public List<Similar_product> similar_product;
        @SerializedName("popular_product")
        @Expose
        public List<Popular_product> popular_product;

        public int quantity = 1;

        /**
         * Gson calls this constructor, so the field initialisers run; replacing it with only a
         * constructor that takes parameters would let Gson allocate without initialisers, leaving
         * quantity at 0 and the buy flag false.
         */
        public Product_detail() {
        }

        /**
         * Client-side flag with no JSON key; it starts true and changes only through
         * setBuyButtonVisible.
         */
        private boolean isBuyButtonVisible = true;

        public boolean isBuyButtonVisible() {
            return isBuyButtonVisible;
        }

        public void setBuyButtonVisible(boolean buyButtonVisible) {
            isBuyButtonVisible = buyButtonVisible;
        }
    }

}
