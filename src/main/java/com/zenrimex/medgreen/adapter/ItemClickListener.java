/*
 * Callback that receives a clicked view and its position.
 */
package com.zenrimex.medgreen.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);
}
