package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * City entry; type (1 letter header, 2 city), selected and hideBottomLine are set locally for the
 * city list and are not read from JSON.
 */
public class City_list implements Serializable {

    @SerializedName("city")
    @Expose
    public String city;

    /**
     * 0 until the list code sets it. selected and hideBottomLine start false.
     */
    private int type;

    /**
     * These flags are fields, so being Serializable, they travel with the entry in the "cityList"
     * extra.
     */
    private boolean selected;

    private boolean hideBottomLine;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHideBottomLine() {
        return hideBottomLine;
    }

    public void setHideBottomLine(boolean hideBottomLine) {
        this.hideBottomLine = hideBottomLine;
    }
}
