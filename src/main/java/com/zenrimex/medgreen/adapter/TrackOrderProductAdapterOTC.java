/*
 * Fills the order-item rows of a RecyclerView from a list of Product records and, while binding,
 * writes each product's totalPrice and re-sums every totalPrice into estimatedTotal.
 * onBindViewHolder picks a discounted or a plain price layout for each row. It loads the product
 * image through Picasso with rounded corners and shows or hides the Rx button from the
 * perscription_RX flag. The list and its Product objects are shared with the caller: binding
 * changes totalPrice on them, and remove() edits the list and asks for a full rebind, leaving
 * estimatedTotal at zero until the next bind re-sums it.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * Binds ordered products into rows and keeps an estimatedTotal of quantity times unit
 * price, recomputed over all products as rows are bound.
 */
public class TrackOrderProductAdapterOTC extends RecyclerView.Adapter<TrackOrderProductAdapterOTC.CustomViewHolder> {
    /**
     * Used both for inflating rows and for reading the string resources that prefix prices and
     * quantities.
     */
    public Context context;
    /**
     * Held by reference, so the caller's list sees the totalPrice values written during binding
     * and the removals made by remove().
     */
    public List<ResponseMainTrackOrderNew.Product> cart_records;
    private int count = 0;
   /**
    * Recomputed over all products on every bind, so a row bound twice is counted once;
    * remove() resets it to zero.
    */
   public double estimatedTotal = 0;

    public TrackOrderProductAdapterOTC(Context context, List<ResponseMainTrackOrderNew.Product> cart_records) {
        this.context = context;
        this.cart_records = cart_records;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes attachToRoot as false because RecyclerView attaches the row itself; the parent is
        // given only so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_place_order_items, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * Each field is written only when it is non-null or non-zero, so a null or zero field leaves
     * that view showing whatever it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {

        // A null or empty image URL falls back to the placeholder with radius 40; a real URL is
        // drawn with radius 20.
        if (cart_records.get(position).image == null || cart_records.get(position).image.equalsIgnoreCase("")) {
            Picasso.get().load(R.mipmap.placeholder).transform(new Rounded(40, Rounded.Corners.ALL)).into(holder.ivMedicine);
        } else {
            Picasso.get().load(cart_records.get(position).image).transform(new Rounded(20, Rounded.Corners.ALL)).into(holder.ivMedicine);
        }

        if (cart_records.get(position).medicine_name != null) {
            holder.txtMedicineTitle.setText(cart_records.get(position).medicine_name);
        }
        if (cart_records.get(position).company_name != null) {
            holder.txtMedicineCompanyName.setText(cart_records.get(position).company_name);
        }
        if (cart_records.get(position).tablet_per_box != null){
            holder.txtMedicineStrips.setText(cart_records.get(position).tablet_per_box);
        }
        // A non-zero discount_mrp selects the discounted layout, and the row total becomes
        // quantity times discount_mrp; for example, 3 × 45.5 gives a totalPrice of 136.5.
        if (cart_records.get(position).discount_mrp != 0) {
            cart_records.get(position).totalPrice = cart_records.get(position).quantity * cart_records.get(position).discount_mrp;
            // The price goes through String.valueOf and parseDouble before formatting to two
            // decimals, so a price of 120 is shown as "120.00".
            holder.txtMedicineDiscountPrice.setText(String.format("%.2f", (Double.parseDouble(String.valueOf(cart_records.get(position).price)))));
            holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.mrp) + " " + context.getResources().getString(R.string.rs) + " " + String.format("%.2f", (Double.parseDouble(String.valueOf(cart_records.get(position).price)))));
            strikeThroughText(holder.txtMedicineOrignalPrice);
            // taxable_price is shown with %.0f, which rounds to a whole number; for example, 12.6
            // is shown as "13".
            holder.txtDiscount.setText(String.format("%.0f", (cart_records.get(position).taxable_price)) + " " + context.getResources().getString(R.string.off));
            holder.txtDiscountablePrice.setText(context.getResources().getString(R.string.rs) + " " + String.format("%.2f", (Double.parseDouble(String.valueOf(cart_records.get(position).offer_price)))));
            // Both the MRP line and txtMedicineDiscountPrice are struck through, which leaves
            // txtDiscountablePrice as the only plain price in this layout.
            strikeThroughText(holder.txtMedicineDiscountPrice);
            holder.txtMedicineDiscountPrice.setVisibility(View.VISIBLE);
            // The sum runs after this row's totalPrice is written, so it includes this row's new
            // value plus whatever the other products currently hold.
            estimatedTotal = sumTotals();
        } else {
            // Without a discount the total uses price; the discounted-price view is hidden here
            // and shown again when a recycled row binds a discounted item.
            holder.txtMedicineOrignalPrice.setText(context.getResources().getString(R.string.mrp) + " " + String.format("%.2f", (Double.parseDouble(String.valueOf(cart_records.get(position).price)))));
            // Clearing the flag with AND NOT removes a strike-through left by an earlier
            // discounted bind of this recycled view, and keeps the view's other paint flags.
            holder.txtMedicineOrignalPrice.setPaintFlags(holder.txtMedicineOrignalPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtMedicineDiscountPrice.setVisibility(View.GONE);
            holder.txtDiscount.setText("");
            holder.txtDiscountablePrice.setText("");
            // For example, a quantity of 2 at a price of 50 stores a totalPrice of 100.
            cart_records.get(position).totalPrice = cart_records.get(position).quantity * cart_records.get(position).price;
            estimatedTotal = sumTotals();
        }
        // When the flag is null, btnRx keeps its previous visibility; "yes" in any case shows the
        // button, and any other value hides it.
        if (cart_records.get(position).perscription_RX != null) {

            if (cart_records.get(position).perscription_RX.equalsIgnoreCase("yes")){
                holder.btnRx.setVisibility(View.VISIBLE);
            } else {
                holder.btnRx.setVisibility(View.GONE);
            }

        }
        if (cart_records.get(position).quantity != 0) {
            holder.txtQtyRs.setText(context.getResources().getString(R.string.qty) + " " + String.valueOf(cart_records.get(position).quantity));
        }
    }

