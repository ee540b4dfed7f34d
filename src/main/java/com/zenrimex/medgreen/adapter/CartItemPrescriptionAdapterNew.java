/*
 * Shows one row per ImageList, loading its images URL with Picasso or falling back to the
 * placeholder, and forwards delete taps to the listener with both the item and its id. The
 * listener decides what deletion means. Afterwards remove drops the item from the list shared with
 * the creator and redraws every row. bindImage is static so the place-order adapter can draw
 * images the same way.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.DeletePrescriptionImageListener;
import com.zenrimex.medgreen.model.ImageList;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The cart's uploaded prescription images; the delete icon asks the listener to delete one by its
 * image id.
 */
public class CartItemPrescriptionAdapterNew extends RecyclerView.Adapter<CartItemPrescriptionAdapterNew.CustomViewHolder> {
    private final Context context;
    private final DeletePrescriptionImageListener listener;
    private final List<ImageList> images;

    public CartItemPrescriptionAdapterNew(Context context, DeletePrescriptionImageListener listener, List<ImageList> images) {
        this.context = context;
        this.listener = listener;
        this.images = images;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_cart_prescription, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        ImageList image = images.get(position);
        bindImage(image, holder.imgPrescription);
        // The click listener is replaced on each bind, so a tap always reports the image currently
        // shown in the row.
        holder.imgDelete.setOnClickListener(v -> listener.onDeletePrescription(image, image.id));
    }

    /**
     * A null or empty URL shows the placeholder directly, without calling Picasso; setting it in
     * that branch also replaces an image left in a recycled view. With a URL, the placeholder
     * shows until the load ends.
     */
    static void bindImage(ImageList image, ImageView view) {
        if (image.images != null && !image.images.equalsIgnoreCase(""))
            Picasso.get().load(image.images).placeholder(R.mipmap.placeholder).into(view);
        else
            view.setImageResource(R.mipmap.placeholder);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Removes the first equal element from the list passed to the constructor, so the caller's
     * list shrinks too; every row is redrawn because the item's position is not tracked.
     */
    public void remove(ImageList image) {
        images.remove(image);
        notifyDataSetChanged();
    }

    /**
     * Static and public so CartItemPrescriptionPlaceOrder can create and bind the same row.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgPrescription, imgDelete;

        public CustomViewHolder(View view) {
            super(view);
            imgPrescription = view.findViewById(R.id.imgPrescription);
            imgDelete = view.findViewById(R.id.imgDelete);
        }
    }
}
