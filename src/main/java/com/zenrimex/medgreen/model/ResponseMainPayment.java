/*
 * Payment reply in which the data key fills paymentData, while message and status carry no
 * @Expose.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainPayment implements Serializable {

    @Expose
    @SerializedName("data")
    public PaymentData paymentData;
    public String message;
    public int status;

}
