package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Article list response; the list sits at the top level under "article_list".
 */
public class ResponseMainArticleList {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * The list is at the top level, not under "data". It is null when the key is missing.
     */
    @SerializedName("article_list")
    @Expose
    private List<Article_list> article_list;

    public int getStatus() {
        return status;
    }

    public List<Article_list> getArticle_list() {
        return article_list;
    }
}
