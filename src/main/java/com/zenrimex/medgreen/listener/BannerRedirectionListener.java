/*
 * Callback carrying a redirect type code and a target id from a banner.
 */
package com.zenrimex.medgreen.listener;

public interface BannerRedirectionListener {
    void onBannerRedirection(int redirectType,int id);
}
