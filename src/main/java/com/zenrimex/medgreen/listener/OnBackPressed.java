package com.zenrimex.medgreen.listener;

/**
 * Single no-argument callback the implementer runs for a back press.
 */
public interface OnBackPressed {
    void onBackPressed();
}
