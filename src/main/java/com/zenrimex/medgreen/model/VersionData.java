package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Version payload; the latest app version is in versionData.version.
 */
public class VersionData {

    /**
     * The key is camel-case "versionData", unlike the snake_case keys elsewhere.
     */
    @SerializedName("versionData")
    @Expose
    public Version versionData;

    public static class Version {
        /**
         * Held as text, not a number, so comparing versions is left to the caller.
         */
        @SerializedName("version")
        @Expose
        public String version;
    }
}
