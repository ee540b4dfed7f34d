/*
 * Shows articles as rows of row_layout_article. onCreateViewHolder inflates a row, and
 * CustomViewHolder looks up its views once. onBindViewHolder then fills the image, title,
 * description and date for each position and sends a tap on the row's layout to
 * homeInterface.displayArtical. The adapter keeps a reference to the list it was given, so the
 * item count and each bind read whatever that list holds at the time.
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
import com.zenrimex.medgreen.listener.HomeInterface;
import com.zenrimex.medgreen.model.Article_list;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Article rows (image, title, description, date); a tap hands the article to homeInterface. from
 * names the calling list ("AllArticleList").
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.CustomViewHolder> {
    public List<Article_list> list;
    public Context context;
    public HomeInterface homeInterface;
    public String from;

    public ArticleAdapter(List<Article_list> list, Context context, HomeInterface homeInterface, String from) {
        this.list = list;
        this.context = context;
        this.homeInterface = homeInterface;
        this.from = from;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with the parent so it gets the RecyclerView's layout params, and
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_article, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        final Article_list article = list.get(position);
        // A recycled holder may still hold an earlier article's picture or a pending load. When
        // this article has no image (null or empty), the else branch cancels any Picasso request
        // on the view and clears the drawable. Without that, an old image could show, or arrive
        // late, on this row.
        if (article.image != null && !article.image.equalsIgnoreCase("")) {
            Picasso.get().load(article.image).into(holder.imgArticle);
        } else {
            Picasso.get().cancelRequest(holder.imgArticle);
            holder.imgArticle.setImageDrawable(null);
        }
        holder.txtArticleTitle.setText(article.title);
        holder.txtArticleDescription.setText(article.description);
        holder.txtArticleDate.setText(article.date);
        // The lambda captures this position's article. Each bind replaces the listener, so a tap
        // always reports the article the row is showing now.
        holder.linearArticle.setOnClickListener(v -> homeInterface.displayArtical(article));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView imgArticle;
        CustomTextViewMedium txtArticleTitle;
        CustomTextView txtArticleDescription, txtArticleDate;
        LinearLayout linearArticle;

        public CustomViewHolder(View itemView) {
            super(itemView);
            imgArticle = itemView.findViewById(R.id.imgArticle);
            txtArticleTitle = itemView.findViewById(R.id.txtArticleTitle);
            txtArticleDescription = itemView.findViewById(R.id.txtArticleDescription);
            txtArticleDate = itemView.findViewById(R.id.txtArticleDate);
            linearArticle = itemView.findViewById(R.id.linearArticle);
        }
    }
}
