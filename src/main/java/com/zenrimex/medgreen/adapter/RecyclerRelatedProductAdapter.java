/*
 * Fills a RecyclerView of related products from a list of Similar_product entries, with one
 * row_layout_popular_product row per entry. onCreateViewHolder inflates the row and
 * CustomViewHolder looks up its views once. onBindViewHolder then loads a rounded image with
 * Picasso, or a placeholder when the image string is empty, and writes the name, a struck-through
 * MRP, the offer price and the discount. It shows the MRP and discount only when the discount is
 * above zero. Tapping a row casts the context to ActivityOTCProductDetails and passes the product
 * id to goToDetails, so the adapter must be built with that activity as its context.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivityOTCProductDetails;
import com.zenrimex.medgreen.model.ResponseMainProductDetails;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerRelatedProductAdapter extends RecyclerView.Adapter<RecyclerRelatedProductAdapter.CustomViewHolder> {
    public Context        context;
    /**
     * Held by reference, so getItemCount and every bind read the caller's current list contents.
     */
    public List<ResponseMainProductDetails.Similar_product> images;

    public RecyclerRelatedProductAdapter(Context context, List<ResponseMainProductDetails.Similar_product> images) {
        this.context    = context;
        this.images     = images;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater   = LayoutInflater.from(context);
        View view                       = layoutInflater.inflate(R.layout.row_layout_popular_product, viewGroup, false);
        CustomViewHolder customViewHolder = new CustomViewHolder(view);
        return customViewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, final int position) {

        // An empty image string falls back to the bundled placeholder. The image field must be
        // non-null, because equalsIgnoreCase is called on it directly.
        if (!images.get(position).image.equalsIgnoreCase("")) {
            // Both branches apply the same Rounded transform, so the placeholder and a real image
            // get the same corner shape.
            Picasso.get().load(images.get(position).image)
                    .transform(new Rounded(40, Rounded.Corners.ALL))
                    .into(customViewHolder.imgProduct);

        } else {
            Picasso.get().load(R.mipmap.placeholder)
                    .transform(new Rounded(40, Rounded.Corners.ALL))
                    .into(customViewHolder.imgProduct);
        }

        // The click handler captures the position given at bind time and looks up the id from the
        // list when the row is tapped.
        customViewHolder.linearPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityOTCProductDetails) context).goToDetails(images.get(position).id);
            }
        });


        // A null name skips setText, so the text view keeps whatever text the recycled holder last
        // had.
        if(images.get(position).medicine_name!= null){
            customViewHolder.txtProductName.setText(images.get(position).medicine_name);
        }
        // For example, mrp 120 gives "<mrp string>: 120". The strike-through is applied right
        // after, so the MRP reads as the crossed-out price.
        customViewHolder.txtDiscountPrice.setText(context.getResources().getString(R.string.mrp)+": "+String.valueOf(images.get(position).mrp));
        strikeThroughText(customViewHolder.txtDiscountPrice);
        // "%.2f" always prints two decimals using the default locale, so an offer_price of 99.5
        // shows as "₹99.50".
        customViewHolder.txtOrignalPrice.setText("\u20B9"+String.format("%.2f", images.get(position).offer_price));
        // For example, a discount of 10 gives "10 <off string>".
        customViewHolder.txtSaveText.setText(String.valueOf(images.get(position).discount)+" "+context.getResources().getString(R.string.off));

        // Both branches set visibility because holders are recycled and a row may have been hidden
        // by a previous item. INVISIBLE keeps the views' space in the layout.
        if(images.get(position).discount > 0){
            customViewHolder.txtDiscountPrice.setVisibility(View.VISIBLE);
            customViewHolder.txtSaveText.setVisibility(View.VISIBLE);
        }else {
            customViewHolder.txtDiscountPrice.setVisibility(View.INVISIBLE);
            customViewHolder.txtSaveText.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * ORs the strike-through flag into the existing paint flags, so other flags are kept and
     * repeated binds on the same view change nothing more.
     */
    private void strikeThroughText(CustomTextView price){
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Caches the row's views once per inflated row, so binds do not repeat findViewById.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imgProduct;
        protected  CustomTextViewMedium txtProductName, txtSaveText, txtOrignalPrice;
        protected CustomTextView txtDiscountPrice;
        protected LinearLayout linearPopular;

        public CustomViewHolder(View view) {
            super(view);

            this.imgProduct         = (ImageView)   view.findViewById(R.id.imgProduct);
            this.txtProductName     = (CustomTextViewMedium)   view.findViewById(R.id.txtProductName);
            this.txtDiscountPrice   = (CustomTextView)   view.findViewById(R.id.txtDiscountPrice);
            this.txtSaveText        = (CustomTextViewMedium)   view.findViewById(R.id.txtSaveText);
            this.txtOrignalPrice    = (CustomTextViewMedium)   view.findViewById(R.id.txtOrignalPrice);
            this.linearPopular      = (LinearLayout) view.findViewById(R.id.linearPopular);
        }
    }
}
