/*
 * Lists product types as checkbox rows and tracks which ones the user has ticked. Each item's flag
 * holds its checked state and drives the checkbox on every bind. A tap writes the checkbox state
 * back into the flag and adds the item to, or removes it from, the public selected list. On
 * untick, any storedProductType entry that contains the item's id is reported by index to the
 * hosting ActivitySelectProductType through removePosition, so the context must be that activity.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivitySelectProductType;
import com.zenrimex.medgreen.model.ResponseMainBrandByCategory;
import com.zenrimex.medgreen.utilz.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class ProductByCategoryAdapter extends RecyclerView.Adapter<ProductByCategoryAdapter.CustomViewHolder> {
    public List<ResponseMainBrandByCategory.Product_type_list> brand_lists;
    public Context context;
    /**
     * Starts as an empty list so the size check in the click handler still works when the caller
     * passes null.
     */
    private List<String> storedProductType = new ArrayList<>();

    public ProductByCategoryAdapter(Context context, List<ResponseMainBrandByCategory.Product_type_list> brand_lists, List<String> storedProductType) {
        this.context = context;
        this.brand_lists = brand_lists;
        if(storedProductType != null){
            this.storedProductType = storedProductType;
        }
    }

    /**
     * Public list of ticked items: added on check and removed on uncheck, with removal matching by
     * equals.
     */
    public List<ResponseMainBrandByCategory.Product_type_list> selected = new ArrayList<>();

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_brand, parent, false);

        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        holder.txtBrandName.setText(brand_lists.get(position).product_type);

        // The checked state comes from the item's flag on every bind; clicks keep the flag current.
        holder.checkBox.setChecked(brand_lists.get(position).flag);

        // A new listener replaces the holder's previous one on every bind, so a recycled holder
        // reports to the item it now shows.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                CheckBox cb = (CheckBox) v;
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state.
                brand_lists.get(pos).flag = cb.isChecked();
                if (cb.isChecked()) {
                    selected.add(brand_lists.get(pos));

                } else if (!cb.isChecked()) {
                    if(storedProductType.size() > 0){
                        for (int i = 0; i<storedProductType.size(); i++){
                            // Matching is by substring, so id "4" matches a stored "4" and also a
                            // stored "14".
                            if(storedProductType.get(i).contains(brand_lists.get(position).id)){
                                ((ActivitySelectProductType)context).removePosition(i);
                            }
                        }
                    }

                    selected.remove(brand_lists.get(pos));

                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return brand_lists.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected CustomTextView txtBrandName;
        protected CheckBox checkBox;
        public ItemClickListener itemClickListener;

        public CustomViewHolder(View view) {
            super(view);


            txtBrandName = (CustomTextView) view.findViewById(R.id.txtBrandName);

            checkBox = (CheckBox) view.findViewById(R.id.checkBox);

            // The holder handles the checkbox click itself and forwards it to whichever
            // ItemClickListener the latest bind installed.
            checkBox.setOnClickListener(this);

        }

        public void setItemClickListener(ItemClickListener ic) {
            this.itemClickListener = ic;
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's current place in the layout, which the listener
            // uses as the index into brand_lists.
            this.itemClickListener.onItemClick(view, getLayoutPosition());
        }
    }
}
