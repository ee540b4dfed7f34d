/*
 * Serializable pair of an id and an int referral-code field.
 */
package com.zenrimex.medgreen.model;

import java.io.Serializable;

public class ApplyReferalCode implements Serializable {

    public int id;
    public int Is_Referral_Code;

}
