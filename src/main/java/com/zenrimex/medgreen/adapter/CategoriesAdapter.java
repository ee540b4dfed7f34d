/*
 * Inflates one cell per category, loads its image with Picasso or shows the placeholder, and
 * passes the tapped category's id to the ResultClickListener given at construction. What that id
 * opens is left to the listener. The category list may be null, and then the grid shows no cells.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.ResultClickListener;
import com.zenrimex.medgreen.model.ResponseMainCategories;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Category grid cells (image and name); a tap reports the category id to resultClickListener.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CustomViewHolder> {
    public Context context;
    public List<ResponseMainCategories.Category> category;
    private ResultClickListener resultClickListener;

    public CategoriesAdapter(Context context, List<ResponseMainCategories.Category> category, ResultClickListener resultClickListener) {
        this.context = context;
        this.category = category;
        this.resultClickListener = resultClickListener;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_categories, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        final ResponseMainCategories.Category item = category.get(position);
        holder.txtCategoryName.setText(item.category_name);
        // A null or empty image URL falls back to the placeholder; setting it in this branch also
        // replaces an image left in a recycled cell.
        if (item.image != null && !item.image.equalsIgnoreCase("")) {
            Picasso.get().load(item.image).placeholder(R.mipmap.placeholder).into(holder.imgCategory);
        } else {
            holder.imgCategory.setImageResource(R.mipmap.placeholder);
        }
        // The listener is replaced on each bind and captures this position's item, so a reused
        // cell always reports the category it now shows.
        holder.linearCategory.setOnClickListener(v -> resultClickListener.onResultClick(item.id));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so RecyclerView shows nothing instead of calling size
        // on null.
        return category == null ? 0 : category.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCategory;
        CustomTextViewMedium txtCategoryName;
        LinearLayout linearCategory;

        public CustomViewHolder(View itemView) {
            super(itemView);
            imgCategory = itemView.findViewById(R.id.imgCategory);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            linearCategory = itemView.findViewById(R.id.linearCategory);
        }
    }
}
