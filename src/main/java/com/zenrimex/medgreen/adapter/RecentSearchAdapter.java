/*
 * Shows search results that are either brands or products in one list, choosing the text and the
 * click action for each entry from its type id. A tap passes the entry's id and a type string to
 * the hosting SearchMedicineActivity, which must be the Context given to the constructor. Any
 * exception while binding is caught and logged, and the rest of that row's setup is skipped.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.SearchMedicineActivity;
import com.zenrimex.medgreen.model.SearchListModel;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.CustomViewHolder> {
    public Context context;
    public List<SearchListModel.Datum> medicineData;

    public RecentSearchAdapter(Context context, List<SearchListModel.Datum> objects) {
        this.context = context;
        this.medicineData = objects;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View customView = LayoutInflater.from(context).inflate(R.layout.row_layout_medicine_result, viewGroup, false);
        return new CustomViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int i) {
        // The font is loaded from assets on every bind, then applied to the name and composition
        // lines.
        Typeface typeFace = android.graphics.Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        final SearchListModel.Datum model = medicineData.get(i);
        customViewHolder.txtMedicineName.setTypeface(typeFace);
        customViewHolder.txtComposition.setTypeface(typeFace);
        // The unit line is hidden first so a holder reused from a product row does not keep it.
        // Only the product branch shows it again.
        customViewHolder.quantityPerUnit.setVisibility(View.GONE);
        try {
            // entries without a type id are brands, the rest are products
            if (model.getTypeId() == null) {
                customViewHolder.txtMedicineName.setText(model.getName());
                // A brand with variants shows a line such as "12 Items". Without variants, the
                // brand's type text is shown instead.
                if (model.getVariants() != null) {
                    customViewHolder.txtComposition.setText(model.getVariants() + " Items");
                } else {
                    customViewHolder.txtComposition.setText(model.getType());
                }
                customViewHolder.layoutMedicine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SearchMedicineActivity) context).setSelectedBrand(model.getId(), model.getType());
                    }
                });

            } else {

                customViewHolder.quantityPerUnit.setVisibility(View.VISIBLE);
                customViewHolder.txtMedicineName.setText(model.getMedicineName());
                customViewHolder.txtComposition.setText(model.getDosageForm());
                customViewHolder.quantityPerUnit.setText(model.getQuantityUnit());
                // The type id is read again from the list at tap time, using the index bound here.
                // A value of 1 maps to "Medicine" and any other value maps to "Otc".
                customViewHolder.layoutMedicine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String type = "";
                        if (medicineData.get(i).getTypeId() == 1) {
                            type = "Medicine";
                        } else {
                            type = "Otc";
                        }

                        ((SearchMedicineActivity) context).setSelectedMedicineData(model.getId(), type);
                    }
                });
            }
        } catch (Exception e) {
            Log.d("recentSearchAdapter", e.toString());
        }


    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null.
        return medicineData.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected CustomTextView txtMedicineName, txtComposition, quantityPerUnit;
        protected ConstraintLayout layoutMedicine;

        public CustomViewHolder(View view) {
            super(view);
            this.txtMedicineName = (CustomTextView) view.findViewById(R.id.medicineName);
            this.txtComposition = (CustomTextView) view.findViewById(R.id.txtComposition);
            this.quantityPerUnit = (CustomTextView) view.findViewById(R.id.quantityPerUnit);
            this.layoutMedicine = (ConstraintLayout) view.findViewById(R.id.layoutMedicine);
        }
    }
}
