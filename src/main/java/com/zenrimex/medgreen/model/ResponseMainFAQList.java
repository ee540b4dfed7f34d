/*
 * FAQ reply in which Data wraps a list of question-and-answer entries, each with an int id and a
 * creation time kept as raw text.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseMainFAQList {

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
        @SerializedName("faq_list")
        public List<Faq_list> faq_list;
    }

    public static class Faq_list {
        @Expose
        @SerializedName("answer")
        public String answer;
        @Expose
        @SerializedName("created_at")
        public String created_at;
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("question")
        public String question;
    }
}
