/*
 * Shows a pager over the image paths passed in the "slidr" extra, opens it at the "pos" index, and
 * keeps a circle indicator in step with it.
 */
package com.zenrimex.medgreen.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.adapter.MyAdapter;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class SliderImage extends AppCompatActivity {
    private ArrayList<String> XMENArray = new ArrayList<>();

    /**
     * The static field outlives the activity, so the page index is shared across instances.
     */
    private static int currentPage = 0;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_image);
        initToolBar();
    }

    private void initToolBar() {
        XMENArray = getIntent().getStringArrayListExtra("slidr");
        // The start page is kept in the static field, and "pos" defaults to 0 when the extra is
        // absent.
        currentPage = getIntent().getIntExtra("pos", 0);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new MyAdapter(SliderImage.this, XMENArray));
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        // The handler and runnable are created but never scheduled
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps to the first page once the index reaches the list size, so with 3 images
                // the pages shown run 0, 1, 2, 0.
                if (currentPage == XMENArray.size()) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // Jumps to the requested start page with a smooth scroll.
        mPager.setCurrentItem(currentPage, true);
    }
}
