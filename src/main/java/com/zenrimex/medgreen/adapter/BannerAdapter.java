/*
 * Feeds banner images to a ViewPager and passes taps to BannerRedirectionListener with each
 * banner's redirect type and id. It keeps the caller's list object, so the caller refills that
 * list and calls notifyDataSetChanged. getItemPosition returns POSITION_NONE, which makes the
 * pager rebuild every page. instantiateItem inflates and attaches a page and destroyItem removes
 * it; isViewFromObject pairs them because the page view itself is the key object.
 */
package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.listener.BannerRedirectionListener;
import com.zenrimex.medgreen.model.NewBanner;
import com.zenrimex.medgreen.utilz.Rounded;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Banner pages over the caller's list (refilled in place, then notifyDataSetChanged). A tap passes
 * the banner's redirect type (1/2 category, 3 brand, 4 offers, 5 product) and id to the listener;
 * isRounded rounds the image corners.
 */
public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<NewBanner> bannerList;
    private BannerRedirectionListener bannerRedirectionListener;
    private boolean isRounded;

    public BannerAdapter(Context context, List<NewBanner> bannerList, BannerRedirectionListener bannerRedirectionListener, boolean isRounded) {
        this.context = context;
        this.bannerList = bannerList;
        this.bannerRedirectionListener = bannerRedirectionListener;
        this.isRounded = isRounded;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_layout_banner, container, false);
        ImageView imgBanner = itemView.findViewById(R.id.imgBanner);
        final NewBanner banner = bannerList.get(position);
        // A null or empty image URL skips Picasso and leaves the ImageView as the layout sets it.
        if (banner.getImage() != null && !banner.getImage().equalsIgnoreCase("")) {
            if (isRounded) {
                // Rounded(30, ALL) rounds all four corners, with 30 passed to the transform as
                // given.
                Picasso.get().load(banner.getImage()).transform(new Rounded(30, Rounded.Corners.ALL)).into(imgBanner);
            } else {
                Picasso.get().load(banner.getImage()).into(imgBanner);
            }
        }
        // The tap passes the banner captured when this page was built, whether or not its image
        // loaded.
        imgBanner.setOnClickListener(v -> bannerRedirectionListener.onBannerRedirection(banner.getRedirectTo(), banner.getRedirectId()));
        container.addView(itemView);
        // Returning the view itself is what lets isViewFromObject match pages by identity.
        return itemView;
    }

    @Override
    public int getCount() {
        // Follows the caller's list, so the list must be refilled before notifyDataSetChanged.
        return bannerList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are rebuilt when the list is refilled
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }
}
