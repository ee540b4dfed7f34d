package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.ArticalInterface;
import com.zenrimex.medgreen.model.ArticalList;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Horizontal list of ArticalList items in row_layout_artical. Each row loads its image with
 * Picasso, shows the title and, on tap, passes the item to the ArticalInterface given to the
 * constructor.
 */
public class ArticalHorizontalAdapter extends RecyclerView.Adapter<ArticalHorizontalAdapter.HorizontalViewHolder> {
    public Context context;
    public ArticalInterface articalInterface;
    public List<ArticalList> list;

    public ArticalHorizontalAdapter(Context context, ArticalInterface articalInterface, List<ArticalList> list) {
        this.context = context;
        this.articalInterface = articalInterface;
        this.list = list;
    }

    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_layout_artical, parent, false);
        return new HorizontalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolder holder, final int position) {

        String image = list.get(position).image;
        // An empty or blank URL becomes null, because Picasso rejects an empty path. A null path
        // just cancels any earlier load into this recycled ImageView, so it does not keep showing
        // another row's picture.
        Picasso.get().load(image == null || image.trim().isEmpty() ? null : image).into(holder.imgArtical);
        holder.articalTitle.setText(list.get(position).title);
        holder.linearArtical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Uses the position captured at bind time to choose which article is passed on.
               articalInterface.displayArtical(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the image, title and clickable container once per inflated row.
     */
    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imgArtical;
        protected CustomTextView articalTitle;
        protected LinearLayout linearArtical;

        public HorizontalViewHolder(@NonNull View itemView) {
            super(itemView);
            imgArtical = (ImageView) itemView.findViewById(R.id.imgArtical);
            articalTitle = (CustomTextView) itemView.findViewById(R.id.txtArticalTitle);
            linearArtical = (LinearLayout) itemView.findViewById(R.id.linearArtical);
        }
    }
}
