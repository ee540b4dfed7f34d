/*
 * Parses a category's item list into Data, which pairs the shared Category with a list of
 * products. Product mirrors ResponseMainApplyFilter.Product, mapping server keys onto Java names
 * such as price and tablet_per_box, but has no banner flag. None of the nested types here
 * implement Serializable.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseMainCategoriesItemList {
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("status")
    public int status;

    public static class Data {
        @Expose
        @SerializedName("category")
        public ResponseMainCategories.Category category;
        @Expose
        @SerializedName("product")
        public List<Product> product;


    }

    public static class Product {
        @Expose
        @SerializedName("type_id")
        public int type_id;
        @Expose
        @SerializedName("perscription_RX")
        public String perscription_RX;
        @Expose
        @SerializedName("availability")
        public String availability;
        @Expose
        @SerializedName("color_code")
        public String color_code;
        @Expose
        @SerializedName("company_name")
        public String company_name;
        @Expose
        @SerializedName("composition")
        public String composition;
        @Expose
        @SerializedName("discount")
        public double discount;
        @Expose
        @SerializedName("dosage_form")
        public String dosage_form;
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("medicine_name")
        public String medicine_name;
        @Expose
        @SerializedName("offer_price")
        public double offer_price;
        /**
         * Reads the mrp key.
         */
        @Expose
        @SerializedName("mrp")
        public double price;
        /**
         * Holds the quantity_unit text exactly as sent.
         */
        @Expose
        @SerializedName("quantity_unit")
        public String tablet_per_box;
        public int quantity = 1;
        @Expose
        @SerializedName("discount_price")
        public double taxable_price;
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("status")
        public String status;
        /**
         * Starts true and is read and changed through the accessors below.
         */
        private boolean isBuyButtonVisible = true;
        @Expose
        @SerializedName("Is_Show")
        public boolean Is_Show;

        public boolean isBuyButtonVisible() {
            return isBuyButtonVisible;
        }

        public void setBuyButtonVisible(boolean buyButtonVisible) {
            isBuyButtonVisible = buyButtonVisible;
        }
    }
}
