/*
 * Parses the doctor-list reply: Data wraps a list of Doctor_list entries. Each entry is a flat
 * record of text fields plus one int id, all mapped one-to-one to JSON keys of the same name.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseMainDoctorList {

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
        @SerializedName("doctor_list")
        public List<Doctor_list> doctor_list;
    }

    public static class Doctor_list {
        @Expose
        @SerializedName("address_of_center")
        public String address_of_center;
        /**
         * Kept as text, not a number, so it must be parsed before any arithmetic.
         */
        @Expose
        @SerializedName("average_charge_session")
        public String average_charge_session;
        @Expose
        @SerializedName("city_service")
        public String city_service;
        @Expose
        @SerializedName("education")
        public String education;
        @Expose
        @SerializedName("first_name")
        public String first_name;
        /**
         * The only numeric field; a missing key leaves 0.
         */
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("last_name")
        public String last_name;
        @Expose
        @SerializedName("localities_serve")
        public String localities_serve;
        @Expose
        @SerializedName("name_of_center")
        public String name_of_center;
        @Expose
        @SerializedName("profile_image")
        public String profile_image;
        @Expose
        @SerializedName("relevant_experience")
        public String relevant_experience;
        @Expose
        @SerializedName("service")
        public String service;
        /**
         * The JSON key keeps the trailing _s spelling, so the annotation must match it exactly.
         */
        @Expose
        @SerializedName("specialization_s")
        public String specialization_s;
    }
}
