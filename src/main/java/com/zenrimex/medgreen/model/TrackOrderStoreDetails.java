/*
 * Store details with no Gson annotations: fields bind by their own names under default Gson and
 * are skipped when @Expose is required.
 */
package com.zenrimex.medgreen.model;

import java.io.Serializable;

public class TrackOrderStoreDetails implements Serializable {

    public String lic_no;
    public String address;
    public String medical_name;
    public int id;
    public String pharmacist;
}
