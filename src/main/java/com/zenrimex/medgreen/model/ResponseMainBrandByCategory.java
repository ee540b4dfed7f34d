/*
 * Gson parses the brand and product-type lists for a category into Data, which holds two lists of
 * small entries. Each entry type carries a text id from the server plus a selection flag that no
 * server key fills.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseMainBrandByCategory {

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
        @SerializedName("brand_list")
        public List<Brand_list> brand_list;
        @Expose
        @SerializedName("product_type_list")
        public List<Product_type_list> product_type_list;
    }

    public static class Brand_list {
        @Expose
        @SerializedName("name")
        public String brand;
        @Expose
        @SerializedName("id")
        public String id;

        /**
         * Unannotated, so it starts false on each parsed entry and changes only when set after
         * parsing.
         */
        public boolean flag = false;
    }

    public static class Product_type_list {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("product_type")
        public String product_type;

        /**
         * Same unannotated flag as in Brand_list; it starts false for every parsed product type.
         */
        public boolean flag = false;
    }
}
