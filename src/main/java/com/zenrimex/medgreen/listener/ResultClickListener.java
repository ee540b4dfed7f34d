package com.zenrimex.medgreen.listener;

public interface ResultClickListener {
    /**
     * Callback reporting only the list position of a clicked result.
     */
    public void onResultClick(int position);
}
