/*
 * Shows brand search results as RecyclerView rows and reports a tapped brand back to the search
 * screen. Each row shows the brand name and then either a variant count or the brand type. A tap
 * passes the brand's id and type to SearchMedicineActivity.setSelectedBrand, so the adapter only
 * works when its context is that activity.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.SearchMedicineActivity;
import com.zenrimex.medgreen.model.Brand;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.util.List;

public class MedicalAutocompleteBrandSearchAdapter extends RecyclerView.Adapter<MedicalAutocompleteBrandSearchAdapter.CustomViewHolder> {
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after a
     * notify call on the adapter.
     */
    public List<Brand> medicineData;
    public Context context;

    public MedicalAutocompleteBrandSearchAdapter(Context context, List<Brand> medicineData) {
        this.context = context;
        this.medicineData = medicineData;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_layout_brand_result, viewGroup, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int position) {
        // The font is read from assets on every bind and applied to both text views of the row.
        Typeface tfRobotoRegular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        customViewHolder.txtMedicineName.setTypeface(tfRobotoRegular);
        customViewHolder.txtMedicineName.setText(medicineData.get(position).getName());
        customViewHolder.txtComposition.setTypeface(tfRobotoRegular);
        // When the brand has a variant count, for example 3, the second line reads "3 Items"; when
        // it has none, the line shows the brand's type instead.
        if (medicineData.get(position).getVariants() != null) {
            customViewHolder.txtComposition.setText(medicineData.get(position).getVariants() + " Items");
        } else {
            customViewHolder.txtComposition.setText(medicineData.get(position).getType());
        }
        // The cast assumes the context is a SearchMedicineActivity; any other context throws
        // ClassCastException on tap. The brand is read at the position captured when the row was
        // bound.
        customViewHolder.relativeMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((SearchMedicineActivity) context).setSelectedBrand(medicineData.get(position).getId(), medicineData.get(position).getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return medicineData.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected CustomTextView txtMedicineName, txtComposition;
        protected RelativeLayout relativeMedicine;

        /**
         * Looks up the three row views once per holder, so each bind only sets text and the click
         * listener.
         */
        public CustomViewHolder(View view) {
            super(view);
            this.txtMedicineName = view.findViewById(R.id.medicineName);
            this.txtComposition = view.findViewById(R.id.txtComposition);
            this.relativeMedicine = view.findViewById(R.id.relativeMedicine);
        }
    }
}
