/*
 * Lists the products of a tracked order for a return screen, binding row_layout_return_items
 * through data binding. onBindViewHolder fills in medicine details and picks a price from
 * qty_amount, then discount_mrp, then price1. It also shows each product's selectedQuantity. Plus,
 * minus and checkbox taps change nothing here: each one forwards the bound position and product to
 * the onChangeListener, which has to update the product and trigger a rebind. Built with disable
 * true, the adapter hides the quantity buttons and checkbox and shows the ordered quantity
 * instead, giving a read-only list.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.databinding.RowLayoutReturnItemsBinding;
import com.zenrimex.medgreen.model.ResponseMainTrackOrderNew;

import java.util.List;

public class ReturnItemsAdapter extends RecyclerView.Adapter<ReturnItemsAdapter.CustomViewHolder> {

    public Context context;
    public List<ResponseMainTrackOrderNew.Product> list;
    private int count = 0;
    public double estimatedTotal = 0;
    public int cartTotalCount = 1;
    /**
     * Called directly from the click handlers, so it must be non-null whenever a row can be
     * tapped.
     */
    private onChangeListener listener;
    private LayoutInflater layoutInflater;
    /**
     * Set only by the four-argument constructor and never changed afterwards, so every row of one
     * adapter gets the same read-only or editable layout.
     */
    private boolean disable = false;


    /**
     * Callbacks through which the host screen owns all quantity and selection changes for the
     * rows.
     */
    public interface onChangeListener {
        void plus(int position, ResponseMainTrackOrderNew.Product selectedItem);
        void minus(int position, ResponseMainTrackOrderNew.Product selectedItem);

        /**
         * Receives the product's stored selected flag as it was before the tap, not the checkbox's
         * new state.
         */
        void select(int position, boolean selected);
    }

    public ReturnItemsAdapter(Context context, List<ResponseMainTrackOrderNew.Product> list, onChangeListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Same as the three-argument constructor, but a disable of true makes every row read-only.
     */
    public ReturnItemsAdapter(Context context, List<ResponseMainTrackOrderNew.Product> list, onChangeListener listener, boolean disable) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.disable = disable;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The inflater is created from the parent's context on the first call and then reused for
        // later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        // attachToParent is false because RecyclerView attaches the row itself. The returned
        // binding gives typed access to the row's views.
        RowLayoutReturnItemsBinding binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.row_layout_return_items, viewGroup,
                false);
        return new CustomViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int position) {

        // Each null field skips its setText, leaving that view's previous text in place.
        if (list.get(position).medicine_name != null) {
            customViewHolder.binding.txtMedicineTitle.setText(list.get(position).medicine_name);
        }

        if (list.get(position).company_name != null) {
            customViewHolder.binding.txtMedicineCompanyName.setText(list.get(position).company_name);
        }

        if (list.get(position).tablet_per_box != null) {

            customViewHolder.binding.txtMedicineStripes.setText(list.get(position).tablet_per_box);
        }

        if (list.get(position).expiry_date != null) {

            customViewHolder.binding.txtMedicineExpiry.setText(list.get(position).expiry_date);
        }

        if (list.get(position).batch_no != null) {

            customViewHolder.binding.txtMedicineBatch.setText(list.get(position).batch_no);
        }


        // The price falls back in order: a positive qty_amount, then a positive discount_mrp,
        // otherwise price1. For example, qty_amount 0 with discount_mrp 45.5 shows "₹45.50". The
        // value is turned into a double through its string form before being formatted to two
        // decimals.
        if (list.get(position).qty_amount != 0 && list.get(position).qty_amount > 0) {
            customViewHolder.binding.txtPrice.setText("\u20B9" + String.format("%.2f", Double.parseDouble(String.valueOf(list.get(position).qty_amount))));


        } else if (list.get(position).discount_mrp != 0 && list.get(position).discount_mrp > 0) {
            customViewHolder.binding.txtPrice.setText("\u20B9" + String.format("%.2f", Double.parseDouble(String.valueOf(list.get(position).discount_mrp))));


        } else {
            customViewHolder.binding.txtPrice.setText("\u20B9" + String.format("%.2f", Double.parseDouble(String.valueOf(list.get(position).price1))));

        }

        // There is no else branch, which works because disable is fixed per adapter. An editable
        // adapter never hides these views.
        if (disable){
            customViewHolder.binding.lnrButton.setVisibility(View.GONE);
            customViewHolder.binding.chkSelected.setVisibility(View.GONE);
            customViewHolder.binding.txtQty.setVisibility(View.VISIBLE);
            // For example, a quantity of 3 shows as "Qty : 3".
            customViewHolder.binding.txtQty.setText("Qty : "+list.get(position).quantity);
        }

        // Only "yes", matched in any letter case, shows the Rx button. Any other value hides it,
        // and a null value leaves it unchanged.
        if (list.get(position).perscription_RX != null) {
            if (list.get(position).perscription_RX.equalsIgnoreCase("yes")) {
                customViewHolder.binding.btnRx.setVisibility(View.VISIBLE);
            } else {
                customViewHolder.binding.btnRx.setVisibility(View.GONE);
            }
        }

        // The shown quantity comes from the model, so a plus or minus tap only appears here after
        // the listener updates selectedQuantity and the row is rebound.
        customViewHolder.binding.txtQuantity.setText(String.valueOf(list.get(position).selectedQuantity));

        customViewHolder.binding.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time to look up the product from the list.
                listener.plus(position,list.get(position));
            }
        });

        customViewHolder.binding.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.minus(position,list.get(position));
            }
        });

        customViewHolder.binding.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.select(position, list.get(position).selected);
            }
        });


    }

    private void strikeThroughText(TextView price) {
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the adapter position as the item id, so ids follow row order rather than product
     * identity.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the generated binding, whose root view becomes the row.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {


        RowLayoutReturnItemsBinding binding;

        public CustomViewHolder(RowLayoutReturnItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }
}
