/*
 * A BaseAdapter for a spinner that shows the strings of countryNames, inflating one spinner_item
 * view for each getView call. getItem returns null and getItemId returns 0 for every position, so
 * a selection's text has to be read by index from the array passed in.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.utilz.CustomTextView;

public class SpinnerEverydayAdapter extends BaseAdapter {
    Context context;
    int flags[];
    String[] countryNames;
    LayoutInflater inflter;

    public SpinnerEverydayAdapter(Context applicationContext, String[] countryNames) {
        this.context = applicationContext;
        this.flags = flags;
        this.countryNames = countryNames;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // The count follows the array length, so the array must be non-null.
        return countryNames.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new view on every call, ignoring the passed-in view, and with no parent, so
        // the layout's root params are not applied.
        view = inflter.inflate(R.layout.spinner_item, null);
        CustomTextView names = (CustomTextView) view.findViewById(R.id.text1);
        // i must be between 0 and countryNames.length - 1, which holds for positions within
        // getCount.
        names.setText(countryNames[i]);
        return view;
    }
}
