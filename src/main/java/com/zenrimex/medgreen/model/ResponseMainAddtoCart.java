/*
 * Envelope whose "data" object fills addToCart; status and message match by name when @Expose is
 * not required.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMainAddtoCart {

    public int status;

    public String message;

    @SerializedName("data")
    @Expose
    public AddToCart addToCart;


}
