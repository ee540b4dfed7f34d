/*
 * Lists the products of one category or brand, fetched page by page from the filter endpoint, and
 * keeps each row in step with the user's cart. Requests go out through the Volley helper, and
 * every reply comes back to vResponse, which picks a handler by request code. A filter reply
 * appends a page to filteredProductList, the list the adapter holds, after copying cart quantities
 * onto matching products. A cart reply marks products already shown and fills the go-to-cart bar.
 * Scrolling, the sort dialog and the filter screen share currenPage, checkedSort and the filter
 * strings, and each resets or advances them before calling applyFilters.
 */
package com.zenrimex.medgreen.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.FilteredProductListAdapter;
import com.zenrimex.medgreen.adapter.MedicalWellnessCategoryProductAdapter;
import com.zenrimex.medgreen.model.Cart_record;
import com.zenrimex.medgreen.model.OTC_cart_record;
import com.zenrimex.medgreen.model.ResponseMainAddtoCart;
import com.zenrimex.medgreen.model.ResponseMainApplyFilter;
import com.zenrimex.medgreen.model.ResponseMainCartItems;
import com.zenrimex.medgreen.model.ResponseMainCategoriesItemList;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements VolleyResponseInterface so that vResponse and vErrorMsg receive the replies to
 * requests this activity starts, and View.OnClickListener for the toolbar icons wired in
 * initLayout.
 */
public class ActivityCategoryProductsAddToCart extends AppCompatActivity implements VolleyResponseInterface, View.OnClickListener {


    Toolbar toolbar;
    /**
     * dialog is the non-cancelable progress dialog used for first-page loads; promptDialog is the
     * sort popup, built anew each time showPopupDialog runs.
     */
    private Dialog dialog, promptDialog;
    /**
     * Shown instead of the blocking dialog while a later page loads; hidden again when a list
     * reply arrives.
     */
    private ProgressBar progressBar;
    public ImageView imgNoInternet;
    public RecyclerView recyclerItems;
    public ImageView imgCart;
    public CustomTextViewMedium txtCartCount;
    private List<ResponseMainCategoriesItemList.Product> categoriesItemList;
    private LinearLayoutManager linearLayoutManager;
    private MedicalWellnessCategoryProductAdapter productListCategoriesAdapter;
    /**
     * Scroll metrics overwritten by the scroll listeners on each downward scroll; only read inside
     * those listeners.
     */
    private int visibleItemCount, pastVisiblesItems, totalItemCount;
    /**
     * Zero means no category: applyFilters then sends an empty category_id, and the filter screen
     * gets no categoryId extra.
     */
    private int categoryId = 0;
    /**
     * Read once from preferences in onCreate and passed to every new adapter; later add or remove
     * replies update the badge and the preference but not this field.
     */
    private int cartCount = 0;
    /**
     * Zero-based page number sent as "page". The scroll listener advances it, and it is reset to 0
     * when a sort is applied or the filter screen returns results.
     */
    private int currenPage = 0;
    /**
     * Set only when a touch drag starts and cleared as soon as a page is requested, so one drag
     * triggers at most one fetch.
     */
    private boolean isScrolling = false;
    /**
     * The same list object the adapter displays, so the code changes it in place with clear and
     * addAll and then notifies the adapter.
     */
    private List<ResponseMainApplyFilter.Product> filteredProductList = new ArrayList<>();
    private FilteredProductListAdapter filteredProductListAdapter;
    /**
     * An empty string means the filter is unset, and applyFilters then sends the key with an empty
     * value.
     */
    private String selectedBrand = "", selectedProductType = "", checkedDiscount = "";
    /**
     * Sort code: 1 relevance, 2 price low to high, 3 high to low, 4 discount, 0 not yet chosen.
     * Both 0 and 1 send relevance.
     */
    private int checkedSort = 0;
    private CustomTextView txtNoDataAvailable;
    public ImageView imgFilter, imgSearch, imgSort;
    /**
     * Advanced only by the listener from onLoadMoreFilteredList and set to 0 when a sort is
     * applied.
     */
    private int currenPageFiltered = 1;
    /**
     * Medicine and OTC lines from the latest cart reply. A filter reply that arrives later uses
     * them to mark the products of its new page.
     */
    private List<Cart_record> cartItemList = new ArrayList<>();
    private List<OTC_cart_record> otcCartList = new ArrayList<>();
    ConstraintLayout layoutGotoCart;
    CustomTextViewMedium tvTotalCartCount, tvTotalPayableAmount;
    /**
     * Chooses the white theme and toolbar instead of the light blue ones; it is read only when a
     * SelectedBrand extra is present.
     */
    private boolean isFromTopBrand = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra gives 0, the no-category value.
        categoryId = intent.getIntExtra("categoryId", 0);
        try {
            // An absent extra (a category list) means no brand, as the filter icon expects.
            selectedBrand = intent.hasExtra("SelectedBrand") ? intent.getStringExtra("SelectedBrand") : "";
            if (intent.getStringExtra("SelectedBrand") != null) {
                isFromTopBrand = intent.getBooleanExtra("isFromTopBrand", false);
            }
        } catch (Exception e) {
            selectedBrand = "";
            isFromTopBrand = false;
        }

