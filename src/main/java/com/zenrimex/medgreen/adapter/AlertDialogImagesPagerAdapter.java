package com.zenrimex.medgreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.model.ResponseMainProductDetails;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * ViewPager adapter that shows one product image per page. Each page inflates
 * alert_dialog_pager_item, adds it to the container and loads the entry's image URL with Glide.
 * The page view is its own key object, so isViewFromObject compares identity and destroyItem
 * removes that view.
 */
public class AlertDialogImagesPagerAdapter extends PagerAdapter {
    public List<ResponseMainProductDetails.Image_list> advertises;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Overwritten each time a page is created, so it points to the most recently created page's
     * image view. ViewPager also creates pages next to the one on screen.
     */
    public ImageView iv_product_image;

    public AlertDialogImagesPagerAdapter(Context context, List<ResponseMainProductDetails.Image_list> advertises) {
        this.mContext = context;
        this.advertises = advertises;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then added to the container by hand on the next line.
        View itemView = mLayoutInflater.inflate(R.layout.alert_dialog_pager_item, null);

        container.addView(itemView);
        iv_product_image = (ImageView) itemView.findViewById(R.id.iv_product_image);
        Glide.with(mContext).load(advertises.get(position).image).into(iv_product_image);

        return itemView;
    }

    @Override
    public int getCount() {
        return advertises.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
