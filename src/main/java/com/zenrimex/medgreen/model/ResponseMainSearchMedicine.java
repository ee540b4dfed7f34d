/*
 * Response wrapper for a medicine search; the data key is parsed into SearchMedicineData and read
 * through medicineData, not a field named data.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainSearchMedicine implements Serializable{

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public SearchMedicineData medicineData;

}
