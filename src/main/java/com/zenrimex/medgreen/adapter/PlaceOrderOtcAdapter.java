/*
 * Shows over-the-counter cart lines on the place-order screen, one row per OTC_cart_record, using
 * the same row layout as the prescription cart. Null fields are skipped during binding. A positive
 * taxable_price fills both price texts and strikes through the discount view, while any other
 * value fills only the original price and hides the discount view. A "yes" prescription flag shows
 * the Rx button, and prices are shown to two decimals with no currency or MRP label.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.model.Cart_record;
import com.zenrimex.medgreen.model.OTC_cart_record;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

import java.util.List;

public class PlaceOrderOtcAdapter extends RecyclerView.Adapter<PlaceOrderOtcAdapter.CustomViewHolder> {


    private int count = 0;




    /**
     * Public and held by reference; changes made to it from outside need a notify call before the
     * rows update.
     */
    public List<OTC_cart_record> cart_records;
    public Context context;

    public PlaceOrderOtcAdapter(Context context, List<OTC_cart_record> cart_records) {
        this.context = context;
        this.cart_records = cart_records;

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_place_order_items, parent, false);



        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    /**
     * Public value that remove sets back to zero.
     */
    public double estimatedTotal = 0;

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int i) {


        if (cart_records.get(i).medicine_name != null){
            holder.txtMedicineTitle.setText(cart_records.get(i).medicine_name);
        }
        if (cart_records.get(i).company_name != null){
            holder.txtMedicineCompanyName.setText(cart_records.get(i).company_name);
        }
        if (cart_records.get(i).tablet_per_box != null){
            holder.txtMedicineStrips.setText(cart_records.get(i).tablet_per_box +"");
        }

        // Only a positive taxable_price enters here, and both views then get the same formatted
        // price.
        if (cart_records.get(i).taxable_price != 0 && cart_records.get(i).taxable_price > 0) {


        // Two-decimal formatting in the default locale, so a price of 7 shows as "7.00".
        holder.txtMedicineDiscountPrice.setText(String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(i).price))));
        holder.txtMedicineOrignalPrice.setText(String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(i).price))));

        // Only the discount view is struck through in this adapter; the original price stays
        // plain.
        strikeThroughText(holder.txtMedicineDiscountPrice);

    }else {
        holder.txtMedicineOrignalPrice.setText(String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(i).price))));

            // The original price stays visible; only the discount view is hidden.
            holder.txtMedicineDiscountPrice.setVisibility(View.GONE);
        }
        if (cart_records.get(i).perscription != null){
            // Case-insensitive match; a null flag leaves the button's visibility as the previous
            // bind set it.
            if (cart_records.get(i).perscription.equalsIgnoreCase("yes")){
                holder.btnRx.setVisibility(View.VISIBLE);
            } else {
                holder.btnRx.setVisibility(View.GONE);
            }
        }

        // A zero quantity leaves the old quantity text in place.
        if (cart_records.get(i).quantity !=0) {
            holder.txtQtyRs.setText(String.valueOf(cart_records.get(i).quantity));
        }
    }





    private void strikeThroughText(TextView price) {

        // OR adds strike-through without clearing the view's other paint flags.
        price.setPaintFlags(price.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);

    }


    @Override
    public int getItemCount() {
        return cart_records.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected Button btnRx;
        protected CustomTextView txtMedicineOrignalPrice,txtMedicineDiscountPrice,txtMedicineStrips, txtQuanity,txtMedicineCompanyName;
        protected CustomTextViewBold  txtQtyRs;
        protected CustomTextViewMedium txtMedicineTitle,txtDiscount, txtDiscountablePrice;

        public CustomViewHolder(View view) {
            super(view);

            btnRx = (Button) view.findViewById(R.id.btnRx);

            txtMedicineCompanyName = (CustomTextView) view.findViewById(R.id.txtMedicineCompanyName);
            txtMedicineTitle = (CustomTextViewMedium) view.findViewById(R.id.txtMedicineTitle);
            txtMedicineDiscountPrice = (CustomTextView) view.findViewById(R.id.txtDiscountPrice);
            txtMedicineOrignalPrice = (CustomTextView) view.findViewById(R.id.txtOrignalPrice);
            txtMedicineStrips = (CustomTextView) view.findViewById(R.id.txtMedicineStripes);
            txtQuanity = (CustomTextView) view.findViewById(R.id.txtQuantity);
            txtQtyRs = (CustomTextViewBold) view.findViewById(R.id.txtQtyRs);

        }



    }

    public void remove(Cart_record cart_record) {
        // Removes the first element equal to the argument, if any, through List.remove(Object).
        cart_records.remove(cart_record);
        estimatedTotal = 0;
        // Rebinds every row so the list reflects the removal.
        notifyDataSetChanged();
    }

}
