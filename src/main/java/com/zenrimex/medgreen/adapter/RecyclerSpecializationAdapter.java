/*
 * Shows an array of specialization names in a RecyclerView, with one row_layout_specialization row
 * per array element and each name trimmed before display.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.utilz.CustomTextView;

public class RecyclerSpecializationAdapter extends RecyclerView.Adapter<RecyclerSpecializationAdapter.CustomViewHolder> {

    public Context context;
    public String[] specialist;

    public RecyclerSpecializationAdapter(Context context, String[] specialist) {
        this.context = context;
        this.specialist = specialist;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.row_layout_specialization, viewGroup, false);
        CustomViewHolder customViewHolder = new CustomViewHolder(view);
        return customViewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int position) {

        // trim drops leading and trailing whitespace, so " Cardiology " shows as "Cardiology". A
        // null element would throw here.
        customViewHolder.txtSpecialist.setText(specialist[position].toString().trim());

    }

    @Override
    public int getItemCount() {
        // The row count follows the array length, so an empty array shows no rows.
        return specialist.length;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        protected CustomTextView txtSpecialist;

        public CustomViewHolder(View view) {
            super(view);
            this.txtSpecialist = (CustomTextView) view.findViewById(R.id.txtSpecialist);

        }
    }
}
