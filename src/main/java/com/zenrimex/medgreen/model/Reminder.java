/*
 * One reminder as Gson reads it: an int id and text fields for title, date, type, times and
 * execute_reminder, all kept as raw strings.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reminder implements Serializable {

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("reminder_date")
    @Expose
    public String reminder_date;
    @SerializedName("reminder_type")
    @Expose
    public String reminder_type;
    /**
     * The three times are separate strings, and any of them is null when its key is missing.
     */
    @SerializedName("morning_time")
    @Expose
    public String morning_time;
    @SerializedName("afternoon_time")
    @Expose
    public String afternoon_time;
    @SerializedName("night_time")
    @Expose
    public String night_time;
    @SerializedName("execute_reminder")
    @Expose
    public String execute_reminder;
}
