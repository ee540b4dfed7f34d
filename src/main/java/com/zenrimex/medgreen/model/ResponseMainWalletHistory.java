/*
 * Response wrapper for wallet history: status, message, and a WalletHistory under data that stays
 * null when the key is absent.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainWalletHistory implements Serializable {

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public WalletHistory data;
}
