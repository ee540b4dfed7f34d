/*
 * Lists the over-the-counter products of a completed order, using the same row layout as the
 * medicine list: name, maker, pack size, prices, discount, quantity and an Rx marker. Each bind
 * computes the product's line total from the price fields on the element and stores it as
 * totalPrice. It then sets estimatedTotal to the sum of totalPrice over all elements, so the total
 * reflects the whole order only after every row has been bound. Unlike the medicine adapter, the
 * discounted price is read from discount_mrp rather than derived from the percentage. remove edits
 * the shared list in place, resets the total and redraws every row.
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

public class OrderCompletedProductOTCAdapter extends RecyclerView.Adapter<OrderCompletedProductOTCAdapter.CustomViewHolder> {

    private int count = 0;
    /**
     * Public sum of line totals; each bind rewrites it and remove sets it to zero.
     */
    public double estimatedTotal = 0;
    public Context context;
    public List<ResponseMainOrderCompletedNew.Otc_product_list> cart_records;


    public OrderCompletedProductOTCAdapter(ActivityRefillMedicineDetails context, List<ResponseMainOrderCompletedNew.Otc_product_list> cart_records) {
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

        if (cart_records.get(position).medicine_name != null)
            holder.txtMedicineTitle.setText(cart_records.get(position).medicine_name);

        if (cart_records.get(position).company_name != null)
            holder.txtMedicineCompanyName.setText(cart_records.get(position).company_name);

        if (cart_records.get(position).tablet_per_box != null)
            holder.txtMedicineStrips.setText(cart_records.get(position).tablet_per_box);

        // taxable_price only chooses this branch and is shown as a percentage; the payable unit
        // price is discount_mrp. Take price 100, discount_mrp 85, taxable_price 15 and quantity 2:
        // the line total is 170. The row shows 85.00 after the currency prefix, a struck-through
        // 100.00 after the MRP label, and 15 followed by the off string.
        if (cart_records.get(position).taxable_price != 0.0) {
            // The line total is quantity times the discounted price.
            cart_records.get(position).totalPrice = cart_records.get(position).quantity * cart_records.get(position).discount_mrp;

            holder.txtMedicineDiscountPrice.setVisibility(View.VISIBLE);
            holder.txtMedicineDiscountPrice.setText(String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));

            holder.txtDiscountablePrice.setText(context.getResources().getString(R.string.rs) + " " + String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).discount_mrp))));
            // %.0f rounds the percentage to a whole number with half-up rounding, so 12.5 appears
            // as 13.
            holder.txtDiscount.setText(String.format("%.0f", cart_records.get(position).taxable_price) + " " + context.getResources().getString(R.string.off));

            holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.mrp) + " " + context.getResources().getString(R.string.rs) + " " + String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));
            strikeThroughText(holder.txtMedicineOrignalPrice);

            // Recomputed from all line totals, so rebinding a row does not count it again.
            estimatedTotal = sumTotals();
        } else {
            // Sets the MRP text and clears any strike-through left by a recycled row.
            holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.mrp) + " " + String.format("%.2f", Double.parseDouble(String.valueOf(cart_records.get(position).price))));
            holder.txtMedicineOrignalPrice.setPaintFlags(holder.txtMedicineOrignalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // Blanks the discounted price and the percentage, so a recycled row keeps none of them
            // from an earlier discounted item.
            holder.txtDiscountablePrice.setText("");
            holder.txtDiscount.setText("");

            // Hidden in this branch; the discounted branch shows it again.
            holder.txtMedicineDiscountPrice.setVisibility(View.GONE);

            // Undiscounted line total is quantity times price, so 4 at 25 gives 100.
            cart_records.get(position).totalPrice = cart_records.get(position).quantity * cart_records.get(position).price;
            estimatedTotal = sumTotals();
        }
        // Only a case-insensitive yes shows the Rx button; any other non-null value hides it.
        if (cart_records.get(position).perscription_RX != null) {
            if (cart_records.get(position).perscription_RX.equalsIgnoreCase("yes")) {
                holder.btnRx.setVisibility(View.VISIBLE);
            } else {
                holder.btnRx.setVisibility(View.GONE);
            }
        }
        // Writes the quantity after the qty string, and skips this when the quantity is zero.
        if (cart_records.get(position).quantity != 0) {
            holder.txtQtyRs.setText(context.getResources().getString(R.string.qty) + " " + String.valueOf(cart_records.get(position).quantity));
        }

    }

    /**
     * Sums totalPrice over every element, whether or not its row has been bound, and returns 0 for
     * an empty list.
     */
    private double sumTotals() {
        double sum = 0;
        for (ResponseMainOrderCompletedNew.Otc_product_list item : cart_records) {
            sum += item.totalPrice;
        }
        return sum;
    }

    /**
     * Adds the strike-through flag while keeping the view's other paint flags.
     */
    private void strikeThroughText(TextView price) {
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return this.cart_records.size();
    }

    /**
     * Removes the first element equal to the argument, zeroes estimatedTotal and redraws all rows,
     * whose binds rebuild the total.
     */
    public void remove(Cart_record cart_record) {
        cart_records.remove(cart_record);
        estimatedTotal = 0;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once, so each bind reuses them.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected Button btnRx;
        protected CustomTextViewMedium txtMedicineTitle, txtDiscount, txtDiscountablePrice;

        protected CustomTextView txtQuanity, txtMedicineDiscountPrice, txtMedicineCompanyName, txtMedicineOrignalPrice, txtMedicineStrips;
        protected CustomTextViewBold txtQtyRs;

        public CustomViewHolder(View view) {
            super(view);
            this.btnRx = view.findViewById(R.id.btnRx);

            this.txtMedicineCompanyName = view.findViewById(R.id.txtMedicineCompanyName);
            this.txtMedicineTitle = view.findViewById(R.id.txtMedicineTitle);

            this.txtMedicineDiscountPrice = view.findViewById(R.id.txtDiscountPrice);
            this.txtMedicineOrignalPrice = view.findViewById(R.id.txtOrignalPrice);

            this.txtDiscountablePrice = view.findViewById(R.id.txtDiscountablePrice);
            this.txtDiscount = view.findViewById(R.id.txtDiscount);

            this.txtMedicineStrips = view.findViewById(R.id.txtMedicineStripes);
            this.txtQuanity = view.findViewById(R.id.txtQuantity);

            this.txtQtyRs = view.findViewById(R.id.txtQtyRs);
        }
    }
}
