/*
 * Wraps the user_profile object as a ProfileData, which is null when the key is absent.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {
    @SerializedName("user_profile")
    @Expose
    public ProfileData user_profile;

}
