/*
 * Gson-mapped container for three timing blocks, night, morning and noon, each holding a start
 * time, an end time and a gap.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTiming {
    @Expose
    @SerializedName("night")
    public Night night;
    @Expose
    @SerializedName("morning")
    public Morning morning;

    @Expose
    @SerializedName("noon")
    public Noon noon;

}
