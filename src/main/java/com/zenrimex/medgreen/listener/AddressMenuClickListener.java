/*
 * Receives an address menu's action code together with the view that was tapped.
 */
package com.zenrimex.medgreen.listener;

import android.view.View;

public interface AddressMenuClickListener {
    void onAddressMenuClick(int action, View view);
}
