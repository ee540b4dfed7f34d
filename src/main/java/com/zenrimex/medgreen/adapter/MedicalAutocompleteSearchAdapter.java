/*
 * Shows product search results as RecyclerView rows and hands a tapped product to the search
 * screen. Each row shows the name, dosage form and pack quantity of a
 * ResponseMainApplyFilter.Product. A tap maps the product's type_id to a type label and calls
 * SearchMedicineActivity.setSelectedMedicineData with the id and that label, so the context must
 * be that activity.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.SearchMedicineActivity;
import com.zenrimex.medgreen.model.ResponseMainApplyFilter;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.util.List;

public class MedicalAutocompleteSearchAdapter extends RecyclerView.Adapter<MedicalAutocompleteSearchAdapter.CustomViewHolder> {
    public List<ResponseMainApplyFilter.Product> medicineData;
    public Context context;

    public MedicalAutocompleteSearchAdapter(Context context, List<ResponseMainApplyFilter.Product> medicineData) {
        this.context = context;
        this.medicineData = medicineData;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, final int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_layout_medicine_result, viewGroup, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int position) {
        // The font is loaded from assets on every bind. Only the name and dosage form get it; the
        // pack quantity keeps the font set in its layout.
        Typeface tfRobotoRegular = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        customViewHolder.txtMedicineName.setTypeface(tfRobotoRegular);
        customViewHolder.txtMedicineName.setText(medicineData.get(position).medicine_name);
        customViewHolder.txtComposition.setTypeface(tfRobotoRegular);
        customViewHolder.txtComposition.setText(medicineData.get(position).dosage_form);
        customViewHolder.quantityPerUnit.setText(medicineData.get(position).tablet_per_box);
        customViewHolder.layoutMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type_id 1 maps to "Medicine"; any other value, for example 2, is sent as
                // "Otc". The product is read at the position captured when the row was bound.
                String productType = (medicineData.get(position).type_id == 1) ? "Medicine" : "Otc";
                ((SearchMedicineActivity) context).setSelectedMedicineData(medicineData.get(position).id, productType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return medicineData.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected CustomTextView txtMedicineName, txtComposition, quantityPerUnit;
        protected ConstraintLayout layoutMedicine;

        /**
         * Finds the four row views once per holder, so binding only fills them and sets the
         * listener.
         */
        public CustomViewHolder(View view) {
            super(view);
            this.txtMedicineName = view.findViewById(R.id.medicineName);
            this.txtComposition = view.findViewById(R.id.txtComposition);
            this.quantityPerUnit = view.findViewById(R.id.quantityPerUnit);
            this.layoutMedicine = view.findViewById(R.id.layoutMedicine);
        }
    }
}
