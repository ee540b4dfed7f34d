/*
 * Fills the home screen's popular-product rows, each with a rounded image, the medicine name and
 * either a discounted or a plain price. Tapping a row hands the product id to the HomeInterface
 * supplied as the fragment, which decides what opens next. Every position is its own view type, so
 * a holder is only rebound to the position it was made for. As a result, per-row visibility and
 * strike-through settings never reach another product.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.fragment.FragmentHomeNew;
import com.zenrimex.medgreen.listener.HomeInterface;
import com.zenrimex.medgreen.model.Product_list;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerPopularProductHomeAdapter extends RecyclerView.Adapter<RecyclerPopularProductHomeAdapter.CustomViewHolder> {

	public List<Product_list> images;
	public Context context;
	public HomeInterface homeInterface;

	/**
	 * The fragment is kept as its HomeInterface, so FragmentHomeNew has to implement that
	 * interface; the activity is used only as the context for inflating layouts and reading
	 * resources.
	 */
	public RecyclerPopularProductHomeAdapter(FragmentActivity activity, FragmentHomeNew fragmentHome, List<Product_list> popular_products) {
		this.context = activity;
		this.homeInterface = fragmentHome;
		this.images = popular_products;
	}

	public class CustomViewHolder extends RecyclerView.ViewHolder  {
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

		// A non-empty image URL is loaded through the Rounded transform; an empty one falls back
		// to the bundled placeholder with the same rounding.
		if (!images.get(i).image.equalsIgnoreCase("")) {
			Picasso.get().load(images.get(i).image).transform(new Rounded(40, Rounded.Corners.ALL)).into(customViewHolder.imgProduct);
		} else {
			Picasso.get().load(R.mipmap.placeholder).transform(new Rounded(40, Rounded.Corners.ALL)).into(customViewHolder.imgProduct);
		}

		customViewHolder.linearPopular.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				homeInterface.goToDetails(images.get(i).id);
			}
		});
		if (images.get(i).medicine_name != null) {
			customViewHolder.txtProductName.setText(images.get(i).medicine_name);
		}
		// With a positive discount, the struck line shows the MRP label and mrp, and the main
		// price shows offer_price to two decimals. The badge shows the discount followed by the
		// off text. For example, an offer_price of 99.5 appears as the currency sign followed by
		// 99.50.
		if (images.get(i).discount > 0) {
			customViewHolder.txtDiscountPrice.setText(context.getResources().getString(R.string.mrp) + ": " + String.valueOf(images.get(i).mrp));
			strikeThroughText(customViewHolder.txtDiscountPrice);
			customViewHolder.txtOrignalPrice.setText("\u20B9" + String.format("%.2f", images.get(i).offer_price));
			customViewHolder.txtSaveText.setText(String.valueOf(images.get(i).discount) + " " + context.getResources().getString(R.string.off));
			customViewHolder.txtOrignalPrice.setVisibility(View.VISIBLE);
			customViewHolder.txtSaveText.setVisibility(View.VISIBLE);
		} else {
			customViewHolder.txtOrignalPrice.setText("\u20B9" + String.format("%.2f", images.get(i).mrp));
			customViewHolder.txtDiscountPrice.setVisibility(View.INVISIBLE);
			customViewHolder.txtSaveText.setVisibility(View.INVISIBLE);
		}
		customViewHolder.txtOrignalPrice.setTag(i);
		customViewHolder.txtDiscountPrice.setTag(i);
	}

	private void strikeThroughText(CustomTextView textView) {
		// OR-ing the flag adds the strike-through and keeps every paint flag the view already had.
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
