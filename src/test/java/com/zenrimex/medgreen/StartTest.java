/*
 * Checks where the app goes after the splash screen and what the splash reports about location.
 * afterSplash() runs SplashActivity, advances the main looper by two seconds and returns whichever
 * intent it started: welcome slides on a fresh install, MainActivity once first launch is cleared.
 * FixedGeocoder replaces Geocoder's reverse lookup with one fixed address and records whether it
 * ever ran on the main thread. The location test needs both the permission and a last-known GPS
 * fix before the splash starts.
 */
package com.zenrimex.medgreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenrimex.medgreen.activity.MainActivity;
import com.zenrimex.medgreen.fragment.FragmentHomeNew;
import com.zenrimex.medgreen.activity.NewWelcomeActivity;
import com.zenrimex.medgreen.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class StartTest extends AppTestBase {

    private static Intent afterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash's next screen is only expected after looper time moves on; 2000 ms is taken
        // as enough for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return nextStarted();
    }

    @Test
    public void firstLaunchShowsTheWelcomeSlidesThenMain() {
        NewWelcomeActivity activity = open(NewWelcomeActivity.class, afterSplash());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        // A single Next click is expected to leave the slides for MainActivity.
        activity.findViewById(R.id.btn_next).performClick();
        MainActivity home = open(MainActivity.class, nextStarted());
        assertEquals(R.id.fragmentHomeNew, ((BottomNavigationView) home.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The home fragment must be the nav host's primary fragment, not just the selected menu
        // item.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FragmentHomeNew);
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // Clearing the first-launch flag makes the splash skip the welcome slides.
        new Utility.PrefManager(app()).setFirstTimeLaunch(false);
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    /** The test's fix for the location provider: the device's reverse geocoder finds one address, a lookup that may wait on the network. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * It is only ever set, never reset here, so one main-thread call anywhere marks it for
         * good.
         */
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The |= keeps it true once any lookup has run on the main looper.
            onMainThread |= Looper.myLooper() == Looper.getMainLooper();
            Address address = new Address(Locale.getDefault());
            address.setLocality("Pune");
            address.setAdminArea("Maharashtra");
            address.setPostalCode("411001");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            // The locality and postal code are what the test expects to reach the saved city and
            // the server's location record.
            address.setAddressLine(0, "1 MG Road, Pune");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void splashReportsTheLocationToTheServer() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        // Without a last-known fix and the permission granted, the splash would have no location
        // to geocode.
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> "Pune".equals(Utility.getAppPrefString(app(), "userCurrentCity")));
        // The server must receive both the pincode and the city from the fixed address.
        waitFor(() -> server.locations.stream().anyMatch(l -> "411001".equals(l.get("pincode")) && "Pune".equals(l.get("city"))));
        assertFalse("the splash waited on the geocoder", FixedGeocoder.onMainThread);
    }
}
