/*
 * Notification record with two int ids and title, message and creation-time strings.
 */
package com.zenrimex.medgreen.model;

public class GeneralNotificationData {
    public int id,user_id;
    public String Title,Message,Created_At;
}
