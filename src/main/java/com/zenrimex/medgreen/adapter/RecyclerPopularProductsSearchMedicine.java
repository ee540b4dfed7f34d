/*
 * Lists popular products on the medicine search screen, showing for each a rounded image, the
 * medicine name and either a discounted or a plain price. Tapping a row casts the context to
 * SearchMedicineActivity and calls goToDetailsPage with the product id. Only that activity can
 * host this adapter without a ClassCastException on click. Every position reports a distinct view
 * type, so each holder stays tied to one position and is never rebound to a different product.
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
import com.zenrimex.medgreen.activity.SearchMedicineActivity;
import com.zenrimex.medgreen.model.ResponseMainCategories;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerPopularProductsSearchMedicine extends RecyclerView.Adapter<RecyclerPopularProductsSearchMedicine.CustomViewHolder> {

	public List<ResponseMainCategories.Popular_product> images;
	public Context context;

	public RecyclerPopularProductsSearchMedicine(Context context, List<ResponseMainCategories.Popular_product> popular_products) {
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

		// Products with an empty image string get the bundled placeholder; either way Rounded(40)
		// is applied to all corners.
		if (!images.get(i).image.equalsIgnoreCase("")) {
			Picasso.get().load(images.get(i).image).transform(new Rounded(40, Rounded.Corners.ALL)).into(customViewHolder.imgProduct);
		} else {
			Picasso.get().load(R.mipmap.placeholder).transform(new Rounded(40, Rounded.Corners.ALL)).into(customViewHolder.imgProduct);
		}

		// Captures i at bind time, which is valid because the holder is not reused for another
		// position.
		customViewHolder.linearPopular.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((SearchMedicineActivity)context).goToDetailsPage(images.get(i).id);
			}
		});
		if (images.get(i).medicine_name != null) {
			customViewHolder.txtProductName.setText(images.get(i).medicine_name);
		}
		// A discount above zero fills three views: mrp struck through after the MRP label,
		// offer_price with two decimals, and a discount badge. For example, a discount of 15 shows
		// as 15 followed by the off text.
		if (images.get(i).discount > 0) {
			customViewHolder.txtDiscountPrice.setText(context.getResources().getString(R.string.mrp) + ": " + String.valueOf(images.get(i).mrp));
			strikeThroughText(customViewHolder.txtDiscountPrice);
			customViewHolder.txtOrignalPrice.setText("\u20B9" + String.format("%.2f", images.get(i).offer_price));
			customViewHolder.txtSaveText.setText(String.valueOf(images.get(i).discount) + " " + context.getResources().getString(R.string.off));
			customViewHolder.txtOrignalPrice.setVisibility(View.VISIBLE);
			customViewHolder.txtSaveText.setVisibility(View.VISIBLE);
		} else {
			// With no discount, mrp is shown with two decimals, and the strike and badge views are
			// hidden with INVISIBLE, which keeps their space in the row.
			customViewHolder.txtOrignalPrice.setText("\u20B9" + String.format("%.2f", images.get(i).mrp));
			customViewHolder.txtDiscountPrice.setVisibility(View.INVISIBLE);
			customViewHolder.txtSaveText.setVisibility(View.INVISIBLE);
		}
		customViewHolder.txtOrignalPrice.setTag(i);
		customViewHolder.txtDiscountPrice.setTag(i);
	}

	private void strikeThroughText(CustomTextView textView) {
		// OR-ing keeps the existing paint flags and only adds strike-through.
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
