/*
 * Builds the view once in onViewCreated and refreshes the data on every onResume with one Volley
 * request keyed by DASHBOARD_LIST_REQ. vResponse fills the screen and keeps the parsed Data, while
 * vErrorMsg only hides the progress dialog. The fragment also serves as the HomeInterface for the
 * popular-product and article adapters, and it handles every tap in one onClick. Each successful
 * load writes the cart count and the points to shared preferences, and copies the slides into
 * sliderImages, which the inner SliderAdapter and the full-screen viewer both read.
 */
package com.zenrimex.medgreen.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.ActivityDisplayArtical;
import com.zenrimex.medgreen.activity.ActivityMedCash;
import com.zenrimex.medgreen.activity.ActivityOTCProductDetails;
import com.zenrimex.medgreen.activity.ActivityRefillMedicine;
import com.zenrimex.medgreen.activity.ActivitySelectCity;
import com.zenrimex.medgreen.activity.AllProductListActivity;
import com.zenrimex.medgreen.activity.ArticleListActivity;
import com.zenrimex.medgreen.activity.CartItemsActivity;
import com.zenrimex.medgreen.activity.SearchMedicineActivity;
import com.zenrimex.medgreen.activity.SliderImage;
import com.zenrimex.medgreen.activity.UploadPrescriptionActivity;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.ArticalListAdapter;
import com.zenrimex.medgreen.adapter.RecyclerBrandImageAdapter;
import com.zenrimex.medgreen.adapter.RecyclerPopularProductHomeAdapter;
import com.zenrimex.medgreen.listener.HomeInterface;
import com.zenrimex.medgreen.model.Article_list;
import com.zenrimex.medgreen.model.Data;
import com.zenrimex.medgreen.model.ResponseMainDashboard;
import com.zenrimex.medgreen.model.Slider_list;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

/**
 * Home tab: loads the dashboard and shows the user's city, cart badge and MedCash points, the
 * slider, the order shortcuts, popular products, top brands and the article pager. Screens that
 * change the cart or the city are started for a result on MainActivity (101, 103-106), which then
 * shows a fresh home.
 */
public class FragmentHomeNew extends Fragment implements VolleyResponseInterface, HomeInterface, View.OnClickListener {

