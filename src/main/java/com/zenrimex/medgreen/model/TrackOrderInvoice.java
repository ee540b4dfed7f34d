/*
 * One invoice record linking an invoice file string to order_id and its own id, with the same keys
 * as ResponseMainTrackOrderNew.Order_invoice.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackOrderInvoice implements Serializable {

    @SerializedName("order_invoice_file")
    @Expose
    public String order_invoice_file;
    @SerializedName("order_id")
    @Expose
    public int order_id;
    @SerializedName("id")
    @Expose
    public int id;
}
