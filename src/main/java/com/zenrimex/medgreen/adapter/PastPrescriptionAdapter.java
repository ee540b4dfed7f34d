/*
 * Binds a list of past prescription images into a RecyclerView, one row per PastPrescription. Each
 * row shows its image, loaded by Picasso behind a placeholder, and an overlay that is visible only
 * while the item's selected flag is true. Taps on the image go to the PrescriptionClickListener
 * along with the row position. The caller owns the selection state, so it must update the items
 * and notify the adapter before the overlay changes.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.PrescriptionClickListener;
import com.zenrimex.medgreen.model.PastPrescription;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PastPrescriptionAdapter extends RecyclerView.Adapter<PastPrescriptionAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in; a null list makes getItemCount report zero rows.
     */
    private List<PastPrescription> items;

    private final Context context;
    private PrescriptionClickListener prescriptionClickListener;

    public PastPrescriptionAdapter(List<PastPrescription> items, Context context, PrescriptionClickListener prescriptionClickListener) {
        this.items = items;
        this.context = context;
        this.prescriptionClickListener = prescriptionClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_past_prescription, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PastPrescription item = items.get(position);

        // Visibility is set in both branches because a recycled holder may still carry the
        // previous row's overlay state.
        if (item.isSelected()) {
            holder.selectedViewLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectedViewLayout.setVisibility(View.GONE);
        }
        holder.ivPrescription.setOnClickListener(v -> {
            if (item.isSelected()) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
        });
        // Sends the position and the flag value the item would flip to, so an unselected item
        // sends true; the item itself is left for the listener to change.
        holder.ivPrescription.setOnClickListener(v -> {

            boolean isSelected = item.isSelected() ? false : true;

            prescriptionClickListener.onPrescriptionClick(position, isSelected);

        });


        // Picasso shows the placeholder until the image arrives and replaces any earlier request
        // aimed at the same recycled view.
        Picasso.get().load(item.getImage()).placeholder(R.mipmap.placeholder).into(holder.ivPrescription);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout selectedViewLayout;
        private AppCompatImageView ivPrescription;

        public MyViewHolder(View view) {
            super(view);
            selectedViewLayout = (ConstraintLayout) view.findViewById(R.id.selectedViewLayout);
            ivPrescription = (AppCompatImageView) view.findViewById(R.id.ivPrescription);


        }
    }


}
