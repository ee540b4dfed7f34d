/*
 * Search result payload: product entries reuse ResponseMainApplyFilter.Product and brand entries
 * parse into Brand, and either list is null when its key is absent.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchMedicineData implements Serializable {

    @SerializedName("product")
    @Expose
    public List<ResponseMainApplyFilter.Product> medicineData;

    @SerializedName("brand")
    @Expose
    public List<Brand> brandList;
}
