/*
 * Gson binds the apply-filter reply into a message, an int status and a Data payload that pairs
 * the filtered category with its product list. Data and Product implement Serializable, and Data
 * reuses ResponseMainCategories.Category, which is Serializable too, so a parsed reply can pass
 * through Java serialization as a whole. Besides the fields filled from JSON, Product carries
 * display state that no server key feeds and that only the accessors change.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseMainApplyFilter implements Serializable {

    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("status")
    public int status;

    public static class Data implements Serializable{
        @Expose
        @SerializedName("category")
        public ResponseMainCategories.Category category;
        @Expose
        @SerializedName("product")
        public List<Product> product;
    }

    public static class Product implements Serializable{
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
         * The server key is mrp. The Java name can change freely as long as the annotation stays.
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
         * Private and unannotated. It starts true and is read and changed through the accessor
         * pair below.
         */
        private boolean isBuyButtonVisible = true;

        @Expose
        @SerializedName("Is_Show")
        public boolean Is_Show;
        /**
         * Public, yet also wrapped by the accessors below. It defaults to false and no server key
         * fills it.
         */
        public boolean isCategoryBannerVisible = false;

        public boolean isCategoryBannerVisible() {
            return isCategoryBannerVisible;
        }

        public void setCategoryBannerVisible(boolean categoryBannerVisible) {
            isCategoryBannerVisible = categoryBannerVisible;
        }




        public boolean isBuyButtonVisible() {
            return isBuyButtonVisible;
        }

        public void setBuyButtonVisible(boolean buyButtonVisible) {
            isBuyButtonVisible = buyButtonVisible;
        }
    }

}
