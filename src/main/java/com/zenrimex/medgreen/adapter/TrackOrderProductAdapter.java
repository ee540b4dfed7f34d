/*
 * Lists the products of a tracked order as RecyclerView rows with image, name, maker, pack size,
 * price lines, prescription tag and quantity. Each bind stores the row's line total on its
 * product, as quantity times the discounted or plain price. It then recomputes estimatedTotal by
 * summing the stored totals of every product, and rows not yet bound count with whatever
 * totalPrice they already hold. remove drops a product, zeroes the total and redraws, and the
 * rebinds rebuild the total.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.model.Cart_record;
import com.zenrimex.medgreen.model.ResponseMainTrackOrderNew;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrackOrderProductAdapter extends RecyclerView.Adapter<TrackOrderProductAdapter.CustomViewHolder> {
	/**
	 * Recomputed from every row on each bind, so rebinding a row does not add its total again.
	 */
	public double estimatedTotal = 0;
	public Context context;
	/**
	 * Products are changed in place, because binding writes each one's totalPrice.
	 */
	public List<ResponseMainTrackOrderNew.Product> cart_records;
	private int count=0;

	public TrackOrderProductAdapter(Context context, List<ResponseMainTrackOrderNew.Product> cart_records){
		this.context = context;
		this.cart_records = cart_records;
	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.row_layout_place_order_items,parent,false);
		return new CustomViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final CustomViewHolder holder, final int position) {
		// Hidden first on every bind; both price branches below leave it hidden, even after
		// setting its text.
		holder.txtMedicineDiscountPrice.setVisibility(View.GONE);


		// A missing or empty image selects the bundled placeholder with a larger corner radius.
		if (cart_records.get(position).image != null && !cart_records.get(position).image.equalsIgnoreCase("")){
			// Picasso loads asynchronously, so the image may appear after binding returns.
			Picasso.get().load(cart_records.get(position).image).transform(new Rounded(20, Rounded.Corners.ALL)).into(holder.ivMedicine);
		}
		else {
			Picasso.get().load(R.mipmap.placeholder).transform(new Rounded(40, Rounded.Corners.ALL)).into(holder.ivMedicine);

		}

		// A null name, company or pack size leaves that view's text as it was, which on a recycled
		// holder is the previous row's text.
		if(cart_records.get(position).medicine_name != null)
			holder.txtMedicineTitle.setText(cart_records.get(position).medicine_name);

		if(cart_records.get(position).company_name != null)
			holder.txtMedicineCompanyName.setText(cart_records.get(position).company_name);

		if(cart_records.get(position).tablet_per_box != null)
			holder.txtMedicineStrips.setText(cart_records.get(position).tablet_per_box);



		// A non-zero discount_mrp is used as the selling price. For example, quantity 3 at
		// discount_mrp 40.0 stores totalPrice 120.0. price is shown struck through as the MRP, and
		// taxable_price, rounded to a whole number, is shown as the amount off.
		if (cart_records.get(position).discount_mrp != 0.0){

			cart_records.get(position).totalPrice = cart_records.get(position).quantity * cart_records.get(position).discount_mrp;
			holder.txtMedicineOrignalPrice.setVisibility(View.VISIBLE);
			holder.txtDiscount.setVisibility(View.VISIBLE);

			holder.txtMedicineDiscountPrice.setText(String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));
			holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.mrp)+" "+context.getResources().getString(R.string.rs) +" "+ String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));
			strikeThroughText(holder.txtMedicineOrignalPrice);

			holder.txtDiscount.setText(String.format("%.0f", cart_records.get(position).taxable_price)+" "+context.getResources().getString(R.string.off));
			holder.txtDiscountablePrice.setText(context.getResources().getString(R.string.rs) +" "+ String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).discount_mrp))));
			strikeThroughText(holder.txtMedicineDiscountPrice);

			// With two products whose totals are 120.0 and 50.0, this gives 170.0.
			estimatedTotal = sumTotals();
		}
		else {
			holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.rs) +" "+ context.getResources().getString(R.string.mrp)+" "+String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));
			// Views hidden here are made visible again in the discount branch.
			holder.txtMedicineOrignalPrice.setVisibility(View.GONE);

			holder.txtDiscount.setVisibility(View.GONE);

			holder.txtDiscountablePrice.setText(context.getResources().getString(R.string.rs) +" "+String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));

			holder.txtMedicineDiscountPrice.setVisibility(View.GONE);


			// Without a discount the plain price is used, so quantity 2 at price 25.0 stores 50.0.
			cart_records.get(position).totalPrice = cart_records.get(position).quantity * cart_records.get(position).price;

			estimatedTotal = sumTotals();
		}



		// A null perscription_RX leaves the Rx button's visibility unchanged. "yes", in any letter
		// case, shows the button, and any other value hides it.
		if (cart_records.get(position).perscription_RX != null){
			if (cart_records.get(position).perscription_RX.equalsIgnoreCase("yes")) {
				holder.btnRx.setVisibility(View.VISIBLE);
			} else holder.btnRx.setVisibility(View.GONE);
		}

		// A quantity of 0 leaves the quantity text unchanged.
		if (cart_records.get(position).quantity != 0) {

			holder.txtQtyRs.setText(context.getResources().getString(R.string.qty)+" "+cart_records.get(position).quantity);
		}


	}

	private void strikeThroughText(TextView price) {
		// ORing adds the strike-through and keeps the view's other paint flags.
		price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	private double sumTotals() {
		double sum = 0;
		for (ResponseMainTrackOrderNew.Product product : cart_records) {
			sum += product.totalPrice;
		}
		return sum;
	}

	@Override
	public int getItemCount() {
		return cart_records.size();
	}

	public class CustomViewHolder extends RecyclerView.ViewHolder {
		protected Button btnRx;
		protected CustomTextView txtMedicineCompanyName, txtMedicineDiscountPrice,txtMedicineOrignalPrice, txtQuanity,txtMedicineStrips;
		protected CustomTextViewMedium  txtMedicineTitle,txtDiscountablePrice,txtDiscount;
		protected CustomTextViewBold txtQtyRs;
		protected AppCompatImageView ivMedicine;
		protected View view;

		public CustomViewHolder(View itemView) {
			super(itemView);
			btnRx = itemView.findViewById(R.id.btnRx);
			txtMedicineCompanyName = itemView.findViewById(R.id.txtMedicineCompanyName);
			txtMedicineTitle = itemView.findViewById(R.id.txtMedicineTitle);
			txtMedicineDiscountPrice = itemView.findViewById(R.id.txtDiscountPrice);
			txtMedicineOrignalPrice = itemView.findViewById(R.id.txtOrignalPrice);
			txtDiscountablePrice = itemView.findViewById(R.id.txtDiscountablePrice);
			txtDiscount = itemView.findViewById(R.id.txtDiscount);
			txtMedicineStrips = itemView.findViewById(R.id.txtMedicineStripes);
			txtQuanity = itemView.findViewById(R.id.txtQuantity);
			txtQtyRs = itemView.findViewById(R.id.txtQtyRs);
			ivMedicine = itemView.findViewById(R.id.ivMedicine);
			view = itemView.findViewById(R.id.view);
		}
	}


	/**
	 * Takes a Cart_record; List.remove(Object) drops the first element equal to it, if there is
	 * one.
	 */
	public void remove(Cart_record cart_records){
		this.cart_records.remove(cart_records);
		// The total reads 0 until notifyDataSetChanged's rebinds recompute it from the remaining
		// products.
		estimatedTotal = 0;
		notifyDataSetChanged();
	}

}
