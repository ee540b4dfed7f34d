/*
 * Shows the prescription images of a tracked order as RecyclerView rows. Each URL is loaded with
 * Glide while the row's progress bar spins, and tapping an image opens a larger copy, loaded
 * through Picasso, in a dialog. The delete icon in the row layout is hidden on every bind. A
 * confirm dialog that forwards deletions to CartItemsActivity and a remove method that drops an
 * item and redraws every row sit alongside.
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
import com.zenrimex.medgreen.activity.CartItemsActivity;
import com.zenrimex.medgreen.model.ImageList;
import com.zenrimex.medgreen.model.ResponseMainTrackOrderNew;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrackOrderPrescriptionAdapter extends RecyclerView.Adapter<TrackOrderPrescriptionAdapter.CustomViewHolder> {
	public Context context;
	public List<ResponseMainTrackOrderNew.Image_list> images;
	public TrackOrderPrescriptionAdapter(Context context, List<ResponseMainTrackOrderNew.Image_list> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public TrackOrderPrescriptionAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.row_layout_medicine_list_path, parent, false);
		return new TrackOrderPrescriptionAdapter.CustomViewHolder(view);
	}

	@SuppressLint("CheckResult")
	@Override
	public void onBindViewHolder(final TrackOrderPrescriptionAdapter.CustomViewHolder holder, final int position) {

		// Both listener callbacks hide the progress bar, whether the load succeeds or fails.
		// Returning false lets Glide go on with its usual handling of the image or the error.
		Glide.with(context)
				.load(images.get(position).image)
				.listener(new RequestListener<String, GlideDrawable>() {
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
				})
				.into(holder.prescriptionImage);

		holder.prescriptionImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(context);

				LayoutInflater inflater = LayoutInflater.from(context);
				View v1 = inflater.inflate(R.layout.dialog_custom_layout, null);

				ImageView imageView = v1.findViewById(R.id.imageView);
				// Loads the same URL again into the dialog's larger ImageView.
				Picasso.get().load(images.get(position).image).into(imageView);


				builder1.setView(v1);
				AlertDialog alert11 = builder1.create();
				alert11.show();
			}
		});

		// Hidden on every bind, so rows here never offer deletion.
		holder.imgDelete.setVisibility(View.GONE);

	}

	/**
	 * The context must be a CartItemsActivity, or the Yes handler's cast throws
	 * ClassCastException. The dialog cannot be dismissed with back or an outside tap, so the user
	 * must choose; No does nothing.
	 */
	private void showAlertDialog(final ImageList imageList, final int id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Alert!");
		builder.setMessage("Are you sure you want to delete Prescription Image?");
		builder.setCancelable(false);
		builder.setPositiveButton(
				"Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						((CartItemsActivity) context).deletePrescriptionImage(imageList, id);
					}
				});
		builder.setNegativeButton(
				"No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		builder.show();
	}

	public String getFileName(String filePath) {
		// Returns the text after the last slash, so "a/b/c.jpg" gives "c.jpg". With no slash,
		// lastIndexOf returns -1 and the whole string comes back.
		return filePath.substring(filePath.lastIndexOf("/") + 1);

	}

	@SuppressLint("LongLogTag")
	public void remove(ImageList imageList) {

		Log.e("size of ", "image id " + imageList.toString());

		Log.e("size of images in Remove", "size of images in Remove" + images.size());
		// List.remove(Object) drops the first element equal to the argument, if there is one;
		// notifyDataSetChanged then rebinds all rows.
		images.remove(imageList);
		notifyDataSetChanged();

	}

	@Override
	public int getItemCount() {
		return images.size();
	}


	public class CustomViewHolder extends RecyclerView.ViewHolder {

		/**
		 * imgDelete is looked up only so that binding can hide it.
		 */
		ImageView prescriptionImage, imgDelete;
		ProgressBar progressBar;

		public CustomViewHolder(View view) {
			super(view);
			prescriptionImage = view.findViewById(R.id.img_presription);
			imgDelete = view.findViewById(R.id.img_delete);
			progressBar = view.findViewById(R.id.progress);

		}
	}

}
