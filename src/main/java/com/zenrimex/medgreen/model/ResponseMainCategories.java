/*
 * Parses the home-category reply: Data carries a list of popular products and a list of
 * categories, and each Category nests its sub-categories. Category and Sub_category implement
 * Serializable, so a single Category can be serialized on its own. Other reply classes in this
 * package reuse Category as their category field.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseMainCategories implements Serializable {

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
        @SerializedName("popular_product")
        public List<Popular_product> popular_product;
        @Expose
        @SerializedName("category")
        public List<Category> category;
    }

    public static class Popular_product {

        @Expose
        @SerializedName("discount")
        public double discount;
        @Expose
        @SerializedName("offer_price")
        public double offer_price;
        /**
         * Kept under its JSON name here, whereas the product classes elsewhere bind this same key
         * to tablet_per_box.
         */
        @Expose
        @SerializedName("quantity_unit")
        public String quantity_unit;
        @Expose
        @SerializedName("image")
        public String image;
        @Expose
        @SerializedName("medicine_name")
        public String medicine_name;
        @Expose
        @SerializedName("id")
        public int id;
            /**
             * Kept as mrp here, while the sibling product classes bind the mrp key to a field
             * named price.
             */
            @Expose
        @SerializedName("mrp")
        public double mrp;
    }

    public static class Sub_category implements Serializable {
        @Expose
        @SerializedName("category_name")
        public String category_name;
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("image")
        public String image;
    }

    /**
     * Shared as the category payload of ResponseMainApplyFilter and
     * ResponseMainCategoriesItemList. Its Serializable marker matters there because
     * ResponseMainApplyFilter.Data is serialized with it.
     */
    public static class Category implements Serializable {
        @Expose
        @SerializedName("category_details")
        public String category_details;
        @Expose
        @SerializedName("category_name")
        public String category_name;
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("image")
        public String image;
          @Expose
        @SerializedName("sub_category")
        public List<Sub_category> sub_category;

    }
}
