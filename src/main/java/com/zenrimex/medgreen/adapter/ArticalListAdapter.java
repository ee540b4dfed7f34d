package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.HomeInterface;
import com.zenrimex.medgreen.model.Article_list;
import com.zenrimex.medgreen.unused.HomeActivityNew;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pager adapter that shows one article per page from article_lists. Each page has a rounded image
 * loaded with Picasso, a title and a description. A progress bar shows until the image load ends,
 * whether it succeeds or fails. Tapping the card or the Read more button passes the article to
 * HomeInterface.displayArtical. getCount and instantiateItem read only article_lists, which only
 * the three-argument constructor sets.
 */
public class ArticalListAdapter extends PagerAdapter {
    Context context;
    List<String> title;
    List<String> image;
    List<String> description;
    List<Article_list> article_lists;
    private LayoutInflater layoutInflater;
    public HomeInterface homeInterface;

    public ArticalListAdapter(Context context, HomeInterface homeInterface, List<Article_list> article_lists) {
        this.context = context;
        this.article_lists = article_lists;
        this.homeInterface = homeInterface;
    }

    /**
     * Stores title, image and description lists, and leaves article_lists and homeInterface unset.
     */
    public ArticalListAdapter(HomeActivityNew context, List<String> title, List<String> image, List<String> description) {
        this.context = context;
        this.title = title;
        this.image = image;
        this.description = description;
    }


    @Override
    public int getCount() {
        return article_lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so a page belongs to its key only when it
        // is that same object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the container with attachToRoot false gives the view its layout params, and it
        // is added by hand on the next line.
        View view = layoutInflater.inflate(R.layout.raw_layout_artical_list, container, false);
        container.addView(view);
        ImageView articalImage = (ImageView) view.findViewById(R.id.imgArticalImage);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        CustomTextViewMedium articalTitle = (CustomTextViewMedium) view.findViewById(R.id.txtArticalTitle);
        CustomTextView articalDescription = (CustomTextView) view.findViewById(R.id.txtArticalDescription);
        Button btnReadMore = (Button) view.findViewById(R.id.btnReadMore);
        LinearLayout linearArtical = (LinearLayout) view.findViewById(R.id.linearArtical);

        // Shown before each load starts, since both callbacks below hide it again and a reused
        // layout may come in hidden.
        progressBar.setVisibility(View.VISIBLE);
        // The image is transformed with Rounded(20, Rounded.Corners.ALL) and resized by Picasso to
        // 200 by 200 pixels before it is set on the view.
        Picasso.get().load(article_lists.get(position).image)
                .transform(new Rounded(20, Rounded.Corners.ALL))
                .resize(200, 200).into(articalImage, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // Hidden on error as well, so a failed load does not leave the spinner running.
                progressBar.setVisibility(View.GONE);
            }
        });
        articalTitle.setText(article_lists.get(position).title);
        articalDescription.setText(article_lists.get(position).description);

        // The card and the button below do the same thing, so tapping either opens the article at
        // this page's position.
        linearArtical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeInterface.displayArtical(article_lists.get(position));
            }
        });
        btnReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeInterface.displayArtical(article_lists.get(position));
            }
        });

        return view;
    }
}
