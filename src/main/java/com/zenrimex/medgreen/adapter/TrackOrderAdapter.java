/*
 * Shows a list of orders as RecyclerView rows. Each row has the buyer name, amount, order date, a
 * return tag, a coloured status badge and, for some statuses, a pay button. onCreateViewHolder
 * inflates each row, CustomViewHolder looks up its views once, and onBindViewHolder fills them
 * from the caller's list, whose reference the adapter keeps. Tapping a filled row hands that order
 * to the TrackOrderInterface. Two date helpers and a time-zone conversion sit alongside, apart
 * from the binding path.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.TrackOrderInterface;
import com.zenrimex.medgreen.model.OrderListResponse;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TrackOrderAdapter extends RecyclerView.Adapter<TrackOrderAdapter.CustomViewHolder> {
	/**
	 * Used both to inflate rows and to read strings, colours and drawables during binding.
	 */
	public Context context;
	public List<OrderListResponse.OrderDetails> orderTrackingList;
	/**
	 * Receives the order of a tapped row; it is set only in the constructor.
	 */
	public TrackOrderInterface trackOrderInterface;

	public TrackOrderAdapter(Context context, TrackOrderInterface trackOrderInterface, List<OrderListResponse.OrderDetails> orderTrackingList) {
		this.context = context;
		this.trackOrderInterface = trackOrderInterface;
		this.orderTrackingList = orderTrackingList;
	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Passing parent with attachToRoot false lets the row layout's size parameters apply while
		// RecyclerView attaches the view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.row_layout_track_order, parent, false);
		return new CustomViewHolder(view);
	}

	@Override
	public void onBindViewHolder(CustomViewHolder holder, final int position) {
		// Rows without a name are shown blank
		if (orderTrackingList.get(position).getName() != null) {
			// The same list element is read many times by position; the name check above chooses
			// between this filled branch and the blanking branch below.
			holder.txtUserName.setText(context.getResources().getString(R.string.by) + " " + orderTrackingList.get(position).getName());
			// totalAmount is a string that is parsed to a double and shown with two decimals after
			// the currency prefix, so "250.5" becomes "250.50"; a non-numeric value throws
			// NumberFormatException.
			holder.txtAmount.setText(context.getResources().getString(R.string.rs) + String.format("%.2f", Double.parseDouble(orderTrackingList.get(position).getTotalAmount())));
			holder.txtDateOfOrderPlaced.setText(orderTrackingList.get(position).getDate());
			// Only a return_request of "yes", in any letter case, shows the return tag; every
			// other value hides it, which also resets a recycled row.
			if (orderTrackingList.get(position).getReturn_request().equalsIgnoreCase("Yes")){
				holder.tvReturn.setVisibility(View.VISIBLE);
			}else {holder.tvReturn.setVisibility(View.GONE);}


			// Codes "1" to "5" show green badges: placed, verified, ready to dispatch, out for
			// delivery and delivered. Codes "6" and "7" both show the red cancelled badge. Any
			// other code leaves the badge and pay button as the recycled holder last had them.
			if (orderTrackingList.get(position).getStatus().equalsIgnoreCase("1")) {

				holder.btnPayNow.setVisibility(View.GONE);
				holder.txtOrderStatus.setText(context.getResources().getString(R.string.order_placed));
				holder.txtOrderStatus.setTextColor(context.getResources().getColor(R.color.green_for_new));
				holder.txtOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.light_green_background));

			} else if (orderTrackingList.get(position).getStatus().equalsIgnoreCase("2")) {

				holder.btnPayNow.setVisibility(View.GONE);
				holder.txtOrderStatus.setText(context.getResources().getString(R.string.verified));
				holder.txtOrderStatus.setTextColor(context.getResources().getColor(R.color.green_for_new));
				holder.txtOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.light_green_background));

			} else if (orderTrackingList.get(position).getStatus().equalsIgnoreCase("3")) {

				// For statuses "3" and "4" the pay button shows only when orderPayment is not 1
				// and paymentCode is non-empty. For example, orderPayment 0 with a code shows it,
				// and orderPayment 1 hides it whatever the code.
				if (orderTrackingList.get(position).getOrderPayment() == 1)
					holder.btnPayNow.setVisibility(View.GONE);
				else if (orderTrackingList.get(position).getPaymentCode().equalsIgnoreCase(""))
					holder.btnPayNow.setVisibility(View.GONE);
				else {
					holder.btnPayNow.setVisibility(View.VISIBLE);
					holder.btnPayNow.setBackground(context.getResources().getDrawable(R.drawable.new_rounded_green_border));
				}

				holder.txtOrderStatus.setText(context.getResources().getString(R.string.ready_to_dispatched));
				holder.txtOrderStatus.setTextColor(context.getResources().getColor(R.color.green_for_new));
				holder.txtOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.light_green_background));

			} else if (orderTrackingList.get(position).getStatus().equalsIgnoreCase("4")) {

				if (orderTrackingList.get(position).getOrderPayment() == 1)
					holder.btnPayNow.setVisibility(View.GONE);
				else if (orderTrackingList.get(position).getPaymentCode().equalsIgnoreCase(""))
					holder.btnPayNow.setVisibility(View.GONE);
				else {
					holder.btnPayNow.setVisibility(View.VISIBLE);
					holder.btnPayNow.setBackground(context.getResources().getDrawable(R.drawable.new_rounded_green_border));
				}


				holder.txtOrderStatus.setText(context.getResources().getString(R.string.our_of_delivery));
				holder.txtOrderStatus.setTextColor(context.getResources().getColor(R.color.green_for_new));
				holder.txtOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.light_green_background));


			} else if (orderTrackingList.get(position).getStatus().equalsIgnoreCase("5")) {

				holder.btnPayNow.setVisibility(View.GONE);
				holder.txtOrderStatus.setText(context.getResources().getString(R.string.delivered));
				holder.txtOrderStatus.setTextColor(context.getResources().getColor(R.color.green_for_new));
				holder.txtOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.light_green_background));

			} else if (orderTrackingList.get(position).getStatus().equalsIgnoreCase("6")) {

				holder.btnPayNow.setVisibility(View.GONE);
				holder.txtOrderStatus.setText(context.getResources().getString(R.string.canceled_order));
				holder.txtOrderStatus.setTextColor(context.getResources().getColor(R.color.new_red));
				holder.txtOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.light_red_background));

			} else if (orderTrackingList.get(position).getStatus().equalsIgnoreCase("7")) {

				holder.btnPayNow.setVisibility(View.GONE);
				holder.txtOrderStatus.setText(context.getResources().getString(R.string.canceled_order));
				holder.txtOrderStatus.setTextColor(context.getResources().getColor(R.color.new_red));
				holder.txtOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.light_red_background));

			}


			holder.txtOrderNumber.setText(context.getResources().getString(R.string.order) + " " + orderTrackingList.get(position).getOrderNumber());

			// The listener captures position as it was at bind time and reads the order from the
			// list again when tapped.
			holder.linearOrder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					trackOrderInterface.setOrderDetails(orderTrackingList.get(position));
				}
			});
		} else {
			// Every view the filled branch touches is reset here, so a holder recycled from a
			// named row shows no old values. Removing the listener makes blank rows ignore taps.
			holder.txtUserName.setText("");
			holder.txtAmount.setText("");
			holder.txtDateOfOrderPlaced.setText("");
			holder.tvReturn.setVisibility(View.GONE);
			holder.btnPayNow.setVisibility(View.GONE);
			holder.txtOrderStatus.setText("");
			holder.txtOrderStatus.setBackground(null);
			holder.txtOrderNumber.setText("");
			holder.linearOrder.setOnClickListener(null);
		}
	}

	public class CustomViewHolder extends RecyclerView.ViewHolder {

		protected LinearLayout linearOrder;
		protected CustomTextView txtUserName, txtDateOfOrderPlaced;
		protected CustomTextViewMedium txtOrderStatus, txtOrderNumber, txtAmount,btnPayNow,tvReturn;

		public CustomViewHolder(View view) {
			super(view);
			txtUserName = view.findViewById(R.id.txtUserName);
			txtAmount = view.findViewById(R.id.txtAmount);
			txtDateOfOrderPlaced = view.findViewById(R.id.txtDateOfOrderPlaced);
			txtOrderStatus = view.findViewById(R.id.txtOrderStatus);
			txtOrderNumber = view.findViewById(R.id.txtOrderNumber);
			btnPayNow = view.findViewById(R.id.btnPayNow);
			tvReturn = view.findViewById(R.id.tvReturn);
			linearOrder = view.findViewById(R.id.linearOrder);
		}
	}

	/**
	 * Formats with the device's default locale, using SimpleDateFormat pattern syntax.
	 */
	public static String formatDate(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}


	private String getDate(String datetime) {
		// Keeps the text before the first space, so a "date time" string yields only its date
		// part; a string with no space comes back whole.
		return datetime.split(" ")[0];
	}

	/**
	 * Reads the string as a UTC time in the pattern yyyy-MM-dd HH:mm:ss and writes it back in the
	 * same pattern in the device's default time zone. For example, 10:00:00 UTC becomes 12:00:00
	 * on a device two hours ahead.
	 */
	public String convertToIST(String date) {

		Date parsed = null;
		String outputPattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat inputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
		inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			parsed = inputFormat.parse(date);
		} catch (ParseException e) {
			// A parse failure is only printed, and parsed stays null.
			e.printStackTrace();
		}

		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
		outputFormat.setTimeZone(TimeZone.getDefault());

		String out = outputFormat.format(parsed);

		return out;

	}

	@Override
	public int getItemCount() {
		// There is one row per list element, including elements with no name, which bind as blank
		// rows.
		return orderTrackingList.size();
	}
}
