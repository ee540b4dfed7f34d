package com.zenrimex.medgreen.model;

/**
 * Welcome banner entry; the welcome screen only logs the list, so no field is read.
 */
public class Banner {
}
