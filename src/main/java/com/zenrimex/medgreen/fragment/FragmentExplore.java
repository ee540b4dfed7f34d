/*
 * Builds the explore screen: a two-column grid of product categories, an auto-advancing banner
 * carousel with page dots, a cart badge and a search box. onViewCreated runs initialization, which
 * binds the views, starts the carousel timer and fires the categories and banner requests. Both
 * answers come back through vResponse and are told apart by request id. Clicks on banners,
 * categories and views each start another activity. The cart is opened for a result, so
 * onActivityResult can refresh the badge from the "cartCount" preference. The carousel index page1
 * is shared between the timer's Runnable and the page-change listener.
 */
package com.zenrimex.medgreen.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.ActivityCategoryProductsAddToCart;
import com.zenrimex.medgreen.activity.ActivityOTCProductDetails;
import com.zenrimex.medgreen.activity.CartItemsActivity;
import com.zenrimex.medgreen.activity.OffersAndCouponActivity;
import com.zenrimex.medgreen.activity.SearchMedicineActivity;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.BannerAdapter;
import com.zenrimex.medgreen.adapter.CategoriesAdapter;
import com.zenrimex.medgreen.listener.BannerRedirectionListener;
import com.zenrimex.medgreen.listener.ResultClickListener;
import com.zenrimex.medgreen.model.NewBanner;
import com.zenrimex.medgreen.model.ResponseMainCategories;
import com.zenrimex.medgreen.model.ResponseMainNewBanner;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentExplore extends Fragment implements VolleyResponseInterface, ResultClickListener, View.OnClickListener, BannerRedirectionListener {

    private RecyclerView recyclerCategories;
    private AppCompatImageView ivCart;
    private CustomTextViewMedium txtCartCount;
    /**
     * Mirrors the "cartCount" preference and decides the badge text and whether the badge is
     * shown.
     */
    private int cartCount = 0;
    private AutoCompleteTextView edtSearchBoxToolbar;
    private LinearLayout linearAutoCompleteTextview;
    private ImageView ivSearchBackIcon;
    private Dialog dialog;
    ViewPager bottomPager;
    PagerAdapter bottomPagerAdapter;
    /**
     * Index the carousel timer selects next. onPageSelected also overwrites it, so a swipe changes
     * where auto-advance continues.
     */
    int page1 = 0;
    /**
     * This same list instance is handed to BannerAdapter, so vResponse refills it in place rather
     * than replacing it.
     */
    private List<NewBanner> newBannerList = new ArrayList<>();
    /**
     * Kept in a field so onDestroyView can stop the ticks once the view is gone.
     */
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_explore, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateView because initialization looks views up through
        // getView(), which returns null until onCreateView has returned.
        initialization();
        try {
            // A missing or non-numeric preference throws here. The empty catch then leaves
            // cartCount at 0 and the badge as the layout defines it.
            cartCount = Integer.parseInt(Utility.getAppPrefString(getContext(), "cartCount"));

            if (cartCount == 0) {
                txtCartCount.setVisibility(View.GONE);
            } else {
                txtCartCount.setText(String.valueOf(cartCount));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initialization() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        recyclerCategories = getView().findViewById(R.id.recyclerCategories);
        ivCart = getView().findViewById(R.id.ivCart);
        txtCartCount = getView().findViewById(R.id.txtCartCount);
        linearAutoCompleteTextview = getView().findViewById(R.id.linearAutoCompleteTextview);
        edtSearchBoxToolbar = getView().findViewById(R.id.edtSearchBoxToolbar);
        ivSearchBackIcon = getView().findViewById(R.id.ivSearchBackIcon);
        bottomPager = getView().findViewById(R.id.viewPager);
        // The adapter is built on the still-empty list. Banners appear only after the
        // GET_BANNER_REQ response fills that list.
        bottomPagerAdapter = new BannerAdapter(getContext(), newBannerList, this, true);
        bottomPager.setAdapter(bottomPagerAdapter);
        // Sets three seconds per slide. The timer starts before any banners arrive, and its ticks
        // post only while Constant.startSlider is true.
        bottomPageSwitcher(3);
        bottomPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Setting the shared flag lets the timer ticks start posting once a page has been
                // selected.
                Constant.startSlider = true;
                page1 = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Side padding with clipToPadding off lets the neighbouring banners show at each edge, and
        // the page margin spaces them 25 px apart.
        bottomPager.setPadding(60, 0, 60, 0);
        bottomPager.setClipToPadding(false);
        bottomPager.setPageMargin(25);
        TabLayout tabLayout = getView().findViewById(R.id.tab_layout);
        // The second argument, true, makes the dots follow adapter changes, so they update when
        // the banners load.
        tabLayout.setupWithViewPager(bottomPager, true);

        ivCart.setOnClickListener(this);
        txtCartCount.setOnClickListener(this);
        linearAutoCompleteTextview.setOnClickListener(this);
        edtSearchBoxToolbar.setOnClickListener(this);
        ivSearchBackIcon.setOnClickListener(this);

        // Both requests go out together and may answer in either order; vResponse handles each one
        // separately by request id.
        getCategories();
        getWellnessBanners();
    }

    public void bottomPageSwitcher(int seconds) {
        // The Handler is created on the main thread, so Update runs there even though the Timer
        // fires on its own thread. The ViewPager must only be touched from the main thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Once page1 has passed the banner count it goes back to the first banner.
                // Otherwise the current page1 is selected and then page1 is advanced by one.
                if (page1 > newBannerList.size()) {
                    page1 = 0;
                    bottomPager.setCurrentItem(page1);
                } else {
                    bottomPager.setCurrentItem(page1++);
                }
            }
        };

        // The Timer is kept so onDestroyView can cancel it;
        // the first tick is immediate and then every seconds*1000 ms, e.g. 3000 ms for 3.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Ticks are dropped while Constant.startSlider is false. In this class the flag is
                // only ever set to true, in onPageSelected.
                if (Constant.startSlider) {
                    handler.post(Update);
                }
            }
        }, 0, seconds * 1000);


    }

    @Override
    public void onBannerRedirection(int page, int broadWay) {
        // page picks the target screen and broadWay its id: 1 or 2 open a category, 3 a brand, 4
        // offers and 5 a product. Any other value does nothing.
        if (page == 1 || page == 2) {
            Intent intent = new Intent(getActivity(), ActivityCategoryProductsAddToCart.class);
            intent.putExtra("categoryId", broadWay);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (page == 3) {
            Intent brandIntent = new Intent(getActivity(), ActivityCategoryProductsAddToCart.class);
            // The brand id goes as a String together with isFromTopBrand, while the category
            // branch passes broadWay as an int under "categoryId".
            brandIntent.putExtra("SelectedBrand", String.valueOf(broadWay));
            brandIntent.putExtra("isFromTopBrand", true);
            getActivity().startActivity(brandIntent);
        } else if (page == 4) {
            // An empty "Id" preference means no user is logged in, and the login prompt is shown
            // instead of the offers.
            if (Utility.getAppPrefString(getContext(), "Id").equalsIgnoreCase("")) {
                Constant.redirectToLoginDialog(getContext());
            } else {
                Intent intent1 = new Intent(getActivity(), OffersAndCouponActivity.class);
                intent1.putExtra("from", "offers");
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        } else if (page == 5) {
            Intent intent1 = new Intent(getActivity(), ActivityOTCProductDetails.class);
            intent1.putExtra("productId", String.valueOf(broadWay));
            startActivity(intent1);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    //server call get wellness banner
    private void getWellnessBanners() {

        // No progress dialog is shown for this request. When offline only a snackbar appears and
        // the carousel stays empty.
        if (Utility.isNetworkAvaliable(getContext())) {
            HashMap<String, String> param = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, getContext(), Constant.GET_BANNER_REQ, Constant.WELLNESS_BANNER_LIST_URL, param);
        } else {
            Utility.snackBarShow(getContext(), getActivity().getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    //server call get categories
    private void getCategories() {
        if (Utility.isNetworkAvaliable(getContext())) {
            HashMap<String, String> param = new HashMap<>();
            // The reply arrives in vResponse under GET_CATEGORIES_REQ. The offline branch only
            // shows a snackbar, so the grid stays empty.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, getContext(), Constant.GET_CATEGORIES_REQ, Constant.GET_CATEGORIES_URL, param);
        } else {
            Utility.snackBarShow(getContext(), getActivity().getWindow().getDecorView().getRootView(), "No Internet Connection");
        }

    }

    @Override
    public void vResponse(int requestId, String resultResponse) {
        //get Categories
        if (requestId == Constant.GET_CATEGORIES_REQ) {
            ResponseMainCategories responseMainCategories = new Gson().fromJson(resultResponse, ResponseMainCategories.class);
            // Any status other than 200 leaves the grid unchanged. The fragment is passed as the
            // ResultClickListener, so a category tap reaches onResultClick.
            if (responseMainCategories.status == 200) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                recyclerCategories.setLayoutManager(gridLayoutManager);
                CategoriesAdapter categoriesAdapter = new CategoriesAdapter(getContext(), responseMainCategories.data.category, this);
                recyclerCategories.setAdapter(categoriesAdapter);
            }

        }

        //get Banner
        if (requestId == Constant.GET_BANNER_REQ) {
            ResponseMainNewBanner responseMainBanner = new Gson().fromJson(resultResponse, ResponseMainNewBanner.class);
            // Status 200 replaces the banner list. An empty result hides the carousel rather than
            // showing an empty pager.
            if (responseMainBanner.getStatus().equals(200)) {
                if (dialog.isShowing())
                    dialog.dismiss();
                //set banners
                newBannerList.clear();
                newBannerList.addAll(responseMainBanner.getData());
                if (newBannerList.size() > 0) {
                    bottomPager.setVisibility(View.VISIBLE);
                    bottomPagerAdapter.notifyDataSetChanged();
                } else {
                    bottomPager.setVisibility(View.GONE);
                }
            } else if (responseMainBanner.getStatus().equals(500)) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }

    }

    /**
     * Failed requests are ignored, and the grid and carousel keep whatever they already showed.
     */
    @Override
    public void vErrorMsg(int requestId, String error) {

    }

    //click on any category
    @Override
    public void onResultClick(int id) {

        Intent intent = new Intent(getContext(), ActivityCategoryProductsAddToCart.class);
        // The category id is passed as an int under "categoryId", the same key that banner pages 1
        // and 2 use.
        intent.putExtra("categoryId", id);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    //onClick Like cart icon or search box or search icon

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()) {
            case R.id.ivCart:
            case R.id.txtCartCount:
                // The cart icon and the badge share one action. Without a stored "Id" the login
                // prompt opens instead of the cart.
                if (Utility.getAppPrefString(getContext(), "Id").equalsIgnoreCase("")) {
                    Constant.redirectToLoginDialog(getContext());
                } else {
                    intent = new Intent(getContext(), CartItemsActivity.class);
                    // onActivityResult checks for request code 900 to refresh the badge after the
                    // cart closes.
                    startActivityForResult(intent, 900);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.ivSearchBackIcon:
            case R.id.linearAutoCompleteTextview:
            // All three search views start the same search screen with the same extras.
            case R.id.edtSearchBoxToolbar:

                intent = new Intent(getContext(), SearchMedicineActivity.class);
                intent.putExtra("type", "search");
                intent.putExtra("search_medicine_flag", "2");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cart's return is handled. The badge is recomputed whatever resultCode the cart
        // returned.
        if (requestCode == 900) {
            if (txtCartCount.getVisibility() == View.GONE) {
                txtCartCount.setVisibility(View.VISIBLE);
            }
            // A missing or non-numeric "cartCount" is treated as zero here.
            try {
                cartCount = Integer.parseInt(Utility.getAppPrefString(getContext(), "cartCount"));
            } catch (NumberFormatException e) {
                cartCount = 0;
            }

            if (cartCount == 0) {
                txtCartCount.setVisibility(View.GONE);
            } else {
                txtCartCount.setVisibility(View.VISIBLE);
            }
            // Writes back the value just read (zero if it was missing or non-numeric).
            Utility.writeSharedPreferences(getContext(), "cartCount", String.valueOf(cartCount));

            txtCartCount.setText(String.valueOf(cartCount));

        }
    }


    public class MyTimerTask extends TimerTask {

        @Override
        public void run() {

            try {

                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (page1 > newBannerList.size()) {
                            page1 = 0;
                            bottomPager.setCurrentItem(page1);
                        } else {
                            bottomPager.setCurrentItem(page1++);
                        }
                    }
                });

            } catch (Exception e) {
            }
        }

    }
}
