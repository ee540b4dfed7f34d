/*
 * Renders popular categories as tappable tiles, each showing a name and an image loaded by Glide
 * while a progress bar is visible. The progress bar is hidden once Glide either delivers the image
 * or fails. A tap on the tile passes that category's id to the ResultClickListener supplied by the
 * caller. The list is held by reference, so the item count and contents follow whatever list the
 * caller passed.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.ResultClickListener;
import com.zenrimex.medgreen.model.ResponseMainPopularCategories;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PopularCategoriesAdapter extends RecyclerView.Adapter<PopularCategoriesAdapter.CustomViewHolder> {


    public List<ResponseMainPopularCategories.Category> category;
    public Context context;

/**
 * Receives the id of the tapped category; set once in the constructor.
 */
ResultClickListener resultClickListener;

    public PopularCategoriesAdapter(Context context, List<ResponseMainPopularCategories.Category> category, ResultClickListener resultClickListener) {
        this.context = context;
        this.category = category;
        this.resultClickListener = resultClickListener;

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.popular_row_layout_categories, parent, false);

        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
holder.txtProductName.setText(category.get(position).getCategoryName());

        // Uses Glide 3's RequestListener with a String model; Glide.with(context) links the
        // request to that context's lifecycle.
        Glide.with(context).load(category.get(position).getImage()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its default failure handling; the
                // listener only hides the spinner.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                // false again lets Glide put the drawable into imgProductImage itself; returning
                // true would leave that step to the listener.
                return false;
            }
        }).into(holder.imgProductImage);


        holder.linearCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time, so the id comes from the item shown
                // when the row was last bound.
                resultClickListener.onResultClick(category.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return category.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProductImage;
        CustomTextViewMedium txtProductName;
        ProgressBar progressBar;
        LinearLayout linearCategory;

        public CustomViewHolder(View view) {
            super(view);
            linearCategory = (LinearLayout) view.findViewById(R.id.linearCategory);
            imgProductImage = (ImageView) view.findViewById(R.id.imgProductImage);
            txtProductName = (CustomTextViewMedium) view.findViewById(R.id.txtProductName);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        }


    }
}