        // The theme is set before super.onCreate and setContentView because views inflated
        // afterwards take their styling from it; initLayout colours the toolbar from the same
        // flag.
        if (isFromTopBrand) {
            setTheme(R.style.AppThemeWhite);
        } else {
            setTheme(R.style.AppThemeLightBlue);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_products_add_to_cart);
        new Utility(ActivityCategoryProductsAddToCart.this);
        Utility.fabricLog(ActivityCategoryProductsAddToCart.class.getSimpleName());


        // Must run before anything below, because the views and the progress dialog used by
        // applyFilters and the badge code are null until it has run.
        initLayout();

        try {
            // The badge shows the count stored by the last add or remove reply. A stored value
            // that does not parse as an int throws; the exception is swallowed and the badge stays
            // as the layout sets it.
            cartCount = Integer.parseInt(Utility.getAppPrefString(ActivityCategoryProductsAddToCart.this, "cartCount"));
            if (cartCount == 0) {
                txtCartCount.setVisibility(View.GONE);
            } else {
                txtCartCount.setText(String.valueOf(cartCount));
            }
        } catch (Exception e) {

        }

        // Filled only by GET_CATEGORIES_ITEM_REQ replies.
        categoriesItemList = new ArrayList<>();
        // Loads the first page behind the blocking dialog; currenPage is 0 here because initLayout
        // reset it.
        applyFilters(true);

        // The cart is fetched only when the "Id" preference is non-empty, the same test onClick
        // uses before it opens the cart; an empty Id there leads to the login prompt instead. The
        // int preference coupan_id is sent as a string.
        if (!Utility.getAppPrefString(ActivityCategoryProductsAddToCart.this, "Id").equalsIgnoreCase("")) {
            getCartItem(String.valueOf(Utility.getIntPreference(this, "coupan_id")));
        }

        linearLayoutManager = new LinearLayoutManager(ActivityCategoryProductsAddToCart.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerItems.setLayoutManager(linearLayoutManager);

        // The adapter receives filteredProductList itself, so the in-place additions made by
        // replies reach it. Constant.category is passed as it stands now, before any reply on this
        // screen has set it.
        filteredProductListAdapter = new FilteredProductListAdapter(ActivityCategoryProductsAddToCart.this, filteredProductList, cartCount, Constant.category);
        recyclerItems.setAdapter(filteredProductListAdapter);
        // Attaches the pagination listener; the first request is already on its way from
        // applyFilters above.
        onLoadMore(recyclerItems);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the go-to-cart bar and the row quantities after the
        // user returns from the cart screen, whose result (code 900) onActivityResult does not
        // handle. On first start this runs right after onCreate's own fetch, so two cart requests
        // go out.
        if (!Utility.getAppPrefString(ActivityCategoryProductsAddToCart.this, "Id").equalsIgnoreCase("")) {
            getCartItem(String.valueOf(Utility.getIntPreference(this, "coupan_id")));
        }
    }

