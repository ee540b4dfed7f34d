/*
 * Binds each brand row's checkbox to the brand's flag and keeps two lists in step with clicks:
 * selected, which gathers newly ticked brands, and storedBrand, which holds the ids of brands
 * chosen before. A tick adds the brand to selected unless it is already there or its id is stored.
 * An untick asks the activity to drop the stored entry at that id's index, then takes the brand
 * out of selected.
 */
package com.zenrimex.medgreen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivitySelectBrand;
import com.zenrimex.medgreen.model.ResponseMainBrandByCategory;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkbox list of a category's brands. Brands ticked here are collected in selected; unticking a
 * brand that came in already chosen (storedBrand) removes it from the activity's stored list.
 */
public class BrandByCategoryAdapter extends RecyclerView.Adapter<BrandByCategoryAdapter.CustomViewHolder> {
    public List<ResponseMainBrandByCategory.Brand_list> brand_lists;
    public ActivitySelectBrand context;
    /**
     * Starts empty so the contains and indexOf checks in the click handler work when null is
     * passed in; a non-null list is kept by reference, so the adapter sees the caller's own list.
     */
    private List<String> storedBrand = new ArrayList<>();
    /**
     * Holds brand objects rather than ids; the contains check before each add keeps a brand from
     * appearing twice.
     */
    public List<ResponseMainBrandByCategory.Brand_list> selected = new ArrayList<>();

    public BrandByCategoryAdapter(ActivitySelectBrand context, List<ResponseMainBrandByCategory.Brand_list> brand_lists, List<String> storedBrand) {
        this.context = context;
        this.brand_lists = brand_lists;
        if (storedBrand != null) {
            this.storedBrand = storedBrand;
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        final ResponseMainBrandByCategory.Brand_list brand = brand_lists.get(position);
        holder.txtBrandName.setText(brand.brand);
        // The tick comes from brand.flag, not from the recycled view, so a reused row shows this
        // brand's state.
        holder.checkBox.setChecked(brand.flag);
        holder.checkBox.setOnClickListener(v -> {
            // The model flag is updated first, so the row keeps the user's choice when it is
            // rebound after scrolling.
            brand.flag = holder.checkBox.isChecked();
            if (brand.flag) {
                // A brand whose id is already stored is not added, so selected only gathers new
                // choices; ticking the same brand twice adds it once.
                if (!selected.contains(brand) && !storedBrand.contains(brand.id)) {
                    selected.add(brand);
                }
            } else {
                // indexOf gives -1 for a brand that was not stored, which skips the activity call;
                // otherwise the index is the id's position in storedBrand.
                int i = storedBrand.indexOf(brand.id);
                if (i >= 0) {
                    context.removePosition(i);
                }
                // Does nothing when the brand was never in selected, as for a stored brand being
                // unticked.
                selected.remove(brand);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brand_lists.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtBrandName;
        CheckBox checkBox;

        public CustomViewHolder(View view) {
            super(view);
            txtBrandName = view.findViewById(R.id.txtBrandName);
            checkBox = view.findViewById(R.id.checkBox);
        }
    }
}
