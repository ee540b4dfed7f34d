/*
 * Shows offers and coupons in a tab bar, swapping one fragment into offersContainer for each
 * selected tab. The "from" extra chooses the opening tab and is passed to the coupon fragment.
 * Tabs normally open through the tab listener, but if the wanted tab is already selected, showTab
 * is called directly, because selecting it again would not fire onTabSelected.
 */
package com.zenrimex.medgreen.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.fragment.FragmentApplyCoupanCode;
import com.zenrimex.medgreen.fragment.FragmentOffer;
import com.google.android.material.tabs.TabLayout;

/**
 * Offers and coupons in two tabs. Extra "from": "coupon" (from the cart, request 369) opens the
 * coupon tab, whose fragment returns the applied coupon; "offers" opens the offer tab, and its
 * coupons are view-only.
 */
public class OffersAndCouponActivity extends AppCompatActivity {

    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_and_coupon);
        // A missing extra becomes "offers", so from is never null in the comparison or the
        // fragment below.
        from = getIntent().getStringExtra("from") == null ? "offers" : getIntent().getStringExtra("from");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_offers));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_coupons));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // "coupon" in any letter case opens tab 1; any other value opens tab 0.
        int first = from.equalsIgnoreCase("coupon") ? 1 : 0;
        // TabLayout selects the first tab added, so asking for tab 0 fires no listener; this
        // branch shows it directly.
        if (first == tabLayout.getSelectedTabPosition())
            showTab(first);
        else
            tabLayout.selectTab(tabLayout.getTabAt(first));
    }

    private void showTab(int position) {
        // Each switch builds a new fragment, so a tab's state is not kept across switches.
        Fragment fragment = position == 0 ? new FragmentOffer() : new FragmentApplyCoupanCode(from);
        // commitNow applies the replacement at once instead of queuing it.
        getSupportFragmentManager().beginTransaction().replace(R.id.offersContainer, fragment).commitNow();
    }
}
