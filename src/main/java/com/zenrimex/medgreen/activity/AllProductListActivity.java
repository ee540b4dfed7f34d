/*
 * Shows one product list, chosen by the "from" extra, which is also the toolbar title, and keeps
 * each row in step with the user's cart. Requests go through the shared Volley helper with this
 * activity as the callback, and vResponse handles the replies by branching on the request code.
 * Product replies rebuild productList, while cart replies replace cartItemList and otcCartList and
 * mark matching rows with their cart quantity. A successful add or remove triggers a fresh cart
 * fetch, so rows and the go-to-cart bar change only after the server answers. The Deal Of The Day
 * source is fetched on each resume and drives a once-a-second countdown on the shared handler,
 * which onPause and onResume stop.
 */
package com.zenrimex.medgreen.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.ProductListAdapter;
import com.zenrimex.medgreen.listener.HomeInterface;
import com.zenrimex.medgreen.listener.ResultClickListener;
import com.zenrimex.medgreen.model.Article_list;
import com.zenrimex.medgreen.model.Cart_record;
import com.zenrimex.medgreen.model.OTC_cart_record;
import com.zenrimex.medgreen.model.Product_list;
import com.zenrimex.medgreen.model.Products;
import com.zenrimex.medgreen.model.ResponseMainAddtoCart;
import com.zenrimex.medgreen.model.ResponseMainCartItems;
import com.zenrimex.medgreen.model.ResponseMainDashboard;
import com.zenrimex.medgreen.model.ResponseMainDealOfTheDayProducts;
import com.zenrimex.medgreen.model.ResponseMainTrendingProducts;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter and the Volley helper are both given this activity as their listener, so row clicks,
 * cart changes and network replies all come back to its methods.
 */
