/*
 * Binds a list of Product_list entries to product rows that show an image, name, pricing and
 * either an availability label or cart controls. onBindViewHolder reads each item's flags to
 * choose which controls are visible. It then sets click listeners that change the item's quantity
 * or buy-button flag in place and report each cart change to the hosting AllProductListActivity.
 * The adapter keeps the caller's list reference, so changes the handlers make to item objects are
 * visible to whoever holds that list. Every cart action first checks the stored "Id" preference
 * and shows a login dialog when it is empty.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.AllProductListActivity;
import com.zenrimex.medgreen.listener.ResultClickListener;
import com.zenrimex.medgreen.model.Product_list;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {

    private List<Product_list> items;
    private final Context context;
    /**
     * Receives the item's id when the body of a row is tapped.
     */
    private ResultClickListener resultClickListener;

    public ProductListAdapter(List<Product_list> items, Context context, ResultClickListener resultClickListener) {
        this.items = items;
        this.context = context;
        this.resultClickListener = resultClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_search_otc_product, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Product_list item = items.get(position);
        // Is_Show chooses between cart controls and the availability status. When it is true,
        // isBuyButtonVisible then chooses between the single add-to-cart button and the plus/minus
        // stepper inside linearAddCart.
        if (item.Is_Show) {
            holder.linearAddCart.setVisibility(View.VISIBLE);
            holder.btnAddToCartOTC.setVisibility(View.VISIBLE);
            holder.txtAvailability.setVisibility(View.GONE);
            if (item.isBuyButtonVisible()) {
                holder.linearAddCart.setVisibility(View.GONE);
                holder.btnAddToCartOTC.setVisibility(View.VISIBLE);
            } else {
                holder.linearAddCart.setVisibility(View.VISIBLE);
                holder.btnAddToCartOTC.setVisibility(View.GONE);
            }
        } else {
            holder.linearAddCart.setVisibility(View.GONE);
            holder.btnAddToCartOTC.setVisibility(View.GONE);
            holder.txtAvailability.setVisibility(View.VISIBLE);
            holder.txtAvailability.setText(item.getStatus());
            // For "0,128,0" the label becomes Color.rgb(0, 128, 0). Any failure, such as fewer
            // than three parts or a non-numeric part, is ignored, and the label keeps whatever
            // text colour it already had.
            try {
                // color_code is an "r,g,b" string
                String[] rgb = item.color_code.split(",");
                int r = Integer.parseInt(rgb[0]);
                int g = Integer.parseInt(rgb[1]);
                int b = Integer.parseInt(rgb[2]);
                holder.txtAvailability.setTextColor(Color.rgb(r, g, b));
            } catch (Exception e) {
            }
        }

        // These two views are hidden on every bind, so this adapter never shows them.
        holder.layoutMedicine.setVisibility(View.GONE);
        holder.txtMedicineCompanyNameOTC.setVisibility(View.INVISIBLE);
        holder.txtMedicineTitleOTC.setText(item.medicine_name);
        // An empty image string falls back to the bundled placeholder. Both paths apply the same
        // rounding of 40 on all corners.
        if (!item.image.equalsIgnoreCase("")) {
            Picasso.get()
                    .load(item.image)
                    .transform(new Rounded(40, Rounded.Corners.ALL))
                    .into(holder.imgProductImage);
        } else {
            Picasso.get()
                    .load(R.mipmap.placeholder)
                    .transform(new Rounded(40, Rounded.Corners.ALL))
                    .into(holder.imgProductImage);
        }

        // With a discount, the struck-through MRP, the offer price and the discount label are
        // shown. Without one, the MRP becomes the shown price, and the other two views turn
        // INVISIBLE, so they still take up their space in the row.
        if (item.discount > 0.0) {
            holder.txtMRPPriceOTC.setText(context.getResources().getString(R.string.mrp) + ": " + String.valueOf(item.mrp));
            strikeThroughText(holder.txtMRPPriceOTC);
            // "%.2f" rounds to two places, so an offer_price of 123.456 shows as ₹123.46. It uses
            // the device's default locale, so the decimal separator can differ.
            holder.txtActualDiscountablePriceOTC.setText("\u20b9" + String.format("%.2f", item.offer_price));
            holder.txtSave.setText(String.valueOf(item.discount) + " " + context.getResources().getString(R.string.off));
            holder.txtActualDiscountablePriceOTC.setVisibility(View.VISIBLE);
            holder.txtMRPPriceOTC.setVisibility(View.VISIBLE);
            holder.txtSave.setVisibility(View.VISIBLE);
        } else {
            holder.txtActualDiscountablePriceOTC.setText("\u20b9" + String.format("%.2f", item.mrp));
            holder.txtMRPPriceOTC.setVisibility(View.INVISIBLE);
            holder.txtSave.setVisibility(View.INVISIBLE);
        }

        holder.txtMedicineStripesOTC.setText(item.quantity_unit);
        holder.txtQuantityOTC.setText(String.valueOf(item.quantity));

        // Listeners are replaced on each bind and capture this position's item, so taps act on the
        // object the row is currently showing.
        holder.layoutOTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultClickListener.onResultClick(item.id);
            }
        });
        // The hosting Context must be AllProductListActivity, otherwise the cast fails on tap. The
        // local quantity and its label change before the activity is told about the one-unit
        // increase.
        holder.btnPlusOTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                    item.quantity++;
                    holder.txtQuantityOTC.setText(String.valueOf(item.quantity));
                    ((AllProductListActivity) context).setCartCount(item.id, "1");
                } else {
                    Constant.redirectToLoginDialog(context);
                }

            }
        });
        // Above 1, the quantity drops by one. At 1 it stays 1 and the buy-button flag is set
        // instead, so the next bind swaps the stepper back for the add-to-cart button. In both
        // cases the activity is told to remove one unit.
        holder.btnMinusOTC.setOnClickListener(view -> {
            if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                if (item.quantity > 1) {
                    item.quantity--;
                    ((AllProductListActivity) context).removeCartCount(item.id, "1");
                } else {
                    item.setBuyButtonVisible(true);
                    ((AllProductListActivity) context).removeCartCount(item.id, "1");
                }
                holder.txtQuantityOTC.setText(String.valueOf(item.quantity));
            } else {
                Constant.redirectToLoginDialog(context);
            }


        });
        // This handler only clears the flag and tells the activity about one unit. It changes no
        // views itself, so the stepper appears only when the row is bound again.
        holder.btnAddToCartOTC.setOnClickListener(view -> {
            if (!Utility.getAppPrefString(context, "Id").equalsIgnoreCase("")) {
                item.setBuyButtonVisible(false);
                ((AllProductListActivity) context).setCartCount(item.id, "1");
            } else {
                Constant.redirectToLoginDialog(context);
            }

        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * ORs in the strike-through flag so the view's other paint flags are kept.
     */
    private void strikeThroughText(CustomTextView price) {
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgProductImage;
        private CustomTextViewMedium txtMedicineTitleOTC, txtSave, btnAddToCartOTC, txtActualDiscountablePriceOTC;
        private CustomTextView txtMedicineCompanyNameOTC, txtMRPPriceOTC,
                txtMedicineStripesOTC, txtQuantityOTC,txtAvailability;
        private LinearLayout linearAddCart;
        private AppCompatImageView btnPlusOTC, btnMinusOTC;
        private ConstraintLayout layoutMedicine, layoutOTC;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutOTC = itemView.findViewById(R.id.layoutOTC);
            layoutMedicine = itemView.findViewById(R.id.layoutMedicine);
            txtMedicineTitleOTC = itemView.findViewById(R.id.txtMedicineTitleOTC);
            btnAddToCartOTC = itemView.findViewById(R.id.btnAddToCartOTC);
            txtMedicineCompanyNameOTC = itemView.findViewById(R.id.txtMedicineCompanyNameOTC);
            // The two price fields map to ids with different names: the shown price is
            // txtOrignalPriceOTC and the struck-through MRP is txtDiscountPriceOTC.
            txtActualDiscountablePriceOTC = itemView.findViewById(R.id.txtOrignalPriceOTC);
            txtMedicineStripesOTC = itemView.findViewById(R.id.txtMedicineStripesOTC);
            txtMRPPriceOTC = itemView.findViewById(R.id.txtDiscountPriceOTC);
            txtSave = itemView.findViewById(R.id.txtSave);
            txtQuantityOTC = itemView.findViewById(R.id.txtQuantityOTC);
            linearAddCart = itemView.findViewById(R.id.linearAddCart);
            btnMinusOTC = itemView.findViewById(R.id.btnMinusOTC);
            btnPlusOTC = itemView.findViewById(R.id.btnPlusOTC);
            imgProductImage = itemView.findViewById(R.id.imgProductImage);
            txtAvailability = itemView.findViewById(R.id.txtAvailability);
        }
    }
}
