/*
 * Dashboard reply bound by field names alone, with a status that is a String rather than an int.
 */
package com.zenrimex.medgreen.model;

import java.io.Serializable;

public class ResponseMainDashboard implements Serializable {
    public String status;
    public String message;
    public Data data;

}
