/*
 * Gson-mapped time window with start and end strings and an int gap, used as the morning block of
 * GetTiming.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Morning {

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
