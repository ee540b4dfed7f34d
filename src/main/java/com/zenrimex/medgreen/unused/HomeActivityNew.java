/*
 * Runs the app's main screen: a container, R.id.flContainer, that shows one of five fragments
 * (FragmentHomeNew, FragmentTrackOrder, FragmentExplore, FragmentNotification, FragmentAccount),
 * under a custom bar of five LinearLayout tabs. onCreate sets up crash reporting, image loading
 * and the layout, asks for fine location, wires the bar in initToolbar and then picks the first
 * fragment from the launch extras. A tab click reaches onClick, which recolours the bar and swaps
 * the fragment through loadFragment, pushing each switch onto the back stack. The tab views are
 * shared state, so initToolbar must run before any of the set...Color helpers. onActivityResult
 * resets the screen to home for request codes 101 and 103 to 106.
 */
package com.zenrimex.medgreen.unused;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.ActivityMedCash;
import com.zenrimex.medgreen.activity.ActivityRefillMedicine;
import com.zenrimex.medgreen.activity.BottomNavigationViewHelper;
import com.zenrimex.medgreen.activity.SearchMedicineActivity;
import com.zenrimex.medgreen.activity.TinyDB;
import com.zenrimex.medgreen.fragment.FragmentAccount;
import com.zenrimex.medgreen.fragment.FragmentExplore;
import com.zenrimex.medgreen.fragment.FragmentHomeNew;
import com.zenrimex.medgreen.fragment.FragmentNotification;
import com.zenrimex.medgreen.fragment.FragmentTrackOrder;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.fabric.sdk.android.Fabric;

/**
 * The activity is its own click listener for the five tab rows and for the other view ids handled
 * in onClick.
 */
