/*
 * Serializable address record with public fields for the person, contact and location, plus a
 * private selection flag that travels with the data.
 */
package com.zenrimex.medgreen.model;

import java.io.Serializable;

public class AddressData implements Serializable {

    /**
     * Starts false on every new object; it is read and changed only through isSelected and
     * setSelected, and it is serialized along with the address fields.
     */
    private boolean isSelected = false;

    public int id;
    public int user_id;
    /**
     * A double, unlike the int ids around it, so fractional amounts keep their decimals.
     */
    public double amount;
    public int Is_Profile;


    public String first_name;
    public String last_name;
    public String gender;
    public String date_of_birth;

    public String type_of_address;

    public String mobile_no;
    public String pincode;
    public String landmark;
    public String street;
    public String city;
    public String state;
    public String address;
    public String created_at;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
