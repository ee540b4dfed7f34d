/*
 * Gson model of the physiotherapy problem reply. Its public fields are read directly, down through
 * data.user_diseases, where each entry pairs an id with the problem text.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Physiotherapy problem list; the problems sit under data.user_diseases.
 */
public class ResponseMainPhysio {

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Null when the reply has no data key, so check it before reading user_diseases.
     */
    public static class Data {
        @SerializedName("user_diseases")
        @Expose
        public List<User_diseases> user_diseases;
    }

    public static class User_diseases {
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("diseases")
        @Expose
        public String diseases;
    }
}
