// Stand-in for com.goodiebag.pinview.Pinview (Pinview, served by no registry): a row of
// single-digit cells (4, no custom attributes); when every cell is filled it hands the code to the
// PinViewEventListener.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class Pinview extends LinearLayout {

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    private static final int PIN_LENGTH = 4;

    private final EditText[] cells = new EditText[PIN_LENGTH];
    private PinViewEventListener listener;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pinview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < PIN_LENGTH; i++) {
            final int index = i;
            EditText cell = new EditText(context);
            cell.setInputType(InputType.TYPE_CLASS_NUMBER);
            cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            cell.setGravity(Gravity.CENTER);
            cell.setEms(2);
            cell.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emptying a cell only returns here, so focus never moves back on delete,
                    // unlike the library's Pinview, which steps to the previous cell on backspace.
                    if (s.length() == 0) {
                        return;
                    }
                    if (index + 1 < PIN_LENGTH) {
                        cells[index + 1].requestFocus();
                    }
                    if (getValue().length() == PIN_LENGTH && listener != null) {
                        listener.onDataEntered(Pinview.this, true);
                    }
                }
            });
            cells[i] = cell;
            addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTextColor(int color) {
        for (EditText cell : cells) {
            cell.setTextColor(color);
        }
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText cell : cells) {
            value.append(cell.getText());
        }
        return value.toString();
    }

    public void clearValue() {
        for (EditText cell : cells) {
            cell.setText("");
        }
        cells[0].requestFocus();
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }
}
