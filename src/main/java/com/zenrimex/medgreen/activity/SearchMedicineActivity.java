/*
 * Runs the medicine and wellness search screen. It binds the layout, then loads categories,
 * popular categories, trending products and wellness banners through a shared Volley helper, and
 * every reply comes back to vResponse, which picks the handler by request code. Typing in the
 * search box switches between a browse layout and a results layout, and from three characters on
 * it sends a query whose reply fills the medicine and brand result lists. The search_medicine_flag
 * extra decides which browse sections come back. Prescription photos from the camera or a gallery
 * picker are uploaded as multipart parts through Retrofit, and the cart badge is refreshed
 * whenever a screen started with request code 900 returns.
 */
package com.zenrimex.medgreen.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.RetroApi.ApiService;
import com.zenrimex.medgreen.RetroApi.ServiceBuilder;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.BannerAdapter;
import com.zenrimex.medgreen.adapter.CategoriesAdapter;
import com.zenrimex.medgreen.adapter.MedicalAutocompleteBrandSearchAdapter;
import com.zenrimex.medgreen.adapter.MedicalAutocompleteSearchAdapter;
import com.zenrimex.medgreen.adapter.MedicalWellnessSearchAdapter;
import com.zenrimex.medgreen.adapter.PopularCategoriesAdapter;
import com.zenrimex.medgreen.adapter.RecentSearchAdapter;
import com.zenrimex.medgreen.adapter.RecyclerPopularProductsSearchMedicine;
import com.zenrimex.medgreen.adapter.TrendingProductsAdapter;
import com.zenrimex.medgreen.listener.BannerRedirectionListener;
import com.zenrimex.medgreen.listener.HomeInterface;
import com.zenrimex.medgreen.listener.ResultClickListener;
import com.zenrimex.medgreen.model.Article_list;
import com.zenrimex.medgreen.model.Brand;
import com.zenrimex.medgreen.model.MedicineData;
import com.zenrimex.medgreen.model.NewBanner;
import com.zenrimex.medgreen.model.Products;
import com.zenrimex.medgreen.model.ResponseMainApplyFilter;
import com.zenrimex.medgreen.model.ResponseMainCategories;
import com.zenrimex.medgreen.model.ResponseMainNewBanner;
import com.zenrimex.medgreen.model.ResponseMainPopularCategories;
import com.zenrimex.medgreen.model.ResponseMainProductPrescription;
import com.zenrimex.medgreen.model.ResponseMainSearchMedicine;
import com.zenrimex.medgreen.model.ResponseMainTrendingProducts;
import com.zenrimex.medgreen.model.SearchListModel;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for view clicks, Volley replies (vResponse and vErrorMsg),
 * category result clicks, HomeInterface callbacks and banner taps. Adapters and the request helper
 * therefore receive this instance instead of separate listener objects, and adding a click target
 * means adding a case to onClick.
 */
