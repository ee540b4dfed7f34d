/*
 * Holds the list Gson reads from the JSON "general_notification" array; the list stays null when
 * that key is absent.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationData {


        @SerializedName("general_notification")
        @Expose
        public List<GeneralNotificationData> generalNotificationData = null;

}
