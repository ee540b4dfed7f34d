/*
 * Text view that sets its typeface to the platform's sans-serif-medium family in every
 * constructor, replacing any font set in layout XML or a style.
 */
package com.zenrimex.medgreen.utilz;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's medium weight (the platform's own sans-serif).
 */
public class CustomTextViewMedium extends AppCompatTextView {

    public CustomTextViewMedium(Context context) {
        super(context);
        init();
    }

    public CustomTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextViewMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called last in each constructor, after the superclass has applied the XML attributes. The
     * weight comes from the family name, so the style stays NORMAL.
     */
    private void init() {
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
