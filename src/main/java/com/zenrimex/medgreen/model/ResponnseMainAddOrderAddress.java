/*
 * Response envelope Gson fills in layers: status and message at the top, then data holding an
 * "address" array of Address entries. Both nested types are static, so Gson can create them
 * without an outer instance, and all three classes are Serializable.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponnseMainAddOrderAddress implements Serializable {
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Wraps the address list one level down; reads go through data.address, and data is null when
     * the JSON lacks that key.
     */
    public static class Data implements Serializable {
        @SerializedName("address")
        @Expose
        public List<Address> address;
    }

    public static class Address implements Serializable {
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("user_id")
        @Expose
        public int user_id;
        @SerializedName("first_name")
        @Expose
        public String first_name;
        @SerializedName("last_name")
        @Expose
        public String last_name;
        @SerializedName("mobile_no")
        @Expose
        public String mobile_no;
        @SerializedName("date_of_birth")
        @Expose
        public String date_of_birth;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("type_of_address")
        @Expose
        public String type_of_address;
        /**
         * This nested "address" key is a single string, distinct from the outer "address" array in
         * Data.
         */
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("street")
        @Expose
        public String street;
        @SerializedName("landmark")
        @Expose
        public String landmark;
        @SerializedName("pincode")
        @Expose
        public String pincode;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("created_at")
        @Expose
        public String created_at;
        /**
         * Is_Profile and amount are ints; a fractional or non-numeric JSON value for them makes
         * parsing fail.
         */
        @SerializedName("Is_Profile")
        @Expose
        public int Is_Profile;
        @SerializedName("amount")
        @Expose
        public int amount;
    }
}
