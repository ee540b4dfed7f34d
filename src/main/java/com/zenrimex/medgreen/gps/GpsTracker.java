/*
 * Reads the device position once, in the constructor, and then serves it as latitude and
 * longitude. A dialog can send the user to the system location settings. The constructor asks the
 * GPS provider first and the network provider second, and keeps the first fix that is not null.
 * Callers should check canGetLocation before using the coordinates, because both getters fall back
 * to 0 when there is no fix.
 */
package com.zenrimex.medgreen.gps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's position from the LocationManager's last known fix (GPS first, then network).
 */
public class GpsTracker {

    /**
     * The dialog is built with this context, and the settings screen is started from it.
     */
    private final Context mContext;
    /**
     * Set only in the constructor. It stays null when no enabled provider has a cached fix or when
     * location permission is missing.
     */
    private Location location;

    public GpsTracker(Context context) {
        mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // The null check stops a GPS fix from being replaced by the network one. A
                // provider that is enabled but has no cached fix leaves location null, so the
                // network provider gets its turn.
                if (location == null && locationManager.isProviderEnabled(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            // location permission not granted: no fix
            location = null;
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // 0 is a real coordinate, so use canGetLocation to tell "no fix" apart from an actual
        // position at 0.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /** Offers to open the location settings. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The intent opens the system location settings screen.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
