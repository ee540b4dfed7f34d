package com.zenrimex.medgreen.activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Bottom-bar helper (HomeActivityNew): turns off the "shifting" mode, so every item keeps its
 * label and width when another item is selected.
 */
public class BottomNavigationViewHelper {

    /**
     * Every label stays visible, and with horizontal translation off, items keep their width when
     * the selection changes.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
