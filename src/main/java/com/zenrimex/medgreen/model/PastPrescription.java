package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Previously uploaded prescription image; selected is kept locally and not read from JSON.
 */
public class PastPrescription {

    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Starts false after parsing and is kept per item for the selection.
     */
    private boolean selected;

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
