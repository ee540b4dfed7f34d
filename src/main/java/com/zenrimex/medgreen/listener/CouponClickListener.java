package com.zenrimex.medgreen.listener;

/**
 * Callback reporting a tapped coupon's list position and its code string.
 */
public interface CouponClickListener {
    public void OnCouponClick(int position, String couponCode);
}
