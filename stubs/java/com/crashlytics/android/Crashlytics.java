// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics, served by no registry):
// a Fabric kit; log() writes the breadcrumb to the device log instead of a crash-report server.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void log(String message) {
        Log.i("Crashlytics", message);
    }
}
