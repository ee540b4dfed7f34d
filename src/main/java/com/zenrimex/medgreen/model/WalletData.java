/*
 * Gson model of one wallet ledger row. Its public fields are read directly, and it is Serializable
 * so a row can be passed whole through an Intent or Bundle.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One wallet ledger entry; date is UTC yyyy-MM-dd HH:mm:ss and expiry_date starts with yyyy-MM-dd.
 */
public class WalletData implements Serializable {

    @SerializedName("date")
    @Expose
    public String date;
    /**
     * Raw type string. Nothing here limits its values.
     */
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("order_number")
    @Expose
    public String order_number;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * amount and used are plain doubles, so a missing key reads as 0 for either.
     */
    @SerializedName("amount")
    @Expose
    public double amount;
    @SerializedName("used")
    @Expose
    public double used;
    /**
     * Separate from Is_points_expired. Both keys keep their capital I, and a missing key reads as
     * false.
     */
    @SerializedName("Is_expired")
    @Expose
    public boolean Is_expired;
    /**
     * Kept as text. Only the leading date part is meaningful to readers.
     */
    @SerializedName("expiry_date")
    @Expose
    public String expiry_date;
    @SerializedName("Is_points_expired")
    @Expose
    public boolean Is_points_expired;
}