public class AllProductListActivity extends AppCompatActivity implements View.OnClickListener, ResultClickListener, VolleyResponseInterface, HomeInterface {
    private Dialog dialog;
    private Toolbar toolbar;
    private CustomTextViewMedium tvToolbarTitle;
    private AppCompatImageView imgSearch, imgCart;
    private RecyclerView recyclerItems;
    /**
     * Source name from the "from" extra. It becomes the toolbar title and, compared without case,
     * picks which list to load. It must be present, because initialization and onResume call
     * equalsIgnoreCase on it.
     */
    private String from;
    private LinearLayoutManager linearLayoutManager;
    private ProductListAdapter productListAdapter;
    /**
     * Always cleared and refilled in place, and never reassigned after being handed to the
     * adapter's constructor.
     */
    private List<Product_list> productList = new ArrayList<>();
    /**
     * Medicine cart records from the latest cart reply, and empty until one arrives. Product
     * replies read it to mark rows that are already in the cart.
     */
    private List<Cart_record> cartItemList = new ArrayList<>();
    /**
     * OTC cart records from the latest cart reply. They are applied after the medicine records
     * wherever both are used.
     */
    private List<OTC_cart_record> otcCartList = new ArrayList<>();
    private CustomTextViewMedium txtCartCount,tvDealOfDayTime;
    /**
     * Badge count, mirrored in the "cartCount" preference, which getPreferenceData and
     * onActivityResult read back.
     */
    private int cartCount = 0;
    ConstraintLayout layoutGotoCart,dealOfTheDayLayout;
    CustomTextViewMedium tvTotalCartCount, tvTotalPayableAmount;
    /**
     * Raw deal products from the last Deal Of The Day reply, kept before they are mapped to
     * Product_list rows.
     */
    List<Products> dealOfTheDayProductList = new ArrayList<>();
    /**
     * Created along with the activity, so the countdown ticks run on the thread that built it, the
     * one that owns the views.
     */
    Handler handler = new Handler();
    /**
     * The current countdown tick. It is null until the first Deal Of The Day reply, and each new
     * reply replaces it.
     */
    Runnable runnable;
    /**
     * Milliseconds left in the deal, lowered by 1000 on each tick.
     */
    long different;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_product_list);
        // getIntentData must run before initialization, which reads from for the title and the
        // first request. getPreferenceData runs last because it writes to txtCartCount, which
        // initialization looks up.
        getIntentData();
        initialization();
        getPreferenceData();
    }

    /**
     * Shows the stored cart count on the badge. A missing or non-numeric preference makes parseInt
     * throw, and the catch then leaves the badge as the layout set it. Zero hides the badge; any
     * other value sets its text without changing its visibility.
     */
    private void getPreferenceData() {
        try {
            cartCount = Integer.parseInt(Utility.getAppPrefString(AllProductListActivity.this, "cartCount"));
            if (cartCount == 0) {
                txtCartCount.setVisibility(View.GONE);
            } else {
                txtCartCount.setText(String.valueOf(cartCount));
            }
        } catch (Exception e) {
        }

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
        }
    }

    private void initialization() {
        // The progress dialog cannot be cancelled, so it stays up until a reply or an error
        // dismisses it.
        dialog = new Dialog(AllProductListActivity.this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        dealOfTheDayLayout=findViewById(R.id.dealOfTheDayLayout);
        layoutGotoCart=findViewById(R.id.gotoCartLayot);
        tvTotalCartCount = findViewById(R.id.tvTotalCartCount);
        tvTotalPayableAmount = findViewById(R.id.tvTotalPayableAmount);
        tvDealOfDayTime = findViewById(R.id.tvDealOfDayTime);
        // The go-to-cart bar opens the cart with request 900, the same code the cart icon uses, so
        // onActivityResult refreshes the badge for both.
        layoutGotoCart.setOnClickListener(v -> {
            Intent intent = new Intent(AllProductListActivity.this, CartItemsActivity.class);
            startActivityForResult(intent, 900);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        imgSearch = findViewById(R.id.imgSearch);
        imgCart = findViewById(R.id.imgCart);
        txtCartCount = findViewById(R.id.txtCartCount);
        recyclerItems = findViewById(R.id.recyclerItems);
        imgSearch.setOnClickListener(this);
        imgCart.setOnClickListener(this);
        txtCartCount.setOnClickListener(this);

        tvToolbarTitle.setText(from);
        linearLayoutManager = new LinearLayoutManager(AllProductListActivity.this);
        recyclerItems.setLayoutManager(linearLayoutManager);
        // The activity is passed both as the context and as the click listener.
        productListAdapter = new ProductListAdapter(productList, AllProductListActivity.this, this);
        recyclerItems.setAdapter(productListAdapter);

        // Only these sources start a load here. Deal Of The Day is loaded from onResume instead,
        // so it reloads each time the screen comes back.
        if (from.equalsIgnoreCase("Popular Products")) {
            getDashboard();
        } else if (from.equalsIgnoreCase("Related Products")) {
            getRelatedProducts();
        } else if (from.equalsIgnoreCase("Trending Products")) {
            getTrendingProducts();
        }
    }

    /**
     * Sends no parameters, and the reply arrives in vResponse under GET_TRENDING_PRODUCT_LIST.
     * Without a network only a snackbar is shown and nothing is requested.
     */
    private void getTrendingProducts() {
        if (Utility.isNetworkAvaliable(AllProductListActivity.this)) {
            Map<String, String> params = new HashMap<String, String>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(AllProductListActivity.this, Constant.GET_TRENDING_PRODUCT_LIST, Constant.TRENDING_PRODUCTS_LIST_URL, params);
        } else {
            Utility.snackBarShow(AllProductListActivity.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    private void getRelatedProducts() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the old countdown before fetching again, so the next reply does not start a second
        // tick loop on the same handler. Before the first reply arrives, runnable is still null.
        if (from.equalsIgnoreCase("Deal Of The Day")) {
            try{
                handler.removeCallbacks(runnable);
            }catch (Exception e) {
                System.out.println(e);
            }
            getDealOfTheDayProducts();
        }
        // Fetches the cart only when the "Id" preference is non-empty, the same check onClick
        // makes before opening the cart. The stored coupon id is sent as the coupon code so that
        // the reply includes its discount.
        if (!Utility.getAppPrefString(AllProductListActivity.this, "Id").equalsIgnoreCase("")) {
            getCartItem(String.valueOf(Utility.getIntPreference(AllProductListActivity.this,"coupan_id")));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while the screen is hidden. Resuming a Deal Of The Day screen fetches
        // again, so the remaining time is worked out afresh from the server's dates.
        handler.removeCallbacks(runnable);
    }

    /**
     * No parameters are sent, and the reply is handled under GET_DEAL_OF_THE_DAY_PRODUCT_LIST in
     * vResponse.
     */
    private void getDealOfTheDayProducts() {
        if (Utility.isNetworkAvaliable(AllProductListActivity.this)) {
            Map<String, String> params = new HashMap<String, String>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(AllProductListActivity.this, Constant.GET_DEAL_OF_THE_DAY_PRODUCT_LIST, Constant.DEAL_OF_THE_DAY_PRODUCTS_LIST_URL, params);
        } else {
            Utility.snackBarShow(AllProductListActivity.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent;
        // Search replaces this screen: the activity finishes right after starting the search, so
        // going back does not return here.
        if (id == R.id.imgSearch) {
            intent = new Intent(AllProductListActivity.this, SearchMedicineActivity.class);
            intent.putExtra("type", "search");
            intent.putExtra("search_medicine_flag", "1");
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (id == R.id.imgCart || id == R.id.txtCartCount) {
            // Opening the cart needs a non-empty "Id" preference; otherwise the login dialog is
            // shown.
            if (!Utility.getAppPrefString(AllProductListActivity.this, "Id").equalsIgnoreCase("")) {
                intent = new Intent(AllProductListActivity.this, CartItemsActivity.class);
                startActivityForResult(intent, 900);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Constant.redirectToLoginDialog(AllProductListActivity.this);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only for request 900 when the cart screen returned an Intent; with null data the
        // badge is left unchanged. The count is read from the preference, written back as it is,
        // and shown.
        if (requestCode == 900 && data != null) {
            cartCount = Integer.parseInt(Utility.getAppPrefString(AllProductListActivity.this, "cartCount"));
            if (cartCount == 0) {
                txtCartCount.setVisibility(View.GONE);
            } else {
                txtCartCount.setVisibility(View.VISIBLE);
            }
            Utility.writeSharedPreferences(AllProductListActivity.this, "cartCount", String.valueOf(cartCount));
            txtCartCount.setText(String.valueOf(cartCount));
        }
    }

    /**
     * Popular products come from the dashboard endpoint, whose reply also carries the cart count.
     * This is the only request in the activity that shows the progress dialog.
     */
    private void getDashboard() {
        if (Utility.isNetworkAvaliable(AllProductListActivity.this)) {
            dialog.show();
            Map<String, String> params = new HashMap<String, String>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(AllProductListActivity.this, Constant.DASHBOARD_LIST_REQ, Constant.DASHBOARD_LIST_URL, params);
        } else {
            Utility.snackBarShow(AllProductListActivity.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void displayArtical(Article_list article_list) {

    }

    /**
     * Opens the details screen with the id as a string extra; goToDetails does the same.
     */
    @Override
    public void onResultClick(int productId) {
        Intent intent = new Intent(AllProductListActivity.this, ActivityOTCProductDetails.class);
        intent.putExtra("productId", String.valueOf(productId));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void goToDetails(int productid) {
        Intent intent = new Intent(AllProductListActivity.this, ActivityOTCProductDetails.class);
        intent.putExtra("productId", String.valueOf(productid));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Fetches both carts with the given coupon, and the reply replaces cartItemList and
     * otcCartList in vResponse. It is called on resume and again after each successful add or
     * remove.
     */
    public void getCartItem(String coupanCode) {
        if (Utility.isNetworkAvaliable(AllProductListActivity.this)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("coupon_code", coupanCode);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(AllProductListActivity.this, Constant.GET_CART_ITEM_LIST_REQ, Constant.GET_CART_ITEM_LIST_URL, params);
        } else {
            Utility.snackBarShow(AllProductListActivity.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void vResponse(int requestCode, String response) {
        if (requestCode == Constant.DASHBOARD_LIST_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            ResponseMainDashboard responseMainDashboard = gson.fromJson(response, ResponseMainDashboard.class);
            // The dashboard status is compared as a string, while the other replies check int
            // status values.
            if (responseMainDashboard.status.equalsIgnoreCase("200")) {
                // The dashboard's cart count overwrites both the stored preference and the badge.
                cartCount = responseMainDashboard.data.cart_count;
                Utility.writeSharedPreferences(AllProductListActivity.this, "cartCount", String.valueOf(cartCount));
                if (cartCount == 0) {
                    txtCartCount.setVisibility(View.GONE);
                } else {
                    txtCartCount.setVisibility(View.VISIBLE);
                    txtCartCount.setText(String.valueOf(cartCount));
                }

                // Marking is done on a fresh list, and productList is swapped only afterwards, so
                // the adapter is never notified about rows that are only partly marked.
                List<Product_list> products = new ArrayList<>();
                products.addAll(responseMainDashboard.data.product_list);
                // Products already in the cart take the cart's quantity and hide their buy button.
                // Matching uses product id only. The medicine cart is applied first and the OTC
                // cart second, so if an id is in both lists, the OTC quantity wins. These lists
                // come from the last cart response; if that has not arrived yet, the cart response
                // marks the products when it does.
                if (cartItemList.size() > 0) {
                    for (int i = 0; i < cartItemList.size(); i++) {
                        for (int j = 0; j < products.size(); j++) {
                            if (cartItemList.get(i).product_id == products.get(j).id) {
                                products.get(j).quantity = cartItemList.get(i).quantity;
                                products.get(j).setBuyButtonVisible(false);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                if (otcCartList.size() > 0) {
                    for (int i = 0; i < otcCartList.size(); i++) {
                        for (int j = 0; j < products.size(); j++) {
                            if (otcCartList.get(i).product_id == products.get(j).id) {
                                products.get(j).quantity = otcCartList.get(i).quantity;
                                products.get(j).setBuyButtonVisible(false);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                productList.clear();
                productList.addAll(products);
                productListAdapter.notifyDataSetChanged();
            }
        }

        if (requestCode == Constant.GET_CART_ITEM_LIST_REQ) {
            Gson gson = new Gson();
            ResponseMainCartItems responseMainCartItems = gson.fromJson(response, ResponseMainCartItems.class);
            // A status of 500 shows the logout dialog, but the reply is still read below.
            if (responseMainCartItems.status == 500) {
                Utility.showLogOutDialog(AllProductListActivity.this);
            }
            // These fields are replaced with the lists from the response. Later product responses
            // are matched against them, and products already listed are marked here.
            cartItemList = responseMainCartItems.data.medicine_cart_record;
            otcCartList = responseMainCartItems.data.otc_cart_record;

            // When either cart has records, the rows already shown are marked and the go-to-cart
            // bar is filled in; when both are empty the bar is hidden.
            if (cartItemList.size() > 0 || otcCartList.size() > 0) {
                for (Product_list product : productList) {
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
                productListAdapter.notifyDataSetChanged();
                int cartItemCont = 0;
                double priceTotal = 0;
                // The payable amount is both cart totals minus the coupon discount. For example,
                // 250.0 OTC plus 100.0 medicine minus a 50.0 discount gives 300.0, shown after the
                // currency string as 300.00.
                priceTotal = responseMainCartItems.data.otc_cart_total + responseMainCartItems.data.medicine_cart_total - responseMainCartItems.data.coupon_code_discout;
                // The count is the number of cart records, not the sum of their quantities: two
                // records with quantity 3 each show 2 items.
                cartItemCont = cartItemList.size() + otcCartList.size();
                layoutGotoCart.setVisibility(View.VISIBLE);
                // The singular label is used only for exactly one record. This branch runs only
                // when at least one record exists, so every other count gets the plural label.
                if (cartItemCont == 1) {
                    tvTotalCartCount.setText(cartItemCont + " " + getResources().getString(R.string.item_caps));
                } else {
                    tvTotalCartCount.setText(cartItemCont + " " + getResources().getString(R.string.items_caps));
                }
                tvTotalPayableAmount.setText(getResources().getString(R.string.rs) + String.format("%.2f", priceTotal));
            } else {
                layoutGotoCart.setVisibility(View.GONE);
            }
        }

        if (requestCode == Constant.ADD_TO_CART_LIST_REQ) {
            // addCartItem does not show the dialog itself; this only dismisses one that another
            // request left open.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            ResponseMainAddtoCart addtoCart = gson.fromJson(response, ResponseMainAddtoCart.class);
            if (addtoCart.status == 200) {
                // On success the cart is fetched again, so rows and totals follow the server,
                // while the badge takes its count straight from this reply.
                getCartItem(String.valueOf(Utility.getIntPreference(AllProductListActivity.this,"coupan_id")));

                if (txtCartCount.getVisibility() == View.GONE) {
                    txtCartCount.setVisibility(View.VISIBLE);
                }
                Utility.writeSharedPreferences(AllProductListActivity.this, "cartCount", String.valueOf(addtoCart.addToCart.cartCount));
                txtCartCount.setText(String.valueOf(addtoCart.addToCart.cartCount));
                // set isCheckout = false
                Utility.writeSharedPreferences(AllProductListActivity.this, "isCheckout", "false");
                // set alarm after 3 hours
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent intentAlarm = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                intentAlarm.addCategory(Intent.CATEGORY_DEFAULT);
                // Request code 100 with FLAG_UPDATE_CURRENT yields the same PendingIntent every
                // time, so setExact replaces the earlier alarm. The reminder therefore lands three
                // hours after the latest cart change.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(AllProductListActivity.this, 100, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR, 3);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);

                // The badge starts at 1.7 times its size and shrinks back to normal over one
                // second. With no pivot given, it scales about the view's top-left corner.
                ScaleAnimation anim = new ScaleAnimation(1.7f, 1.0f, 1.7f, 1.0f);
                anim.setDuration(1000);
                txtCartCount.startAnimation(anim);
            }
        }

        if (requestCode == Constant.REMOVE_TO_CART_LIST_REQ) {
            // Follows the add reply step for step, including the isCheckout reset and the
            // rescheduled alarm, but it leaves the progress dialog alone.
            Gson gson = new Gson();
            ResponseMainAddtoCart addtoCart = gson.fromJson(response, ResponseMainAddtoCart.class);
            if (addtoCart.status == 200) {
                getCartItem(String.valueOf(Utility.getIntPreference(AllProductListActivity.this,"coupan_id")));

                if (txtCartCount.getVisibility() == View.GONE) {
                    txtCartCount.setVisibility(View.VISIBLE);
                }
                Utility.writeSharedPreferences(AllProductListActivity.this, "cartCount", String.valueOf(addtoCart.addToCart.cartCount));
                txtCartCount.setText(String.valueOf(addtoCart.addToCart.cartCount));
                // set isCheckout = false
                Utility.writeSharedPreferences(AllProductListActivity.this, "isCheckout", "false");
                // set alarm after 3 hours
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent intentAlarm = new Intent("android.media.action.DISPLAY_NOTIFICATION");
                intentAlarm.addCategory(Intent.CATEGORY_DEFAULT);
                PendingIntent alarmIntent = PendingIntent.getBroadcast(AllProductListActivity.this, 100, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR, 3);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);

                ScaleAnimation anim = new ScaleAnimation(1.7f, 1.0f, 1.7f, 1.0f);
                anim.setDuration(1000);
                txtCartCount.startAnimation(anim);
            }
        }

        if (requestCode == Constant.GET_TRENDING_PRODUCT_LIST) {
            // Trending items are copied field by field into Product_list so that the same adapter
            // can show them.
            ResponseMainTrendingProducts responseMainTrendingProducts = new Gson().fromJson(response, ResponseMainTrendingProducts.class);
            if (responseMainTrendingProducts.getStatus() == 200) {
                List<Product_list> listProducts = new ArrayList<>();
                for (int i = 0; i < responseMainTrendingProducts.getData().size(); i++) {
                    Product_list product_list = new Product_list();
                    product_list.offer_price = responseMainTrendingProducts.getData().get(i).getOfferPrice();
                    product_list.mrp = responseMainTrendingProducts.getData().get(i).getMrp();
                    product_list.quantity_unit = responseMainTrendingProducts.getData().get(i).getQuantityUnit();
                    product_list.image = responseMainTrendingProducts.getData().get(i).getImage();
                    product_list.medicine_name = responseMainTrendingProducts.getData().get(i).getMedicineName();
                    product_list.discount = responseMainTrendingProducts.getData().get(i).getDiscount();
                    product_list.id = responseMainTrendingProducts.getData().get(i).getId();
                    product_list.setStatus(responseMainTrendingProducts.getData().get(i).getStatus());
                    product_list.setColor_code(responseMainTrendingProducts.getData().get(i).getColor_code());
                    product_list.setIs_Show(responseMainTrendingProducts.getData().get(i).isIs_Show());
                    listProducts.add(product_list);
                }

                // Rows are marked by the same rule as in the dashboard block: the product id alone
                // is matched, and the OTC quantity is applied after the medicine quantity.
                if (cartItemList.size() > 0) {
                    for (int i = 0; i < cartItemList.size(); i++) {
                        for (int j = 0; j < listProducts.size(); j++) {
                            if (cartItemList.get(i).product_id == listProducts.get(j).id) {
                                listProducts.get(j).quantity = cartItemList.get(i).quantity;
                                listProducts.get(j).setBuyButtonVisible(false);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                if (otcCartList.size() > 0) {
                    for (int i = 0; i < otcCartList.size(); i++) {
                        for (int j = 0; j < listProducts.size(); j++) {
                            if (otcCartList.get(i).product_id == listProducts.get(j).id) {
                                listProducts.get(j).quantity = otcCartList.get(i).quantity;
                                listProducts.get(j).setBuyButtonVisible(false);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // The list is refilled only after marking, as in the dashboard block.
                productList.clear();
                productList.addAll(listProducts);
                productListAdapter.notifyDataSetChanged();

            }
        }

        if (requestCode == Constant.GET_DEAL_OF_THE_DAY_PRODUCT_LIST) {
            // Fills both the banner countdown and the list. When the reply has no products, only
            // the banner is hidden and productList is left as it was.
            ResponseMainDealOfTheDayProducts responseMainDealOfTheDayProducts = new Gson().fromJson(response, ResponseMainDealOfTheDayProducts.class);
            if (responseMainDealOfTheDayProducts.getStatus() == 200) {
                dealOfTheDayProductList.clear();
                dealOfTheDayProductList.addAll(responseMainDealOfTheDayProducts.getDealOfTheDayData().getProductsList());
                if(dealOfTheDayProductList.size() > 0){
                    dealOfTheDayLayout.setVisibility(View.VISIBLE);

                    // Both dates are parsed with the same pattern, so their difference is the
                    // remaining time in milliseconds.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

                    try {
                        // If either date fails to parse, no countdown starts, but the rows below
                        // are still built.
                        Date currentDt= format.parse(responseMainDealOfTheDayProducts.getDealOfTheDayData().getCurrent_date());
                        Date dealOfDayDT= format.parse(responseMainDealOfTheDayProducts.getDealOfTheDayData().getDeal_of_the_day_ending_date());

                        different = dealOfDayDT.getTime() - currentDt.getTime();

                        // ticks every second, counting the remaining time down
                        runnable = new Runnable(){
                            public void run() {

                                try{
                                    // The next tick is scheduled before any work is done, so an
                                    // exception later in this run does not stop the countdown. The
                                    // ticks continue until removeCallbacks is called on this
                                    // runnable, which happens in onResume and onPause.
                                    handler.postDelayed(this, 1000);
                                    long secondsInMilli = 1000;
                                    long minutesInMilli = secondsInMilli * 60;
                                    long hoursInMilli = minutesInMilli * 60;
                                    long daysInMilli = hoursInMilli * 24;

                                    // With different = 90061000 ms: days are 90061000 / 86400000 =
                                    // 1, hours 25 % 24 = 1, minutes 1501 % 60 = 1 and seconds
                                    // 90061 % 60 = 1, shown as "1d 01:01:01 left".
                                    long elapsedDays = different / daysInMilli;
                                    long elapsedHours = different / hoursInMilli % 24;
                                    long elapsedMinutes = different / minutesInMilli % 60;
                                    long elapsedSeconds = different / secondsInMilli % 60;

                                    // The value is lowered after the parts are computed, so the
                                    // first tick shows the full remaining time.
                                    different = (long) (different - 1000);

                                    // Days are shown only while at least one full day remains;
                                    // under a day the text is just hours, minutes and seconds.
                                    if(elapsedDays>0){
                                        tvDealOfDayTime.setText(String.format("%dd %02d:%02d:%02d", elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds) + " left");
                                    }else{
                                        tvDealOfDayTime.setText(String.format("%02d:%02d:%02d", elapsedHours, elapsedMinutes, elapsedSeconds) + " left");
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        // A delay of 0 queues the first tick at once, so the text is filled in
                        // right away instead of after a second.
                        handler.postDelayed(runnable, 0);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Deal products are mapped to rows in the same way as trending products, so
                    // one adapter shows every source.
                    List<Product_list> listProducts = new ArrayList<>();
                    for (int i = 0; i < dealOfTheDayProductList.size(); i++) {
                        Product_list product_list = new Product_list();
                        product_list.offer_price = dealOfTheDayProductList.get(i).getOfferPrice();
                        product_list.mrp = dealOfTheDayProductList.get(i).getMrp();
                        product_list.quantity_unit = dealOfTheDayProductList.get(i).getQuantityUnit();
                        product_list.image = dealOfTheDayProductList.get(i).getImage();
                        product_list.medicine_name = dealOfTheDayProductList.get(i).getMedicineName();
                        product_list.discount = dealOfTheDayProductList.get(i).getDiscount();
                        product_list.id = dealOfTheDayProductList.get(i).getId();
                        product_list.setStatus(dealOfTheDayProductList.get(i).getStatus());
                        product_list.setColor_code(dealOfTheDayProductList.get(i).getColor_code());
                        product_list.setIs_Show(dealOfTheDayProductList.get(i).isIs_Show());
                        listProducts.add(product_list);
                    }

                    // Rows are marked as in the dashboard block, with the OTC quantity applied
                    // last for ids found in both carts.
                    if (cartItemList.size() > 0) {
                        for (int i = 0; i < cartItemList.size(); i++) {
                            for (int j = 0; j < listProducts.size(); j++) {
                                if (cartItemList.get(i).product_id == listProducts.get(j).id) {
                                    listProducts.get(j).quantity = cartItemList.get(i).quantity;
                                    listProducts.get(j).setBuyButtonVisible(false);
                                    layoutGotoCart.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    if (otcCartList.size() > 0) {
                        for (int i = 0; i < otcCartList.size(); i++) {
                            for (int j = 0; j < listProducts.size(); j++) {
                                if (otcCartList.get(i).product_id == listProducts.get(j).id) {
                                    listProducts.get(j).quantity = otcCartList.get(i).quantity;
                                    listProducts.get(j).setBuyButtonVisible(false);
                                    layoutGotoCart.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    productList.clear();
                    productList.addAll(listProducts);
                    productListAdapter.notifyDataSetChanged();
                }else{
                    dealOfTheDayLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String responseError) {
        // A failed request of any kind only dismisses the progress dialog. The lists, the badge
        // and the cart bar stay as they were, and no message is shown.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the add request and redraws at once, before any reply. Rows take their new cart
     * quantity only after the cart fetch that a successful reply triggers.
     */
    public void setCartCount(int productId, String quantity) {
        addCartItem(productId, quantity);
        productListAdapter.notifyDataSetChanged();
    }

    /**
     * Works like setCartCount, but sends the remove request instead.
     */
    public void removeCartCount(int productId, String quantity) {
        removeCartItem(productId, quantity);
        productListAdapter.notifyDataSetChanged();
    }

    private void addCartItem(int productId, String quantity) {
        // Without a network nothing is sent and nothing is shown, unlike the fetch methods, which
        // show a snackbar. The quantity string is passed on as given.
        if (Utility.isNetworkAvaliable(AllProductListActivity.this)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("product_id", String.valueOf(productId));
            params.put("quantity", quantity);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(AllProductListActivity.this, Constant.ADD_TO_CART_LIST_REQ, Constant.ADD_TO_CART_LIST_URL, params);

        }
    }

    private void removeCartItem(int productId, String quantity) {
        // Uses the same parameters as addCartItem and likewise does nothing when there is no
        // network.
        if (Utility.isNetworkAvaliable(AllProductListActivity.this)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("product_id", String.valueOf(productId));
            params.put("quantity", quantity);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(AllProductListActivity.this, Constant.REMOVE_TO_CART_LIST_REQ, Constant.REMOVE_TO_CART_LIST_URL, params);
        }
    }
}
