/*
 * Shows the launch screen, asks for fine location on Android M and later, and after a fixed 2000
 * ms delay routes to the welcome flow on first launch or to MainActivity otherwise. Meanwhile a
 * background thread reads the GPS position and reverse-geocodes it; back on the main thread, it
 * reports city, state, postcode, coordinates and address line to the server and stores the city in
 * preferences. A version check compares the server's version string with this package's
 * versionCode, then either shows an update prompt or restarts the splash delay. That check can go
 * through the shared request helper, with replies in vResponse, or through the local
 * volleyJsonAPI, which sets its own headers.
 */
package com.zenrimex.medgreen.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.gps.GpsTracker;
import com.zenrimex.medgreen.model.ResponseMainVersion;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements VolleyResponseInterface {

    private static int SPLASH_TIME_OUT = 1000;

    private Context mContext;
    private Utility.PrefManager prefManager;
    private ProgressDialog mProgressDialog;
    private ConstraintLayout constraintLayout;

    String userCurrentCity = "";
    List<Address> addresses = new ArrayList<>();

    private GpsTracker gpsTracker;

    /**
     * Request code passed to requestPermissions for the location prompt.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 1244;

    private Dialog dialog;
    private String databaseversion;
    /**
     * Filled from the installed package's versionCode in onCreate; it stays 0 if the package
     * lookup fails, so any positive server version then counts as newer.
     */
    private int versionNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Utility(this);
        Utility.fabricLog(SplashActivity.class.getSimpleName());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = SplashActivity.this;
        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Please Wait...");
        constraintLayout = findViewById(R.id.activity_splash);
        prefManager = new Utility.PrefManager(SplashActivity.this);
        PackageInfo pInfo = null;

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            versionNumber = pInfo.versionCode;
            String version = pInfo.versionName;
            Log.e("version code", "versionCode" + versionNumber);
            Log.e("version code", "versionCode" + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runtime permission checks exist only from Android M onward, where checkSelfPermission is
        // available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndAddPermission();
        }

        startSplashTask();
        // Runs right after the permission request, which is asynchronous, so on a first launch the
        // location may not be available yet. Geocoding may wait on the network, so it runs off the
        // main thread and its result is handled back on it.
        new Thread(() -> {
            List<Address> found = getLocation();
            runOnUiThread(() -> {
                // getLocation returns either null or a non-empty list, so index 0 exists whenever
                // the list is non-null.
                addresses = found;
                if (addresses != null) {
                    addUserLatLong(addresses);
                    userCurrentCity = addresses.get(0).getLocality();
                    Utility.writeSharedPreferences(mContext, "userCurrentCity", userCurrentCity);
                }
            });
        }).start();
    }

    /**
     * Collects the permissions not yet granted, here only fine location, and requests them in a
     * single call; when all are granted it returns without prompting. Either branch makes one
     * request that covers every collected permission.
     */
    private void checkAndAddPermission() {
        List<String> permissionsList = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("fine Location service");


        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);

                    ActivityCompat.requestPermissions(SplashActivity.this, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                return;
            }
            ActivityCompat.requestPermissions(SplashActivity.this, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return;
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }


    /**
     * Sends the fields of the first geocoded address as strings, with latitude and longitude
     * joined to "" to turn them into text. The reply arrives in vResponse, which only acts on
     * GET_VERSION_REQUEST.
     */
    private void addUserLatLong(List<Address> addresses) {
        if (Utility.isNetworkAvaliable(mContext)) {
            Map<String, String> reqParams = new HashMap<>();
            reqParams.put("city", addresses.get(0).getLocality());
            reqParams.put("state", addresses.get(0).getAdminArea());
            reqParams.put("pincode", addresses.get(0).getPostalCode());
            reqParams.put("lat", "" + addresses.get(0).getLatitude());
            reqParams.put("long", "" + addresses.get(0).getLongitude());
            reqParams.put("address", addresses.get(0).getAddressLine(0));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(mContext, Constant.ADD_USER_LATLONG_REQ, Constant.ADD_USER_LATLONG_URL, reqParams);
        } else {
            Utility.snackBarShow(mContext, constraintLayout, "No Internet Connection");
        }
    }

    /**
     * Returns null when the tracker cannot get a location, when the geocoder throws IOException,
     * or when no address is found; otherwise it returns a list of at most one address, since
     * maxResults is 1.
     */
    public List<Address> getLocation() {
        gpsTracker = new GpsTracker(SplashActivity.this);
        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            Geocoder gcd = new Geocoder(SplashActivity.this, Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = gcd.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                System.out.println(addresses.get(0).getLocality());
                return addresses;
            } else
                return null;
        } else {
            Log.d("GPS is not enabled.", "GPS is not enabled.");
        }
        return null;
    }


    /**
     * Sends type "Android" through the shared helper; the reply is handled in vResponse under
     * GET_VERSION_REQUEST.
     */
    private void checkVersion() {
        if (Utility.isNetworkAvaliable(mContext)) {
            dialog.show();
            final Map<String, String> reqParams = new HashMap<>();
            reqParams.put("type", "Android");
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(mContext,
                    Constant.GET_VERSION_REQUEST, Constant.GET_VERSION_URL, reqParams);
        } else{
            Utility.snackBarShow(mContext,
                    constraintLayout, "No Internet Connection");

        }
    }

    /**
     * Moves to the next screen 2000 ms after the call; each call posts its own delayed run.
     */
    private void startSplashTask() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                goToHome();
            }
        }, 2000);
    }

    private void goToHome() {
        // A first launch opens the welcome screen; otherwise MainActivity starts in a fresh task
        // through NEW_TASK and CLEAR_TASK, so pressing back does not return to the splash.
        if (prefManager.isFirstTimeLaunch()) {
            Intent intent = new Intent(SplashActivity.this, NewWelcomeActivity.class);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            startActivity(intent);
            finish();
        } else {
            prefManager.setFirstTimeLaunch(false);
            Intent i = new Intent(getApplication(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }
    }

    @Override
    public void vResponse(int requestCode, String response) {
        if (requestCode == Constant.GET_VERSION_REQUEST) {
            Gson gson = new Gson();
            ResponseMainVersion responseMain = gson.fromJson(response, ResponseMainVersion.class);
            // The server version is a string parsed as an int: against versionCode 10, "12" shows
            // the update prompt and "10" restarts the splash delay. Statuses other than 200 do
            // nothing here.
            if (responseMain.status == 200) {
                databaseversion = responseMain.versionData.versionData.version;

                if (Integer.parseInt(databaseversion) > versionNumber) {
                    showAlertBox();
                } else {
                     startSplashTask();
                }
            }
        }
    }

    private void showAlertBox() {
        // OK sends an ACTION_VIEW intent for the app's store page; the dialog itself does not move
        // on from the splash screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update App");
        builder.setMessage("New version is available please update!")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = "https://play.google.com/store/apps/details?id=com.zenrimex.medgreen";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Local request path used by CheakVersion: it posts the params as a JSON body, parses the
     * reply as ResponseMainVersion with the same version rule as vResponse, and only logs errors.
     */
    public void volleyJsonAPI(String url, Map<String, String> reqParams) {
        try {
            Log.d(Constant.TAG, "URL: " + url + "  RequestData: " + reqParams.toString());
            JsonObjectRequest movieReq = new JsonObjectRequest(url,
                    new JSONObject(reqParams),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Gson gson = new Gson();
                            ResponseMainVersion responseMain = gson.fromJson(String.valueOf(response), ResponseMainVersion.class);
                            if (responseMain.status == 200) {
                                databaseversion = responseMain.versionData.versionData.version;

                                if (Integer.parseInt(databaseversion) > versionNumber) {
                                    showAlertBox();
                                } else {
                                    startSplashTask();
                                }
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(Constant.TAG, "Error: " + error.getMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json");
                    headers.put("X-Api-Key", "YOUR_API_KEY");
                    headers.put("device-token", FirebaseInstanceId.getInstance().getToken());
                    headers.put("device-type", "Android");
                    try {
                        headers.put("version", "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (!Utility.getAppPrefString(mContext, "Id").equalsIgnoreCase("")) {
                        headers.put("Id", Utility.getAppPrefString(mContext, "Id"));
                    } else {
                        headers.put("Id", "0");
                    }
                    if (!Utility.getAppPrefString(mContext, "User-Token").equalsIgnoreCase("")) {
                        headers.put("User-Token", Utility.getAppPrefString(mContext, "User-Token"));
                    }
                    headers.put("app-version", "1");
                    return headers;
                }
            };
            // Uses Constant.MY_SOCKET_TIMEOUT_MS and allows one retry; with a 1.0 multiplier,
            // Volley doubles the timeout for that retry.
            movieReq.setRetryPolicy(new DefaultRetryPolicy
                    (Constant.MY_SOCKET_TIMEOUT_MS,
                            1, 1.0f));
            Volley.newRequestQueue(mContext).add(movieReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty body through the local volleyJsonAPI; without a network it shows a snackbar
     * on the splash layout instead.
     */
    public void CheakVersion() {
        if (Utility.isNetworkAvaliable(mContext)) {
            HashMap<String, String> reqParams = new HashMap<String, String>();
            volleyJsonAPI(Constant.GET_VERSION_URL, reqParams);
        } else {
            Utility.snackBarShow(mContext, constraintLayout, "No Internet Connection");
        }

    }
}
