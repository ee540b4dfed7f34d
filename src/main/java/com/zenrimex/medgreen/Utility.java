/*
 * All preference reads and writes go through prefs(), so every helper, including PrefManager, uses
 * the same PREFS_NAME file. Int values are stored as strings and parsed back on read.
 * showLogOutDialog is where the stored session ends: it removes the session keys from this file,
 * clears the USERDETAILS file and restarts at the login screen. The remaining helpers are
 * independent of one another.
 */
package com.zenrimex.medgreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.zenrimex.medgreen.activity.NewRegisterActivity;

/**
 * Shared helpers: the app's preferences (all kept in one file, PREFS_NAME, which PrefManager
 * shares), network check, snackbar, keyboard and the session-expired dialog.
 */
public class Utility {

    /**
     * Changing this value makes every key written earlier unreadable, the first-launch flag
     * included.
     */
    public static final String PREFS_NAME = "androidhive-welcome";

    private final Context context;

    public Utility(Context context) {
        this.context = context;
    }

    /**
     * Passes MODE_PRIVATE, so only this app can open the file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Records the screen the user opened as a crash-report breadcrumb. */
    public static void fabricLog(String screenName) {
        Crashlytics.log("screen: " + screenName);
    }

    public static boolean isNetworkAvaliable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports no network when the connectivity service is unavailable, as well as when there
        // is no active connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void snackBarShow(Context context, View view, String message) {
        // The message is shown on the view passed in; the context argument is not used.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** Returns "" when the key is not set. */
    public static String getAppPrefString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** A null value removes the key. */
    public static void writeSharedPreferences(Context context, String key, String value) {
        // commit writes to disk before it returns, so a read that follows right away sees the new
        // value.
        prefs(context).edit().putString(key, value).commit();
    }

    /** Int preferences are stored as strings, so getAppPrefString reads them too; 0 when unset. */
    public static int getIntPreference(Context context, String key) {
        String value = getAppPrefString(context, key);
        // An unset key or "" gives 0, and a stored "12" gives 12. A string that is not a number
        // makes Integer.parseInt throw NumberFormatException.
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public static void setIntPreference(Context context, String key, int value) {
        // Example: 5 is stored as the string "5".
        writeSharedPreferences(context, key, String.valueOf(value));
    }

    public static void removePrefValue(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }

    public static void saveEmail(Context context, String email) {
        writeSharedPreferences(context, "email", email);
    }

    public static void setRefillId(Context context, String refillId) {
        writeSharedPreferences(context, "refill_id", refillId);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // When nothing has focus, the decor view supplies a window token for the call that hides
        // the keyboard.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The server answered status 500 (session expired): OK clears the stored session and opens
     * the login screen as a new task.
     */
    public static void showLogOutDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Session expired")
                .setMessage("Your session has expired. Please login again.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SharedPreferences.Editor editor = prefs(context).edit();
                        // Removes only these session keys. Other keys in the same file survive a
                        // logout, such as "email", "refill_id" and the first-launch flag.
                        for (String key : new String[]{"Id", "User-Token", "Name", "Contact", "medgreen_cash",
                                "medgreen_cash_expirable", "medgreen_cash_non_expirable"}) {
                            editor.remove(key);
                        }
                        editor.commit();
                        // The whole USERDETAILS file is cleared, not just a few keys.
                        context.getSharedPreferences(Constant.USERDETAILS, Context.MODE_PRIVATE).edit().clear().commit();
                        Intent intent = new Intent(context, NewRegisterActivity.class);
                        // CLEAR_TASK combined with NEW_TASK drops the existing back stack, so Back
                        // cannot return to a logged-in screen. NEW_TASK also lets a context that
                        // is not an Activity start the screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /** The first-launch flag that sends a new install through the welcome slides. */
    public static class PrefManager {
        private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
        private final SharedPreferences pref;

        public PrefManager(Context context) {
            pref = prefs(context);
        }

        public boolean isFirstTimeLaunch() {
            // Reads true until setFirstTimeLaunch has been called, so a fresh install counts as a
            // first launch.
            return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
        }

        public void setFirstTimeLaunch(boolean isFirstTime) {
            pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).commit();
        }
    }
}
