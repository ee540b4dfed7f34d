/*
 * Shows a paged product list for either one product id or one brand, both taken from the launching
 * Intent, and lets the user add and remove items while keeping a cart summary bar in step with the
 * server cart. Every network call goes through the shared VolleyCacheRequestClass instance, and
 * its reply comes back into vResponse or vErrorMsg, where the request-type constant picks the
 * branch that parses the JSON. The medicine and OTC cart records fetched by getCartItem are kept
 * in fields and used to mark products already in the cart, both when a new page arrives and when
 * the cart is refreshed. The badge count lives in the "cartCount" app preference. It is read at
 * start and after returning from the cart screen, and it is written after each add or remove.
 * initToolbar must run before any request method, because those methods use the dialog, the
 * progress bar and the no-internet image it binds.
 */
package com.zenrimex.medgreen.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.MedicalWellnessCategoryProductAdapter;
import com.zenrimex.medgreen.adapter.MedicalWellnessSearchAdapter;
import com.zenrimex.medgreen.model.Cart_record;
import com.zenrimex.medgreen.model.OTC_cart_record;
import com.zenrimex.medgreen.model.ResponseMainAddtoCart;
import com.zenrimex.medgreen.model.ResponseMainApplyFilter;
import com.zenrimex.medgreen.model.ResponseMainCartItems;
import com.zenrimex.medgreen.model.ResponseMainCategories;
import com.zenrimex.medgreen.model.ResponseMainCategoriesItemList;
import com.zenrimex.medgreen.model.ResponseMainSearchMedicine;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.zenrimex.medgreen.vollley.VolleyResponseInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySearchResultAddToCart extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface {

    /**
     * Products shown by the recycler. The adapter is built on this same list, so each page is
     * appended to it and followed by notifyDataSetChanged instead of replacing it.
     */
    private List<ResponseMainApplyFilter.Product> medicineDataList;
    private MedicalWellnessSearchAdapter medicineListRecyclerAdapter;
    private ProgressBar progressBar;
    /**
     * Zero-based page index sent as the "page" parameter. The scroll listener increments it before
     * each next-page request, and initToolbar resets it to 0. vErrorMsg treats 0 as a failed first
     * load.
     */
    private int currenPage = 0;
    private Dialog dialog;
    public ImageView imgNoInternet;
    /**
     * Product id from the "productid" extra. When it is non-zero it takes precedence over brandId
     * for every list request.
     */
    private int id;
    public CustomTextViewMedium txtCartCount;
    public ImageView imgSearch;
    Toolbar toolbar;
    /**
     * Set when the user starts a touch scroll and cleared when a next page is requested, so one
     * drag past the end triggers at most one page load.
     */
    private boolean isScrolling = false;
    /**
     * Scratch values written by the scroll listener on each downward scroll and used only inside
     * that check.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Badge count parsed from the "cartCount" preference and handed to the adapter when it is
     * constructed.
     */
    private int cartCount = 0;
    private NotificationManager notificationManager;
    private int currentNotificationID = 0;
    private NotificationCompat.Builder notificationBuilder;
    public ImageView imgCart;
    ConstraintLayout layoutGotoCart;
    CustomTextViewMedium tvTotalCartCount, tvTotalPayableAmount;
    public RecyclerView recyclerItems;
    private ResponseMainCategories.Sub_category categoriesArray = null;
    private List<ResponseMainCategoriesItemList.Product> categoriesItemList;
    private MedicalWellnessCategoryProductAdapter productListCategoriesAdapter;
    /**
     * Brand id from the "brandId" extra, used only when id is 0. bramdType goes with it as the
     * "brand_type" parameter and as the store-search product_type.
     */
    private int brandId;
    private String bramdType,productType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // inflated layout.
        setTheme(R.style.AppThemeWhite);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_add_to_cart);
        new Utility(this);
        Utility.fabricLog(ActivitySearchResultAddToCart.class.getSimpleName());
        // Binds every view and creates the progress dialog. It has to come before the request
        // calls below, which show the dialog and toggle imgNoInternet.
        initToolbar();
        Intent intent = getIntent();
        id = intent.getIntExtra("productid", 0);
        brandId = intent.getIntExtra("brandId", 0);
        bramdType = intent.getStringExtra("brandType");
        productType = intent.getStringExtra("productType");

        // The badge starts from the stored count: 0 hides txtCartCount, and any other value is
        // shown as its text.
        cartCount=Integer.parseInt(Utility.getAppPrefString(this,"cartCount"));

        if(cartCount==0)
        {
            txtCartCount.setVisibility(View.GONE);
        }else
        {
            txtCartCount.setText(String.valueOf(cartCount));

        }
        // Only one mode runs, and a non-zero product id wins. If both extras are 0, no list,
        // adapter or scroll listener is created and medicineDataList stays null.
        if (id != 0) {
            medicineDataList = new ArrayList<>();
            // The first page passes true, so the modal dialog is shown instead of the inline
            // progress bar used for later pages.
            getMedicineList(id, true);
            linearLayoutManager = new LinearLayoutManager(ActivitySearchResultAddToCart.this);
            recyclerItems.setLayoutManager(linearLayoutManager);
            medicineListRecyclerAdapter = new MedicalWellnessSearchAdapter(this, medicineDataList,cartCount);
            recyclerItems.setAdapter(medicineListRecyclerAdapter);
            onLoadMoreProduct(recyclerItems);
            // Also sends a store search with type "Product". Its reply only reaches the
            // GET_STORE_SEARCH check in vResponse, which parses nothing.
            getStoreSearch(id,productType,"Product");
        }else if (brandId != 0) {
            medicineDataList = new ArrayList<>();
            getMedicineListByBrand(brandId,bramdType,true);
            linearLayoutManager = new LinearLayoutManager(ActivitySearchResultAddToCart.this);
            recyclerItems.setLayoutManager(linearLayoutManager);
            medicineListRecyclerAdapter = new MedicalWellnessSearchAdapter(this, medicineDataList,cartCount);
            recyclerItems.setAdapter(medicineListRecyclerAdapter);
            onLoadMoreProduct(recyclerItems);
            // Brand mode sends the same store search with type "Brand", and bramdType is used as
            // product_type.
            getStoreSearch(brandId,bramdType,"Brand");
        }


        // The cart is fetched only when the "Id" preference is non-empty. The stored "coupan_id"
        // int is sent as the coupon code string.
        if (!Utility.getAppPrefString(this, "Id").equalsIgnoreCase("")) {
            getCartItem(String.valueOf(Utility.getIntPreference(this,"coupan_id")));
        }


    }


    /**
     * Requests the server cart for the given coupon code. The reply is handled in the
     * GET_CART_ITEM_LIST_REQ branch of vResponse, which stores the record lists and fills the
     * summary bar. Without network only a snackbar is shown, and the cached lists keep their
     * previous contents.
     */
    public void getCartItem(String coupno) {

        if (Utility.isNetworkAvaliable(this)) {

            Map<String, String> params = new HashMap<>();
            params.put("coupon_code", coupno);

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this,
                    Constant.GET_CART_ITEM_LIST_REQ,
                    Constant.GET_CART_ITEM_LIST_URL,
                    params);

        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(),
                    "No Internet Connection");
        }

    }


    //load more items
    private void onLoadMoreProduct(RecyclerView recyclerView) {
        // Infinite scroll: a downward drag that reaches the last adapter item asks for the next
        // page in whichever mode onCreate chose.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The AbsListView touch-scroll constant and RecyclerView's dragging state share
                // the value 1, so this fires when the user starts dragging the list.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means the content moved up, that is the user is scrolling down. Upward
                // scrolls never load more.
                super.onScrolled(recyclerView, dx, dy);

                //check for scroll down
                if (dy > 0) {
                    visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // End-reached check. With 20 items, first visible position 14 and 6 attached
                    // children, 14 + 6 = 20 ≥ 20, so the next page is requested. Because
                    // isScrolling is also required, further scroll events without a new drag do
                    // not re-trigger.
                    if (isScrolling && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        isScrolling = false;
                        // The page is bumped before the request reads the field, so the first
                        // load-more asks for page 1.
                        currenPage = currenPage + 1;

                        Log.e("...", "Last Item Wow !");
                        //Do pagination.. i.e. fetch new data
                        if (id != 0) {
                            getMedicineList(id, false);
                        }else if (brandId != 0) {
                            getMedicineListByBrand(brandId,bramdType,false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Finishes with result code 900 and an empty Intent, the same as the toolbar's navigation
     * button, so the caller receives a non-null data Intent either way.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        setResult(900, data);
        finish();
    }

    /**
     * flag true shows the modal dialog (first load or retry), and false shows the inline bar
     * (pagination). vResponse or vErrorMsg hides both again. Without network only imgNoInternet is
     * shown, and tapping it retries through onClick.
     */
    private void getMedicineList(int id, boolean flag) {

        if (Utility.isNetworkAvaliable(this)) {

            if (flag) {
                dialog.show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<String, String>();
            // The page comes from the currenPage field, not from a parameter, so callers must
            // update the field first.
            params.put("page", String.valueOf(currenPage));
            params.put("product_id", String.valueOf(id));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySearchResultAddToCart.this,
                    Constant.GET_PRODUCT_LIST_REQ,
                    Constant.GET_PRODUCT_LIST_URL,
                    params);

        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends the search type, product type and reference id with no progress UI. The reply is not
     * parsed in vResponse.
     */
    private void getStoreSearch(int id,String producty_type,String search_type) {

        if (Utility.isNetworkAvaliable(this)) {
            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", search_type);
            params.put("product_type", producty_type);
            params.put("ref_id", String.valueOf(id));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySearchResultAddToCart.this,
                    Constant.GET_STORE_SEARCH,
                    Constant.STORE_SEARCH_URL,
                    params);

        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors getMedicineList but posts brand and brand_type to the filter endpoint. The reply is
     * parsed as ResponseMainApplyFilter in the GET_FILTERED_PRODUCT_REQ branch.
     */
    private void getMedicineListByBrand(int brandId,String bramdType, boolean flag) {

        if (Utility.isNetworkAvaliable(this)) {

            if (flag) {
                dialog.show();
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("page", String.valueOf(currenPage));
            params.put("brand", String.valueOf(brandId));
            params.put("brand_type", bramdType);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySearchResultAddToCart.this,
                    Constant.GET_FILTERED_PRODUCT_REQ,
                    Constant.APPLY_FILTER_URL,
                    params);

        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
        }
    }



    private void initToolbar() {
        // The page index is reset here, before any list request reads it.
        currenPage = 0;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                setResult(900, data);
                finish();
            }
        });

        // The progress dialog has a transparent window background and cannot be cancelled, so it
        // stays up until vResponse or vErrorMsg dismisses it.
        dialog = new Dialog(ActivitySearchResultAddToCart.this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        imgSearch.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.item_progress_bar);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        imgNoInternet = (ImageView) findViewById(R.id.imgNoInternet);
        imgNoInternet.setOnClickListener(this);
        txtCartCount = findViewById(R.id.txtCartCount);
        txtCartCount.setOnClickListener(this);
        imgCart = findViewById(R.id.imgCart);
        imgCart.setOnClickListener(this);
        recyclerItems = findViewById(R.id.recyclerSearchResult);
        layoutGotoCart = findViewById(R.id.gotoCartLayot);
        tvTotalCartCount = findViewById(R.id.tvTotalCartCount);
        tvTotalPayableAmount = findViewById(R.id.tvTotalPayableAmount);
        // The summary bar opens the cart with request code 900, so the return is handled by
        // onActivityResult. The bar only becomes visible after a cart fetch, and that fetch is
        // only sent while the "Id" preference is set.
        layoutGotoCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivitySearchResultAddToCart.this, CartItemsActivity.class);
                startActivityForResult(intent, 900);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // imgCart and txtCartCount share one case, so tapping the badge behaves like tapping the
        // cart icon.
        switch (v.getId()) {
            case R.id.imgCart:
            case R.id.txtCartCount:
                // An empty "Id" preference is treated as not logged in and shows the login dialog
                // instead of the cart.
                if (!Utility.getAppPrefString(ActivitySearchResultAddToCart.this, "Id").equalsIgnoreCase("")) {
                    Intent intent = new Intent(ActivitySearchResultAddToCart.this, CartItemsActivity.class);
                    startActivityForResult(intent,900);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {

                    Constant.redirectToLoginDialog(ActivitySearchResultAddToCart.this);
                }
                break;
            // Retry reloads with the modal dialog. currenPage is not reset, so it re-requests the
            // page that was last asked for.
            case R.id.imgNoInternet:
                if (id != 0) {
                    getMedicineList(id, true);
                } else if (brandId != 0) {
                    getMedicineListByBrand(brandId, bramdType, true);
                }
                break;
            // Opens the search screen with type "search" and search_medicine_flag "1", then
            // finishes this activity, so Back from search does not return here.
            case R.id.imgSearch:
                Intent intent = new Intent(this, SearchMedicineActivity.class);
                intent.putExtra("type", "search");
                intent.putExtra("search_medicine_flag","1");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 900 with non-null data refreshes the badge from the preference. A result
        // with null data leaves the badge as it was.
        if (requestCode == 900) {
            if (data != null) {
                cartCount=Integer.parseInt(Utility.getAppPrefString(this,"cartCount"));
                if(cartCount==0)
                {
                    txtCartCount.setVisibility(View.GONE);
                }else
                {
                    txtCartCount.setVisibility(View.VISIBLE);

                }
                Utility.writeSharedPreferences(this,"cartCount",String.valueOf(cartCount));
                 txtCartCount.setText(String.valueOf(cartCount));
            }
        }

    }

    /**
     * Sends the add request and redraws the list at once. The badge, the cart records and the
     * summary bar update only when the server reply reaches vResponse.
     */
    public void setCartCount(int product_id, String qunty) {
        addCartItem(product_id,qunty);
        medicineListRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the remove request and redraws the list at once. As with adding, the cart state
     * changes only after the reply arrives.
     */
    public void removeCartCount(int proId, String qunty) {
        removeCartItem(proId,qunty);
        medicineListRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * The quantity string is passed through as given. When offline, only imgNoInternet is shown,
     * and tapping it reloads the list without resending this request.
     */
    private void addCartItem(int product_id, String qunty) {

        if (Utility.isNetworkAvaliable(this)) {

            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("product_id", String.valueOf(product_id));
            params.put("quantity", qunty);

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySearchResultAddToCart.this,
                    Constant.ADD_TO_CART_LIST_REQ,
                    Constant.ADD_TO_CART_LIST_URL,
                    params);

        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void removeCartItem(int product_id, String qunty) {

        if (Utility.isNetworkAvaliable(this)) {

            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("product_id", String.valueOf(product_id));
            params.put("quantity", qunty);

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySearchResultAddToCart.this,
                    Constant.REMOVE_TO_CART_LIST_REQ,
                    Constant.REMOVE_TO_CART_LIST_URL,
                    params);

        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Medicine and OTC cart records from the latest cart fetch. They start empty, so pages that
     * arrive before the fetch show no cart marks until getCartItem's reply re-marks the list.
     */
    private List<Cart_record> cartItemList = new ArrayList<>();
    private List<OTC_cart_record> otcCartList = new ArrayList<>();

    @Override
    public void vResponse(int requestType, String response) {
        Gson gson;
        if (requestType == Constant.GET_STORE_SEARCH) {
            gson = new Gson();
        }

        // A product-list page hides both progress indicators before parsing, whichever of them was
        // shown.
        if (requestType == Constant.GET_PRODUCT_LIST_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            progressBar.setVisibility(View.GONE);
            gson = new Gson();
            ResponseMainSearchMedicine medicine = gson.fromJson(response, ResponseMainSearchMedicine.class);

            // Status 500 shows the logout dialog but does not return. The status 200 check below
            // then simply skips the list update.
            if (medicine.status == 500) {
                Utility.showLogOutDialog(this);
            }

            if (medicine.status == 200) {
                // The new page is copied into a fresh list, so cart marks are applied before it is
                // appended to the shown list.
                List<ResponseMainApplyFilter.Product> DataList = new ArrayList<>();
                DataList.addAll(medicine.medicineData.medicineData);

                // Matches by product id. With a cart record for product_id 42 and a page item
                // whose id is 42, that item takes the record's quantity and its buy button is
                // hidden. Any match also shows the summary bar.
                if(cartItemList.size()>0) {
                    for (int i = 0; i < cartItemList.size(); i++) {
                        for (int j = 0; j < DataList.size(); j++) {
                            if (cartItemList.get(i).product_id == DataList.get(j).id) {
                                DataList.get(j).quantity = cartItemList.get(i).quantity;
                                DataList.get(j).setBuyButtonVisible(false);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // OTC records are applied after medicine records, so if both hold the same id the
                // OTC quantity is the one kept.
                if(otcCartList.size()>0)
                {
                    for(int i=0;i<otcCartList.size();i++)
                    {
                        for (int j = 0; j < DataList.size(); j++) {
                            if (otcCartList.get(i).product_id == DataList.get(j).id) {
                                DataList.get(j).quantity = otcCartList.get(i).quantity;
                                DataList.get(j).setBuyButtonVisible(false);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // Appending keeps earlier pages in place, and the adapter is told the whole data
                // set changed.
                medicineDataList.addAll(DataList);
                medicineListRecyclerAdapter.notifyDataSetChanged();
            }

        }
        // Brand pages use the same cart marking as product pages but parse ResponseMainApplyFilter
        // and have no status 500 check.
        if (requestType == Constant.GET_FILTERED_PRODUCT_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            progressBar.setVisibility(View.GONE);
            gson = new Gson();
            ResponseMainApplyFilter applyFilter = gson.fromJson(response, ResponseMainApplyFilter.class);
            if (applyFilter.status == 200) {
                List<ResponseMainApplyFilter.Product> categoriesProductList = new ArrayList<>();
                categoriesProductList.addAll(applyFilter.data.product);
                if(cartItemList.size()>0) {
                    for (int i = 0; i < cartItemList.size(); i++) {
                        for (int j = 0; j < categoriesProductList.size(); j++) {
                            if (cartItemList.get(i).product_id ==categoriesProductList.get(j).id) {
                                categoriesProductList.get(j).quantity = cartItemList.get(i).quantity;
                                categoriesProductList.get(j).setBuyButtonVisible(false);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if(otcCartList.size()>0)
                {
                    for(int i=0;i<otcCartList.size();i++)
                    {
                        for (int j = 0; j < categoriesProductList.size(); j++) {
                            if (otcCartList.get(i).product_id == categoriesProductList.get(j).id) {
                                categoriesProductList.get(j).quantity = otcCartList.get(i).quantity;
                                categoriesProductList.get(j).setBuyButtonVisible(false);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                medicineDataList.addAll(categoriesProductList);
                medicineListRecyclerAdapter.notifyDataSetChanged();
            }
        }

        if (requestType == Constant.ADD_TO_CART_LIST_REQ) {
            gson = new Gson();
            ResponseMainAddtoCart responseMainAddtoCart = gson.fromJson(response, ResponseMainAddtoCart.class);
            if (responseMainAddtoCart.status == 200) {
                // After a successful add the cart is fetched again, so the record lists and the
                // summary bar follow the server.
                getCartItem(String.valueOf(Utility.getIntPreference(this,"coupan_id")));

                if(txtCartCount.getVisibility()==View.GONE)
                {
                    txtCartCount.setVisibility(View.VISIBLE);
                }

                // The badge count comes from the server reply, not from local arithmetic, and it
                // is stored so onActivityResult and onCreate read the same value.
                Utility.writeSharedPreferences(ActivitySearchResultAddToCart.this,"cartCount",String.valueOf(responseMainAddtoCart.addToCart.cartCount));
                txtCartCount.setText(String.valueOf(responseMainAddtoCart.addToCart.cartCount));
                // "isCheckout" is stored as "false" after every successful cart change.
                Utility.writeSharedPreferences(this, "isCheckout", "false");

                // Schedules one exact wake-up broadcast 3 hours from now. The same request code
                // 100, an equal Intent and FLAG_UPDATE_CURRENT give the same PendingIntent, so
                // each change replaces the earlier alarm instead of adding another.
                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

                Intent msgIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                msgIntent.addCategory("android.intent.category.DEFAULT");

                PendingIntent PIntent = PendingIntent.getBroadcast(this, 100, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR, 3);//remind me in 3 hours

                am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), PIntent);
                // The badge shrinks from 1.7× to its normal size over one second. With no pivot
                // arguments the scale is around the view's top-left corner.
                ScaleAnimation animate = new ScaleAnimation(1.7f, 1.0f, 1.7f, 1.0f);
                animate.setDuration(1000);
                txtCartCount.startAnimation(animate);
            }
        }
        if (requestType == Constant.GET_CART_ITEM_LIST_REQ) {
            gson = new Gson();
            // Status 500 shows the logout dialog, but parsing continues into the data fields
            // below.
            ResponseMainCartItems cartItems = gson.fromJson(response, ResponseMainCartItems.class);

            if (cartItems.status == 500) {
                Utility.showLogOutDialog(this);
            }

            // Replaces both cached lists with the server's lists, which later pages then use for
            // marking.
            cartItemList = cartItems.data.medicine_cart_record;
            otcCartList = cartItems.data.otc_cart_record;
            if (cartItemList.size() > 0 || otcCartList.size() > 0) {
                if (medicineDataList != null) {
                    // Re-marks every loaded product, because an item added from the list keeps its
                    // buy button until this reply arrives.
                    for (ResponseMainApplyFilter.Product product : medicineDataList) {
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
                    medicineListRecyclerAdapter.notifyDataSetChanged();
                }

                // Payable total is the OTC total plus the medicine total minus the coupon
                // discount. For example, 150.0 + 349.5 − 50.0 = 449.5, shown as "449.50" after the
                // R.string.rs prefix.
                double tot = cartItems.data.otc_cart_total + cartItems.data.medicine_cart_total - cartItems.data.coupon_code_discout;
                // The count is the number of records, not the sum of their quantities. Exactly 1
                // uses the singular string, and any other count uses the plural.
                int tot_cart_item = cartItemList.size() + otcCartList.size();


                layoutGotoCart.setVisibility(View.VISIBLE);
                if (tot_cart_item == 1) {
                    tvTotalCartCount.setText(tot_cart_item + " " + getResources().getString(R.string.item_caps));
                } else {
                    tvTotalCartCount.setText(tot_cart_item + " " + getResources().getString(R.string.items_caps));
                }
                tvTotalPayableAmount.setText(getResources().getString(R.string.rs) + String.format("%.2f", tot));

            } else {
                // With both lists empty the summary bar is hidden.
                layoutGotoCart.setVisibility(View.GONE);

            }
        }
        if (requestType == Constant.REMOVE_TO_CART_LIST_REQ) {
            gson = new Gson();
            ResponseMainAddtoCart responseMainAddtoCart = gson.fromJson(response, ResponseMainAddtoCart.class);
            // Remove success mirrors add: it fetches the cart again, updates and stores the badge
            // count, resets "isCheckout" and reschedules the same alarm.
            if (responseMainAddtoCart.status == 200) {
                getCartItem(String.valueOf(Utility.getIntPreference(this,"coupan_id")));

                if(txtCartCount.getVisibility()==View.GONE)
                {
                    txtCartCount.setVisibility(View.VISIBLE);
                }

                Utility.writeSharedPreferences(ActivitySearchResultAddToCart.this,"cartCount",String.valueOf(responseMainAddtoCart.addToCart.cartCount));
                txtCartCount.setText(String.valueOf(responseMainAddtoCart.addToCart.cartCount));
                Utility.writeSharedPreferences(this, "isCheckout", "false");
                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

                // Same action, category and request code as the add branch, so this replaces the
                // pending alarm rather than adding a second one.
                Intent msgIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                msgIntent.addCategory("android.intent.category.DEFAULT");

                PendingIntent PIntent = PendingIntent.getBroadcast(this, 100, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR, 3);//remind me in 3 hours

                am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), PIntent);
                ScaleAnimation animate = new ScaleAnimation(1.7f, 1.0f, 1.7f, 1.0f);
                animate.setDuration(1000);
                txtCartCount.startAnimation(animate);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart on every resume while logged in. This covers returning from the
        // details screen, which is not started for a result.
        if (!Utility.getAppPrefString(ActivitySearchResultAddToCart.this, "Id").equalsIgnoreCase("")) {
            getCartItem(String.valueOf(Utility.getIntPreference(this,"coupan_id")));
        }

    }
    @Override
    public void vErrorMsg(int requestType, String error) {
        // Any failed request, including cart requests, hides both progress indicators.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        progressBar.setVisibility(View.GONE);
        // If the failure happens while currenPage is still 0, the adapter is detached and the list
        // goes blank. After later pages, the items already loaded stay.
        if (currenPage == 0) {
            Log.e("error message","error message"+error);
            recyclerItems.setAdapter(null);
        }
    }
    public void displayOTCProduct(int id) {
        // The product id is sent as a String extra under "productId". Because the screen is not
        // started for a result, onResume's cart fetch refreshes the summary bar on return.
        Intent intent = new Intent(ActivitySearchResultAddToCart.this, ActivityOTCProductDetails.class);
        intent.putExtra("productId", String.valueOf(id));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
