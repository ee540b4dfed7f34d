/*
 * Notification reply in which the data key feeds notificationData, while message and status lack
 * @Expose.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseMainNotification implements Serializable {

    @Expose
    @SerializedName("data")
    public NotificationData notificationData;
    public String message;
    public int status;

}
