/*
 * Gson target for a payment response: the "payment_list" array of Payment objects plus point and
 * OrderStatus, both kept as raw strings.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentData implements Serializable {
    @SerializedName("payment_list")
    @Expose
    public List<Payment> paymentList;

    @SerializedName("point")
    @Expose
    public String point;

    @SerializedName("OrderStatus")
    @Expose
    public String OrderStatus;
}
