/*
 * Holds only the "order_number" string Gson reads; it is null when the key is absent.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefillOrder {
    @SerializedName("order_number")
    @Expose
    public String order_number;
}
