/*
 * Shows one product fetched by id from the server and lets a logged-in user change how many of it
 * sit in the cart. onResume requests the product details and, when a user id is stored, the cart
 * contents; every reply comes back through vResponse, which branches on the request code. The
 * product reply fills prices, texts, the image pager with its dot indicator, two product lists and
 * a deal countdown. It also matches the product against the cart lists stored by the latest cart
 * reply, to choose between the Add button and the plus/minus stepper. Add and remove replies
 * update the stored cart count badge and fetch the cart again to refresh the bottom total bar.
 */
package com.zenrimex.medgreen.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.AlertDialogImagesPagerAdapter;
import com.zenrimex.medgreen.adapter.RecyclerPopularProductsAdapter;
import com.zenrimex.medgreen.adapter.RecyclerRelatedProductAdapter;
import com.zenrimex.medgreen.model.Cart_record;
import com.zenrimex.medgreen.model.OTC_cart_record;
import com.zenrimex.medgreen.model.ResponseMainAddtoCart;
import com.zenrimex.medgreen.model.ResponseMainCartItems;
import com.zenrimex.medgreen.model.ResponseMainProductDetails;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.utilz.Rounded;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server replies arrive through vResponse and failures through vErrorMsg; each request made here
 * passes this activity to the request call as its receiver.
 */
public class ActivityOTCProductDetails extends AppCompatActivity implements VolleyResponseInterface
{
    private Toolbar toolbar;
    private ImageView imgRx, imgCart, imgSearch,imgShare,imgNoImage,imgPlus,imgMinus;;
    private CustomTextViewBold txtOrignalPrice;
    private CustomTextViewMedium txtCartCount,txtFlavor,txtMedicineName,txtMrp,tvRelatedProductsSeeAll,txtSavedPercent,txtInformationProduct;
    private CustomTextView txtDiscountPrice,txtCompanyName,txtQuantityUnit,txtReturnable,txtQuantity,txtInformation,txtComposition,txtSideEffects,txtPrimaryUse,tvDisclaimerPolicy,txtNotAvailable;
    private AppCompatImageView btnPlus,btnMinus;

    private RecyclerView recyclerPopularProduct,recyclerRecentProducts;
    private LinearLayout linearRelated,linearAddProduct,linearComposition,linearPrimaryUse,linearSideEffects,linearInformation;
    private CustomTextViewMedium btnAddToCart,tvPopularProductsSeeAll;
    CustomTextViewMedium tvDealOfDayTime,tvTotalCartCount,tvTotalPayableAmount;
    /**
     * Deal countdown task, kept in a field so a reload or onDestroy can remove it from the handler
     * before it posts itself again.
     */
    Runnable runnable;
    String id;
    /**
     * Milliseconds left in the deal, set from the difference of the server's two dates and lowered
     * by 1000 on each countdown tick.
     */
    long different;
    private int count=0;
    private int cartCount=0;
    /**
     * Created during construction without an explicit looper, so it takes the creating thread's
     * looper and the countdown runs where it may update views.
     */
    Handler handler = new Handler();
    private RecyclerPopularProductsAdapter popularProductAdapter;
    private RecyclerRelatedProductAdapter similarProductAdapter;
    /**
     * Latest product reply. The plus, minus and Add handlers read the product id and quantity from
     * it, so they rely on a product reply having arrived before they are tapped.
     */
    private ResponseMainProductDetails productDetails;
    /**
     * Indicator dots, rebuilt as a whole by addBottomDots with one entry per pager image.
     */
    private ImageView[] dots;
    /**
     * Image count of the current product; it sizes the dot array in addBottomDots.
     */
    private int imageLength=0;
    private ViewPager pager;
    private LinearLayout ll_dots_layout;
    private ScrollView svDetails;
    ConstraintLayout dealOfTheDayLayout,layoutGotoCart;
    private Dialog dialog;
    private WebView mWebview ;
    private boolean isBuyButtonShow=true;