    /**
     * Requests one page of a category's products, using currenPage, from the category item
     * endpoint. The reply, GET_CATEGORIES_ITEM_REQ, is appended to categoriesItemList in
     * vResponse. Without a network only the no-internet image is shown and nothing is sent.
     */
    private void getCategoriesItem(int categoryId, boolean showProgress) {
        if (Utility.isNetworkAvaliable(ActivityCategoryProductsAddToCart.this)) {
            if (showProgress) {
                dialog.show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

            imgNoInternet.setVisibility(View.GONE);

            Map<String, String> mMap = new HashMap<>();
            mMap.put("page", String.valueOf(currenPage));
            mMap.put("category_id", String.valueOf(categoryId));

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityCategoryProductsAddToCart.this, Constant.GET_CATEGORIES_ITEM_REQ, Constant.GET_CATEGORIES_ITEM_LIST_URL, mMap);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a listener that loads the next page when a downward scroll, begun by a touch drag,
     * reaches the last item. Each call adds one more listener to the view without removing earlier
     * ones.
     */
    private void onLoadMore(RecyclerView recyclerView) {

        // With nested scrolling off, the list scrolls on its own instead of passing scroll
        // distance to a nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This AbsListView constant has the same value as RecyclerView's dragging state,
                // so the flag is set when a finger starts dragging the list.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // Example: 5 rows visible, first visible index 15, 20 items in total gives 5 +
                    // 15 = 20 >= 20, so the next page is requested. Clearing isScrolling stops
                    // further scroll events of the same drag from requesting again.
                    if (isScrolling && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        isScrolling = false;
                        currenPage++;
                        // Do pagination.. i.e. fetch new data
                        applyFilters(false);
                    }
                }
            }
        });
    }

    /**
     * Same end-of-list check as onLoadMore, but it advances currenPageFiltered before calling
     * applyFilters. It shares isScrolling and the metric fields with onLoadMore's listener.
     */
    private void onLoadMoreFilteredList(RecyclerView recyclerView) {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (isScrolling && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        isScrolling = false;
                        currenPageFiltered++;
                        Log.e("...", "Last Item Wow !");
                        //Do pagination.. i.e. fetch new data
                        applyFilters(false);
                    }
                }
            }
        });
    }

    /**
     * Builds the filter request for page currenPage. brand, category_id, product_type and
     * discount_per are always sent, empty when unset, together with exactly one sort key. The
     * reply comes back as GET_FILTERED_PRODUCT_REQ and is appended to the list. showProgress picks
     * the blocking dialog for a fresh load and the small bar for later pages.
     */
    private void applyFilters(boolean showProgress) {

        if (Utility.isNetworkAvaliable(this)) {

            if (showProgress) {
                dialog.show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

            Map<String, String> mMap = new HashMap<>();
            mMap.put("page", String.valueOf(currenPage));

            // selectedBrand is null when the filter screen returned without that extra.
            // equalsIgnoreCase then throws, and the catch sends an empty brand.
            try {
                if (!selectedBrand.equalsIgnoreCase("")) {
                    mMap.put("brand", selectedBrand);
                } else {
                    mMap.put("brand", "");
                }
            } catch (Exception e) {
                mMap.put("brand", "");
            }

            if (categoryId != 0) {
                mMap.put("category_id", String.valueOf(categoryId));
            } else {
                mMap.put("category_id", "");
            }

            if (!selectedProductType.equalsIgnoreCase("")) {
                mMap.put("product_type", selectedProductType);
            } else {
                mMap.put("product_type", "");
            }

            if (!checkedDiscount.equalsIgnoreCase("")) {
                mMap.put("discount_per", checkedDiscount.toString());
            } else {
                mMap.put("discount_per", "");
            }

            // Example: checkedSort 3 sends hightolow=1, 4 sends discount=4, and 0 or any other
            // value falls through to relevance=1.
            if (checkedSort == 1) {
                mMap.put("relevance", "1");
            } else if (checkedSort == 2) {
                mMap.put("lowtohigh", "1");
            } else if (checkedSort == 3) {
                mMap.put("hightolow", "1");
            } else if (checkedSort == 4) {
                mMap.put("discount", "4");
            } else {
                mMap.put("relevance", "1");
            }

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityCategoryProductsAddToCart.this, Constant.GET_FILTERED_PRODUCT_REQ, Constant.APPLY_FILTER_URL, mMap);

        } else {
            // Without a network only a snackbar appears; no dialog was shown, so nothing is left
            // to dismiss.
            Utility.snackBarShow(ActivityCategoryProductsAddToCart.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Resets the page counter and binds every view and click handler; the toolbar's navigation
     * arrow closes this screen.
     */
    private void initLayout() {
        currenPage = 0;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (isFromTopBrand) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.light_blue));
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The dialog cannot be cancelled by the user. It is dismissed only in vResponse, for the
        // two product-list replies, and in vErrorMsg.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        progressBar = (ProgressBar) findViewById(R.id.item_progress_bar);
        imgCart = (ImageView) findViewById(R.id.imgCart);
        imgCart.setOnClickListener(this);

        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        imgSearch.setOnClickListener(this);

        imgNoInternet = (ImageView) findViewById(R.id.imgNoInternet);
        // Tapping the no-internet image retries the first-page load behind the blocking dialog.
        imgNoInternet.setOnClickListener(this);

        layoutGotoCart = findViewById(R.id.gotoCartLayot);
        tvTotalCartCount = (CustomTextViewMedium) findViewById(R.id.tvTotalCartCount);
        tvTotalPayableAmount = (CustomTextViewMedium) findViewById(R.id.tvTotalPayableAmount);
        // Opens the cart screen with request code 900, like the cart icon, but without the login
        // check that onClick makes.
        layoutGotoCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityCategoryProductsAddToCart.this, CartItemsActivity.class);
                startActivityForResult(intent, 900);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        txtCartCount = (CustomTextViewMedium) findViewById(R.id.txtCartCount);
        txtCartCount.setOnClickListener(this);

        recyclerItems = (RecyclerView) findViewById(R.id.recyclerSearchResult);
        imgFilter = (ImageView) findViewById(R.id.imgFilter);
        imgFilter.setOnClickListener(this);

        imgSort = (ImageView) findViewById(R.id.imgSort);
        imgSort.setOnClickListener(this);

        txtNoDataAvailable = (CustomTextView) findViewById(R.id.txtNoDataAvailable);
    }

    @Override
    public void vResponse(int methodName, String response) {
        if (methodName == Constant.ADD_TO_CART_LIST_REQ) {
            ResponseMainAddtoCart mainCartItem = new Gson().fromJson(response, ResponseMainAddtoCart.class);
            // A 500 status shows the logout dialog, and the 200 block below is skipped.
            if (mainCartItem.status == 500) {
                Utility.showLogOutDialog(ActivityCategoryProductsAddToCart.this);
            }
            if (mainCartItem.status == 200) {

                // Re-fetches the cart so the bar and row quantities follow the server after the
                // change. The badge is updated at once from the cartCount in this reply.
                getCartItem(String.valueOf(Utility.getIntPreference(this, "coupan_id")));

                if (txtCartCount.getVisibility() == View.GONE) {
                    txtCartCount.setVisibility(View.VISIBLE);
                }

                Utility.writeSharedPreferences(ActivityCategoryProductsAddToCart.this, "cartCount", String.valueOf(mainCartItem.addToCart.cartCount));
                txtCartCount.setText(String.valueOf(mainCartItem.addToCart.cartCount));
                Utility.writeSharedPreferences(ActivityCategoryProductsAddToCart.this, "isCheckout", "false");

                // Schedules a broadcast of this action for three hours from now. Request code 100
                // with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, and
                // AlarmManager cancels an earlier alarm for an equal PendingIntent. Each add or
                // remove therefore moves the single alarm to three hours after the latest change:
                // an add at 10:00 followed by a remove at 10:30 makes it fire at 13:30.
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

                Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                PendingIntent broadcast = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR, 3);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);

                // The badge shrinks from 1.7 times its size to normal over 1000 ms. No pivot is
                // given, so it scales from its top-left corner.
                ScaleAnimation growAnim = new ScaleAnimation(1.7f, 1.0f, 1.7f, 1.0f);
                growAnim.setDuration(1000);
                txtCartCount.startAnimation(growAnim);
            }
        }
        // Handles a remove reply the same way as an add reply, except that there is no status 500
        // check.
        if (methodName == Constant.REMOVE_TO_CART_LIST_REQ) {
            ResponseMainAddtoCart mainCartItem = new Gson().fromJson(response, ResponseMainAddtoCart.class);
            if (mainCartItem.status == 200) {

                getCartItem(String.valueOf(Utility.getIntPreference(this, "coupan_id")));

                if (txtCartCount.getVisibility() == View.GONE) {
                    txtCartCount.setVisibility(View.VISIBLE);
                }

                Utility.writeSharedPreferences(ActivityCategoryProductsAddToCart.this, "cartCount", String.valueOf(mainCartItem.addToCart.cartCount));
                txtCartCount.setText(String.valueOf(mainCartItem.addToCart.cartCount));
                Utility.writeSharedPreferences(ActivityCategoryProductsAddToCart.this, "isCheckout", "false");

                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

                Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                PendingIntent broadcast = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR, 3);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);


                ScaleAnimation growAnim = new ScaleAnimation(1.7f, 1.0f, 1.7f, 1.0f);
                growAnim.setDuration(1000);
                txtCartCount.startAnimation(growAnim);
            }
        }
        if (methodName == Constant.GET_CART_ITEM_LIST_REQ) {
            ResponseMainCartItems mainCartItem = new Gson().fromJson(response, ResponseMainCartItems.class);

            if (mainCartItem.status == 500) {
                Utility.showLogOutDialog(ActivityCategoryProductsAddToCart.this);
            }
            // These lists are kept so that filter replies arriving later can mark the products of
            // their page.
            cartItemList = mainCartItem.data.medicine_cart_record;
            otcCartList = mainCartItem.data.otc_cart_record;
            if (cartItemList.size() > 0 || otcCartList.size() > 0) {
                // Each product already shown that matches a cart line by id takes that line's
                // quantity and loses its buy button. Products not in the cart keep their current
                // values.
                for (ResponseMainApplyFilter.Product product : filteredProductList) {
                    for (Cart_record record : cartItemList) {
                        if (record.product_id == product.id) {
                            product.quantity = record.quantity;
                            product.setBuyButtonVisible(false);
                        }
                    }
                    for (OTC_cart_record record : otcCartList) {
                        if (record.product_id == product.id) {
                            product.quantity = record.quantity;
                            product.setBuyButtonVisible(false);
                        }
                    }
                }
                filteredProductListAdapter.notifyDataSetChanged();
                // Example: OTC total 250.00 plus medicine total 100.50 minus a coupon discount of
                // 20.00 gives 330.50, shown after the rupee string as "330.50". %.2f formats in
                // the default locale.
                double total = mainCartItem.data.otc_cart_total + mainCartItem.data.medicine_cart_total - mainCartItem.data.coupon_code_discout;
                int count = cartItemList.size() + otcCartList.size();
                layoutGotoCart.setVisibility(View.VISIBLE);
                // The count is at least 1 here because the branch needs a non-empty list; 1 uses
                // the singular string and any larger count the plural.
                if (count == 1) {
                    tvTotalCartCount.setText(count + " " + getResources().getString(R.string.item_caps));
                } else {
                    tvTotalCartCount.setText(count + " " + getResources().getString(R.string.items_caps));
                }
                tvTotalPayableAmount.setText(getResources().getString(R.string.rs) + String.format("%.2f", total));
            } else {
                // With both cart lists empty the bar is hidden.
                layoutGotoCart.setVisibility(View.GONE);
            }
        }

        if (methodName == Constant.GET_CATEGORIES_ITEM_REQ) {

            // Both loading indicators are cleared, whichever one this load used.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            progressBar.setVisibility(View.GONE);
            ResponseMainCategoriesItemList mainCategoriesItemList = new Gson().fromJson(response, ResponseMainCategoriesItemList.class);
            if (mainCategoriesItemList.status == 200) {
                // An empty page shows the no-data text, and the items added earlier stay.
                if (mainCategoriesItemList.data.product.size() > 0) {
                    categoriesItemList.addAll(mainCategoriesItemList.data.product);
                    productListCategoriesAdapter.notifyDataSetChanged();
                } else {
                    txtNoDataAvailable.setVisibility(View.VISIBLE);
                }
            }
        }
        if (methodName == Constant.GET_FILTERED_PRODUCT_REQ) {

            // Both loading indicators are cleared, whichever one this load used.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            progressBar.setVisibility(View.GONE);
            ResponseMainApplyFilter mainApplyFilter = new Gson().fromJson(response, ResponseMainApplyFilter.class);
            if (mainApplyFilter.status == 200) {
                // Each reply overwrites the shared Constant.category, which adapters created
                // afterwards receive.
                Constant.category = mainApplyFilter.data.category;
                // The page is copied into a local list so that the cart marking is done before the
                // adapter sees the items.
                List<ResponseMainApplyFilter.Product> productList = new ArrayList<>();

                productList.addAll(mainApplyFilter.data.product);
                // Marking uses the lists stored by the latest cart reply. If that reply has not
                // arrived yet, its own pass over filteredProductList marks these rows when it
                // does.
                if (cartItemList.size() > 0) {
                    for (int i = 0; i < cartItemList.size(); i++) {
                        for (int j = 0; j < productList.size(); j++) {
                            if (cartItemList.get(i).product_id == productList.get(j).id) {
                                productList.get(j).quantity = cartItemList.get(i).quantity;
                                productList.get(j).setBuyButtonVisible(false);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if (otcCartList.size() > 0) {
                    for (int i = 0; i < otcCartList.size(); i++) {
                        for (int j = 0; j < productList.size(); j++) {
                            if (otcCartList.get(i).product_id == productList.get(j).id) {
                                productList.get(j).quantity = otcCartList.get(i).quantity;
                                productList.get(j).setBuyButtonVisible(false);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // Pages are only appended here. Clearing happens when a sort is applied or the
                // filter screen returns. An empty page appends nothing and leaves the no-data text
                // as it was.
                filteredProductList.addAll(productList);
                filteredProductListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends the product id and the quantity string exactly as given; the reply is handled under
     * ADD_TO_CART_LIST_REQ.
     */
    private void addCartItem(int productId, String quantity) {
        if (Utility.isNetworkAvaliable(this)) {

            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> mMap = new HashMap<>();

            mMap.put("product_id", String.valueOf(productId));
            mMap.put("quantity", quantity);

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.ADD_TO_CART_LIST_REQ, Constant.ADD_TO_CART_LIST_URL, mMap);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches both cart lists and the totals. Callers in this class pass the coupan_id int
     * preference as the code. Without a network a snackbar appears and the bar keeps its last
     * state.
     */
    public void getCartItem(String couponCode) {
        if (Utility.isNetworkAvaliable(this)) {

            Map<String, String> mMap = new HashMap<>();
            mMap.put("coupon_code", couponCode);
            com.zenrimex.medgreen.vollley.VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_CART_ITEM_LIST_REQ, Constant.GET_CART_ITEM_LIST_URL, mMap);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Same request shape as addCartItem, sent to the remove endpoint; the reply is handled under
     * REMOVE_TO_CART_LIST_REQ.
     */
    private void removeCartItem(int productId, String quantity) {
        if (Utility.isNetworkAvaliable(this)) {

            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> mMap = new HashMap<>();

            mMap.put("product_id", String.valueOf(productId));
            mMap.put("quantity", quantity);

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityCategoryProductsAddToCart.this, Constant.REMOVE_TO_CART_LIST_REQ, Constant.REMOVE_TO_CART_LIST_URL, mMap);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void vErrorMsg(int methodName, String error) {

        if (dialog.isShowing()) {
            dialog.dismiss();
        }


        // Only an error on the first page, page 0, clears the list. Errors on other pages keep
        // what is already shown.
        if (currenPage == 0) {
            Log.e("error message", "error message" + error);
            // Detaching the adapter empties the screen, while filteredProductList keeps its items.
            recyclerItems.setAdapter(null);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {

            case R.id.imgCart:
            case R.id.txtCartCount:
                // A non-empty "Id" preference is needed to open the cart; otherwise the login
                // prompt appears.
                if (!Utility.getAppPrefString(ActivityCategoryProductsAddToCart.this, "Id").equalsIgnoreCase("")) {
                    Intent intent1 = new Intent(ActivityCategoryProductsAddToCart.this, CartItemsActivity.class);
                    startActivityForResult(intent1, 900);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Constant.redirectToLoginDialog(ActivityCategoryProductsAddToCart.this);
                }
                break;

            case R.id.imgFilter:
                // Passes the current filter values, using empty strings for unset ones, and passes
                // categoryId only when it is non-zero. The result comes back to onActivityResult
                // under 905.
                intent = new Intent(this, ActivityApplyFilters.class);

                if (!selectedBrand.equalsIgnoreCase("")) {
                    intent.putExtra("SelectedBrand", selectedBrand);
                } else {
                    intent.putExtra("SelectedBrand", "");
                }

                if (!selectedProductType.equalsIgnoreCase("")) {
                    intent.putExtra("SelectedProductType", selectedProductType);
                } else {
                    intent.putExtra("SelectedProductType", "");
                }

                if (!checkedDiscount.equalsIgnoreCase("")) {
                    intent.putExtra("CheckedDiscount", checkedDiscount);
                } else {
                    intent.putExtra("CheckedDiscount", "");
                }

                if (categoryId != 0) {
                    intent.putExtra("categoryId", categoryId);
                }
                startActivityForResult(intent, 905);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.imgSort:
                showPopupDialog();
                break;

            case R.id.imgNoInternet:
                applyFilters(true);
                break;

            case R.id.imgSearch:
                // Finishing after the search screen starts means Back from search does not return
                // here; the slide animation runs the opposite way to the other transitions.
                intent = new Intent(ActivityCategoryProductsAddToCart.this, SearchMedicineActivity.class);
                intent.putExtra("type", "search");
                intent.putExtra("search_medicine_flag", "1");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }

    /**
     * Builds a new sort dialog each time it is opened. The chosen radio button changes checkedSort
     * at once, and Apply reloads the list from page 0.
     */
    private void showPopupDialog() {
        promptDialog = new Dialog(this);
        promptDialog.setContentView(R.layout.sort_by_relavence);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(promptDialog.getWindow().getAttributes());
        // Example: a 1080-pixel-wide display gives a dialog 756 pixels wide.
        layoutParams.width = (int) (width * 0.7f);

        promptDialog.getWindow().setAttributes(layoutParams);
        promptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RadioGroup radioGroup = (RadioGroup) promptDialog.findViewById(R.id.radioSort);
        RadioButton radioRelevence = (RadioButton) promptDialog.findViewById(R.id.radioRelevence);
        RadioButton radioLowToHigh = (RadioButton) promptDialog.findViewById(R.id.radioLowToHigh);
        RadioButton radioHighToLow = (RadioButton) promptDialog.findViewById(R.id.radioHighToLow);
        RadioButton radioDiscount = (RadioButton) promptDialog.findViewById(R.id.radioDiscount);

        CustomTextViewMedium txtClose = (CustomTextViewMedium) promptDialog.findViewById(R.id.txtClose);
        CustomTextViewMedium txtApply = (CustomTextViewMedium) promptDialog.findViewById(R.id.txtApply);

        // These preselections happen before the listener is attached, so they do not change
        // checkedSort. An unset sort (0) shows relevance checked but stays 0.
        if (checkedSort == 0) {
            radioRelevence.setChecked(true);
        } else if (checkedSort == 1) {
            radioRelevence.setChecked(true);
        } else if (checkedSort == 2) {
            radioLowToHigh.setChecked(true);
        } else if (checkedSort == 3) {
            radioHighToLow.setChecked(true);
        } else if (checkedSort == 4) {
            radioDiscount.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // checkedSort is written as soon as a button is checked. Closing with txtClose
                // keeps that value, and the next applyFilters call, such as a scroll page load,
                // sends it.
                RadioButton checkedRadioButton = (RadioButton) promptDialog.findViewById(checkedId);
                if (checkedRadioButton != null) {
                    if (checkedId > -1) {
                        if (checkedId == R.id.radioRelevence) {
                            checkedSort = 1;
                        } else if (checkedId == R.id.radioLowToHigh) {
                            checkedSort = 2;
                        } else if (checkedId == R.id.radioHighToLow) {
                            checkedSort = 3;
                        } else if (checkedId == R.id.radioDiscount) {
                            checkedSort = 4;
                        }
                    }
                }
            }
        });

        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDialog.dismiss();
            }
        });

        txtApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If checkedSort is still 0 because the dialog opened unset and no button was
                // touched, Apply does nothing and the dialog stays open.
                if (checkedSort != 0) {
                    // Starts over: the shared list is emptied, a new layout manager and an adapter
                    // over the same list are attached, and page 0 is requested behind the blocking
                    // dialog. Another scroll listener is also added.
                    recyclerItems.setAdapter(null);
                    filteredProductList.clear();
                    currenPageFiltered = 0;
                    linearLayoutManager = new LinearLayoutManager(ActivityCategoryProductsAddToCart.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerItems.setLayoutManager(linearLayoutManager);
                    filteredProductListAdapter = new FilteredProductListAdapter(ActivityCategoryProductsAddToCart.this, filteredProductList, cartCount, Constant.category);
                    recyclerItems.setAdapter(filteredProductListAdapter);
                    currenPage = 0;
                    applyFilters(true);
                    onLoadMore(recyclerItems);

                    promptDialog.dismiss();
                }
            }
        });

        promptDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The filter screen returns its own first results list. Its items replace the contents
        // of filteredProductList, which the adapter shows.
        if (requestCode == 905) {
            if (data != null) {

                selectedBrand = data.getStringExtra("SelectedBrand");
                selectedProductType = data.getStringExtra("SelectedProductType");
                checkedDiscount = data.getStringExtra("CheckedDiscount");
                // A missing CheckedSort extra gives 0, so the next request sends relevance.
                checkedSort = data.getIntExtra("CheckedSort", 0);
                // The list the adapter holds is refilled in place and the adapter is told, so
                // later pages reach the shown list.
                filteredProductList.clear();
                filteredProductList.addAll((List<ResponseMainApplyFilter.Product>) data.getSerializableExtra("filteredProductList"));
                filteredProductListAdapter.notifyDataSetChanged();
                // With results, the adapter is rebuilt and currenPage set to 0, which treats the
                // returned list as page 0. The next end-of-list scroll then requests page 1 with
                // the new filters.
                if (filteredProductList.size() > 0) {
                    recyclerItems.setAdapter(null);

                    txtNoDataAvailable.setVisibility(View.GONE);

                    linearLayoutManager = new LinearLayoutManager(ActivityCategoryProductsAddToCart.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerItems.setLayoutManager(linearLayoutManager);
                    filteredProductListAdapter = new FilteredProductListAdapter(ActivityCategoryProductsAddToCart.this, filteredProductList, cartCount, Constant.category);
                    recyclerItems.setAdapter(filteredProductListAdapter);
                    currenPage = 0;
                    onLoadMore(recyclerItems);
                } else {
                    // With no results only the no-data text is shown; the adapter was already
                    // notified of the emptied list above.
                    txtNoDataAvailable.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens the OTC product details screen and passes the id as a string extra.
     */
    public void displayOTCProduct(int productId) {
        Intent intent = new Intent(ActivityCategoryProductsAddToCart.this, ActivityOTCProductDetails.class);
        intent.putExtra("productId", String.valueOf(productId));

        ActivityCategoryProductsAddToCart.this.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Sends the add request and refreshes the rows at once. The badge, the stored count and the
     * go-to-cart bar change only when the reply reaches vResponse.
     */
    public void setCartCount(int id, String quantity) {
        addCartItem(id, quantity);
        filteredProductListAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the remove request and refreshes the rows at once. The badge, the stored count and the
     * bar follow when the reply reaches vResponse.
     */
    public void removeCartCount(int id, String quantity) {
        removeCartItem(id, quantity);
        filteredProductListAdapter.notifyDataSetChanged();
    }
}
