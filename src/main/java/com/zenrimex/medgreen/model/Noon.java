/*
 * Gson-mapped time window with the same shape as Morning and Night, used as the noon block of
 * GetTiming.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Noon {

    @Expose
    @SerializedName("start_time")
    public String start_time;
    @Expose
    @SerializedName("end_time")
    public String end_time;
    @Expose
    @SerializedName("gap")
    public int gap;
}
