package com.zenrimex.medgreen.model;

/**
 * Welcome pager page; the welcome screen declares a list of these but never fills or reads it.
 */
public class WelcomeViewPager {
}