public class SearchMedicineActivity extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface,
        ResultClickListener, HomeInterface, BannerRedirectionListener {
    /**
     * Holds the "type" intent extra. The value "search" makes onCreate open the screen already in
     * search mode with the box focused.
     */
    private String type = "";

    public CustomTextViewMedium tvTrendingProducts, tvTrendingProductsSeeAll, tvRecentlySearched, tvRecentlySearchedClear,
            tvPopularCategory, tvPopularCategorySeeAll, tvToolbarTitle;
    private AppCompatImageView ivCart;
    private Toolbar toolbar;
    private LinearLayout noResultFoundLinearLayout;
    private RecyclerPopularProductsSearchMedicine popularProductAdapter;
    private TrendingProductsAdapter trendingProductsAdapter;
    private MedicalWellnessSearchAdapter medicineListRecyclerAdapter;
    private MedicalAutocompleteSearchAdapter medicalAutocompleteSearchAdapter;
    private MedicalAutocompleteBrandSearchAdapter medicalAutocompleteBrandSearchAdapter;
    private RecentSearchAdapter recentSearchAdapter;

    /**
     * Cart badge. onCreate and the request 900 result set it from the "cartCount" preference, and
     * setCartCount sets it from its caller's count.
     */
    public CustomTextViewMedium txtCartCount;

    /**
     * Custom, non-cancelable progress overlay. It is shown during prescription uploads and
     * dismissed by the banner reply, by vErrorMsg and by both upload callbacks.
     */
    private Dialog dialog;
    public ImageView imgNoInternet, imgClearSearch, ivSearchBackIcon;
    /**
     * Plain progress dialog. vResponse dismisses it at the start of every reply, whatever the
     * request code.
     */
    private ProgressDialog mProgressDialog;
    public Button btnSearchBox;
    public AutoCompleteTextView editSearchBox;
    public LinearLayout linearSearchButton,linearAutoCompleteTextview, linearOrLayout, linearCategories, linearMyOrder, linearSearchAndUpload;
    public RecyclerView recyclerAutocomplete,recyclerAutocompleteBrand, recyclerPopularCategory, recyclerTrendingProducts, recyclerRecentSearch, recyclerCategories;
    /**
     * vResponse swaps in fresh lists and builds new adapters over them in the same step, so the
     * adapter fields wrap the current list objects. Clearing these lists and notifying the
     * adapters empties the result views.
     */
    public List<ResponseMainApplyFilter.Product> medicineDataList = new ArrayList<>();
    public List<Brand> brandList = new ArrayList<>();
    private List<SearchListModel.Datum> recentSearchList = new ArrayList<>();
    private List<Products> trendingProductList = new ArrayList<>();
    /**
     * cartCount mirrors the "cartCount" preference. count holds the value last passed to
     * setCartCount.
     */
    private int count = 0, cartCount = 0;
    /**
     * Mode from the search_medicine_flag extra; onCreate turns a missing extra into "". The
     * visibility handlers check only for "1" when restoring the prescription, popular category and
     * trending sections, so any other value leaves those sections as the other branches set them.
     */
    private String searchMedicineFlag = "";

    /**
     * Request code for the camera capture. onActivityResult acts on it only together with
     * RESULT_OK.
     */
    private static final int CAMERA_REQUEST = 100;
    public CustomTextViewBold txtSearchResult;
    private static final int ORDER_MEDIA_GALLERY = 101;
    /**
     * Set just before the camera starts, then read back in onActivityResult to find the file the
     * camera wrote.
     */
    private Uri fileUri; // file url to store image
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * The last query given to getMedicineList, stored before the network check. Tapping the
     * no-internet image resends it, and before any search it is still null.
     */
    private String searchParameter;
    public LinearLayout linearCamera, linearGallery;
    private BottomSheetDialog bottomSheetDialog;
    private CustomTextView tvSearchedText;
    private View view2, view3, view4;
    private ConstraintLayout layoutPrescription, newConstrainLayout;
    protected static final int GALLERY_PICTURE = 200;
    private Bitmap _bitmapScaled;
    private List<NewBanner> newBannerList = new ArrayList<>();
    /**
     * Banner pager. It stays hidden in order-medicines mode (flag "1") and while the search box
     * has focus.
     */
    ViewPager bottomPager;
    PagerAdapter bottomPagerAdapter;
    /**
     * Index that the auto-slider moves to next. onPageSelected overwrites it with the page
     * actually selected, so manual swipes and auto-advance share one counter.
     */
    int page1 = 0;
    ArrayAdapter<MedicineData> myAdapter;
    /**
     * Slider timer started by bottomPageSwitcher and cancelled in onDestroy.
     */
    private Timer timer;
    public TinyDB tinyDB;

    /**
     * Order matters here. initLayout must bind every view before the intent extras are applied,
     * because the mode branches and setupSearch change those views. The three loads at the end run
     * independently and finish in vResponse, which shows or hides each section according to the
     * flag set here.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before any of its drawee views are inflated, so this call
        // comes before setContentView.
        Fresco.initialize(this);

        setContentView(R.layout.activity_search_medicine);
        Utility util = new Utility(SearchMedicineActivity.this);
        util.fabricLog(SearchMedicineActivity.this.getClass().getSimpleName());
        Utility.setRefillId(getApplicationContext(), "");
        initLayout();
        Intent intent = getIntent();
        searchMedicineFlag = intent.getStringExtra("search_medicine_flag");
        type = intent.getStringExtra("type");

        // setupSearch switches to the search layout and focuses the box. The flag branches below
        // run afterwards and may make some of the hidden sections visible again.
        if (type.equalsIgnoreCase("search")) {
            setupSearch();
            editSearchBox.requestFocus();
            bottomPager.setVisibility(View.GONE);
        }

        // A missing flag is treated like an unknown one, and both get the order medicines layout;
        // a missing flag becomes "", since later handlers call equalsIgnoreCase on it.
        if (searchMedicineFlag != null) {
            // Flag "1" keeps the search-and-upload row and hides the banners. Flag "2" is the
            // wellness view: it shows the banner pager and hides the prescription block and its
            // divider.
            if (searchMedicineFlag.equalsIgnoreCase("1")) {
                linearSearchAndUpload.setVisibility(View.VISIBLE);
                bottomPager.setVisibility(View.GONE);
                tvToolbarTitle.setText(getResources().getString(R.string.order_medicines));
            } else if (searchMedicineFlag.equalsIgnoreCase("2")) {
                linearSearchAndUpload.setVisibility(View.GONE);
                tvToolbarTitle.setText(getResources().getString(R.string.wellness_products));
                bottomPager.setVisibility(View.VISIBLE);
                newConstrainLayout.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            } else {
                linearSearchAndUpload.setVisibility(View.VISIBLE);
                tvToolbarTitle.setText(getResources().getString(R.string.order_medicines));
                bottomPager.setVisibility(View.GONE);
            }
        } else {
            searchMedicineFlag = "";
            linearSearchAndUpload.setVisibility(View.VISIBLE);
            tvToolbarTitle.setText(getResources().getString(R.string.order_medicines));
            bottomPager.setVisibility(View.GONE);
        }

        try {
            // A missing or non-numeric preference throws inside this try. The empty catch then
            // leaves cartCount at 0 and the badge as laid out.
            cartCount = Integer.parseInt(Utility.getAppPrefString(this, "cartCount"));

            // A zero count hides the badge. Any other value is written as text, for example a
            // stored "3" shows "3".
            if (cartCount == 0) {
                txtCartCount.setVisibility(View.GONE);
            } else {
                txtCartCount.setText(String.valueOf(cartCount));
            }
        } catch (Exception e) {

        }

        // Everything happens in onTextChanged, where count is the number of characters just
        // inserted. A deletion reports 0 and enters the reset block even when text remains,
        // because the three blocks are not exclusive. Example, deleting from "para" to "par":
        // count 0 runs the reset block and clears the result lists, then length 3 runs the results
        // block, and the third block sends a new query for "par".
        editSearchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reset block for empty text or a deletion. It hides the clear icon, the result
                // header and the recent searches, and brings back the browse sections.
                if (count == 0 || s.length() == 0) {
                    imgClearSearch.setVisibility(View.GONE);
                    txtSearchResult.setVisibility(View.GONE);
                    recyclerRecentSearch.setVisibility(View.GONE);
                    tvRecentlySearched.setVisibility(View.GONE);
                    tvRecentlySearchedClear.setVisibility(View.GONE);
                    tvSearchedText.setVisibility(View.GONE);

                    linearSearchAndUpload.setVisibility(View.VISIBLE);
                    linearCategories.setVisibility(View.VISIBLE);
                    bottomPager.setVisibility(View.VISIBLE);

                    // In order-medicines mode the prescription card, popular categories and
                    // trending products come back, and the banner pager that was just shown is
                    // hidden again.
                    if (searchMedicineFlag.equalsIgnoreCase("1")) {
                        layoutPrescription.setVisibility(View.VISIBLE);
                        newConstrainLayout.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        bottomPager.setVisibility(View.GONE);
                        view3.setVisibility(View.VISIBLE);
                        tvPopularCategory.setVisibility(View.VISIBLE);
                        tvPopularCategorySeeAll.setVisibility(View.GONE);
                        recyclerPopularCategory.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.VISIBLE);
                        recyclerTrendingProducts.setVisibility(View.VISIBLE);
                        tvTrendingProducts.setVisibility(View.VISIBLE);
                        tvTrendingProductsSeeAll.setVisibility(View.VISIBLE);
                    }

                    // The lists are cleared and their adapters notified only when something was
                    // shown. Any exception here, such as an adapter not yet created, is swallowed
                    // by the empty catch.
                    try {
                        if (medicineDataList.size() > 0) {
                            medicineDataList.clear();
                            medicalAutocompleteSearchAdapter.notifyDataSetChanged();
                        }

                        if (brandList.size() > 0) {
                            brandList.clear();
                            medicalAutocompleteBrandSearchAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {

                    }
                }

                // Results layout for any non-empty text. It hides every browse section, including
                // the banner pager and the recent searches, and shows the "showing results for"
                // line and the clear icon.
                if (count >= 1 || s.length() >= 1) {
                    linearSearchAndUpload.setVisibility(View.GONE);
                    linearCategories.setVisibility(View.GONE);

                    view4.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    tvPopularCategory.setVisibility(View.GONE);
                    tvPopularCategorySeeAll.setVisibility(View.GONE);
                    recyclerPopularCategory.setVisibility(View.GONE);

                    recyclerTrendingProducts.setVisibility(View.GONE);
                    tvTrendingProducts.setVisibility(View.GONE);
                    tvTrendingProductsSeeAll.setVisibility(View.GONE);

                    recyclerRecentSearch.setVisibility(View.GONE);
                    tvRecentlySearched.setVisibility(View.GONE);
                    tvRecentlySearchedClear.setVisibility(View.GONE);

                    bottomPager.setVisibility(View.GONE);

                    tvSearchedText.setVisibility(View.VISIBLE);
                    // Builds the result header as HTML: the string resource prefix, then the typed
                    // text in dark bold. For example, typing "par" shows the prefix followed by
                    // par in bold.
                    String esearch = SearchMedicineActivity.this.getResources().getString(R.string.showing_results_for) + " <font color='#161E2E'><strong>" + s.toString() + "</font></strong>";
                    tvSearchedText.setText(Html.fromHtml(esearch), TextView.BufferType.SPANNABLE);

                    imgClearSearch.setVisibility(View.VISIBLE);
                    txtSearchResult.setVisibility(View.VISIBLE);
                }

                // Queries start at three characters. Nothing delays or cancels them, so each
                // qualifying change sends its own request and vResponse applies the replies in the
                // order they arrive.
                if (count >= 3 || s.length() >= 3) {
                    Log.e("count greater 3", "count greater 3");
                    getMedicineList(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        getCategories();
        getTrendingProducts();
        getPopularCategories();
    }

    /**
     * Loads trending products. The reply is handled in vResponse under GET_TRENDING_PRODUCT_LIST.
     * Unlike the loaders below, it leaves the no-internet image untouched when offline.
     */
    private void getTrendingProducts() {
        if (Utility.isNetworkAvaliable(this)) {
            Map<String, String> map = new HashMap<String, String>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_TRENDING_PRODUCT_LIST, Constant.TRENDING_PRODUCTS_LIST_URL, map);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Loads the category grid. The no-internet image is hidden when a network is present and shown
     * with a snackbar when it is not.
     */
    private void getCategories() {
        if (Utility.isNetworkAvaliable(this)) {
            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<String, String>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_CATEGORIES_REQ, Constant.GET_CATEGORIES_URL, map);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Loads popular categories. The reply is handled in vResponse under
     * GET_POPULAR_CATEGORIES_REQ, which shows the row only in flag "1" mode.
     */
    private void getPopularCategories() {
        if (Utility.isNetworkAvaliable(this)) {
            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<String, String>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_POPULAR_CATEGORIES_REQ, Constant.GET_POPULAR_CATEGORIES_URL, map);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Fetches the recent-search list through Volley. The reply refills recentSearchList in
     * vResponse under GET_SEARCH_REQUEST and sets the heading's visibility.
     */
    private void getSearchData() {
        if (Utility.isNetworkAvaliable(this)) {
            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<String, String>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_SEARCH_REQUEST, Constant.GET_SEARCH_URL, map);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Back press has two steps. While the search box has focus it only leaves search mode,
     * restoring the toolbar and browse sections; the next press finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (editSearchBox.isFocused()) {

            hideKeyboard(this);
            editSearchBox.clearFocus();
            recyclerRecentSearch.setVisibility(View.GONE);
            tvRecentlySearched.setVisibility(View.GONE);
            tvRecentlySearchedClear.setVisibility(View.GONE);
            tvSearchedText.setVisibility(View.GONE);

            linearSearchAndUpload.setVisibility(View.VISIBLE);
            linearCategories.setVisibility(View.VISIBLE);
            bottomPager.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);

            // Flag "1" restores the prescription, popular category and trending sections and keeps
            // the banners hidden. Any other mode hides popular categories and trending products,
            // leaving the banner pager visible.
            if (searchMedicineFlag.equalsIgnoreCase("1")) {
                layoutPrescription.setVisibility(View.VISIBLE);
                newConstrainLayout.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                bottomPager.setVisibility(View.GONE);
                view4.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                tvPopularCategory.setVisibility(View.VISIBLE);
                tvPopularCategorySeeAll.setVisibility(View.GONE);
                recyclerPopularCategory.setVisibility(View.VISIBLE);

                recyclerTrendingProducts.setVisibility(View.VISIBLE);
                tvTrendingProducts.setVisibility(View.VISIBLE);
                tvTrendingProductsSeeAll.setVisibility(View.VISIBLE);
            } else {
                view4.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                tvPopularCategory.setVisibility(View.GONE);
                tvPopularCategorySeeAll.setVisibility(View.GONE);
                recyclerPopularCategory.setVisibility(View.GONE);

                recyclerTrendingProducts.setVisibility(View.GONE);
                tvTrendingProducts.setVisibility(View.GONE);
                tvTrendingProductsSeeAll.setVisibility(View.GONE);
            }

            ivSearchBackIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_new_search_grey));
        } else {
            finish();
        }
    }


    /**
     * Binds the views and wires their listeners. The banner pager comes first: the slider timer
     * starts and the banner request goes out before the remaining views are looked up, so
     * everything the banner reply touches must be bound by the time that reply arrives.
     */
    private void initLayout() {
        bottomPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter holds newBannerList itself. The banner reply clears and refills that same
        // list, so notifyDataSetChanged is enough to refresh the pager.
        bottomPagerAdapter = new BannerAdapter(getApplicationContext(), newBannerList, this, true);
        bottomPager.setAdapter(bottomPagerAdapter);
        bottomPageSwitcher(3);

        bottomPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Constant.startSlider is a shared static switch. The timer only advances the
                // pager once it is true, and this sets it on any page selection. page1 follows the
                // selected page so auto-advance continues from there.
                Constant.startSlider = true;
                page1 = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Padding of 60 pixels on each side with clipping turned off lets the neighbouring banners
        // show at the edges. Pages are spaced 25 pixels apart; these values are raw pixels, not
        // dp.
        bottomPager.setPadding(60, 0, 60, 0);
        bottomPager.setClipToPadding(false);
        bottomPager.setPageMargin(25);
        getWellnessBanners();

        tinyDB = new TinyDB(this);
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar's navigation icon opens MainActivity and finishes this screen, instead of
        // just returning to whatever screen lies below.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SearchMedicineActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Please Wait...");

        imgNoInternet = (ImageView) findViewById(R.id.imgNoInternet);
        imgNoInternet.setOnClickListener(this);
        imgClearSearch = (ImageView) findViewById(R.id.imgClearSearch);
        ivSearchBackIcon = (ImageView) findViewById(R.id.ivSearchBackIcon);

        tvSearchedText = (CustomTextView) findViewById(R.id.tvSearchedText);
        noResultFoundLinearLayout = (LinearLayout) findViewById(R.id.noResultFoundLinearLayout);
        imgClearSearch.setOnClickListener(this);

        editSearchBox = (AutoCompleteTextView) findViewById(R.id.edtSearchBoxToolbar);
        // Every touch on the box re-applies the search layout through setupSearch. Returning false
        // lets the box still handle the touch itself for focus and cursor placement.
        editSearchBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                setupSearch();
                return false;
            }
        });

        // On gaining focus, the search icon becomes a back arrow and gets a listener that leaves
        // search mode. Losing focus only restores the icon, so the listener stays attached.
        editSearchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    ivSearchBackIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_left_arrow));
                    ivSearchBackIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Leaves search mode the same way as the first back press. The
                            // difference is that popular categories and trending products keep
                            // their current visibility when the flag is not "1".
                            hideKeyboard(SearchMedicineActivity.this);
                            editSearchBox.clearFocus();
                            recyclerRecentSearch.setVisibility(View.GONE);
                            tvRecentlySearched.setVisibility(View.GONE);
                            tvRecentlySearchedClear.setVisibility(View.GONE);
                            tvSearchedText.setVisibility(View.GONE);

                            linearSearchAndUpload.setVisibility(View.VISIBLE);
                            linearCategories.setVisibility(View.VISIBLE);
                            bottomPager.setVisibility(View.VISIBLE);

                            if (searchMedicineFlag.equalsIgnoreCase("1")) {
                                layoutPrescription.setVisibility(View.VISIBLE);
                                newConstrainLayout.setVisibility(View.VISIBLE);
                                view2.setVisibility(View.VISIBLE);
                                bottomPager.setVisibility(View.GONE);

                                recyclerTrendingProducts.setVisibility(View.VISIBLE);
                                tvTrendingProducts.setVisibility(View.VISIBLE);
                                tvTrendingProductsSeeAll.setVisibility(View.VISIBLE);

                                view4.setVisibility(View.VISIBLE);
                                view3.setVisibility(View.VISIBLE);
                                tvPopularCategory.setVisibility(View.VISIBLE);
                                tvPopularCategorySeeAll.setVisibility(View.GONE);
                                recyclerPopularCategory.setVisibility(View.VISIBLE);
                            }

                            toolbar.setVisibility(View.VISIBLE);
                            ivSearchBackIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_new_search_grey));
                        }
                    });
                } else {
                    ivSearchBackIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_new_search_grey));
                }
            }
        });

        // The trending "see all" link and the popular category header are bound here, after the
        // search box listeners that refer to them. Those listeners only run later, on user input.
        tvTrendingProductsSeeAll = findViewById(R.id.tvTrendingProductsSeeAll);
        tvTrendingProductsSeeAll.setOnClickListener(this);
        tvTrendingProducts = findViewById(R.id.tvTrendingProducts);

        txtCartCount = (CustomTextViewMedium) findViewById(R.id.txtCartCount);
        txtSearchResult = (CustomTextViewBold) findViewById(R.id.txtSearchResult);
        btnSearchBox = (Button) findViewById(R.id.btnSearchBox);
        btnSearchBox.setOnClickListener(this);
        linearCategories = (LinearLayout) findViewById(R.id.linearCategories);
        layoutPrescription = (ConstraintLayout) findViewById(R.id.layoutPrescription);
        newConstrainLayout = (ConstraintLayout) findViewById(R.id.newConstrainLayout);


        view4 = (View) findViewById(R.id.view4);
        view3 = (View) findViewById(R.id.view3);
        view2= (View) findViewById(R.id.view2);
        layoutPrescription.setOnClickListener(this);
        linearSearchAndUpload = (LinearLayout) findViewById(R.id.linearSearchAndUpload);
        linearAutoCompleteTextview = (LinearLayout) findViewById(R.id.linearAutoCompleteTextview);
        linearSearchButton = (LinearLayout) findViewById(R.id.linearSearchButton);
        linearOrLayout = (LinearLayout) findViewById(R.id.linearOrLayout);
        ivCart = (AppCompatImageView) findViewById(R.id.ivCart);
        ivCart.setOnClickListener(this);
        txtCartCount.setOnClickListener(this);

        recyclerAutocomplete = (RecyclerView) findViewById(R.id.recyclerAutocomplete);
        recyclerRecentSearch = (RecyclerView) findViewById(R.id.recyclerRecentSearch);
        tvRecentlySearched = (CustomTextViewMedium) findViewById(R.id.tvRecentlySearched);
        tvRecentlySearchedClear = (CustomTextViewMedium) findViewById(R.id.tvRecentlySearchedClear);
        tvPopularCategory = findViewById(R.id.tvPopularCategory);
        tvPopularCategorySeeAll = findViewById(R.id.tvPopularCategorySeeAll);
        tvPopularCategorySeeAll.setOnClickListener(this);

        recyclerAutocompleteBrand = (RecyclerView) findViewById(R.id.recyclerAutocompleteBrand);
        recyclerCategories = (RecyclerView) findViewById(R.id.recyclerCategories);
        recyclerTrendingProducts = (RecyclerView) findViewById(R.id.recyclerTrendingProducts);
        recyclerPopularCategory = (RecyclerView) findViewById(R.id.recyclerPopularCategory);
        // The recent-search list is bound once to recentSearchList. Later loads clear and refill
        // that same list in place and notify this adapter.
        LinearLayoutManager recentManager = new LinearLayoutManager(this);
        recyclerRecentSearch.setLayoutManager(recentManager);
        recentSearchAdapter = new RecentSearchAdapter(this, recentSearchList);
        recyclerRecentSearch.setAdapter(recentSearchAdapter);
    }

    /**
     * A Timer thread fires every sec seconds, starting immediately, and posts Update to a Handler.
     * The Handler is created on the calling thread (the main thread when called from initLayout),
     * so the pager is only changed there. With 4 banners, page1 resets to 0 once it goes past 4,
     * and ticks only move the pager while Constant.startSlider is true.
     */
    public void bottomPageSwitcher(int sec) {
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (page1 > newBannerList.size()) {
                    page1 = 0;
                    bottomPager.setCurrentItem(page1);
                } else {
                    bottomPager.setCurrentItem(page1++);
                }
            }
        };

        // The timer is kept in a field so onDestroy can cancel it and stop the posts.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (Constant.startSlider) {
                    handler.post(Update);
                }
            }
        }, 0, sec * 1000);
    }

    /**
     * Opens product details. The numeric id travels as a String extra "productId", as in
     * goToDetailsPage and banner type 5.
     */
    @Override
    public void goToDetails(int id) {
        Intent intent = new Intent(this, ActivityOTCProductDetails.class);
        intent.putExtra("productId", String.valueOf(id));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * Requests the wellness banners. The reply fills newBannerList in vResponse under
     * GET_BANNER_REQ and dismisses the custom dialog if it is showing.
     */
    private void getWellnessBanners() {
        if (Utility.isNetworkAvaliable(this)) {
            Map<String, String> params = new HashMap<String, String>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_BANNER_REQ, Constant.WELLNESS_BANNER_LIST_URL, params);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Search layout. It hides the toolbar, the upload row, the categories, the prescription card
     * and the banners, and shows recent searches, popular categories and trending products
     * whatever the flag. Every touch on the box calls it again, and repeated calls leave the same
     * state.
     */
    private void setupSearch() {
        editSearchBox.setFocusable(true);
        editSearchBox.setFocusableInTouchMode(true);
        recyclerRecentSearch.setVisibility(View.VISIBLE);
        tvRecentlySearched.setVisibility(View.VISIBLE);
        tvRecentlySearchedClear.setVisibility(View.GONE);
        tvSearchedText.setVisibility(View.GONE);

        linearSearchAndUpload.setVisibility(View.GONE);
        linearCategories.setVisibility(View.GONE);
        layoutPrescription.setVisibility(View.GONE);
        newConstrainLayout.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        bottomPager.setVisibility(View.GONE);

        view4.setVisibility(View.VISIBLE);
        view3.setVisibility(View.VISIBLE);
        tvPopularCategory.setVisibility(View.VISIBLE);
        tvPopularCategorySeeAll.setVisibility(View.GONE);
        recyclerPopularCategory.setVisibility(View.VISIBLE);

        recyclerTrendingProducts.setVisibility(View.VISIBLE);
        tvTrendingProducts.setVisibility(View.VISIBLE);
        tvTrendingProductsSeeAll.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Single click dispatcher for every view registered with this activity, including the camera
     * and gallery rows of the bottom sheet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnSearchBox:
                linearSearchAndUpload.setVisibility(View.GONE);
                linearAutoCompleteTextview.setVisibility(View.VISIBLE);
                break;

            case R.id.tvTrendingProductsSeeAll:
                Intent intent = new Intent(SearchMedicineActivity.this, AllProductListActivity.class);
                intent.putExtra("from", "Trending Products");
                startActivity(intent);
                break;

            // clearFocus runs before setText(""). The empty text then triggers the TextWatcher
            // reset block at once, and the steps below repeat that reset explicitly. They also
            // hide the no-results panel and empty both result lists.
            case R.id.imgClearSearch:
                hideKeyboard(this);
                editSearchBox.clearFocus();
                editSearchBox.setText("");
                recyclerRecentSearch.setVisibility(View.GONE);
                tvRecentlySearched.setVisibility(View.GONE);
                tvRecentlySearchedClear.setVisibility(View.GONE);
                tvSearchedText.setVisibility(View.GONE);

                linearSearchAndUpload.setVisibility(View.VISIBLE);
                linearCategories.setVisibility(View.VISIBLE);
                bottomPager.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);

                if (searchMedicineFlag.equalsIgnoreCase("1")) {
                    layoutPrescription.setVisibility(View.VISIBLE);
                    newConstrainLayout.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    bottomPager.setVisibility(View.GONE);
                    view4.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.VISIBLE);
                    tvPopularCategory.setVisibility(View.VISIBLE);
                    tvPopularCategorySeeAll.setVisibility(View.GONE);
                    recyclerPopularCategory.setVisibility(View.VISIBLE);

                    recyclerTrendingProducts.setVisibility(View.VISIBLE);
                    tvTrendingProducts.setVisibility(View.VISIBLE);
                    tvTrendingProductsSeeAll.setVisibility(View.VISIBLE);
                }

                ivSearchBackIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_new_search_grey));
                noResultFoundLinearLayout.setVisibility(View.GONE);
                imgClearSearch.setVisibility(View.GONE);
                medicineDataList.clear();
                brandList.clear();

                try {
                    medicalAutocompleteSearchAdapter.notifyDataSetChanged();
                    medicalAutocompleteBrandSearchAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                break;
            // Retry from the no-internet image. It resends the last stored query through
            // getMedicineList.
            case R.id.imgNoInternet:
                getMedicineList(searchParameter);
                break;

            // The cart opens only when the "Id" preference is non-empty. It starts with request
            // code 900 so the badge is reread when it returns; without a stored id the login
            // prompt is shown instead.
            case R.id.ivCart:
            case R.id.txtCartCount:

                if(!Utility.getAppPrefString(this,"Id").equalsIgnoreCase("")){
                    Intent cartintent = new Intent(SearchMedicineActivity.this, CartItemsActivity.class);
                    startActivityForResult(cartintent, 900);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                else {
                    Constant.redirectToLoginDialog(this);
                }
                break;
            // Hides the search button and the "or" row, then opens the upload-prescription screen.
            case R.id.layoutPrescription:
                linearSearchButton.setVisibility(View.GONE);
                linearOrLayout.setVisibility(View.GONE);
                Intent intent1 = new Intent(SearchMedicineActivity.this, UploadPrescriptionActivity.class);
                startActivity(intent1);
                break;

            // Storage and camera permissions are requested together. The capture starts only when
            // both are granted, and a refusal does nothing. bottomSheetDialog is the sheet created
            // by showBottomDialog, which is where this row lives.
            case R.id.linearCamera:

                Dexter.withActivity(this)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            bottomSheetDialog.dismiss();

                            Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

                            // set the image file name
                            camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);


                            // start the camera intent
                            startActivityForResult(camera_intent, CAMERA_REQUEST);
                            camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request when Dexter reports a rationale should be shown,
                        // so the system prompt appears again without a custom explanation.
                        token.continuePermissionRequest();
                    }
                })
                        .withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public void onError(DexterError error) {
                                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .onSameThread()
                        .check();
                break;
            // Same permission flow as the camera row. It opens the album picker with a limit of 5,
            // and the result comes back under request code 2000.
            case R.id.linearGallery:

                Dexter.withActivity(this)
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            bottomSheetDialog.dismiss();
                            // pick up to 5 images from the gallery
                            Intent galleryIntent = new Intent(SearchMedicineActivity.this, AlbumSelectActivity.class);
                            galleryIntent.putExtra("limit", 5);
                            startActivityForResult(galleryIntent, 2000);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                        .withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public void onError(DexterError error) {
                                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .onSameThread()
                        .check();
                break;
            default:
                break;
        }
    }


    /**
     * Reloads recent searches on every resume when a user id is stored, so searches made on other
     * screens appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!Utility.getAppPrefString(this,"Id").equalsIgnoreCase("")){
            getRecentData();
        }
    }

    /**
     * Cancels the slider timer so its thread stops posting to this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard. When nothing has focus, a new throwaway View is used so there is
     * still a window token to pass to the input manager.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);    //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();    //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Creating file uri to store image
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * returning image file, or null
     */
    private static File getOutputMediaFile(int type) {

        // External storage location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "MedGreen");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Shows the upload bottom sheet with a peek height of 100 dp converted to pixels (300 px at
     * density 3.0). The camera and gallery rows are bound after show() and routed to onClick.
     */
    private void showBottomDialog() {
        bottomSheetDialog = new BottomSheetDialog(this);
        final View view = getLayoutInflater().inflate(R.layout.row_layout_bottom_dialog_upload_prescription, null);
        bottomSheetDialog.setContentView(view);
        BottomSheetBehavior mBehaviour;
        mBehaviour = BottomSheetBehavior.from((View) view.getParent());
        mBehaviour.setPeekHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        bottomSheetDialog.show();

        linearCamera = (LinearLayout) view.findViewById(R.id.linearCamera);
        linearCamera.setOnClickListener(this);
        linearGallery = (LinearLayout) view.findViewById(R.id.linearGallery);
        linearGallery.setOnClickListener(this);
    }

    /**
     * Single entry point for Volley replies. Each request code has its own independent if block,
     * and each block parses the JSON with Gson into that reply's model. Request codes with no
     * block, such as the add-to-cart reply, only dismiss the progress dialog.
     */
    @Override
    public void vResponse(int response_code, String response) {
        mProgressDialog.dismiss();
        if (response_code == Constant.SEARCH_MEDICINE_LIST_REQ) {
            // Search reply. Both lists are replaced and both adapters rebuilt on every reply. The
            // no-results panel depends only on medicines, so a reply with brands but no medicines
            // still shows it.
            ResponseMainSearchMedicine obj = new Gson().fromJson(response, ResponseMainSearchMedicine.class);

            medicineDataList = new ArrayList<>(obj.medicineData.medicineData);
            brandList = new ArrayList<>(obj.medicineData.brandList);

            if (medicineDataList.size() == 0) {
                noResultFoundLinearLayout.setVisibility(View.VISIBLE);
            } else {
                noResultFoundLinearLayout.setVisibility(View.GONE);
            }

            LinearLayoutManager medicaleLayoutManager = new LinearLayoutManager(this);
            recyclerAutocomplete.setLayoutManager(medicaleLayoutManager);
            medicalAutocompleteSearchAdapter = new MedicalAutocompleteSearchAdapter(this, medicineDataList);
            recyclerAutocomplete.setAdapter(medicalAutocompleteSearchAdapter);
            medicalAutocompleteSearchAdapter.notifyDataSetChanged();

            LinearLayoutManager brandLayoutManager = new LinearLayoutManager(this);
            recyclerAutocompleteBrand.setLayoutManager(brandLayoutManager);
            medicalAutocompleteBrandSearchAdapter = new MedicalAutocompleteBrandSearchAdapter(this, brandList);
            recyclerAutocompleteBrand.setAdapter(medicalAutocompleteBrandSearchAdapter);
            medicalAutocompleteBrandSearchAdapter.notifyDataSetChanged();
        }

        // Product list reply. On status 200 it replaces both lists without rebuilding or notifying
        // any adapter.
        if (response_code == Constant.GET_PRODUCT_LIST_REQ) {
            ResponseMainSearchMedicine obj = new Gson().fromJson(response, ResponseMainSearchMedicine.class);

            if (obj.status == 200) {
                medicineDataList = new ArrayList<>(obj.medicineData.medicineData);
                brandList = new ArrayList<>(obj.medicineData.brandList);
            }
        }

        // Recent searches are refilled in place only on status 200. The heading shows when there
        // is at least one entry, and the clear link stays hidden either way.
        if (response_code == Constant.GET_SEARCH_REQUEST) {
            SearchListModel model = new Gson().fromJson(response, SearchListModel.class);
            if (model.getStatus() == 200) {
                recentSearchList.clear();
                recentSearchList.addAll(model.getData());
                recentSearchAdapter.notifyDataSetChanged();

                if (recentSearchList.size() > 0) {
                    tvRecentlySearched.setVisibility(View.VISIBLE);
                    tvRecentlySearchedClear.setVisibility(View.GONE);
                } else {
                    tvRecentlySearched.setVisibility(View.GONE);
                    tvRecentlySearchedClear.setVisibility(View.GONE);
                }
            }
        }


        // Popular categories appear only in flag "1" mode when the list is non-empty. The
        // horizontal adapter is still attached in other modes, so the row has data if it is shown
        // later.
        if (response_code == Constant.GET_POPULAR_CATEGORIES_REQ) {
            ResponseMainPopularCategories model = new Gson().fromJson(response, ResponseMainPopularCategories.class);
            if (model.getStatus() == 200) {

                if (model.getCategoryList().size() > 0) {
                    if (searchMedicineFlag.equalsIgnoreCase("1")) {
                        view3.setVisibility(View.VISIBLE);
                        recyclerPopularCategory.setVisibility(View.VISIBLE);
                        tvPopularCategorySeeAll.setVisibility(View.GONE);
                        tvPopularCategory.setVisibility(View.VISIBLE);
                    } else {
                        view3.setVisibility(View.GONE);
                        recyclerPopularCategory.setVisibility(View.GONE);
                        tvPopularCategorySeeAll.setVisibility(View.GONE);
                        tvPopularCategory.setVisibility(View.GONE);
                    }
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerPopularCategory.setLayoutManager(mLayoutManager);

                    PopularCategoriesAdapter adapter = new PopularCategoriesAdapter(this, model.getCategoryList(), this);
                    recyclerPopularCategory.setAdapter(adapter);
                } else {
                    view3.setVisibility(View.GONE);
                    recyclerPopularCategory.setVisibility(View.GONE);
                    tvPopularCategorySeeAll.setVisibility(View.GONE);
                    tvPopularCategory.setVisibility(View.GONE);
                }
            }
        }


        // Categories go into a two-column grid. A new adapter is created on each status-200 reply,
        // and other statuses leave the grid as it was.
        if (response_code == Constant.GET_CATEGORIES_REQ) {
            ResponseMainCategories obj = new Gson().fromJson(response, ResponseMainCategories.class);

            if (obj.status == 200) {
                GridLayoutManager troupsLayoutManager = new GridLayoutManager(this, 2);
                recyclerCategories.setLayoutManager(troupsLayoutManager);

                CategoriesAdapter categoriesAdapter = new CategoriesAdapter(this, obj.data.category, this);
                recyclerCategories.setAdapter(categoriesAdapter);
            }
        }

        // Trending products are copied into trendingProductList and shown only in flag "1" mode.
        // The horizontal adapter gets that list and this activity as its listener.
        if (response_code == Constant.GET_TRENDING_PRODUCT_LIST) {
            ResponseMainTrendingProducts model = new Gson().fromJson(response, ResponseMainTrendingProducts.class);
            if (model.getStatus() == 200) {
                trendingProductList.clear();
                trendingProductList.addAll(model.getData());

                if (trendingProductList.size() > 0) {
                    if (searchMedicineFlag.equalsIgnoreCase("1")) {
                        recyclerTrendingProducts.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.VISIBLE);
                        tvTrendingProductsSeeAll.setVisibility(View.VISIBLE);
                        tvTrendingProducts.setVisibility(View.VISIBLE);
                    } else {
                        recyclerTrendingProducts.setVisibility(View.GONE);
                        view4.setVisibility(View.GONE);
                        tvTrendingProductsSeeAll.setVisibility(View.GONE);
                        tvTrendingProducts.setVisibility(View.GONE);
                    }
                    LinearLayoutManager mLayout = new LinearLayoutManager(this);
                    mLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerTrendingProducts.setLayoutManager(mLayout);
                    trendingProductsAdapter = new TrendingProductsAdapter(trendingProductList, this, R.layout.row_layout_popular_product, this);
                    recyclerTrendingProducts.setAdapter(trendingProductsAdapter);
                } else {
                    recyclerTrendingProducts.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    tvTrendingProductsSeeAll.setVisibility(View.GONE);
                    tvTrendingProducts.setVisibility(View.GONE);
                }
            }
        }

        // getStatus is compared with equals, so it is an object value. Status 200 refills the
        // shared banner list; the pager stays hidden in flag "1" mode, while the search box has
        // focus, or when the list is empty. Status 500 only dismisses the dialog.
        if (response_code == Constant.GET_BANNER_REQ) {
            ResponseMainNewBanner model = new Gson().fromJson(response, ResponseMainNewBanner.class);
            if (model.getStatus().equals(200)) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                newBannerList.clear();
                newBannerList.addAll(model.getData());

                if(newBannerList.size()>0) {
                    if (searchMedicineFlag.equalsIgnoreCase("1")) {
                        bottomPager.setVisibility(View.GONE);
                    } else {
                        if (editSearchBox.isFocused()) {
                            bottomPager.setVisibility(View.GONE);
                        } else {
                            bottomPager.setVisibility(View.VISIBLE);
                        }
                    }
                    bottomPagerAdapter.notifyDataSetChanged();
                }else {
                    bottomPager.setVisibility(View.GONE);
                }
            } else if (model.getStatus().equals(500)) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Failure callback. It only dismisses the custom dialog: no message is shown and
     * mProgressDialog is left as it is.
     */
    @Override
    public void vErrorMsg(int response_code, String error) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Stores the query before checking the network, so the no-internet retry can resend it. When
     * offline it shows the retry image and hides the keyboard instead of sending.
     */
    public void getMedicineList(String query) {
        Log.e("getMedicine List", "getMedicine List" + query);
        this.searchParameter =query;
        if (Utility.isNetworkAvaliable(this)) {
            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("search", query);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.SEARCH_MEDICINE_LIST_REQ, Constant.SEARCH_MEDICINE_LIST_URL, params);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
            hideKeyboard(this);
        }
    }

    /**
     * The three request-code checks are independent. Camera results need RESULT_OK. Gallery
     * results (2000) need only non-null data. Request 900 runs on every return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled capture fails the RESULT_OK check and nothing is uploaded.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            try {

                if (Utility.isNetworkAvaliable(this)) {
                    imgNoInternet.setVisibility(View.GONE);
                    dialog.show();

                    ImagePath.pathList = new ArrayList<String>();
                    String real_path = fileUri.getPath();
                    File file = new File(real_path);

                    try {
                        Bitmap OriginalPhoto = BitmapFactory.decodeFile(file.getPath());
                        // Re-encodes the captured photo over itself as JPEG at quality 60. If
                        // decoding fails, the Throwable catch logs it and the file is sent as the
                        // camera wrote it.
                        OriginalPhoto.compress(Bitmap.CompressFormat.JPEG, 60, new FileOutputStream(file));

                    } catch (Throwable e) {
                        Log.e("ERROR", "Error compressing file." + e.toString());
                        e.printStackTrace();
                    }

                    // Header map sent with the upload: the fixed key, device token and device
                    // type, plus the user's id and token from preferences when they are non-empty.
                    Map<String, String> params1 = new HashMap<String, String>();
                    params1.put("X-Api-Key", "YOUR_API_KEY");
                    params1.put("device-token", "123456");
                    params1.put("device-type", "Android");

                    if (!Utility.getAppPrefString(this, "Id").equalsIgnoreCase(""))
                        params1.put("Id", Utility.getAppPrefString(this, "Id"));

                    if (!Utility.getAppPrefString(this, "User-Token").equalsIgnoreCase(""))
                        params1.put("User-Token", Utility.getAppPrefString(this, "User-Token"));

                    Map<String, List<File>> params = new HashMap<>();

                    List<File> productImages = new ArrayList<>();
                    productImages.add(file);
                    params.put("images[]", productImages);

                    // One multipart part per file, each under the images[] field with the file's
                    // name and a multipart/form-data body type. Here the list holds only the
                    // captured photo.
                    MultipartBody.Part[] surveyImagesParts = new MultipartBody.Part[productImages.size()];
                    for (int index = 0; index < productImages.size(); index++) {
                        RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        surveyImagesParts[index] = MultipartBody.Part.createFormData("images[]", file.getName(), surveyBody);
                    }

                    ApiService service = ServiceBuilder.getClient(this).create(ApiService.class);

                    // Retrofit delivers these callbacks on the main thread on Android, so they can
                    // dismiss the dialog and start activities directly. A successful reply opens
                    // the cart, and a non-2xx reply only dismisses the dialog.
                    Call<ResponseMainProductPrescription> resultsCall = service.addProductPerscription(params1, surveyImagesParts);
                    resultsCall.enqueue(new Callback<ResponseMainProductPrescription>() {
                        @Override
                        public void onResponse(Call<ResponseMainProductPrescription> call, Response<ResponseMainProductPrescription> response) {
                            if (dialog.isShowing())
                                dialog.dismiss();

                            if (response.isSuccessful()) {
                                Intent intent = new Intent(SearchMedicineActivity.this, CartItemsActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseMainProductPrescription> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            Toast.makeText(SearchMedicineActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    imgNoInternet.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.e("llogs", "j");
                e.printStackTrace();
            }
        }
        else if(requestCode == 2000 && data != null){
            // The gallery branch needs a network. Otherwise it shows the retry image and uploads
            // nothing.
            try {

                if (Utility.isNetworkAvaliable(this)) {
                    imgNoInternet.setVisibility(View.GONE);
                    dialog.show();

                    // Paths returned by the picker are copied into the static ImagePath.pathList.
                    // If the extra is missing, images is null and the loop throws into the outer
                    // catch, which only logs.
                    ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                    ImagePath.pathList = new ArrayList<String>();
                    for (int Count =0; Count < images.size() ; Count++){
                        ImagePath.pathList.add(images.get(Count).path);
                    }

                    Map<String, String> params1 = new HashMap<String, String>();
                    params1.put("X-Api-Key", "YOUR_API_KEY");
                    params1.put("device-token", "123456");
                    params1.put("device-type", "Android");

                    if (!Utility.getAppPrefString(this, "Id").equalsIgnoreCase(""))
                        params1.put("Id", Utility.getAppPrefString(this, "Id"));

                    if (!Utility.getAppPrefString(this, "User-Token").equalsIgnoreCase(""))
                        params1.put("User-Token", Utility.getAppPrefString(this, "User-Token"));

                    Map<String, List<File>> params = new HashMap<>();

                    List<File> productImages = new ArrayList<>();
                    // Writes a quality-50 copy of each picked image into the cache directory
                    // through compressImageForUpload.
                    for (int i=0; i<ImagePath.pathList.size(); i++){
                        productImages.add(compressImageForUpload(this,new File(ImagePath.pathList.get(i))));
                    }

                    // Builds one images[] part per path in ImagePath.pathList, each from the file
                    // at that path.
                    MultipartBody.Part[] surveyImagesParts = new MultipartBody.Part[ImagePath.pathList.size()];
                    for (int index = 0; index < ImagePath.pathList.size(); index++) {
                        File file = new File(ImagePath.pathList.get(index));
                        RequestBody surveyBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        surveyImagesParts[index] = MultipartBody.Part.createFormData("images[]", file.getName(), surveyBody);
                    }

                    ApiService service = ServiceBuilder.getClient(this).create(ApiService.class);
                    Call<ResponseMainProductPrescription> resultsCall = service.addProductPerscription(params1, surveyImagesParts);
                    resultsCall.enqueue(new Callback<ResponseMainProductPrescription>() {
                        @Override
                        public void onResponse(Call<ResponseMainProductPrescription> call, Response<ResponseMainProductPrescription> response) {
                            if (dialog.isShowing())
                                dialog.dismiss();

                            if (response.isSuccessful()) {
                                Intent intent = new Intent(SearchMedicineActivity.this, CartItemsActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseMainProductPrescription> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            Toast.makeText(SearchMedicineActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    imgNoInternet.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.e("llogs", "j");
                e.printStackTrace();
            }
        }

        // Runs on every return from request 900, whatever the result. If the stored cart count
        // does not parse as an integer, the previous count is kept.
        if (requestCode == 900) {
            if (txtCartCount.getVisibility() == View.GONE)
                txtCartCount.setVisibility(View.VISIBLE);

            try {
                cartCount = Integer.parseInt(Utility.getAppPrefString(this, "cartCount"));
            } catch (NumberFormatException e) {

            }

            if (cartCount == 0) {
                txtCartCount.setVisibility(View.GONE);
            } else {
                txtCartCount.setVisibility(View.VISIBLE);
            }

            // Writes the count back to the preference and the badge. Example: a stored "3" shows
            // "3", while "0" hides the badge but still writes "0".
            Utility.writeSharedPreferences(SearchMedicineActivity.this, "cartCount", String.valueOf(cartCount));
            txtCartCount.setText(String.valueOf(cartCount));
        }
    }

    /**
     * Writes a JPEG at quality 50 into the app cache, named after the source file plus ".jpg" (for
     * example scan.png becomes scan.png.jpg). Any failure, such as an undecodable source making
     * decodeFile return null, is caught and printed, and the output file is still returned.
     */
    public static File compressImageForUpload(Context context, File file) {
        File compressedImageFile = new File(context.getCacheDir(), file.getName() + ".jpg");
        try {
            compressedImageFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(compressedImageFile);
            File operationFile = file;
            Bitmap bitmap = BitmapFactory.decodeFile(operationFile.getAbsolutePath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compressedImageFile;
    }

    /**
     * Encodes the bitmap at full JPEG quality into a memory buffer, then inserts it into
     * MediaStore's images with the title "Title". It returns the content URI string parsed into a
     * Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Updates the badge from the caller's count before the add-to-cart request goes out. The badge
     * therefore shows the new count even if the request fails or the device is offline.
     */
    public void setCartCount(int count, int productId, String qty) {
        this.count = count;
        txtCartCount.setText(String.valueOf(this.count));
        addCartItem(productId, qty);
    }


    /**
     * Sends product_id and quantity through Volley under ADD_TO_CART_LIST_REQ. vResponse has no
     * block for that code, so the reply only dismisses the progress dialog.
     */
    private void addCartItem(int productId, String qty) {
        if (Utility.isNetworkAvaliable(this)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("product_id", String.valueOf(productId));
            map.put("quantity", qty);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.ADD_TO_CART_LIST_REQ, Constant.ADD_TO_CART_LIST_URL, map);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Opens the add-to-cart result screen for a medicine, passing the id as an int extra
     * "productid". Request code 900 makes onActivityResult refresh the cart badge when the screen
     * returns.
     */
    public void setSelectedMedicineData(int productId, String flag ) {
        Intent intent = new Intent(this, ActivitySearchResultAddToCart.class);
        intent.putExtra("productid", productId);
        intent.putExtra("productType", flag);
        startActivityForResult(intent, 900);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the same result screen for a brand, passing brandId and brandType instead of product
     * extras. The return is handled through request 900 like a medicine.
     */
    public void setSelectedBrand(int productId, String flag ) {
        Intent intent = new Intent(this, ActivitySearchResultAddToCart.class);
        intent.putExtra("brandId",productId);
        intent.putExtra("brandType", flag);
        startActivityForResult(intent, 900);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Loads recent searches through Retrofit with the same header map as the uploads. Any non-null
     * body replaces recentSearchList in place, whatever its status. Unlike the Volley path, it
     * does not change the heading's visibility.
     */
    public void getRecentData(){
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("X-Api-Key", "YOUR_API_KEY");
        params1.put("device-token", "123456");
        params1.put("device-type", "Android");

        if (!Utility.getAppPrefString(this, "Id").equalsIgnoreCase(""))
            params1.put("Id", Utility.getAppPrefString(this, "Id"));

        if (!Utility.getAppPrefString(this, "User-Token").equalsIgnoreCase(""))
            params1.put("User-Token", Utility.getAppPrefString(this, "User-Token"));

        ApiService apiService = ServiceBuilder.getClient(this).create(ApiService.class);

        Call<SearchListModel> searchListModel = apiService.getSearchData( params1);
        searchListModel.enqueue(new Callback<SearchListModel>() {
            @Override
            public void onResponse(Call<SearchListModel> call, Response<SearchListModel> response) {
                if(response.body() != null){
                    recentSearchList.clear();
                    recentSearchList.addAll(response.body().getData());
                    recentSearchAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<SearchListModel> call, Throwable t) {
                Log.e("response Erro", t.getMessage());
            }
        });
    }

    /**
     * Requests one product by id. The reply is handled under GET_PRODUCT_LIST_REQ, which updates
     * the lists without touching any adapter.
     */
    private void getSelectedMedicine(int productId) {
        if (Utility.isNetworkAvaliable(this)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("product_id", String.valueOf(productId));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_PRODUCT_LIST_REQ, Constant.GET_PRODUCT_LIST_URL, map);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Left empty: article callbacks from HomeInterface change nothing on this screen.
     */
    @Override
    public void displayArtical(Article_list book) {

    }

    /**
     * Opens product details with the id as a String extra, the same way goToDetails does.
     */
    public void goToDetailsPage(int productId) {
        Intent intent = new Intent(this, ActivityOTCProductDetails.class);
        intent.putExtra("productId", String.valueOf(productId));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * A tapped category opens the category product screen, with its id passed as an int extra.
     */
    @Override
    public void onResultClick(int categoryId) {
        Intent intent = new Intent(this, ActivityCategoryProductsAddToCart.class);
        intent.putExtra("categoryId", categoryId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Types 1 and 2 open a category. Type 3 opens the same screen filtered to a brand, passing the
     * id as a String plus isFromTopBrand and using no custom transition. Type 4 opens offers and
     * type 5 opens product details. Any other type is ignored.
     */
    @Override
    public void onBannerRedirection(int redirectType, int redirectTypeId) {
        switch (redirectType) {
            case 1:
            case 2:
                Intent intent = new Intent(SearchMedicineActivity.this, ActivityCategoryProductsAddToCart.class);
                intent.putExtra("categoryId", redirectTypeId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case 3:
                Intent brandIntent = new Intent(SearchMedicineActivity.this, ActivityCategoryProductsAddToCart.class);
                brandIntent.putExtra("SelectedBrand", String.valueOf(redirectTypeId));
                brandIntent.putExtra("isFromTopBrand", true);
                startActivity(brandIntent);
                break;

            case 4:
                Intent intent1 = new Intent(SearchMedicineActivity.this, OffersAndCouponActivity.class);
                intent1.putExtra("from", "offers");
                startActivity(intent1);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case 5:
                Intent intents = new Intent(SearchMedicineActivity.this, ActivityOTCProductDetails.class);
                intents.putExtra("productId", String.valueOf(redirectTypeId));
                startActivity(intents);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }


    /**
     * Alternative slider task. It runs on a Timer thread and changes the pager through
     * runOnUiThread. It wraps once page1 passes 3, so it cycles through indices 0 to 3 whatever
     * the banner count, and any exception is swallowed.
     */
    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            try {
                SearchMedicineActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (page1 > 3) {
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
