/*
 * Pages are the views themselves: instantiateItem inflates a page, adds it to the container and
 * returns it as the key, isViewFromObject compares by identity, and destroyItem removes that same
 * view. An empty URL leaves the page's image blank, with no placeholder.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenrimex.medgreen.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Full-screen image pages for SliderImage, one page per image URL.
 */
public class MyAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> images;

    public MyAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.row_layout_slider_image, container, false);
        ImageView imgSlider = page.findViewById(R.id.imgSlider);
        // An empty string skips Picasso, leaving the image view as inflated.
        if (!images.get(position).equalsIgnoreCase("")) {
            Picasso.get().load(images.get(position)).into(imgSlider);
        }
        // ViewPager does not add the returned object itself, so the page must be added to the
        // container here.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
