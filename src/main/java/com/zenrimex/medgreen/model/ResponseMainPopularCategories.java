/*
 * Gson model of the popular categories reply: a status code and a list of Category entries, each
 * holding an id, a name and an image. The fields are private and have getters only, so the parsed
 * objects cannot be changed afterwards.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Popular categories response; the list sits at the top level under "category_list".
 */
public class ResponseMainPopularCategories {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Null, not an empty list, when category_list is missing.
     */
    @SerializedName("category_list")
    @Expose
    private List<Category> categoryList;

    public int getStatus() {
        return status;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    /**
     * Static nested class, so Gson builds each entry without an outer instance.
     */
    public static class Category {
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("image")
        @Expose
        private String image;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getImage() {
            return image;
        }
    }
}
