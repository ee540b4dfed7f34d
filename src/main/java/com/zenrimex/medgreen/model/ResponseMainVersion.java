/*
 * Response wrapper for a version check; the data key lands in versionData beside unannotated
 * status and message.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMainVersion {

    public int status;

    public String message;

    @SerializedName("data")
    @Expose
    public VersionData versionData;
}
