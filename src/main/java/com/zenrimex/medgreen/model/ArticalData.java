/*
 * Gson-mapped, serializable wrapper exposing the JSON "article_list" array as articalLists, a list
 * of ArticalList items.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ArticalData implements Serializable {

    @Expose
    @SerializedName("article_list")
    public List<ArticalList> articalLists;
}
