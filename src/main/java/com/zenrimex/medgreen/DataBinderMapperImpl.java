/*
 * Lets the data-binding runtime build a binding object for each of three layouts. getDataBinder
 * turns an R.layout id into a local number from 1 to 3, checks the root view's tag and constructs
 * the matching BindingImpl. getLayoutId does the reverse lookup from a tag to an R.layout id. For
 * any layout or tag it does not know, it returns null or 0, so that the merged mapper can move on
 * to the next mapper.
 */
package com.zenrimex.medgreen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrimex.medgreen.databinding.ActivityReturnOrderDetailsBindingImpl;
import com.zenrimex.medgreen.databinding.ActivityReturnRequestBindingImpl;
import com.zenrimex.medgreen.databinding.RowLayoutReturnItemsBindingImpl;

import java.util.HashMap;

/**
 * The app's data-binding mapper (what the data-binding compiler generates): maps the three bound
 * layouts to their binding classes. A bound layout's root carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing key. In
     * getDataBinder, 0 therefore means the layout is not one of these three.
     */
    private static final int LAYOUT_ACTIVITYRETURNORDERDETAILS = 1;
    private static final int LAYOUT_ACTIVITYRETURNREQUEST = 2;
    private static final int LAYOUT_ROWLAYOUTRETURNITEMS = 3;

    /**
     * The initial capacity of 3 matches the three layouts put into it in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    private static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<>();
    private static final SparseArray<String> BR_KEYS = new SparseArray<>();

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_return_order_details, LAYOUT_ACTIVITYRETURNORDERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_return_request, LAYOUT_ACTIVITYRETURNREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_layout_return_items, LAYOUT_ROWLAYOUTRETURNITEMS);
        // Maps tag to layout id, the reverse of the lookup above. getLayoutId reads this map.
        LAYOUT_TAGS.put("layout/activity_return_order_details_0", R.layout.activity_return_order_details);
        LAYOUT_TAGS.put("layout/activity_return_request_0", R.layout.activity_return_request);
        LAYOUT_TAGS.put("layout/row_layout_return_items_0", R.layout.row_layout_return_items);
        // Binding variable id 0 is the catch-all "_all"; no other variable ids are registered.
        BR_KEYS.put(0, "_all");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Worked example: R.layout.activity_return_request maps to 2, which selects
        // ActivityReturnRequestBindingImpl. An unrelated layout id maps to 0, skips the block and
        // returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A layout that is one of these three but whose root has no tag is a hard error here,
            // not a null return.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYRETURNORDERDETAILS:
                    // The tag must equal this exact string. Any other value for a known layout
                    // throws IllegalArgumentException naming the layout and the tag that was
                    // received.
                    if ("layout/activity_return_order_details_0".equals(tag)) {
                        return new ActivityReturnOrderDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_return_order_details is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYRETURNREQUEST:
                    if ("layout/activity_return_request_0".equals(tag)) {
                        return new ActivityReturnRequestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_return_request is invalid. Received: " + tag);
                case LAYOUT_ROWLAYOUTRETURNITEMS:
                    if ("layout/row_layout_return_items_0".equals(tag)) {
                        return new RowLayoutReturnItemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_layout_return_items is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the bound layouts has a <merge> root, so no multi-root binding exists.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_TAGS.get(tag);
        // An unknown tag gives 0, the same as a null tag.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0.
        return BR_KEYS.get(localId);
    }
}
