/*
 * Gson-mapped wrapper holding the list under the JSON key "reminder"; Java serialization of it
 * succeeds only if each list element is itself serializable.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddReminder implements Serializable {
    @Expose
    @SerializedName("reminder")
    public List<Reminder> reminder;
}
