/*
 * Hosts the app's bottom-navigation screen. The layout's nav host and bottom bar are bound to one
 * NavController, and fragments switch destinations through navigateToFragment and
 * removeFromBackStack on that controller. On creation it asks for fine location if that is not yet
 * granted. It then reads the launching intent's extras to decide whether to open the
 * order-tracking destination at once. Results from activities started with request codes 103 to
 * 106 start this screen again with its original intent, so that routing runs again; code 101 leads
 * to the home destination.
 */
package com.zenrimex.medgreen.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.zenrimex.medgreen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so other classes can reach the bar and the activity; both are set in initialization,
     * so they refer to the most recently created instance.
     */
    public static BottomNavigationView bottomNavigationView;
    NavController navController;
    public static MainActivity mainActivity;
    /**
     * Held for a fragment to register itself; this class only stores and returns it and never
     * calls onRefresh.
     */
    private FragmentRefreshListener fragmentRefreshListener;

    public FragmentRefreshListener getFragmentRefreshListener() {
        return fragmentRefreshListener;
    }

    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before any navigateToFragment call below, because it assigns navController.
        initialization();

        try {
            // Request code 101 here belongs to a permission request; its answer goes to
            // onRequestPermissionsResult, not to the 101 branch of onActivityResult.
            int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The branches are exclusive and checked in order, and a present is_from_home value wins
        // even when empty: with is_from_home "" and notification_id "7", the first branch is taken
        // and nothing is opened.
        if (getIntent().getExtras() != null) {
            String getTab = getIntent().getStringExtra("is_from_home");
            if (getTab != null) {
                if (!getTab.equalsIgnoreCase("")) {
                    navigateToFragment(R.id.fragmentTrackOrder);
                }
            } else if (getIntent().getStringExtra("notification_id") != null && !getIntent().getStringExtra("notification_id").equalsIgnoreCase("")) {
                navigateToFragment(R.id.fragmentTrackOrder);
            } else if (getIntent().hasExtra("is_pay_success")) {
                String is_pay_success = getIntent().getStringExtra("is_pay_success");
                // Only the exact text "is_pay_success", in any letter case, opens tracking; the
                // mere presence of this extra also makes back press close the activity.
                if (is_pay_success.equalsIgnoreCase("is_pay_success")) {
                    navigateToFragment(R.id.fragmentTrackOrder);
                }
            } else if (getIntent().hasExtra("frmdtl")) {

                // frmdtl is tested only for presence; its value is not read.
                navigateToFragment(R.id.fragmentTrackOrder);
            }
        }
    }

    private void initialization() {
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(bottomNavigationView, navController);
        mainActivity = this;
    }

    public void navigateToFragment(int destinationId) {
        navController.navigate(destinationId);
    }

    public void navigateToFragment(int destinationId, Bundle bundle) {
        navController.navigate(destinationId, bundle);
    }

    public void removeFromBackStack(int destinationId) {
        // Pops up to and including destinationId; if that destination is not on the back stack,
        // nothing is popped.
        navController.popBackStack(destinationId, true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Runs the same back handling, including the payment-success finish, before the default up
        // behaviour.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Screens opened after a payment close the whole activity on back, after the navigation
        // pop has already happened.
        if (getIntent().hasExtra("is_pay_success")) {
            finish();
        }
    }

    public interface FragmentRefreshListener {
        void onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            // Any returned data sends the user to the home destination; a null data intent leaves
            // navigation as it is.
            if (data != null) {
                String cityNameResult = data.getStringExtra("cityname");
                navigateToFragment(R.id.fragmentHomeNew);
            }
        } else if (requestCode == 103) {
            // Starts a fresh copy of this activity with the same extras, sliding in from the left,
            // so the onCreate routing runs again.
            startActivity(getIntent());
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (requestCode == 104) {
            startActivity(getIntent());
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (requestCode == 105) {
            startActivity(getIntent());
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (requestCode == 106) {
            startActivity(getIntent());
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