    /**
     * Medicine cart lines from the latest cart reply. The product reply scans them to see whether
     * this product is already in the cart; starting empty makes that scan skip before any cart
     * reply.
     */
    private List<Cart_record> cartItemList=new ArrayList<>();
    /**
     * Other cart lines from the latest cart reply, scanned the same way after the medicine lines.
     */
    private List<OTC_cart_record> otcCartList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otc_product_details);
        initLayout();
        // The product id stays a string and is only sent to the server; goToDetails writes it
        // under this same key.
        id=getIntent().getStringExtra("productId");
        new Utility(this);
        Utility.fabricLog(ActivityOTCProductDetails.class.getSimpleName());

        try {
            // The count is stored as a string preference. A missing or non-numeric value throws,
            // and the empty catch keeps cartCount at 0 and leaves the badge as the layout set it.
            cartCount=Integer.parseInt(Utility.getAppPrefString(this,"cartCount"));
            // A zero count hides the badge instead of showing "0".
            if (cartCount==0){
                txtCartCount.setVisibility(View.GONE);
            }else {
                txtCartCount.setVisibility(View.VISIBLE);
                txtCartCount.setText(String.valueOf(cartCount));
            }
        }catch (Exception e){

        }


        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with a type of "search" and a flag of "2" as extras,
                // sliding in from the right.
                Intent st = new Intent(ActivityOTCProductDetails.this, SearchMedicineActivity.class);
                st.putExtra("type","search");
                st.putExtra("search_medicine_flag","2");
                startActivity(st);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty "Id" preference means no logged-in user; every cart action here makes
                // the same check and shows the login dialog instead. Request code 900 lets
                // onActivityResult refresh the badge on return.
                if (!(Utility.getAppPrefString(ActivityOTCProductDetails.this, "Id").equalsIgnoreCase(""))) {
                    Intent add = new Intent(ActivityOTCProductDetails.this, CartItemsActivity.class);
                    startActivityForResult(add,900);
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                }else {
                    Constant.redirectToLoginDialog(ActivityOTCProductDetails.this);
                }
            }
        });

        txtCartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge acts as a second cart button, with the same login check and request
                // code.
                if (!(Utility.getAppPrefString(ActivityOTCProductDetails.this, "Id").equalsIgnoreCase(""))) {
                    Intent add = new Intent(ActivityOTCProductDetails.this, CartItemsActivity.class);
                    startActivityForResult(add,900);
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                }else {
                    Constant.redirectToLoginDialog(ActivityOTCProductDetails.this);
                }
            }
        });

        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(Utility.getAppPrefString(ActivityOTCProductDetails.this, "Id").equalsIgnoreCase(""))) {
                    // The quantity is raised locally and shown before the server answers. Each tap
                    // sends one unit through addCartItem, so three taps send three separate
                    // requests with quantity "1".
                    productDetails.data.product_detail.quantity=productDetails.data.product_detail.quantity+1;
                    txtQuantity.setText(""+productDetails.data.product_detail.quantity);
                    addCartItem(productDetails.data.product_detail.id, "1");
                }else {
                    Constant.redirectToLoginDialog(ActivityOTCProductDetails.this);
                }


            }
        });

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(Utility.getAppPrefString(ActivityOTCProductDetails.this, "Id").equalsIgnoreCase(""))) {
                    // Above one, the local count drops by one and the server is asked to remove
                    // one unit; for example 3 becomes 2 on screen.
                    if(productDetails.data.product_detail.quantity>1) {
                        productDetails.data.product_detail.quantity=productDetails.data.product_detail.quantity-1;
                        removeCartItem(productDetails.data.product_detail.id,"1");
                    }else{
                        // At one, the stepper is swapped back for the Add button and one unit is
                        // removed on the server. The local quantity is left as it is and is
                        // overwritten by the next product reply.
                        btnAddToCart.setVisibility(View.VISIBLE);
                        linearAddProduct.setVisibility(View.GONE);
                        removeCartItem(productDetails.data.product_detail.id,"1");
                    }
                    txtQuantity.setText(""+productDetails.data.product_detail.quantity);
                }else {
                    Constant.redirectToLoginDialog(ActivityOTCProductDetails.this);
                }

            }
        });

        btnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(Utility.getAppPrefString(ActivityOTCProductDetails.this, "Id").equalsIgnoreCase(""))) {
                    // Swaps the Add button for the stepper at once, without waiting for the server
                    // reply.
                    btnAddToCart.setVisibility(View.GONE);
                    linearAddProduct.setVisibility(View.VISIBLE);
                    addCartItem(productDetails.data.product_detail.id, "1");
                }else {
                    Constant.redirectToLoginDialog(ActivityOTCProductDetails.this);
                }
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the shown product name, a line break and the app's store
                // listing link, sent as plain text through ACTION_SEND.
                String shareBody = txtMedicineName.getText().toString() + "\n" + "https://play.google.com/store/apps/details?id=com.zenrimex.medgreen";
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the cart screen, so the product view and
        // cart state reload each time. The two requests are independent, and whichever reply lands
        // first decides whether the product reply sees fresh cart lists.
        getProductDetails(id);
        if(!(Utility.getAppPrefString(this, "Id").equalsIgnoreCase(""))) {
            // The coupon id is read as an int preference and sent to getCartItem as its decimal
            // string.
            getCartItem(String.valueOf(Utility.getIntPreference(ActivityOTCProductDetails.this, "coupan_id")));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending countdown ticks; the runnable reposts itself every second and would keep
        // doing so after the activity is gone.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the cart screen is started with 900; a result that carries no data intent changes
        // nothing.
        if (requestCode==900){
            if (data!=null){
                // Re-reads the count left in preferences by the cart screen; writing it back below
                // stores the same value again.
                cartCount= Integer.parseInt(Utility.getAppPrefString(this,"cartCount"));
                if (cartCount==0){
                    txtCartCount.setVisibility(View.GONE);
                }else {
                    txtCartCount.setVisibility(View.VISIBLE);
                }
                Utility.writeSharedPreferences(ActivityOTCProductDetails.this,"cartCount",String.valueOf(cartCount));
                txtCartCount.setText(String.valueOf(cartCount));
            }
        }
    }

    /**
     * Posts one add request carrying the product id and quantity; the reply is handled in the add
     * branch of vResponse. Offline it shows a snackbar and sends nothing, while the caller has
     * already changed the screen.
     */
    private void addCartItem(int product_id,String qnty){
        if(Utility.isNetworkAvaliable(this)) {
            Map<String, String> paramsAddCart = new HashMap<>();
            paramsAddCart.put("product_id", String.valueOf(product_id));
            paramsAddCart.put("quantity", qnty);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.ADD_TO_CART_LIST_REQ, Constant.ADD_TO_CART_LIST_URL, paramsAddCart);
        }
        else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Same request shape as addCartItem but for removal, with the reply handled in the remove
     * branch of vResponse. Offline it sends nothing and shows no message.
     */
    private void removeCartItem(int product_id,String qnty){
        if(Utility.isNetworkAvaliable(this)) {
            Map<String, String> paramsAddCart = new HashMap<>();
            paramsAddCart.put("product_id", String.valueOf(product_id));
            paramsAddCart.put("quantity", qnty);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.REMOVE_TO_CART_LIST_REQ, Constant.REMOVE_TO_CART_LIST_URL, paramsAddCart);
        }
    }

    private void initLayout()
    {

        // One progress dialog for the whole activity, shown by getProductDetails and closed by the
        // product reply or vErrorMsg. It is not cancelable, so the user cannot close it while
        // waiting.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);


        tvDealOfDayTime=(CustomTextViewMedium)findViewById(R.id.tvDealOfDayTime);
        dealOfTheDayLayout=(ConstraintLayout) findViewById(R.id.dealOfTheDayLayout);
        layoutGotoCart=(ConstraintLayout) findViewById(R.id.gotoCartLayot);
        tvTotalCartCount=(CustomTextViewMedium)findViewById(R.id.tvTotalCartCount);
        tvTotalPayableAmount=(CustomTextViewMedium)findViewById(R.id.tvTotalPayableAmount);
        // The bottom bar opens the cart with request code 900 too. It has no login check of its
        // own; the bar only becomes visible from cart data or a matching cart line.
        layoutGotoCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent add = new Intent(ActivityOTCProductDetails.this, CartItemsActivity.class);
                startActivityForResult(add,900);
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
            }
        });

        svDetails=(ScrollView)findViewById(R.id.svDetails);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation icon simply finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOTCProductDetails.this.finish();
            }
        });

        imgRx=findViewById(R.id.imgRx);
        imgCart=findViewById(R.id.imgCart);
        imgSearch=findViewById(R.id.imgSearch);
        imgNoImage=findViewById(R.id.imgNoImage);
        txtCartCount=findViewById(R.id.txtCartCount);
        txtOrignalPrice=findViewById(R.id.txtOrignalPrice);
        txtFlavor=findViewById(R.id.txtFlavor);
        txtMedicineName=findViewById(R.id.txtMedicineName);
        txtCompanyName=findViewById(R.id.txtCompanyName);
        txtQuantityUnit=findViewById(R.id.txtQuantityUnit);
        txtReturnable=findViewById(R.id.txtReturnable);
        txtDiscountPrice=findViewById(R.id.txtDiscountPrice);
        txtSavedPercent=findViewById(R.id.txtSavedPercent);
        txtQuantity=findViewById(R.id.txtQuantity);
        txtInformationProduct=findViewById(R.id.txtInformationProduct);
        txtInformation=findViewById(R.id.txtInformation);
        txtMrp=findViewById(R.id.txtMrp);
        txtComposition=findViewById(R.id.txtComposition);
        txtNotAvailable=findViewById(R.id.txtNotAvailable);
        txtSideEffects=findViewById(R.id.txtSideEffects);
        txtPrimaryUse=findViewById(R.id.txtPrimaryUse);
        linearAddProduct=findViewById(R.id.linearAddProduct);
        linearComposition=findViewById(R.id.linearComposition);
        linearPrimaryUse=findViewById(R.id.linearPrimaryUse);
        linearSideEffects=findViewById(R.id.linearSideEffects);
        linearInformation=findViewById(R.id.linearInformation);
        linearRelated=findViewById(R.id.linearRelated);
        tvPopularProductsSeeAll=findViewById(R.id.tvPopularProductsSeeAll);
        tvRelatedProductsSeeAll=findViewById(R.id.tvRelatedProductsSeeAll);

        mWebview = (WebView) findViewById(R.id.webview);
        mWebview.getSettings();

        // Gives the web view a white background.
        mWebview.setBackgroundColor(Color.WHITE);

        recyclerPopularProduct = findViewById(R.id.recyclerPopularProduct);
        // Both horizontal lists sit inside the ScrollView; turning off nested scrolling leaves
        // vertical drags to the outer scroll view.
        recyclerPopularProduct.setNestedScrollingEnabled(false);

        recyclerRecentProducts = findViewById(R.id.recyclerRecentProducts);
        recyclerRecentProducts.setNestedScrollingEnabled(false);

        imgShare=findViewById(R.id.imgShare);
        btnMinus=findViewById(R.id.btnMinus);
        btnPlus=findViewById(R.id.btnPlus);
        btnAddToCart=findViewById(R.id.btnAddToCart);
        tvDisclaimerPolicy=findViewById(R.id.tvDisclaimerPolicy);
        // The disclaimer text opens the in-app web screen with a title from resources and a fixed
        // page address.
        tvDisclaimerPolicy.setOnClickListener(v->{
            Intent intent=new Intent(ActivityOTCProductDetails.this,WebviewLoadActivity.class);
            intent.putExtra("title",getResources().getString(R.string.editorial_policy_disclaimer));
            intent.putExtra("url","https://pharmacy-shop.example/disclaimer");
            startActivity(intent);
        });

        // Pager listener over indicator
        pager = (ViewPager) findViewById(R.id.pager);
        // The listener redraws the indicator dots each time a page is selected.
        pager.addOnPageChangeListener(viewPagerPageChangeListener);
        pager.setClipToPadding(false);
        pager.setPadding(0, 0, 0, 0);
        // Pages have zero padding, clipToPadding off and a 20-pixel margin between them.
        pager.setPageMargin(20);

        ll_dots_layout = (LinearLayout) findViewById(R.id.ll_dots_layout);

        // The see-all link opens the full product list, with the "from" extra naming which list
        // was asked for.
        tvPopularProductsSeeAll.setOnClickListener(v->{
            Intent intent=new Intent(ActivityOTCProductDetails.this,AllProductListActivity.class);
            intent.putExtra("from","Popular Products");
            startActivity(intent);
        });
    }

    /**
     * Rebuilds the whole dot row on every call: clears the layout, adds imageLength inactive dots,
     * then marks CURENTPAGE with the active drawable and tint. CURENTPAGE must be below
     * imageLength when there are images; with none the array is empty, the guard skips the marking
     * and the call only clears the row. The annotation silences the lint API check for calls such
     * as setImageTintList, which needs API 21.
     */
    @SuppressLint("NewApi")
    private void addBottomDots(int CURENTPAGE) {
        dots = new ImageView[imageLength];
        ll_dots_layout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.rounded_bullet));
            dots[i].setPadding(10, 0, 10, 0);
            ll_dots_layout.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[CURENTPAGE].setImageDrawable(getResources().getDrawable(R.drawable.rounded_bullet_active));
            dots[CURENTPAGE].setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.activebulletcolor)));
        }
    }

    /**
     * Opens another copy of this screen on top for the given product, passing the id as a string
     * extra under the key onCreate reads.
     */
    public void goToDetails(int mostSelling){
        Intent intent =new Intent(this, ActivityOTCProductDetails.class);
        intent.putExtra("productId", String.valueOf(mostSelling));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Shows the progress dialog and hides the details until the reply fills them. Offline, a
     * snackbar appears, no request is sent and the previous contents stay as they were.
     */
    private void getProductDetails(String id){
        if(Utility.isNetworkAvaliable(this)) {
            dialog.show();
            svDetails.setVisibility(View.GONE);
            Map<String, String> paramsAddCart = new HashMap<>();
            paramsAddCart.put("product_id", String.valueOf(id));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_PRODUCT_DETAILS_REQ, Constant.GET_PRODUCT_DETAILS_URL, paramsAddCart);
        }
        else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Single entry point for all replies. Each block tests its own request code and parses the raw
     * JSON string with Gson into its response model.
     */
    @Override
    public void vResponse(int volleyReqCode, String Response) {
        if (volleyReqCode == Constant.GET_PRODUCT_DETAILS_REQ){
            if(dialog.isShowing())
            {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            ResponseMainProductDetails response = gson.fromJson(Response, ResponseMainProductDetails.class);
            // A 500 status shows the logout dialog; since it is not 200, the else branch at the
            // end also hides the details and deal row.
            if(response.status==500)
            {
                Utility.showLogOutDialog(this);
            }
            if (response.status==200){
                // An empty ending date means no deal and hides the row; any other value shows it
                // with a countdown.
                if (!response.data.getDeal_of_the_day_ending_date().equalsIgnoreCase("")){
                    dealOfTheDayLayout.setVisibility(View.VISIBLE);
                    // Both server dates are parsed with the same pattern, so their difference is
                    // plain milliseconds. A parse failure is logged and leaves the row visible
                    // without starting a new countdown.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat ("yyyy-MM-dd hh:mm:ss");
                    try {
                        Date d1=simpleDateFormat.parse(response.data.getCurrent_date());
                        Date d2=simpleDateFormat.parse(response.data.getDeal_of_the_day_ending_date());
                        different = d2.getTime()-d1.getTime();
                        // stop the previous countdown so it is not run twice after a reload
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        // Each tick first reposts itself one second ahead, so ticks go on until
                        // removeCallbacks. It then splits the remaining time: 90,061,000 ms gives
                        // 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second,
                        // shown as "1d 01:01:01 left". Under a full day only "hh:mm:ss left" is
                        // shown.
                        runnable=new Runnable() {
                            public void run() {
                                try {
                                    handler.postDelayed(this, 1000);
                                    long days = different / (24 * 60 * 60 * 1000);
                                    long hours = different / (60 * 60 * 1000) % 24;
                                    long minutes = different / (60 * 1000) % 60;
                                    long seconds = different / 1000 % 60;
                                    // The second is taken off after reading, so the first tick
                                    // shows the full difference.
                                    different = different - 1000;
                                    if (days>0){
                                        tvDealOfDayTime.setText(String.format("%dd %02d:%02d:%02d", days,hours, minutes, seconds)+" left");
                                    }else {
                                        tvDealOfDayTime.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds)+" left");
                                    }
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } ;
                        // A zero delay shows the first value at once instead of after one second.
                        handler.postDelayed(runnable,0);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {
                    dealOfTheDayLayout.setVisibility(View.GONE);
                }

                svDetails.setVisibility(View.VISIBLE);

                // Stored before the cart scans below, because the cart buttons read the id and
                // quantity from this field.
                this.productDetails=response;

                // A buyable product ends these five calls with the Add button visible, the stepper
                // hidden and the unavailable label hidden; the scans below switch to the stepper
                // when the product is already in the cart.
                if (productDetails.data.product_detail.Is_Show){
                   linearAddProduct.setVisibility(View.VISIBLE);
                   btnAddToCart.setVisibility(View.VISIBLE);
                   txtNotAvailable.setVisibility(View.GONE);
                    linearAddProduct.setVisibility(View.GONE);
                    btnAddToCart.setVisibility(View.VISIBLE);

                    // Compares the product id with the medicine cart lines from the last cart
                    // reply. The first match copies the cart quantity into productDetails, so plus
                    // and minus continue from it, and shows the stepper and the cart bar.
                    if (cartItemList.size()>0){
                        for (int i=0;i<cartItemList.size();i++){
                            if (cartItemList.get(i).product_id==productDetails.data.product_detail.id){
                                productDetails.data.product_detail.quantity = cartItemList.get(i).quantity ;
                                btnAddToCart.setVisibility(View.GONE);
                                linearAddProduct.setVisibility(View.VISIBLE);
                                txtQuantity.setText(""+productDetails.data.product_detail.quantity);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }

                    // Same scan over the other cart lines; if the id sits in both lists, this
                    // quantity is kept because it runs second.
                    if (otcCartList.size()>0){
                        for (int i=0;i<otcCartList.size();i++){
                            if (otcCartList.get(i).product_id==productDetails.data.product_detail.id){
                                productDetails.data.product_detail.quantity = otcCartList.get(i).quantity ;
                                btnAddToCart.setVisibility(View.GONE);
                                linearAddProduct.setVisibility(View.VISIBLE);
                                txtQuantity.setText(""+productDetails.data.product_detail.quantity);
                                layoutGotoCart.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                }else {
                    // A product that cannot be bought hides both cart controls and shows the
                    // server's status text in their place.
                    linearAddProduct.setVisibility(View.GONE);
                    btnAddToCart.setVisibility(View.GONE);
                    txtNotAvailable.setVisibility(View.VISIBLE);
                    txtNotAvailable.setText(response.data.product_detail.status);
                    try {
                        // The colour is read as "r,g,b", so "255,0,0" gives red. A null value,
                        // fewer than three parts or a non-number throws, and the empty catch keeps
                        // the current text colour.
                        String[] separated = response.data.product_detail.color_code.split(",");
                        txtNotAvailable.setTextColor(Color.rgb(Integer.parseInt(separated[0]),Integer.parseInt(separated[1]),Integer.parseInt(separated[2])));
                    }catch (Exception e){

                    }
                }
                if (response.data.product_detail.medicine_name!=null){
                    txtMedicineName.setText(response.data.product_detail.medicine_name);
                }
                if (response.data.product_detail.company_name!=null){
                    txtCompanyName.setText(getResources().getString(R.string.by)+" "+response.data.product_detail.company_name);
                }
                // "Yes" in any case blanks the returnable text and shows the unit alone; otherwise
                // the unit gets a dot separator and "Not Returnable" follows, so both read as one
                // line.
                if (response.data.product_detail.returnable.equalsIgnoreCase("Yes")){
                    txtReturnable.setText("");
                    if (response.data.product_detail.quantity_unit!=null){
                        txtQuantityUnit.setText(response.data.product_detail.quantity_unit);
                    }
                }else {
                    if (response.data.product_detail.quantity_unit!=null){
                        txtQuantityUnit.setText(response.data.product_detail.quantity_unit+" "+getResources().getString(R.string.dot) +" ");
                    }
                    txtReturnable.setText("Not Returnable");
                }

                // Set before addBottomDots so the dot array matches the pager's pages.
                imageLength = response.data.product_detail.image_list.size();
                if(response.data.product_detail.image_list.size()>0){
                    pagerAdapter pager_adapter = new pagerAdapter(ActivityOTCProductDetails.this,response.data.product_detail.image_list);
                    pager.setAdapter(pager_adapter);
                    // Keeps one page on each side of the current one alive.
                    pager.setOffscreenPageLimit(1);
                    addBottomDots(0);

                    imgNoImage.setVisibility(View.GONE);
                }
                else {
                    imgNoImage.setVisibility(View.VISIBLE);
                    // With no images imageLength is 0, so this call only clears the dot row and
                    // the index is never used.
                    addBottomDots(1);
                }

                // Hides the optional parts first; each is shown again below only when the reply
                // has text for it, while the original-price view stays hidden.
                linearComposition.setVisibility(View.GONE);
                linearSideEffects.setVisibility(View.GONE);
                linearPrimaryUse.setVisibility(View.GONE);
                imgRx.setVisibility(View.GONE);
                txtOrignalPrice.setVisibility(View.GONE);

                // Type 2 with empty information hides the whole information block; any other type
                // with empty information hides only the text view. Non-empty information is
                // rendered as HTML.
                if (response.data.product_detail.type_id == 2 && response.data.product_detail.information.equals("")) {
                    linearInformation.setVisibility(View.GONE);
                } else if (response.data.product_detail.information.equals("")) {
                    txtInformation.setVisibility(View.GONE);
                } else {
                    txtInformation.setText(Html.fromHtml(response.data.product_detail.information));
                }

                // Each of these blocks is shown only when its text is not empty.
                if (!response.data.product_detail.primary_use.equalsIgnoreCase("")){
                    linearPrimaryUse.setVisibility(View.VISIBLE);
                    txtPrimaryUse.setText(response.data.product_detail.primary_use);
                }else {
                    linearPrimaryUse.setVisibility(View.GONE);
                }

                if (!response.data.product_detail.side_effects.equalsIgnoreCase("")){
                    linearSideEffects.setVisibility(View.VISIBLE);
                    txtSideEffects.setText(response.data.product_detail.side_effects);
                }else {
                    linearSideEffects.setVisibility(View.GONE);
                }

                if (!response.data.product_detail.composition.equalsIgnoreCase("")){
                    linearComposition.setVisibility(View.VISIBLE);
                    txtComposition.setText(response.data.product_detail.composition);
                }else {
                    linearComposition.setVisibility(View.GONE);
                }

                // "yes" in any case shows the prescription mark; any other value hides it.
                if (response.data.product_detail.perscription_RX.equalsIgnoreCase("yes")){
                    imgRx.setVisibility(View.VISIBLE);
                }else {
                    imgRx.setVisibility(View.GONE);
                }

                // These set the same texts again, whether or not their blocks are visible.
                txtSideEffects.setText(response.data.product_detail.side_effects);
                txtComposition.setText(response.data.product_detail.composition);
                mWebview.setVisibility(View.VISIBLE);

                txtFlavor.setVisibility(View.VISIBLE);
                txtMrp.setVisibility(View.VISIBLE);
                txtDiscountPrice.setVisibility(View.VISIBLE);
                txtSavedPercent.setVisibility(View.VISIBLE);
                txtReturnable.setVisibility(View.VISIBLE);

                // A flavour gets " Flavour" appended; an empty one hides the view.
                if (!response.data.product_detail.flavour.equalsIgnoreCase("")){
                    txtFlavor.setText(response.data.product_detail.flavour+" Flavour");
                }else {
                    txtFlavor.setVisibility(View.GONE);
                }

                // With a discount above zero, the main price shows offer_price with two decimals
                // (149.5 shows as 149.50), the second view shows the MRP struck through and the
                // badge shows the discount followed by the off string.
                if (response.data.product_detail.discount>0d) {
                    txtMrp.setText(String.valueOf(getResources().getString(R.string.rs)+String.format("%.2f",response.data.product_detail.offer_price)));
                    txtDiscountPrice.setText(getResources().getString(R.string.mrp)+" "+String.valueOf(response.data.product_detail.mrp));
                    strikeThroughText(txtDiscountPrice);
                    txtSavedPercent.setText(String.valueOf(response.data.product_detail.discount) + getResources().getString(R.string.off));
                }
                else {
                    // Without a discount only the MRP is shown, after a rupee sign and without the
                    // two-decimal format; the struck price and saving badge are hidden.
                    txtMrp.setText(String.valueOf("₹" + String.valueOf(response.data.product_detail.mrp)));
                    txtDiscountPrice.setVisibility(View.GONE);
                    txtSavedPercent.setVisibility(View.GONE);
                }

                // The adapter is only set for a non-empty list; with an empty one the recycler
                // keeps whatever it showed before.
                if(response.data.product_detail.popular_product.size()>0) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    recyclerPopularProduct.setLayoutManager(linearLayoutManager);
                    popularProductAdapter = new RecyclerPopularProductsAdapter(this,response.data.product_detail.popular_product);
                    recyclerPopularProduct.setAdapter(popularProductAdapter);

                }

                // Similar products fill the related section; an empty list hides both its header
                // block and the list.
                if(response.data.product_detail.similar_product.size()>0) {
                    linearRelated.setVisibility(View.VISIBLE);
                    recyclerRecentProducts.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    recyclerRecentProducts.setLayoutManager(linearLayoutManager);
                    similarProductAdapter = new RecyclerRelatedProductAdapter(this,response.data.product_detail.similar_product);
                    recyclerRecentProducts.setAdapter(similarProductAdapter);

                }else {
                    linearRelated.setVisibility(View.GONE);
                    recyclerRecentProducts.setVisibility(View.GONE);
                }
            }
            else {
                // Any other status hides the details and the deal row.
                svDetails.setVisibility(View.GONE);
                dealOfTheDayLayout.setVisibility(View.GONE);
            }
        }

        // A 200 add reply shows the badge, refreshes the bottom cart bar, stores and shows the
        // server's cart count and pulses the badge. Other statuses change nothing, so the stepper
        // stays as the tap left it.
        if (volleyReqCode == Constant.ADD_TO_CART_LIST_REQ){
            Gson gson = new Gson();
            ResponseMainAddtoCart response = gson.fromJson(Response, ResponseMainAddtoCart.class);
            if (response.status == 200) {
                if (txtCartCount.getVisibility()==View.GONE){
                    txtCartCount.setVisibility(View.VISIBLE);
                }
                getCartItem(String.valueOf(Utility.getIntPreference(ActivityOTCProductDetails.this,"coupan_id")));
                Utility.writeSharedPreferences(ActivityOTCProductDetails.this,"cartCount",String.valueOf(response.addToCart.cartCount));
                txtCartCount.setText(String.valueOf(response.addToCart.cartCount));
                // Scales from 1.7 times to normal size over one second; with no pivot given, it
                // scales toward the view's top-left corner.
                ScaleAnimation anim = new ScaleAnimation(1.7f, 1.0f, 1.7f, 1.0f);
                anim.setDuration(1000);
                txtCartCount.startAnimation(anim);
            }
        }
        // Stores both cart lists for the next product reply to match against and drives the bottom
        // bar; the stepper is not touched here.
        if (volleyReqCode == Constant.GET_CART_ITEM_LIST_REQ){
            Gson gson = new Gson();
            ResponseMainCartItems response = gson.fromJson(Response, ResponseMainCartItems.class);
            if(response.status==500)
            {
                Utility.showLogOutDialog(this);
            }
            cartItemList=response.data.medicine_cart_record;
            otcCartList=response.data.otc_cart_record;
            if (cartItemList.size()>0 || otcCartList.size()>0){
                // The total is both cart totals minus the coupon discount: 300 + 150 - 50 = 400,
                // shown as the rupee string plus "400.00". The count is cart lines across both
                // lists, not units, so two lines of three units each show 2.
                double MinusAmount = response.data.coupon_code_discout;
                int totalCartCount = (cartItemList.size() + otcCartList.size());
                double totalAmount = (response.data.otc_cart_total + response.data.medicine_cart_total) - (MinusAmount);
                layoutGotoCart.setVisibility(View.VISIBLE);
                // Exactly one line takes the singular string; zero never reaches here because the
                // bar is hidden instead.
                if (totalCartCount == 1) {
                    tvTotalCartCount.setText(totalCartCount + " " + getResources().getString(R.string.item_caps));
                } else {
                    tvTotalCartCount.setText(totalCartCount + " " + getResources().getString(R.string.items_caps));
                }
                tvTotalPayableAmount.setText(getResources().getString(R.string.rs) + String.format("%.2f",totalAmount));
            }else {
                layoutGotoCart.setVisibility(View.GONE);
            }

        }

        // The remove reply mirrors the add reply: it refreshes the cart bar, shows and stores the
        // server's count and pulses the badge.
        if (volleyReqCode == Constant.REMOVE_TO_CART_LIST_REQ){
            Gson gson = new Gson();
            ResponseMainAddtoCart response = gson.fromJson(Response, ResponseMainAddtoCart.class);
            if (response.status == 200) {
                getCartItem(String.valueOf(Utility.getIntPreference(ActivityOTCProductDetails.this,"coupan_id")));
                if (txtCartCount.getVisibility()==View.GONE){
                    txtCartCount.setVisibility(View.VISIBLE);
                }
                Utility.writeSharedPreferences(ActivityOTCProductDetails.this,"cartCount",String.valueOf(response.addToCart.cartCount));
                txtCartCount.setText(String.valueOf(response.addToCart.cartCount));
                ScaleAnimation anim = new ScaleAnimation(1.7f, 1.0f, 1.7f, 1.0f);
                anim.setDuration(1000);
                txtCartCount.startAnimation(anim);

            }
        }

    }

    /**
     * Fetches the cart, sending its argument as "coupon_code"; the reply lands in the cart branch
     * of vResponse. Offline it shows a snackbar and sends nothing.
     */
    public void getCartItem(String coupanCode) {
        if(Utility.isNetworkAvaliable(this))
        {
            Map<String, String> paramsPlaceOrder = new HashMap<>();
            paramsPlaceOrder.put("coupon_code",coupanCode);
            com.zenrimex.medgreen.vollley.VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_CART_ITEM_LIST_REQ, Constant.GET_CART_ITEM_LIST_URL, paramsPlaceOrder);
        }
        else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }

    }

    private void strikeThroughText(CustomTextView tv){
        // ORs the strike-through flag into the current paint flags so other flags stay set.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void vErrorMsg(int volleyReqCode, String errorMsg) {

        // A failed request only closes the progress dialog; after a failed product request the
        // details stay hidden, since they were hidden when it was sent.
        if(dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    /**
     * Only page selection matters; it redraws the dots for the new position.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

            addBottomDots(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * One page per product image. instantiateItem returns the inflated view itself as the page
     * key, which is why isViewFromObject compares by identity and destroyItem removes that same
     * view.
     */
    class pagerAdapter extends PagerAdapter {
        private Context mContext;
        ImageView iv_product_image;
        private LayoutInflater mLayoutInflater;
        List<ResponseMainProductDetails.Image_list> slider_lists;
        ProgressBar progress;
        private AlertDialog mBuilder;

        /**
         * Keeps the list it is given; getCount reads its size.
         */
        public pagerAdapter(Context context, List<ResponseMainProductDetails.Image_list> slider_lists) {
            this.mContext = context;
            this.slider_lists = slider_lists;

        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The page is inflated without a parent and then added to the container by hand, as
            // ViewPager expects.
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, null);
            container.addView(itemView);
            iv_product_image = itemView.findViewById(R.id.iv_product_image);
            progress = itemView.findViewById(R.id.progress);
            progress.setVisibility(View.VISIBLE);
            // each page hides its own spinner, not the one of the last created page
            final ProgressBar itemProgress = progress;

            // Loads the image URL through the Rounded transformation; success and error both hide
            // the page's spinner.
            Picasso.get()
                    .load(slider_lists.get(position).image)
                    .transform(new Rounded(30, Rounded.Corners.ALL))
                    .into(iv_product_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            itemProgress.setVisibility(View.GONE);
                        }


                        @Override
                        public void onError(Exception e) {
                            itemProgress.setVisibility(View.GONE);

                        }
                    });

            // A tap opens a full-screen dialog with its own pager and
            // AlertDialogImagesPagerAdapter over the same image list. mBuilder is replaced on each
            // tap, so the close icon cancels the dialog from the latest tap.
            iv_product_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (slider_lists.size()>0) {
                        mBuilder = new AlertDialog.Builder(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
                        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pager_layout, null);
                        ViewPager pager = mView.findViewById(R.id.pager);
                        ImageView imgClose = mView.findViewById(R.id.imgClose);
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBuilder.cancel();
                            }
                        });
                        AlertDialogImagesPagerAdapter pager_adapter = new AlertDialogImagesPagerAdapter(mContext, slider_lists);
                        pager.setAdapter(pager_adapter);

                        mBuilder.setView(mView);
                        mBuilder.show();
                    }else{
                        Toast.makeText(mContext, "No Images Found", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            return itemView;
        }

        @Override
        public int getCount() {
            return slider_lists.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem created for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the views themselves, so identity comparison is enough.
            return view == object;
        }
    }

    /**
     * Loads every clicked link inside the same WebView by calling loadUrl and returning true, and
     * closes the activity's progress dialog when a page finishes loading.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dialog.dismiss();
        }
    }
}
