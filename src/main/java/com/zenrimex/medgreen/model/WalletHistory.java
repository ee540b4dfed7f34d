package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Wallet balances plus the ledger; the balances are numbers that the caller writes out as text.
 */
public class WalletHistory implements Serializable {

    /**
     * Boxed Double, so a balance missing from the JSON stays null instead of 0.0. Format it only
     * after a null check.
     */
    @SerializedName("point")
    @Expose
    public Double point;
    @SerializedName("expirable_points")
    @Expose
    public Double expirablePoints;
    @SerializedName("unexpirable_points")
    @Expose
    public Double unexpirablePoints;
    /**
     * Every element must stay Serializable for the whole history to serialize, and WalletData
     * implements it.
     */
    @SerializedName("user_notification")
    @Expose
    public List<WalletData> userNotification;
}
