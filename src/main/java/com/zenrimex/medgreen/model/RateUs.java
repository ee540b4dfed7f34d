/*
 * Holds one int flag, which starts at 0 and has no Gson annotations.
 */
package com.zenrimex.medgreen.model;

public class RateUs {


    public int flag;

}