    /**
     * OR-ing the flag adds the strike-through and keeps the paint flags that are already set.
     */
    private void strikeThroughText(TextView price) {
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Walks every product in the list, not just the bound ones, so rows not yet bound add whatever
     * totalPrice they already carry; an empty list gives 0.
     */
    private double sumTotals() {
        double sum = 0;
        for (ResponseMainTrackOrderNew.Product product : cart_records) {
            sum += product.totalPrice;
        }
        return sum;
    }

    @Override
    public int getItemCount() {
        // Assumes cart_records is non-null.
        return cart_records.size();
    }

    /**
     * List.remove(Object) drops the first element equal to record, or does nothing when none
     * matches; notifyDataSetChanged then rebinds the visible rows, which recomputes estimatedTotal
     * from zero.
     */
    public void remove(Cart_record record) {
        cart_records.remove(record);
        estimatedTotal = 0;
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view once, when the row is created, so binding only sets values.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        protected View view;
        protected AppCompatImageView ivMedicine;
        protected CustomTextViewMedium txtMedicineTitle, txtDiscountablePrice, txtDiscount;
        protected CustomTextView txtMedicineCompanyName, txtMedicineDiscountPrice, txtMedicineOrignalPrice, txtMedicineStrips, txtQuanity;
        protected CustomTextViewBold txtQtyRs;

        protected Button btnRx;

        public CustomViewHolder(View view) {
            super(view);

            btnRx = view.findViewById(R.id.btnRx);
            this.txtMedicineCompanyName = view.findViewById(R.id.txtMedicineCompanyName);
            this.txtMedicineTitle = view.findViewById(R.id.txtMedicineTitle);
            this.txtMedicineDiscountPrice = view.findViewById(R.id.txtDiscountPrice);
            this.txtMedicineOrignalPrice = view.findViewById(R.id.txtOrignalPrice);
            this.txtDiscountablePrice = view.findViewById(R.id.txtDiscountablePrice);
            this.txtDiscount = view.findViewById(R.id.txtDiscount);
            this.txtMedicineStrips = view.findViewById(R.id.txtMedicineStripes);
            this.txtQuanity = view.findViewById(R.id.txtQuantity);
            txtQtyRs = view.findViewById(R.id.txtQtyRs);
            this.ivMedicine = view.findViewById(R.id.ivMedicine);
            this.view = view.findViewById(R.id.view);
        }
    }

}
