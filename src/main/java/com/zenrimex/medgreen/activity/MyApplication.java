/*
 * Sets up process-wide services when the app starts. Before onCreate it registers a low-importance
 * notification channel named UPLOADING. It then starts Crashlytics through Fabric and replaces the
 * StrictMode VM policy.
 */
package com.zenrimex.medgreen.activity;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Notification channels exist only from API 26; creating a channel again with the same id
        // does not add a duplicate, so running this on every start is fine.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "UPLOADING";
            String CHANNEL_NAME = "UPLOADING";
            NotificationChannel chan = new NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            // Lights are on in red and vibration is off; the low importance means notifications on
            // this channel make no sound.
            chan.setDescription("Used to show song when in background");
            chan.enableLights(true);
            chan.setLightColor(Color.RED);
            chan.enableVibration(false);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        try {
            // An empty builder yields a policy with no checks enabled, so any earlier VM policy is
            // replaced by one that detects nothing.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            Log.e("Doneshopt72", ":");
            e.printStackTrace();
        }
        Log.e("Doneshopt7", ":");
    }
}
