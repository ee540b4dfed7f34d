/*
 * Gson-mapped, serializable payload bundling slider, product, article, city and brand lists with a
 * city name, a cart count and points.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {


    @Expose
    @SerializedName("slider_list")
    public List<Slider_list> slider_list;
    @Expose
    @SerializedName("product_list")
    public List<Product_list> product_list;
    @Expose
    @SerializedName("article_list")
    public List<Article_list> article_list;
    @Expose
    @SerializedName("city_list")
    public List<City_list> city_list;
    @Expose
    @SerializedName("city")
    public String city;
    /**
     * Absent keys leave these ints at 0 and the lists null, so readers must null-check a list
     * before iterating it.
     */
    @Expose
    @SerializedName("cart_count")
    public int cart_count;
    @Expose
    @SerializedName("points")
    public int points;
    /**
     * The JSON key is camel-case brandList, while the field is named brands.
     */
    @Expose
    @SerializedName("brandList")
    public List<BrandModel> brands;

}
