/*
 * Lists the medicine products of a completed order, one row per product, with name, maker, pack
 * size, prices, any discount, quantity and an Rx marker. Each bind also computes the product's
 * line total, stores it on the list element and sets estimatedTotal to the sum of the line totals
 * held by all elements. Because that sum reads every element, rows not yet bound count with
 * whatever totalPrice they already carry. estimatedTotal therefore covers the whole order only
 * once each row has been bound. remove edits the shared list, resets the total and redraws all
 * rows.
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
import com.zenrimex.medgreen.activity.ActivityRefillMedicineDetails;
import com.zenrimex.medgreen.model.Cart_record;
import com.zenrimex.medgreen.model.ResponseMainOrderCompletedNew;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

import java.util.List;

public class OrderCompletedProductAdapter extends RecyclerView.Adapter<OrderCompletedProductAdapter.CustomViewHolder> {


    private int count = 0;
    /**
     * Public running total of line totals, rewritten by every bind and reset to zero by remove.
     */
    public double estimatedTotal = 0;
    public Context context;
    public List<ResponseMainOrderCompletedNew.Medicine_product_list> cart_records;


    public OrderCompletedProductAdapter(ActivityRefillMedicineDetails context, List<ResponseMainOrderCompletedNew.Medicine_product_list> cart_records) {
        this.context = context;
        this.cart_records = cart_records;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.row_layout_place_order_items, parent, false);
        return new CustomViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        // Hidden on every bind; neither branch below makes it visible again.
        holder.txtMedicineDiscountPrice.setVisibility(View.GONE);

        if (cart_records.get(position).medicine_name != null)
            holder.txtMedicineTitle.setText(cart_records.get(position).medicine_name);

        if (cart_records.get(position).company_name != null)
            holder.txtMedicineCompanyName.setText(cart_records.get(position).company_name);

        if (cart_records.get(position).tablet_per_box != null)
            holder.txtMedicineStrips.setText(cart_records.get(position).tablet_per_box);

        // A nonzero taxable_price is treated as a discount percentage. Take price 200,
        // taxable_price 10 and quantity 3: the discount is 20, the unit price 180 and the line
        // total 540. The row then shows 180.00 after the currency prefix, a struck-through 200.00
        // after the MRP label, and 10 followed by the off string.
        if (cart_records.get(position).taxable_price != 0.0) {
            // The line total multiplies quantity by the discounted price.
            cart_records.get(position).totalPrice = cart_records.get(position).quantity * (cart_records.get(position).price - (cart_records.get(position).price * cart_records.get(position).taxable_price) / 100);

            holder.txtMedicineDiscountPrice.setText(String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));

            // The same discount used in the line total above, computed again for display.
            double taxablePrice = (cart_records.get(position).price * cart_records.get(position).taxable_price) / 100;
            double discountedPrice = cart_records.get(position).price - taxablePrice;


            holder.txtDiscountablePrice.setText(context.getResources().getString(R.string.rs) + " " + String.format("%.2f", Double.parseDouble(String.valueOf(discountedPrice))));

            holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.mrp) + " " + context.getResources().getString(R.string.rs) + " " + String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));
            strikeThroughText(holder.txtMedicineOrignalPrice);


            holder.txtDiscount.setText(String.format("%.0f", cart_records.get(position).taxable_price) + " " + context.getResources().getString(R.string.off));

            // Recomputed from all line totals, so rebinds after scrolling do not count a row again.
            estimatedTotal = sumTotals();
        } else {
            // Without a discount, the plain price appears with no MRP label or currency prefix,
            // while the payable price below carries the currency prefix.
            holder.txtMedicineOrignalPrice.setText(String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));

            holder.txtMedicineDiscountPrice.setVisibility(View.GONE);

            holder.txtDiscountablePrice.setText(context.getResources().getString(R.string.rs) + " " + String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));

            // Undiscounted line total is quantity times price, so 2 at 45.5 gives 91.
            cart_records.get(position).totalPrice = cart_records.get(position).quantity * cart_records.get(position).price;
            estimatedTotal = sumTotals();
        }
        // A yes in any letter case shows the Rx button; any other non-null value hides it.
        if (cart_records.get(position).perscription_RX != null) {
            if (cart_records.get(position).perscription_RX.equalsIgnoreCase("yes")) {
                holder.btnRx.setVisibility(View.VISIBLE);
            } else {
                holder.btnRx.setVisibility(View.GONE);
            }
        }


        // A quantity of zero leaves the quantity text unset.
        if (cart_records.get(position).quantity != 0) {
            holder.txtQtyRs.setText(context.getResources().getString(R.string.qty) + " " + String.valueOf(cart_records.get(position).quantity));
        }
    }


    /**
     * Adds the stored totalPrice of every element, whether or not its row has been bound; an empty
     * list gives 0.
     */
    private double sumTotals() {
        double sum = 0;
        for (ResponseMainOrderCompletedNew.Medicine_product_list item : cart_records) {
            sum += item.totalPrice;
        }
        return sum;
    }

    /**
     * ORs the strike-through flag into the existing paint flags, so the view's other flags stay
     * set.
     */
    private void strikeThroughText(TextView price) {
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return this.cart_records.size();
    }

    /**
     * Removes the first element equal to the argument, zeroes estimatedTotal and redraws all rows.
     * The binds that follow compute the total again from the remaining elements.
     */
    public void remove(Cart_record cart_record) {
        cart_records.remove(cart_record);
        estimatedTotal = 0;
        notifyDataSetChanged();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected CustomTextViewMedium txtMedicineTitle, txtDiscount, txtDiscountablePrice;
        protected CustomTextView txtQuanity, txtMedicineDiscountPrice, txtMedicineCompanyName, txtMedicineOrignalPrice, txtMedicineStrips;
        protected Button btnRx;
        protected CustomTextViewBold txtQtyRs;

        public CustomViewHolder(View view) {
            super(view);
            this.btnRx = view.findViewById(R.id.btnRx);

            this.txtMedicineCompanyName = view.findViewById(R.id.txtMedicineCompanyName);
            this.txtMedicineTitle = view.findViewById(R.id.txtMedicineTitle);

            this.txtDiscount = view.findViewById(R.id.txtDiscount);
            this.txtDiscountablePrice = view.findViewById(R.id.txtDiscountablePrice);

            this.txtMedicineDiscountPrice = view.findViewById(R.id.txtDiscountPrice);
            this.txtMedicineOrignalPrice = view.findViewById(R.id.txtOrignalPrice);
            this.txtMedicineStrips = view.findViewById(R.id.txtMedicineStripes);

            this.txtQtyRs = view.findViewById(R.id.txtQtyRs);

        }
    }
}
