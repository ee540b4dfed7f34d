/*
 * A spinner adapter for a reminder screen. Both the collapsed view and each dropdown row are
 * inflated fresh from the given layout, with the item string set on the row's text1 view. Every
 * getCustomView call also casts the context to ActivitySetReminder and replaces the item-selected
 * listeners of six of its spinners. The adapter therefore needs that activity as its context, with
 * those spinner fields already set before any row is drawn. Each listener copies
 * items.get(position) into a matching activity field, so the selected position of every one of
 * those spinners is read as an index into this adapter's items list.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.unused.ActivitySetReminder;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.util.ArrayList;

public class SetReminderSpinnerAdapter extends ArrayAdapter<String> {

    public Context mContext;
    public LayoutInflater mInflater;
    public int mResource;
    public ArrayList<String> items;
    public String value;


    public SetReminderSpinnerAdapter(Context context, int resource, ArrayList<String> items){
        // The same list goes to ArrayAdapter, which supplies the count, and to items, which
        // supplies the row text, so both stay in step.
        super(context, resource, items);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = items;
    }

    /**
     * The dropdown rows and the collapsed selection share one builder, so they look the same.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent){
        // Inflates a new view on every call and ignores convertView.
        View view = mInflater.inflate(mResource, parent, false);
        // The layout resource must contain a CustomTextView with id text1, or setText fails.
        CustomTextView textView    = view.findViewById(R.id.text1);
        textView.setText(items.get(position));

        // Each spinner of the reminder screen writes its selection back to the activity
        ((ActivitySetReminder)mContext).spnMorning.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // This position parameter hides the outer one and is the spinner's selected index. For
            // example, picking index 2 stores items.get(2) in medicineMorning.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((ActivitySetReminder)mContext).medicineMorning = items.get(position);
            }

            // No selection leaves the previously stored value unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ((ActivitySetReminder)mContext).spnNoon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((ActivitySetReminder)mContext).medicineNoon = items.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ((ActivitySetReminder)mContext).spnEvening.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((ActivitySetReminder)mContext).medicineEvening = items.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ((ActivitySetReminder)mContext).spn_doctor_morning.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Same pattern as the medicine spinners, writing the doctor-reminder selection into
            // its own activity field.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((ActivitySetReminder)mContext).doctorMorning = items.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ((ActivitySetReminder)mContext).spn_doctor_noon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((ActivitySetReminder)mContext).doctorNoon = items.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ((ActivitySetReminder)mContext).spn_doctor_evening.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((ActivitySetReminder)mContext).doctorEvening = items.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only the inflated row is returned; the listener wiring above is a side effect on the
        // activity's spinners.
        return  view;
    }


}
