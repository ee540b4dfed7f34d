/*
 * Gson reads a prescription response into this class, pairing a numeric status with a data object
 * parsed as PrescriptionImages.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainProductPrescription implements Serializable {

    @SerializedName("data")
    @Expose
    public PrescriptionImages data;

    @SerializedName("status")
    @Expose
    public int status;
}
