/*
 * Holder for a single city name string.
 */
package com.zenrimex.medgreen.model;

public class CityParameter {
    public String city;
}
