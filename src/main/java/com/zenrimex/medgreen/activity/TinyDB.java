package com.zenrimex.medgreen.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Key-value store over the app's default SharedPreferences. SearchMedicineActivity creates one;
 * HomeActivityNew declares a field of it. No caller reads or writes through it yet, so it has only
 * its constructor.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        // Uses the app's default preferences file, not a named one.
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }
}
