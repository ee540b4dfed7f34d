package com.zenrimex.medgreen.listener;

/**
 * Single no-argument callback the implementer runs to supply more items.
 */
public interface ILoadMore {
    void onLoadMore();
}
