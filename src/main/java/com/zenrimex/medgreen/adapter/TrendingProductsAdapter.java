/*
 * Binds a list of Products into rows inflated from a layout resource chosen by the caller, showing
 * the image, the name and either a discounted or a plain price. Tapping a row's linearPopular
 * container hands the product's id to the HomeInterface callback through goToDetails. The list is
 * held by reference and may be null, in which case no rows are shown.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.HomeInterface;
import com.zenrimex.medgreen.model.Products;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrendingProductsAdapter extends RecyclerView.Adapter<TrendingProductsAdapter.MyViewHolder> {

    private final Context context;
    public HomeInterface homeInterface;
    private List<Products> items;
    /**
     * Layout resource id taken from the caller, so one adapter can serve several row designs, as
     * long as each design has the view ids that MyViewHolder looks up.
     */
    private int layout;

    public TrendingProductsAdapter(List<Products> items, Context context, final int layout, HomeInterface homeInterface) {
        this.items = items;
        this.context = context;
        this.layout = layout;
        this.homeInterface = homeInterface;
    }


    @Override
    public TrendingProductsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the stored context.
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new TrendingProductsAdapter.MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(TrendingProductsAdapter.MyViewHolder holder, int position) {
        final Products products = items.get(position);
        // getImage() must be non-null here; an empty string loads the placeholder, and both paths
        // round the image with radius 40.
        if (!products.getImage().equalsIgnoreCase("")) {
            Picasso.get().load(products.getImage()).transform(new Rounded(40, Rounded.Corners.ALL)).into(holder.imgProduct);
        } else {
            Picasso.get().load(R.mipmap.placeholder).transform(new Rounded(40, Rounded.Corners.ALL)).into(holder.imgProduct);
        }
        // The lambda captures this bind's product, and the listener is replaced on every bind, so
        // a recycled row always opens the product it currently shows.
        holder.linearPopular.setOnClickListener(view -> homeInterface.goToDetails(products.getId()));

        // A null name clears the text explicitly, so a recycled row never shows the previous
        // product's name.
        if (products.getMedicineName() != null) {
            holder.txtProductName.setText(products.getMedicineName());
        } else {
            holder.txtProductName.setText("");
        }
        // Only a positive discount selects the discounted layout; zero or a negative value falls
        // through to the plain branch.
        if (products.getDiscount() > 0) {
            holder.txtDiscountPrice.setText(context.getResources().getString(R.string.mrp) + ": " + String.valueOf(products.getMrp()));
            strikeThroughText(holder.txtDiscountPrice);
            // %.2f needs a floating-point offer price; for example, 150 is shown as "₹150.00".
            holder.txtOrignalPrice.setText("₹" + String.format("%.2f", products.getOfferPrice()));
            holder.txtSaveText.setText(String.valueOf(products.getDiscount()) + " " + context.getResources().getString(R.string.off));
            // These views are set back to VISIBLE explicitly, because the plain branch may have
            // made them INVISIBLE on an earlier bind of this holder.
            holder.txtDiscountPrice.setVisibility(View.VISIBLE);
            holder.txtOrignalPrice.setVisibility(View.VISIBLE);
            holder.txtSaveText.setVisibility(View.VISIBLE);
        } else {
            // In the plain layout, the main price view shows the MRP instead of the offer price.
            holder.txtOrignalPrice.setText("₹" + String.format("%.2f", products.getMrp()));
            // INVISIBLE keeps the space so rows keep the same height; the discount branch shows
            // txtDiscountPrice again, and its strike-through flag, once set, is never
            // cleared.
            holder.txtDiscountPrice.setVisibility(View.INVISIBLE);
            holder.txtSaveText.setVisibility(View.INVISIBLE);
        }

        // Stores the adapter position on both price views so code that reads the tags can find the
        // row; the tags are refreshed on every bind.
        holder.txtOrignalPrice.setTag(position);
        holder.txtDiscountPrice.setTag(position);

    }

    /**
     * OR-ing the flag adds the strike-through and keeps the paint flags that are already set.
     */
    private void strikeThroughText(CustomTextView price) {
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return items == null ? 0 : items.size();
    }


    /**
     * Looks up every child view once, when the row is created; the layout passed to the adapter
     * must contain all of these ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        protected ImageView imgProduct;
        protected CustomTextViewMedium txtProductName, txtSaveText, txtOrignalPrice;
        protected CustomTextView txtDiscountPrice;
        protected LinearLayout linearPopular;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imgProduct = itemView.findViewById(R.id.imgProduct);
            this.txtProductName = itemView.findViewById(R.id.txtProductName);
            this.txtDiscountPrice = itemView.findViewById(R.id.txtDiscountPrice);
            this.txtSaveText = itemView.findViewById(R.id.txtSaveText);
            this.txtOrignalPrice = itemView.findViewById(R.id.txtOrignalPrice);
            this.linearPopular = itemView.findViewById(R.id.linearPopular);

        }
    }
}
