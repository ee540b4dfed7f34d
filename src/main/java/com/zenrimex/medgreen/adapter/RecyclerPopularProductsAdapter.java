/*
 * Shows popular products on the product details screen, each row with a rounded image, the
 * medicine name and a price that depends on whether a discount exists. A tap on a row casts the
 * context to ActivityOTCProductDetails and calls its goToDetails with the product id. The adapter
 * must therefore be created with that activity as its context. Each position is returned as its
 * own view type, so RecyclerView reuses a holder only for the position it was first bound to.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivityOTCProductDetails;
import com.zenrimex.medgreen.model.ResponseMainProductDetails;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerPopularProductsAdapter extends RecyclerView.Adapter<RecyclerPopularProductsAdapter.CustomViewHolder> {

	public List<ResponseMainProductDetails.Popular_product> images;
	public Context context;

	public RecyclerPopularProductsAdapter(Context context, List<ResponseMainProductDetails.Popular_product> popular_products) {
		this.context = context;
		this.images = popular_products;
	}

	public class CustomViewHolder extends RecyclerView.ViewHolder {
		protected ImageView imgProduct;
		protected CustomTextViewMedium txtProductName;
		protected CustomTextView txtDiscountPrice;
		protected CustomTextViewMedium txtSaveText;
		protected CustomTextViewMedium txtOrignalPrice;
		protected LinearLayout linearPopular;

		public CustomViewHolder(View view) {
			super(view);
			this.imgProduct = (ImageView) view.findViewById(R.id.imgProduct);
			this.txtProductName = (CustomTextViewMedium) view.findViewById(R.id.txtProductName);
			this.txtDiscountPrice = (CustomTextView) view.findViewById(R.id.txtDiscountPrice);
			this.txtSaveText = (CustomTextViewMedium) view.findViewById(R.id.txtSaveText);
			this.txtOrignalPrice = (CustomTextViewMedium) view.findViewById(R.id.txtOrignalPrice);
			this.linearPopular = (LinearLayout) view.findViewById(R.id.linearPopular);

		}
	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(context).inflate(R.layout.row_layout_popular_product, viewGroup, false);
		CustomViewHolder viewHolder = new CustomViewHolder(v);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final CustomViewHolder customViewHolder, final int i) {

		// An empty image string switches to the placeholder resource; both paths apply the same
		// Rounded transform before showing the image.
		if (!images.get(i).image.equalsIgnoreCase("")) {
			Picasso.get().load(images.get(i).image).transform(new Rounded(40, Rounded.Corners.ALL)).into(customViewHolder.imgProduct);
		} else {
			Picasso.get().load(R.mipmap.placeholder).transform(new Rounded(40, Rounded.Corners.ALL)).into(customViewHolder.imgProduct);
		}

		// The listener captures the bind-time position i, which stays correct here because holders
		// are never moved to other positions.
		customViewHolder.linearPopular.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ActivityOTCProductDetails)context).goToDetails(images.get(i).id);
			}
		});
		if (images.get(i).medicine_name != null) {
			customViewHolder.txtProductName.setText(images.get(i).medicine_name);
		}
		// A positive discount shows mrp struck through after the MRP label, offer_price to two
		// decimals, and the discount followed by the off text. For example, an offer_price of 45.0
		// becomes 45.00 after the currency sign.
		if (images.get(i).discount > 0) {
			customViewHolder.txtDiscountPrice.setText(context.getResources().getString(R.string.mrp) + ": " + String.valueOf(images.get(i).mrp));
			strikeThroughText(customViewHolder.txtDiscountPrice);
			customViewHolder.txtOrignalPrice.setText("\u20B9" + String.format("%.2f", images.get(i).offer_price));
			customViewHolder.txtSaveText.setText(String.valueOf(images.get(i).discount) + " " + context.getResources().getString(R.string.off));
			customViewHolder.txtOrignalPrice.setVisibility(View.VISIBLE);
			customViewHolder.txtSaveText.setVisibility(View.VISIBLE);
		} else {
			// In this branch mrp is printed through String.valueOf rather than the two-decimal
			// format, so its text follows that type's default string form.
			customViewHolder.txtOrignalPrice.setText("\u20B9" + String.valueOf(images.get(i).mrp));
			customViewHolder.txtDiscountPrice.setVisibility(View.INVISIBLE);
			customViewHolder.txtSaveText.setVisibility(View.INVISIBLE);
		}
		customViewHolder.txtOrignalPrice.setTag(i);
		customViewHolder.txtDiscountPrice.setTag(i);
		customViewHolder.linearPopular.setTag(i);
	}

	private void strikeThroughText(CustomTextView textView) {
		// The flag is OR-ed into the existing flags, so any other paint settings on the view
		// survive.
		textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}
}
