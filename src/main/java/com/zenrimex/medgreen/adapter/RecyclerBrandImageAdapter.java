/*
 * Shows brand logos with their names and opens the product list for a brand when its tile is
 * tapped. Each logo is loaded with Picasso and cropped to a circle by CircleTransform.
 * goToBrandList builds the Intent that carries the brand id to ActivityCategoryProductsAddToCart.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.activity.ActivityCategoryProductsAddToCart;
import com.zenrimex.medgreen.model.BrandModel;
import com.zenrimex.medgreen.utilz.CircleTransform;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerBrandImageAdapter extends RecyclerView.Adapter<RecyclerBrandImageAdapter.CustomViewHolder> {
    public Context context;
    public List<BrandModel> list;

    public RecyclerBrandImageAdapter(Context context, List<BrandModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View customView = LayoutInflater.from(context).inflate(R.layout.row_layout_brand_image, viewGroup, false);
        return new CustomViewHolder(customView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int position) {
        // Image values are relative names that are joined to Constant.BRAND_IMAGE_URL. An empty
        // value shows the placeholder instead.
        if (!list.get(position).getImage().equalsIgnoreCase("")) {
            Picasso.get().load(Constant.BRAND_IMAGE_URL + list.get(position).getImage()).transform(new CircleTransform()).into(customViewHolder.imgBrand);
        } else {
            Picasso.get().load(R.mipmap.placeholder).transform(new CircleTransform()).into(customViewHolder.imgBrand);
        }
        customViewHolder.ivBrandName.setText(list.get(position).getBrand().getName());
        customViewHolder.linearBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand id is passed as text by joining it to an empty string. The entry is
                // looked up by the bound position at tap time.
                goToBrandList("" + list.get(position).getBrand().getId());
            }
        });

    }

    /**
     * The receiving screen gets the id under "SelectedBrand" and the extra "isFromTopBrand" set to
     * true.
     */
    public void goToBrandList(String brandId) {
        Intent i = new Intent(context, ActivityCategoryProductsAddToCart.class);
        i.putExtra("SelectedBrand", brandId);
        i.putExtra("isFromTopBrand",true);
        context.startActivity(i);
    }

    @Override
    public int getItemCount() {
        return (null == list ? 0 : list.size());
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never hands a
     * holder bound at one position to another. With 10 brands there are 10 view types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBrand;
        LinearLayout linearBrand;
        CustomTextViewMedium ivBrandName;

        public CustomViewHolder(View itemView) {
            super(itemView);
            imgBrand = itemView.findViewById(R.id.imgBrand);
            linearBrand = itemView.findViewById(R.id.linearBrand);
            ivBrandName = itemView.findViewById(R.id.ivBrandName);
        }
    }

}
