/*
 * Shows a first-run introduction: a ViewPager of three local slides, each with an image, a title
 * and a description, followed by both a TabLayout and a CircleIndicator. The next and skip buttons
 * both mark first launch as done and replace the task with MainActivity. Meanwhile it requests
 * banners from the server and appends a successful reply to bannerList, while the slides are
 * filled from the three local lists. It also holds a helper that asks for storage, location and
 * camera permissions in one batch.
 */
package com.zenrimex.medgreen.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.model.Banner;
import com.zenrimex.medgreen.model.MainBannerResponse;
import com.zenrimex.medgreen.model.WelcomeViewPager;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class NewWelcomeActivity extends AppCompatActivity implements VolleyResponseInterface {
    CircleIndicator indicator;
    /**
     * Request code sent with the batched permission request in checkAndAddPermission.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1244;
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView tvSkip;
    private ImageView[] dots;
    private int[] layouts;
    private Button btnSkip;
    private Utility.PrefManager prefManager;
    private LinearLayout dotsLayout;
    private Context mContext;
    private List<WelcomeViewPager> welcomeViewPagers;
    List<Banner> bannerList = new ArrayList<>();
    private int imagesLength;

    /**
     * Set by instantiateItem to the last page built, which can be a neighbour of the visible page,
     * since ViewPager builds adjacent pages ahead of time.
     */
    int myPosition = 0;


    /**
     * Three parallel lists read at the same position; getCount uses the titles list, so all three
     * must keep equal length or instantiateItem throws IndexOutOfBoundsException.
     */
    List<Integer> localBannerList = new ArrayList<>();
    List<String> localBannerTitleList = new ArrayList<>();
    List<String> localBannerDescriptionList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_welcome);
        new Utility(this);
        Utility.fabricLog(NewWelcomeActivity.class.getSimpleName());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        prefManager = new Utility.PrefManager(this);
        Log.e("ON cCREAT", "=======");
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // The banner request runs only when online; offline, a snackbar is shown and the local
        // slides still appear.
        if (Utility.isNetworkAvaliable(mContext)) {
            Map<String, String> hasMapRequest = new HashMap<>();
            hasMapRequest.put("app", "1");
            // Tagged GET_BANNER_REQ, the only request type vResponse handles.
            VolleyCacheRequestClass.getInstance().volleyJsonAPIResend(mContext, Constant.GET_BANNER_REQ, Constant.BANNER_URL, hasMapRequest, "0", "");
        } else {
            Utility.snackBarShow(mContext, NewWelcomeActivity.this.getWindow().getDecorView().getRootView(), "No Internet Connection");
        }


        localBannerList.add(R.drawable.ic_new_welcome_one);
        localBannerList.add(R.drawable.ic_new_welcome_two);
        localBannerList.add(R.drawable.ic_new_welcome_three);

        localBannerTitleList.add(getResources().getString(R.string.upload_valid_prescription));
        localBannerTitleList.add(getResources().getString(R.string.receive_a_confirmation_call));
        localBannerTitleList.add(getResources().getString(R.string.delivery_at_your_door_step));

        localBannerDescriptionList.add(getResources().getString(R.string.to_quick_order_just_share_valid_prescription));
        localBannerDescriptionList.add(getResources().getString(R.string.description_2));
        localBannerDescriptionList.add(getResources().getString(R.string.description_3));


        // Created after the lists are filled, since the adapter reads them for both count and
        // content.
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        myViewPagerAdapter.notifyDataSetChanged();
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The true argument keeps the tabs in step when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);

        final CustomTextViewMedium btn_next = (CustomTextViewMedium) findViewById(R.id.btn_next);
        final CustomTextViewMedium tvSkip = (CustomTextViewMedium) findViewById(R.id.tvSkip);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchHomeScreen();
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        // The indicator and the tab layout follow the same pager, so both track the current page.
        indicator.setViewPager(viewPager);
    }

    public void onSkipClick() {

    }

    private void launchHomeScreen() {
        // Records through PrefManager that the introduction has been shown.
        prefManager.setFirstTimeLaunch(false);
        Intent intent = new Intent(NewWelcomeActivity.this.getApplication(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from MainActivity
        // does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }


    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;
        int bannerCount = 0;

        public MyViewPagerAdapter() {
            Log.e("PAGER", "=======");
            // A one-time snapshot; later additions to bannerList in vResponse do not change it.
            bannerCount = bannerList.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) NewWelcomeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.welcome_slider_default_new, container, false);
            myPosition = position;
            ImageView bannerImageView = view.findViewById(R.id.slider_image);
            CustomTextViewMedium bannerTitleTextView = view.findViewById(R.id.tvBannerTitle);
            CustomTextView bannerDescriptionTextView = view.findViewById(R.id.tvBannerDescription);

            // Image, title and description come from the same index of the three local lists.
            bannerImageView.setImageResource(localBannerList.get(position));
            bannerTitleTextView.setText(localBannerTitleList.get(position));
            bannerDescriptionTextView.setText(localBannerDescriptionList.get(position));

            // The adapter must add the page to the container itself; the returned view is the key
            // that isViewFromObject compares.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {

            return localBannerTitleList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Pages are keyed by their own views, so an identity comparison is enough.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    public void vResponse(int requestType, String response) {
        if (requestType == Constant.GET_BANNER_REQ) {
            MainBannerResponse mainBannerResponse = new MainBannerResponse();
            Gson gson = new Gson();
            mainBannerResponse = gson.fromJson(response, MainBannerResponse.class);
            // The status is compared to "200" ignoring case; other statuses leave bannerList as it
            // is, and each further successful reply appends again rather than replacing.
            if (mainBannerResponse.status.equalsIgnoreCase("200")) {
                bannerList.addAll(mainBannerResponse.data);
                Log.d("mainBannerResponse", new Gson().toJson(bannerList));
            }

        }
    }

    @Override
    public void vErrorMsg(int requestType, String message) {
    }

    /**
     * Returns true when the permission is already granted or a rationale should be shown; returns
     * false only when it is missing and no rationale is due, such as before the first request or
     * after the user chose not to be asked again. A missing permission is added to permissionsList
     * in both cases.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    private void checkAndAddPermission() {
        List<String> permissionsNeeded = new ArrayList<>();
        List<String> permissionsList = new ArrayList<>();

        // Example: CAMERA missing and never asked returns false, so "Camera" joins
        // permissionsNeeded and CAMERA joins permissionsList.
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsNeeded.add("WriteExternaleStoreg");
        }

        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionsNeeded.add("fine Location service");
        }

        if (!addPermission(permissionsList, Manifest.permission.CAMERA)) {
            permissionsNeeded.add("Camera");
        }

        // Nothing is requested when all three are granted; both branches below send the same
        // permissionsList with the same request code.
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                // Appends every name after the first, each preceded by ", ".
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);


                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                return;
            }


            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }
    }

}
