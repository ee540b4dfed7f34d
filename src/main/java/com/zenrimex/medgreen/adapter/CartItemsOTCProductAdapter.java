/*
 * Mirrors CartItemsAdapter for OTC_cart_record rows, reusing its row layout and view holder. It
 * calls the OTC variants on CartItemsActivity: setProductQuantityOTC with the whole list after a
 * quantity change, and deleteCartItemsOtc for one record. It never reports a prescription flag,
 * and bind leaves the Rx tag's visibility as the layout sets it.
 */
package com.zenrimex.medgreen.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.CartItemsActivity;
import com.zenrimex.medgreen.model.OTC_cart_record;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Wellness (OTC) rows of the cart: quantity +/- (sent to the cart as the whole list) and delete;
 * the same row layout and view holder as the medicine rows.
 */
public class CartItemsOTCProductAdapter extends RecyclerView.Adapter<CartItemsAdapter.CustomViewHolder> {
    private final CartItemsActivity context;
    private final List<OTC_cart_record> cart_records;

    public CartItemsOTCProductAdapter(CartItemsActivity context, List<OTC_cart_record> cart_records) {
        this.context = context;
        this.cart_records = cart_records;
    }

    @Override
    public CartItemsAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartItemsAdapter.CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_cart_items, parent, false));
    }

    @Override
    public void onBindViewHolder(CartItemsAdapter.CustomViewHolder holder, int position) {
        OTC_cart_record record = cart_records.get(position);
        holder.txtName.setText(record.medicine_name);
        holder.txtCompany.setText(record.company_name);
        holder.txtPrice.setText(context.getString(R.string.rs) + " " + String.format("%.2f", record.offer_price));
        holder.txtMrp.setText(context.getString(R.string.mrp) + " " + context.getString(R.string.rs) + " " + String.format("%.2f", record.price));
        holder.txtQuantity.setText(String.valueOf(record.quantity));
        // A null or empty image URL shows the placeholder, which also replaces an image left in a
        // recycled row.
        if (record.image != null && !record.image.equalsIgnoreCase(""))
            Picasso.get().load(record.image).placeholder(R.mipmap.placeholder).into(holder.imgProduct);
        else
            holder.imgProduct.setImageResource(R.mipmap.placeholder);
        holder.imgPlus.setOnClickListener(v -> {
            // The record changes in place before the activity is called, so the list it receives
            // already holds the new quantity.
            record.quantity++;
            context.setProductQuantityOTC(cart_records);
        });
        holder.imgMinus.setOnClickListener(v -> {
            // At a quantity of 1 the tap is ignored and nothing is sent.
            if (record.quantity > 1) {
                record.quantity--;
                context.setProductQuantityOTC(cart_records);
            }
        });
        holder.imgDelete.setOnClickListener(v -> context.deleteCartItemsOtc(record));
    }

    @Override
    public int getItemCount() {
        return cart_records.size();
    }

    /**
     * Unlike the medicine adapter, nothing is recounted here: the record leaves the list shared
     * with the activity and every row is redrawn.
     */
    public void remove(OTC_cart_record cart_record) {
        cart_records.remove(cart_record);
        notifyDataSetChanged();
    }
}
