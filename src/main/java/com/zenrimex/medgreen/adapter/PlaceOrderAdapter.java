/*
 * Shows the cart's medicine lines on the place-order screen, one row per Cart_record, with no
 * editing apart from removal. Each bind copies name, company, pack size, price and quantity into
 * the row, skipping null or zero fields. taxable_price chooses the price layout: a positive value
 * shows both price views struck through, and anything else hides them. A prescription flag of
 * "yes", in any case, shows the Rx button, and remove drops a record, resets estimatedTotal and
 * rebinds the whole list.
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
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

import java.util.List;

public class PlaceOrderAdapter extends RecyclerView.Adapter<PlaceOrderAdapter.CustomViewHolder> {


    private int count = 0;




    /**
     * Public and held by reference, so callers that change this list outside remove must notify
     * the adapter themselves.
     */
    public List<Cart_record> cart_records;
    public Context context;

    public PlaceOrderAdapter(Context context, List<Cart_record> cart_records) {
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


        // Null fields are skipped, not cleared, so a recycled row keeps whatever text it showed
        // before for those fields.
        if (cart_records.get(i).medicine_name != null){
            holder.txtMedicineTitle.setText(cart_records.get(i).medicine_name);
        }
        if (cart_records.get(i).company_name != null){
            holder.txtMedicineCompanyName.setText(cart_records.get(i).company_name);
        }
        if (cart_records.get(i).tablet_per_box != null){
            holder.txtMedicineStrips.setText(cart_records.get(i).tablet_per_box +"");
        }

        // Only a positive taxable_price enters this branch; zero or negative takes the else and
        // hides the price views.
        if (cart_records.get(i).taxable_price != 0 && cart_records.get(i).taxable_price > 0) {


        holder.txtMedicineOrignalPrice.setVisibility(View.VISIBLE);
        holder.txtMedicineDiscountPrice.setVisibility(View.VISIBLE);
        // The price passes through String.valueOf and parseDouble, then %.2f in the default
        // locale, so 45 becomes "45.00" and 12.5 becomes "12.50".
        holder.txtMedicineDiscountPrice.setText(String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(i).price))));
        holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.mrp)+" "+context.getResources().getString(R.string.rs)+" "+ String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(i).price))));

        // Strike-through is only ever added here, so once set it stays on that view for later
        // binds.
        strikeThroughText(holder.txtMedicineOrignalPrice);
            strikeThroughText(holder.txtMedicineDiscountPrice);

    }else {
        // The label is still built with the currency and MRP strings, but the view is hidden
        // straight after, together with the discount views.
        holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.rs)+" "+context.getResources().getString(R.string.mrp)+" "+ String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(i).price))));
        holder.txtMedicineOrignalPrice.setVisibility(View.GONE);
        // txtDiscount is never bound in the view holder
        if (holder.txtDiscount != null) {
            holder.txtDiscount.setVisibility(View.GONE);
        }
        holder.txtMedicineDiscountPrice.setVisibility(View.GONE);
        }
        if (cart_records.get(i).perscription != null){
            // Case-insensitive, so "Yes" or "YES" also show the Rx button; a null value leaves the
            // button as the previous bind set it.
            if (cart_records.get(i).perscription.equalsIgnoreCase("yes")){
                holder.btnRx.setVisibility(View.VISIBLE);
            } else {
                holder.btnRx.setVisibility(View.GONE);
            }
        }
// A zero quantity leaves the text from the previous bind in place.
if (cart_records.get(i).quantity !=0) {
    holder.txtQtyRs.setText(String.valueOf(cart_records.get(i).quantity));
}
    }





    private void strikeThroughText(TextView price) {

        // Bitwise OR keeps the view's other paint flags, such as anti-aliasing, while adding
        // strike-through.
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

        protected View view;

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

    /**
     * List.remove(Object) deletes the first element equal to the argument and changes nothing if
     * none matches; the full rebind then refreshes every row.
     */
    public void remove(Cart_record cart_record) {
  cart_records.remove(cart_record);
  estimatedTotal = 0;
        notifyDataSetChanged();
    }

}
