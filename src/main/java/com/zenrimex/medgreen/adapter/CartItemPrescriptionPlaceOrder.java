/*
 * Reuses the cart's prescription row layout, its view holder and its static image-loading helper.
 * Each bind hides the delete icon, so this list offers no way to change its images. It shows
 * exactly the list the place-order screen passes in.
 */
package com.zenrimex.medgreen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivityPlaceOrder;
import com.zenrimex.medgreen.model.ImageList;

import java.util.List;

/**
 * Read-only prescription images on the place-order screen.
 */
public class CartItemPrescriptionPlaceOrder extends RecyclerView.Adapter<CartItemPrescriptionAdapterNew.CustomViewHolder> {
    private final ActivityPlaceOrder context;
    private final List<ImageList> images;

    public CartItemPrescriptionPlaceOrder(ActivityPlaceOrder context, List<ImageList> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public CartItemPrescriptionAdapterNew.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartItemPrescriptionAdapterNew.CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_cart_prescription, parent, false));
    }

    @Override
    public void onBindViewHolder(CartItemPrescriptionAdapterNew.CustomViewHolder holder, int position) {
        CartItemPrescriptionAdapterNew.bindImage(images.get(position), holder.imgPrescription);
        // Set on every bind because the shared row layout includes the delete icon.
        holder.imgDelete.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