    /**
     * A non-cancelable progress dialog shown for each dashboard request and dismissed by either
     * callback; it is created in onViewCreated, which always runs before onResume calls
     * getDashboard.
     */
    private Dialog dialog;
    private CustomTextViewMedium txtCurrentCity, txtCartCount, txtCoin, txtSeeAllArticles;
    private ImageView imgCart, imgCoin;
    private LinearLayout linearOrderMedicine, linearMedicineWellness, linearUploadPrescription, linearDiagnosticLab, linearDealOfTheDay;
    private ViewPager sliderPager, articlePager;
    private CircleIndicator sliderIndicator;
    private RecyclerView recyclerPopularProducts, recyclerTopBrands;
    /**
     * The last dashboard; null until it arrives, and the city chooser needs its city list.
     */
    private Data dashboard;
    /**
     * Reused across loads: cleared and refilled in vResponse, read by SliderAdapter, and passed
     * whole to SliderImage.
     */
    private ArrayList<String> sliderImages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utility.fabricLog(FragmentHomeNew.class.getSimpleName());
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.progress_dialog);
        // A transparent window background lets only the progress layout show, without the dialog's
        // default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        txtCurrentCity = view.findViewById(R.id.txtCurrentCity);
        txtCartCount = view.findViewById(R.id.txtCartCount);
        txtCoin = view.findViewById(R.id.txtCoin);
        txtSeeAllArticles = view.findViewById(R.id.txtSeeAllArticles);
        imgCart = view.findViewById(R.id.imgCart);
        imgCoin = view.findViewById(R.id.imgCoin);
        linearOrderMedicine = view.findViewById(R.id.linearOrderMedicine);
        linearMedicineWellness = view.findViewById(R.id.linearMedicineWellness);
        linearUploadPrescription = view.findViewById(R.id.linearUploadPrescription);
        linearDiagnosticLab = view.findViewById(R.id.linearDiagnosticLab);
        linearDealOfTheDay = view.findViewById(R.id.linearDealOfTheDay);
        sliderPager = view.findViewById(R.id.sliderPager);
        sliderIndicator = view.findViewById(R.id.sliderIndicator);
        articlePager = view.findViewById(R.id.articlePager);
        recyclerPopularProducts = view.findViewById(R.id.recyclerPopularProducts);
        recyclerTopBrands = view.findViewById(R.id.recyclerTopBrands);
        // Both lists scroll sideways; their adapters are attached later, in vResponse, once data
        // arrives.
        recyclerPopularProducts.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerTopBrands.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        // Until the dashboard names the user's city, the one stored on this device is shown.
        txtCurrentCity.setText(Utility.getAppPrefString(getActivity(), "userCurrentCity"));
        // All these views share one listener, and onClick tells them apart by view id.
        for (View v : new View[]{txtCurrentCity, txtCartCount, imgCart, imgCoin, txtCoin, txtSeeAllArticles, linearOrderMedicine,
                linearMedicineWellness, linearUploadPrescription, linearDiagnosticLab, linearDealOfTheDay}) {
            v.setOnClickListener(this);
        }
    }

    /** The dashboard (cart badge, points) is loaded each time home is shown, also on coming back from a screen it opened. */
    @Override
    public void onResume() {
        super.onResume();
        getDashboard();
    }

    private void getDashboard() {
        // Without a network, no request is sent and no dialog is shown; the screen keeps what it
        // showed last and a snackbar says why.
        if (Utility.isNetworkAvaliable(getActivity())) {
            dialog.show();
            // Sends an empty parameter map; the reply comes back to vResponse or vErrorMsg
            // carrying this request id.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, getActivity(), Constant.DASHBOARD_LIST_REQ, Constant.DASHBOARD_LIST_URL, new HashMap<>());
        } else {
            Utility.snackBarShow(getActivity(), getActivity().getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void vResponse(int requestId, String response) {
        // Replies with other ids are ignored, and so is a reply that arrives after the fragment
        // has left its activity, because the preference writes and adapters below need
        // getActivity.
        if (requestId != Constant.DASHBOARD_LIST_REQ || getActivity() == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        ResponseMainDashboard responseMainDashboard = new Gson().fromJson(response, ResponseMainDashboard.class);
        // Status "500" shows the log-out dialog; since it is not "200", the next check then
        // returns before the screen is touched.
        if (responseMainDashboard.status.equalsIgnoreCase("500")) {
            Utility.showLogOutDialog(getActivity());
        }
        // Any status other than "200" leaves dashboard and all views as they were.
        if (!responseMainDashboard.status.equalsIgnoreCase("200")) {
            return;
        }
        dashboard = responseMainDashboard.data;
        // An empty or missing city keeps the device-stored city shown in onViewCreated.
        if (dashboard.city != null && !dashboard.city.equalsIgnoreCase("")) {
            txtCurrentCity.setText(dashboard.city);
        }
        // Stored as text, so a count of 3 is saved as "3".
        Utility.writeSharedPreferences(getActivity(), "cartCount", String.valueOf(dashboard.cart_count));
        txtCartCount.setText(String.valueOf(dashboard.cart_count));
        // A count of zero hides the badge, and any other value shows it.
        txtCartCount.setVisibility(dashboard.cart_count == 0 ? View.GONE : View.VISIBLE);
        txtCoin.setText(String.valueOf(dashboard.points));
        Utility.writeSharedPreferences(getActivity(), "medgreen_cash", String.valueOf(dashboard.points));

        // Cleared before refilling, so a second load does not append the same slides again.
        sliderImages.clear();
        for (Slider_list slider : dashboard.slider_list) {
            sliderImages.add(slider.image);
        }
        // Each load sets new adapters instead of updating the old ones, so every pager and list
        // shows only this reply's data; the indicator is attached again to follow the new slide
        // count.
        sliderPager.setAdapter(new SliderAdapter());
        sliderIndicator.setViewPager(sliderPager);
        recyclerPopularProducts.setAdapter(new RecyclerPopularProductHomeAdapter(getActivity(), this, dashboard.product_list));
        recyclerTopBrands.setAdapter(new RecyclerBrandImageAdapter(getActivity(), dashboard.brands));
        articlePager.setAdapter(new ArticalListAdapter(getActivity(), this, dashboard.article_list));
    }

    @Override
    public void vErrorMsg(int requestId, String error) {
        // Only the dialog is closed; the previous data stays on screen and no message is shown.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.txtCurrentCity:
                // Before the first successful load there is no city list to pass, so no screen is
                // started.
                if (dashboard == null) {
                    break;
                }
                intent = new Intent(getActivity(), ActivitySelectCity.class);
                // Wrapped in a new ArrayList, which is Serializable, so the list can travel as an
                // intent extra.
                intent.putExtra("cityList", new ArrayList<>(dashboard.city_list));
                intent.putExtra("currentCity", txtCurrentCity.getText().toString());
                // Started from the activity rather than the fragment, so result code 101 is
                // delivered to the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 101);
                break;
            case R.id.linearOrderMedicine:
            case R.id.linearMedicineWellness:
                intent = new Intent(getActivity(), SearchMedicineActivity.class);
                intent.putExtra("type", "simple");
                // Both tiles open the same search screen: the medicine tile sends flag "1" with
                // request code 103, and the wellness tile sends "2" with 104.
                intent.putExtra("search_medicine_flag", v.getId() == R.id.linearOrderMedicine ? "1" : "2");
                getActivity().startActivityForResult(intent, v.getId() == R.id.linearOrderMedicine ? 103 : 104);
                break;
            case R.id.linearUploadPrescription:
                getActivity().startActivityForResult(new Intent(getActivity(), UploadPrescriptionActivity.class), 105);
                break;
            case R.id.imgCart:
            case R.id.txtCartCount:
                // The cart needs a signed-in user.
                if (Utility.getAppPrefString(getActivity(), "Id").equalsIgnoreCase("")) {
                    Constant.redirectToLoginDialog(getActivity());
                    return;
                }
                getActivity().startActivityForResult(new Intent(getActivity(), CartItemsActivity.class), 106);
                break;
            case R.id.linearDiagnosticLab:
                // Started from the fragment with no request code, so no result comes back from
                // this screen.
                startActivity(new Intent(getActivity(), ActivityRefillMedicine.class));
                break;
            case R.id.imgCoin:
            case R.id.txtCoin:
                startActivity(new Intent(getActivity(), ActivityMedCash.class));
                break;
            case R.id.linearDealOfTheDay:
                intent = new Intent(getActivity(), AllProductListActivity.class);
                intent.putExtra("from", "Deal Of The Day");
                startActivity(intent);
                break;
            case R.id.txtSeeAllArticles:
                startActivity(new Intent(getActivity(), ArticleListActivity.class));
                break;
            default:
                // Any other view id returns without playing the transition.
                return;
        }
        // Runs after every case that ends in break, so each screen opened above slides in from the
        // right.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    //open a popular product
    @Override
    public void goToDetails(int productId) {
        Intent intent = new Intent(getActivity(), ActivityOTCProductDetails.class);
        // The int id is sent as a string extra, so 42 travels as "42".
        intent.putExtra("productId", String.valueOf(productId));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    //open an article of the pager
    @Override
    public void displayArtical(Article_list article_list) {
        Intent intent = new Intent(getActivity(), ActivityDisplayArtical.class);
        // Only the article's url is passed to the viewer.
        intent.putExtra("articalUri", article_list.url);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Home slides; a tap opens the slides full screen at that page.
     */
    private class SliderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reads the outer list directly; since each load builds a new adapter, the count
            // always matches the current slides.
            return sliderImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View page = LayoutInflater.from(getActivity()).inflate(R.layout.row_layout_slider_image, container, false);
            ImageView imgSlider = page.findViewById(R.id.imgSlider);
            // An empty URL skips Picasso and leaves the slide blank.
            if (!sliderImages.get(position).equalsIgnoreCase("")) {
                Picasso.get().load(sliderImages.get(position)).into(imgSlider);
            }
            // Each page's listener captures its own position, so a tap on the third slide sends
            // pos 2 together with the full list.
            imgSlider.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), SliderImage.class);
                intent.putExtra("slidr", sliderImages);
                intent.putExtra("pos", position);
                startActivity(intent);
            });
            // ViewPager does not add the returned page itself, so it is added to the container
            // here.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned, which isViewFromObject matches
            // by identity.
            container.removeView((View) object);
        }
    }
}
