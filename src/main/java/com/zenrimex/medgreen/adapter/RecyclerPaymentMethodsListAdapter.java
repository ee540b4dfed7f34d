/*
 * Lists payment methods as rows, each with an icon, a name, a description and a radio button, and
 * records one chosen method. Tapping the radio button or the whole row reads the row position back
 * from the view's tag. The position and the method's name are stored in static fields, and every
 * row is rebound so only that position shows as checked. Because these fields are static, the
 * selection outlives the adapter and is shared by every instance.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.model.ResponseMainPaymentMethodsList;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerPaymentMethodsListAdapter extends
		RecyclerView.Adapter<RecyclerPaymentMethodsListAdapter.CustomViewHolder> {

	public List<ResponseMainPaymentMethodsList.PaymentList> paymentList;
	public Context context;
	/**
	 * Name of the chosen method, taken from getName() of the tapped entry; it stays empty until
	 * the first tap.
	 */
	public static String strPaymentMethName = "";
	/**
	 * Position of the chosen row, or -1 when nothing is chosen, so no radio button starts out
	 * checked.
	 */
	public static int selectedPosition = -1;

	public RecyclerPaymentMethodsListAdapter(Context context, List<ResponseMainPaymentMethodsList.PaymentList> paymentList) {
		this.context = context;
		this.paymentList = paymentList;
	}

	public class CustomViewHolder extends RecyclerView.ViewHolder {
		public ImageView imgPaymentMethod;
		public CustomTextViewMedium txtMethodName;
		public CustomTextView txtMethodDesc;
		public RadioButton radioSelMethod;
		public LinearLayout linearMain;

		public CustomViewHolder(View view) {
			super(view);
			this.imgPaymentMethod = (ImageView) view.findViewById(R.id.imgPaymentMethod);
			this.txtMethodName = (CustomTextViewMedium) view.findViewById(R.id.txtMethodName);
			this.txtMethodDesc = (CustomTextView) view.findViewById(R.id.txtMethodDesc);
			this.radioSelMethod = (RadioButton) view.findViewById(R.id.radioSelMethod);
			this.linearMain = (LinearLayout) view.findViewById(R.id.linearMain);
		}
	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(context).inflate(R.layout.row_layout_paymentmethods, viewGroup, false);
		CustomViewHolder viewHolder = new CustomViewHolder(v);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final CustomViewHolder customViewHolder, final int i) {
		// Each field is applied only when it is non-null, so a null image, name or description
		// leaves that view as it was last bound.
		if (paymentList.get(i).image != null) {
			Picasso.get().load(paymentList.get(i).image).resize(100, 100).into(customViewHolder.imgPaymentMethod);
		}
		if (paymentList.get(i).name != null) {
			customViewHolder.txtMethodName.setText(paymentList.get(i).name);
		}
		if (paymentList.get(i).description != null) {
			customViewHolder.txtMethodDesc.setText(paymentList.get(i).description);
		}
		// The checked state is recomputed on every bind, which is what clears the old selection
		// after notifyDataSetChanged.
		customViewHolder.radioSelMethod.setChecked(i == selectedPosition);
		customViewHolder.radioSelMethod.setTag(i);
		customViewHolder.linearMain.setTag(i);
		customViewHolder.radioSelMethod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedPosition = (Integer) view.getTag();
				strPaymentMethName = paymentList.get(selectedPosition).getName();
				// A full rebind is needed because the previously checked row must be unchecked as
				// well; e.g. moving from position 2 to position 4 redraws both rows.
				notifyDataSetChanged();
			}
		});
		customViewHolder.linearMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedPosition = (Integer) view.getTag();
				strPaymentMethName = paymentList.get(selectedPosition).getName();
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getItemCount() {
		return paymentList.size();
	}
}