public class HomeActivityNew extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Each tab has two icons. The plain one shows while the tab is unselected, and the matching
     * ...Checked one shows while it is selected. Exactly one of each pair is visible at a time.
     */
    public ImageView imgHome, imgTrackOrder, imgExplore, imgActivity, imgAccount;
    public ImageView imgHomeChecked, imgTrackOrderChecked, imgExploreChecked, imgActivityChecked, imgAccountChecked;
    public CustomTextView txtHome, txtTrackOrder, txtExplore, txtActivity, txtAccount;
    public LinearLayout linearHome, linearTrackOrder, linearExplore, linearShare, linearAccount;
    private BottomNavigationView bottomNavigationView;
    private TinyDB tinydb;
    public Context mContext;
    /**
     * Holds the fragment most recently created for the container. Each tab switch overwrites it
     * with a new instance and never reuses the old one.
     */
    private Fragment fragment;

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics and Fresco are initialised before setContentView, so they are ready for any
        // views or fragments built from the layout.
        Fabric.with(this, new Crashlytics());
        Fresco.initialize(this);
        setContentView(R.layout.content_main_new);
        new Utility(this);
        Utility.fabricLog(HomeActivityNew.class.getSimpleName());

        try {
            // The permission is asked for only when it is not yet granted, with request code 101.
            // Any exception is printed and does not stop onCreate.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(HomeActivityNew.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This call must come before the fragment choice below. setTrackOrderColor uses the views
        // found here and would throw a NullPointerException if they were still unset.
        initToolbar();

        // Launch extras choose the first fragment. The checks run in a fixed order, so an intent
        // carrying both "is_from_home" and "notification_id" only ever sees the first check. When
        // "is_from_home" is present but empty, the home fragment is loaded.
        if (getIntent().getExtras() != null) {

            if (getIntent().getStringExtra("is_from_home") != null)
            {
                // A non-empty value opens the track-order tab with a plain replace and no back
                // stack entry, so Back leaves the activity instead of showing an empty container.
                if (!getIntent().getStringExtra("is_from_home").equalsIgnoreCase("")) {
                    setTrackOrderColor();
                    fragment = new FragmentTrackOrder();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.flContainer, fragment);
                    fragmentTransaction.commit();
                } else {
                    loadHomeFragment();
                }
            }else if (getIntent().getStringExtra("notification_id") != null
                    && !getIntent().getStringExtra("notification_id").equalsIgnoreCase("")){
                // Reached only when "is_from_home" is absent. A non-empty "notification_id" opens
                // the track-order tab the same way as above.
                setTrackOrderColor();
                fragment = new FragmentTrackOrder();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flContainer, fragment);
                fragmentTransaction.commit();
            }else if (getIntent().hasExtra("is_pay_success")){
                // Only the exact value "is_pay_success", in any letter case, loads a fragment. Any
                // other value leaves the container with no fragment. This path uses loadFragment,
                // so the first fragment goes on the back stack, and onBackPressed relies on that.
                if (getIntent().getStringExtra("is_pay_success").equalsIgnoreCase("is_pay_success")){
                    setTrackOrderColor();
                    fragment = new FragmentTrackOrder();
                    loadFragment(fragment);
                }
            }
            else if (getIntent().hasExtra("frmdtl")) {
                // The presence of "frmdtl" alone is enough, whatever its value, to open the
                // track-order tab without a back stack entry.
                setTrackOrderColor();
                fragment = new FragmentTrackOrder();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flContainer, fragment);
                fragmentTransaction.commit();
            } else {
                // Extras exist but none of the keys above match, so the screen falls back to home.
                loadHomeFragment();
            }


        } else {


            loadHomeFragment();

        }

    }

    /**
     * Replaces the container with a new home fragment without adding to the back stack. Back from
     * here therefore finishes the activity. It does not change the tab colours; initToolbar
     * already marks home as selected.
     */
    public void loadHomeFragment() {
        fragment = new FragmentHomeNew();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flContainer, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Replaces the container and records the transaction on the back stack, so Back restores the
     * previous fragment. A null fragment is ignored and no transaction is made.
     */
    public void loadFragment(Fragment fragment) {
        if (fragment != null) {
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flContainer, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }
    /**
     * Finds every tab view, sets the bar's starting state with home marked, and registers this
     * activity as the click handler for all five tab rows.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initToolbar() {

        txtHome = findViewById(R.id.txtHome);
        txtTrackOrder = findViewById(R.id.txtTrackOrder);
        txtExplore = findViewById(R.id.txtExplore);
        txtActivity = findViewById(R.id.txtActivity);
        txtAccount = findViewById(R.id.txtAccount);
        imgHome = findViewById(R.id.img_home);
        imgTrackOrder = findViewById(R.id.imgTrackOrder);
        imgExplore = findViewById(R.id.imgExplore);
        imgActivity = findViewById(R.id.imgActivity);
        imgAccount = findViewById(R.id.imgAccount);
        imgHomeChecked = findViewById(R.id.imgHomeChecked);
        imgTrackOrderChecked = findViewById(R.id.imgTrackrderChecked);
        imgExploreChecked = findViewById(R.id.imgExploreChecked);
        imgActivityChecked = findViewById(R.id.imgActivityChecked);
        imgAccountChecked = findViewById(R.id.imgAccountChecked);
        bottomNavigationView = findViewById(R.id.navigationView);
        // Passing null removes the default tint, so the menu icons are drawn in their own colours.
        bottomNavigationView.setItemIconTintList(null);
        //disable Shift Mode
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);




        linearHome = findViewById(R.id.linearHome);
        linearTrackOrder = findViewById(R.id.linearTrackOrder);
        linearExplore = findViewById(R.id.linearExplore);
        linearShare = findViewById(R.id.linearShare);
        linearAccount = findViewById(R.id.linearAccount);


        // Only the home tab is marked here. The other tabs keep whatever look the layout gives
        // them until one of the set...Color helpers runs.
        linearHome.setBackgroundResource(R.color.white);
        txtHome.setTextColor(getResources().getColor(R.color.green_for_new));
        imgHome.setVisibility(View.GONE);
        imgHomeChecked.setVisibility(View.VISIBLE);



        // All five rows share one handler, onClick, which tells them apart by view id.
        linearHome.setOnClickListener(this);
        linearTrackOrder.setOnClickListener(this);
        linearExplore.setOnClickListener(this);
        linearShare.setOnClickListener(this);
        linearAccount.setOnClickListener(this);



        View.OnClickListener unselect = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.linearMedicineWellness:

                        break;
                    case R.id.linearDiagnosticLab:

                        break;
                    case R.id.linearTrackOrder:

                        break;
                    case R.id.linearShare:

                        break;

                    case R.id.setReminder:
                        break;
                }
            }
        };


    }


    /**
     * Request code 101 with result data rebuilds the home fragment with a plain replace and no
     * back stack entry. A null data intent does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101){
            if (data != null){

                String cityName = data.getStringExtra("cityname");
                FragmentHomeNew fhn = new FragmentHomeNew();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.flContainer, fhn);
                fragmentTransaction.commit();

            }
        }

        // Codes 103 to 106 do the same thing. Each marks the home tab, then starts this activity
        // again with its original launch intent and extras, sliding in from the left.
        if (requestCode == 103){

            setHomeColor();
            startActivity(getIntent());
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        if (requestCode == 104){

            setHomeColor();
            startActivity(getIntent());
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        if (requestCode == 105){

            setHomeColor();
            startActivity(getIntent());
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        if (requestCode == 106){

            setHomeColor();
            startActivity(getIntent());
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Handles the tab rows plus several other ids. Coin and search ids open other activities with
     * a right-to-left slide, and tab ids recolour the bar and swap the fragment.
     */
    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCoin:
                Intent intent = new Intent(HomeActivityNew.this, ActivityMedCash.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.txtCoin:
                Intent txtCoinIntent = new Intent(HomeActivityNew.this, ActivityMedCash.class);
                startActivity(txtCoinIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            // Finishes this instance and starts it again with the same intent, which runs onCreate
            // again with the same launch extras.
            case R.id.imgNoInternet:
                finish();
                startActivity(getIntent());
                break;

            // Unlike loadHomeFragment, this path pushes the new home fragment onto the back stack,
            // so Back returns to the tab shown before.
            case R.id.linearHome:

                fragment = new FragmentHomeNew();
                loadFragment(fragment);


                setHomeColor();


                break;

            case R.id.linearTrackOrder:
                setTrackOrderColor();
                fragment = new FragmentTrackOrder();
                loadFragment(fragment);
                break;

            case R.id.linearShare:
                setNotificationColor();
                fragment = new FragmentNotification();
                loadFragment(fragment);
                break;

            // The explore tab has no colour helper of its own, so it sets the same pattern inline.
            // Its checked icon and green text are shown, the other four tabs are plain and grey,
            // and every row background is white.
            case R.id.linearExplore:
                imgTrackOrder.setVisibility(View.VISIBLE);
                imgTrackOrderChecked.setVisibility(View.GONE);
                imgHome.setVisibility(View.VISIBLE);
                imgHomeChecked.setVisibility(View.GONE);
                imgExplore.setVisibility(View.GONE);
                imgExploreChecked.setVisibility(View.VISIBLE);
                imgActivity.setVisibility(View.VISIBLE);
                imgActivityChecked.setVisibility(View.GONE);
                imgAccount.setVisibility(View.VISIBLE);
                imgAccountChecked.setVisibility(View.GONE);
                txtHome.setTextColor(getResources().getColor(R.color.grey_for_new));
                txtTrackOrder.setTextColor(getResources().getColor(R.color.grey_for_new));
                txtExplore.setTextColor(getResources().getColor(R.color.green_for_new));
                txtActivity.setTextColor(getResources().getColor(R.color.grey_for_new));
                txtAccount.setTextColor(getResources().getColor(R.color.grey_for_new));
                linearExplore.setBackgroundResource(R.color.white);
                linearHome.setBackgroundResource(R.color.white);
                linearTrackOrder.setBackgroundResource(R.color.white);
                linearAccount.setBackgroundResource(R.color.white);
                linearShare.setBackgroundResource(R.color.white);

                fragment = new FragmentExplore();
                loadFragment(fragment);
                break;


            // The account tab is marked inline with the same pattern as the helpers: checked icon
            // and green text for account, plain icon and grey text for the rest.
            case R.id.linearAccount:
                imgAccount.setVisibility(View.GONE);
                imgAccountChecked.setVisibility(View.VISIBLE);

                imgActivity.setVisibility(View.VISIBLE);
                imgActivityChecked.setVisibility(View.GONE);
                imgTrackOrder.setVisibility(View.VISIBLE);
                imgTrackOrderChecked.setVisibility(View.GONE);
                imgHome.setVisibility(View.VISIBLE);
                imgHomeChecked.setVisibility(View.GONE);
                imgExplore.setVisibility(View.VISIBLE);
                imgExploreChecked.setVisibility(View.GONE);
                txtHome.setTextColor(getResources().getColor(R.color.grey_for_new));
                txtTrackOrder.setTextColor(getResources().getColor(R.color.grey_for_new));
                txtExplore.setTextColor(getResources().getColor(R.color.grey_for_new));
                txtActivity.setTextColor(getResources().getColor(R.color.grey_for_new));
                txtAccount.setTextColor(getResources().getColor(R.color.green_for_new));
                linearAccount.setBackgroundResource(R.color.white);
                linearShare.setBackgroundResource(R.color.white);
                linearHome.setBackgroundResource(R.color.white);
                linearTrackOrder.setBackgroundResource(R.color.white);
                linearExplore.setBackgroundResource(R.color.white);

                fragment = new FragmentAccount();
                loadFragment(fragment);
                break;


            // The "type" extra tells SearchMedicineActivity which mode to open in. This click
            // always sends "simple".
            case R.id.linearMedicineWellness:
                Intent searchMedicine = new Intent(HomeActivityNew.this, SearchMedicineActivity.class);
                searchMedicine.putExtra("type","simple");
                startActivity(searchMedicine);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;
            case R.id.linearDiagnosticLab:

                Intent searchLab = new Intent(HomeActivityNew.this, ActivityRefillMedicine.class);
                startActivity(searchLab);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;
            case R.id.setReminder:
                // ActivitySetReminder needs no import because it is in the same package as this
                // class.
                Intent reminder = new Intent(HomeActivityNew.this, ActivitySetReminder.class);
                startActivity(reminder);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;


        }

    }

    /**
     * Marks the tab shown through linearShare, which uses the txtActivity and imgActivity views,
     * and unmarks the other four. It shows that tab's checked icon and green text; every other tab
     * gets its plain icon and grey text, and all row backgrounds are set to white.
     */
    private void setNotificationColor() {
        imgActivity.setVisibility(View.GONE);
        imgActivityChecked.setVisibility(View.VISIBLE);
        imgTrackOrder.setVisibility(View.VISIBLE);
        imgTrackOrderChecked.setVisibility(View.GONE);
        imgHome.setVisibility(View.VISIBLE);
        imgHomeChecked.setVisibility(View.GONE);
        imgExplore.setVisibility(View.VISIBLE);
        imgExploreChecked.setVisibility(View.GONE);
        imgAccount.setVisibility(View.VISIBLE);
        imgAccountChecked.setVisibility(View.GONE);

        txtHome.setTextColor(getResources().getColor(R.color.grey_for_new));
        txtTrackOrder.setTextColor(getResources().getColor(R.color.grey_for_new));
        txtExplore.setTextColor(getResources().getColor(R.color.grey_for_new));
        txtActivity.setTextColor(getResources().getColor(R.color.green_for_new));
        txtAccount.setTextColor(getResources().getColor(R.color.grey_for_new));
        linearShare.setBackgroundResource(R.color.white);
        linearHome.setBackgroundResource(R.color.white);
        linearTrackOrder.setBackgroundResource(R.color.white);
        linearAccount.setBackgroundResource(R.color.white);
        linearExplore.setBackgroundResource(R.color.white);
    }

    /**
     * Same pattern as setNotificationColor, with track order as the marked tab. onCreate and
     * onClick call it before loading FragmentTrackOrder.
     */
    private void setTrackOrderColor() {
        imgTrackOrder.setVisibility(View.GONE);
        imgTrackOrderChecked.setVisibility(View.VISIBLE);
        imgHome.setVisibility(View.VISIBLE);
        imgHomeChecked.setVisibility(View.GONE);
        imgExplore.setVisibility(View.VISIBLE);
        imgExploreChecked.setVisibility(View.GONE);
        imgActivity.setVisibility(View.VISIBLE);
        imgActivityChecked.setVisibility(View.GONE);
        imgAccount.setVisibility(View.VISIBLE);
        imgAccountChecked.setVisibility(View.GONE);

        txtHome.setTextColor(getResources().getColor(R.color.grey_for_new));
        txtTrackOrder.setTextColor(getResources().getColor(R.color.green_for_new));
        txtExplore.setTextColor(getResources().getColor(R.color.grey_for_new));
        txtActivity.setTextColor(getResources().getColor(R.color.grey_for_new));
        txtAccount.setTextColor(getResources().getColor(R.color.grey_for_new));
        linearHome.setBackgroundResource(R.color.white);
        linearTrackOrder.setBackgroundResource(R.color.white);
        linearAccount.setBackgroundResource(R.color.white);
        linearExplore.setBackgroundResource(R.color.white);
        linearShare.setBackgroundResource(R.color.white);
    }

    /**
     * Same pattern with home as the marked tab. It is public, and onActivityResult and the
     * linearHome click use it to put the bar back on home.
     */
    public void setHomeColor() {
        imgHome.setVisibility(View.GONE);
        imgHomeChecked.setVisibility(View.VISIBLE);
        imgTrackOrder.setVisibility(View.VISIBLE);
        imgTrackOrderChecked.setVisibility(View.GONE);
        imgExplore.setVisibility(View.VISIBLE);
        imgExploreChecked.setVisibility(View.GONE);
        imgActivity.setVisibility(View.VISIBLE);
        imgActivityChecked.setVisibility(View.GONE);
        imgAccount.setVisibility(View.VISIBLE);
        imgAccountChecked.setVisibility(View.GONE);
        linearHome.setBackgroundResource(R.color.white);
        linearAccount.setBackgroundResource(R.color.white);
        linearExplore.setBackgroundResource(R.color.white);
        linearShare.setBackgroundResource(R.color.white);
        linearTrackOrder.setBackgroundResource(R.color.white);

        txtHome.setTextColor(getResources().getColor(R.color.green_for_new));
        txtTrackOrder.setTextColor(getResources().getColor(R.color.grey_for_new));
        txtExplore.setTextColor(getResources().getColor(R.color.grey_for_new));
        txtActivity.setTextColor(getResources().getColor(R.color.grey_for_new));
        txtAccount.setTextColor(getResources().getColor(R.color.grey_for_new));
    }

    @Override
    public void onBackPressed() {

        // The base call pops one back stack entry if there is one, and otherwise finishes the
        // activity. For a pay-success launch, the first fragment was added to the back stack. One
        // Back press then pops it and the check below also finishes the activity, so the user
        // never sees an empty container.
        super.onBackPressed();
        if (getIntent().hasExtra("is_pay_success")){
            finish();
        }
    }


    /**
     * Returns false for every item, which tells BottomNavigationView not to show the item as
     * selected. Tab switching in this activity goes through the LinearLayout rows and onClick.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }
}
