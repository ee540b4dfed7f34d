/*
 * Shows the prescription images of a completed order as a list of thumbnails. Glide loads each one
 * from its image reference while a progress bar spins. Tapping a thumbnail opens a dialog that
 * loads the same image again with Picasso into a larger view. The delete icon in each row is
 * hidden, so rows only display and enlarge images. The list given to the constructor is held as
 * is; remove edits it in place and redraws every row.
 */
package com.zenrimex.medgreen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivityRefillMedicineDetails;
import com.zenrimex.medgreen.activity.CartItemsActivity;
import com.zenrimex.medgreen.model.ImageList;
import com.zenrimex.medgreen.model.ResponseMainOrderCompletedNew;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderCompletedPrescriptionAdapter extends RecyclerView.Adapter<OrderCompletedPrescriptionAdapter.CustomViewHolder> {

    public List<ResponseMainOrderCompletedNew.Image_list> images;
    public Context context;


    public OrderCompletedPrescriptionAdapter(ActivityRefillMedicineDetails context, List<ResponseMainOrderCompletedNew.Image_list> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.row_layout_medicine_list_path, parent, false);
        return new CustomViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        // Both listener callbacks hide the row's progress bar, on failure and on success.
        // Returning false lets Glide carry on with its usual handling: it places the image into
        // the view or applies any error drawable.
        Glide.with(context).load(images.get(position).image).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.prescriptionImage);
        holder.prescriptionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh dialog on each tap. The custom layout is inflated without a
                // parent because the dialog supplies its own. The image reference is read from the
                // list at the position captured in this bind.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
                @SuppressLint("InflateParams") View dialogView = layoutInflaterAndroid.inflate(R.layout.dialog_custom_layout, null);
                final ImageView imageView = (ImageView) dialogView.findViewById(R.id.imageView);

                Picasso.get().load(images.get(position).image).into(imageView);
                dialogBuilder.setView(dialogView);
                dialogBuilder.create().show();

            }
        });

        // Hidden on every bind, so a completed order's prescriptions offer no delete action from
        // this list.
        holder.imgDelete.setVisibility(View.GONE);


    }

    /**
     * Asks for confirmation before a deletion, and the dialog cannot be dismissed by tapping
     * outside it. Yes passes the image and id to deletePrescriptionImage through a cast of the
     * context to CartItemsActivity; No only closes the dialog.
     */
    private void showAlertDialog(final ImageList imageList, final int id) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setTitle("Alert!");
        builder1.setMessage("Are you sure you want to delete Prescription Image?");
        builder1.setCancelable(false);
        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ((CartItemsActivity) context).deletePrescriptionImage(imageList, id);
            }
        });
        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder1.show();
    }

    /**
     * Returns everything after the last slash, so a/b/scan.jpg gives scan.jpg. With no slash,
     * lastIndexOf yields -1, the start becomes 0 and the whole path comes back.
     */
    public String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @SuppressLint("LongLogTag")
    public void remove(ImageList imageList) {
        Log.e("size of ", "image id " + imageList.toString());
        Log.e("size of images in Remove", "size of images in Remove" + images.size());
        images.remove(imageList);
        notifyDataSetChanged();
    }

    /**
     * Holds the thumbnail, delete icon and progress bar views, looked up once per row.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView prescriptionImage;
        ImageView imgDelete;
        ProgressBar progressBar;

        public CustomViewHolder(View view) {
            super(view);
            this.prescriptionImage = view.findViewById(R.id.img_presription);
            this.imgDelete = view.findViewById(R.id.img_delete);

            this.progressBar = view.findViewById(R.id.progress);
        }
    }
}
