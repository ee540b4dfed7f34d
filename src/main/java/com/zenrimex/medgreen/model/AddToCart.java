/*
 * Plain holder for one cart count, which defaults to 0.
 */
package com.zenrimex.medgreen.model;

public class AddToCart {

    public int cartCount;
}
