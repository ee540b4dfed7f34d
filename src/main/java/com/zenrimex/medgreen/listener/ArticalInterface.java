/*
 * Callback that hands one ArticalList item to the implementer for display.
 */
package com.zenrimex.medgreen.listener;

import com.zenrimex.medgreen.model.ArticalList;

public interface ArticalInterface {
    void displayArtical(ArticalList articalList);
}
