/*
 * Builds analytics events and posts them to the checkout host. AnalyticsCollateralData.init
 * gathers device, app, network, optional location and installed-app details from the SDK's context
 * and config into a static map, which it replaces whole. Analytics.trackEvent copies that map,
 * adds the caller's properties and a timestamp, converts the result to JSON with toJson and posts
 * it through a new NetworkPusher. The collateral map is the state the two share, and the
 * AnalyticsCollateralData class lock guards it. Events tracked before any init carry an empty
 * collateral map.
 */
package in.freecharge.checkout.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import in.freecharge.checkout.android.FreeChargePaymentSdk;
import in.freecharge.checkout.android.commons.FreechargeSdkEnvironment;
import in.freecharge.checkout.android.commons.SdkConstants;
import in.freecharge.checkout.android.commons.SdkServiceRequest;
import in.freecharge.checkout.android.commons.SdkTasks;
import in.freecharge.checkout.android.config.SdkConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK events sent to the checkout host's analytics endpoint, each with the device and app details
 * gathered by AnalyticsCollateralData.
 */
public class SdkAnalytics {

    private static final String TAG = "SdkAnalytics";

    /**
     * Details sent with every event; gathered at init and again whenever a fresh server config
     * arrives, since the config decides on location and on the apps to look for.
     */
    public static class AnalyticsCollateralData {
        /**
         * Starts empty. Each init replaces it with a new map rather than editing it.
         */
        private static Map<String, Object> data = new HashMap<>();

        /**
         * Shares its lock with get, and builds the new map in a local variable, so a reader never
         * sees a half-filled map.
         */
        public static synchronized void init() {
            Context context = FreeChargePaymentSdk.getContext();
            if (context == null) {
                // Without a context nothing is gathered and the previous map stays in place.
                return;
            }
            Map<String, Object> collected = new HashMap<>();
            Map<String, Object> device = new HashMap<>();
            // Nested maps become nested JSON objects through toJson. For example, the phone entry
            // holds device name, OS and Android id.
            device.put(SdkConstants.Analytics.Params.DEVICE_NAME, Build.MANUFACTURER + " " + Build.MODEL);
            device.put(SdkConstants.Analytics.Params.OS, "Android " + Build.VERSION.RELEASE);
            device.put(SdkConstants.Analytics.Params.ANDROID_ID, SdkConfig.getDeviceId());
            collected.put(SdkConstants.Analytics.Params.PHONE, device);
            Map<String, Object> app = new HashMap<>();
            app.put(SdkConstants.Analytics.Params.APP_NAME, context.getPackageName());
            app.put(SdkConstants.Analytics.Params.APP_VERSION, SdkConfig.getAppVersion());
            app.put(SdkConstants.Analytics.Params.SDK_VERSION, FreeChargePaymentSdk.sdkVersion);
            collected.put(SdkConstants.Analytics.Params.APP_DETAILS, app);
            collected.put(SdkConstants.Analytics.Params.NETWORK_STATE, networkState(context));
            // Location is added only while the config's location switch is on. Otherwise the key
            // is absent rather than holding a fallback value.
            if (SdkConfig.getLocationSwitch()) {
                collected.put(SdkConstants.Analytics.Params.LOCATION, lastLocation(context));
            }
            // The value is either a list of package names or a fallback string, so its type
            // varies.
            collected.put(SdkConstants.Analytics.Params.APP_LISTS, listedAppsInstalled(context));
            // Swapped in last, so get returns either the old map or the complete new one.
            data = collected;
        }

        /**
         * Returns the stored map itself. trackEvent copies it before adding anything.
         */
        static synchronized Map<String, Object> get() {
            return data;
        }

        private static boolean granted(Context context, String permission) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }

        private static String networkState(Context context) {
            // Each lookup checks its permission first and returns a fallback string instead of
            // failing.
            if (!granted(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                return SdkConstants.Analytics.FallbackValues.NETWORK_PERMISSION_NOT_FOUND;
            }
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network, or one that is neither connected nor connecting, reports the
            // default value.
            if (info == null || !info.isConnectedOrConnecting()) {
                return SdkConstants.Analytics.Params.NETWORK_DEFAULT;
            }
            // Any type other than Wi-Fi, ethernet included, is reported as cellular.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? SdkConstants.Analytics.Params.NETWORK_WIFI : SdkConstants.Analytics.Params.NETWORK_CELLULAR;
        }

        private static String lastLocation(Context context) {
            // Either the fine or the coarse location permission is enough to continue.
            if (!granted(context, Manifest.permission.ACCESS_FINE_LOCATION) && !granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return SdkConstants.Analytics.FallbackValues.LOCATION_PERMISSION_NOT_FOUND;
            }
            try {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // Goes through the enabled providers in order and returns the first cached fix. No
                // new fix is requested.
                for (String provider : locationManager.getProviders(true)) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        // Latitude and longitude joined by a comma, for example "18.52,73.85".
                        return location.getLatitude() + "," + location.getLongitude();
                    }
                }
            } catch (SecurityException e) {
                // Permission can be revoked between the check and the call. The error is logged
                // and the not-enabled fallback is returned.
                FreechargeSdkLogs.e(TAG, e.getMessage());
            }
            // Reached when no enabled provider has a cached fix, or after the exception.
            return SdkConstants.Analytics.FallbackValues.LOCATION_NOT_ENABLED;
        }

        private static Object listedAppsInstalled(Context context) {
            // The package names to look for come from the server config, so the result changes
            // only when init runs again.
            List<String> listed = SdkConfig.getCheckListedApplications();
            if (listed == null || listed.isEmpty()) {
                return SdkConstants.Analytics.FallbackValues.NO_APPS_IN_CONFIG;
            }
            List<String> installed = new ArrayList<>();
            for (String packageName : listed) {
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed; that exception is how absence is detected.
                    context.getPackageManager().getPackageInfo(packageName, 0);
                    installed.add(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed
                }
            }
            // Separate fallbacks tell an empty config apart from a config where none of the listed
            // apps is installed.
            return installed.isEmpty() ? SdkConstants.Analytics.FallbackValues.NO_APPS_IN_DEVICE : installed;
        }
    }

    /**
     * Posts each event as JSON on its own NetworkPusher thread; nothing is sent while the config
     * turns analytics off, before init or without a connection, and a failed push is dropped.
     */
    public static class Analytics {
        /**
         * Created lazily under the class lock and holds no state of its own.
         */
        private static Analytics instance;

        public static synchronized Analytics getInstance() {
            if (instance == null) {
                instance = new Analytics();
            }
            return instance;
        }

        /**
         * Returns without sending when analytics is off in the config, the SDK has no context or
         * there is no connection. The event is lost, not queued.
         */
        public void trackEvent(Map<String, Object> properties) {
            Context context = FreeChargePaymentSdk.getContext();
            if (!SdkConfig.getAnalyticsSwitch() || context == null || !Utils.checkConnection(context)) {
                return;
            }
            // Works on a copy, so the shared collateral map is left unchanged. The caller's
            // properties are added next and override collateral keys of the same name, and the
            // timestamp overrides both.
            Map<String, Object> event = new HashMap<>(AnalyticsCollateralData.get());
            event.putAll(properties);
            event.put(SdkConstants.Analytics.Params.TIMESTAMP, System.currentTimeMillis());
            final SdkServiceRequest request = new SdkServiceRequest();
            request.setRequestMethod(SdkConstants.Urls.POST);
            // Any environment other than SANDBOX, null included, selects the production host.
            String host = (FreeChargePaymentSdk.getSdkEnvironment() == FreechargeSdkEnvironment.SANDBOX) ? SdkConstants.Urls.SANDBOX_CHECKOUT_URL : SdkConstants.Urls.PRODUCTION_CHECKOUT_URL;
            request.setRequestUrl(host + SdkConstants.Urls.ANALYTICS_URL);
            request.setRequestTimeout(SdkConstants.Urls.REQUEST_TIME_OUT);
            request.setTasks(SdkTasks.PUSH_ANALYTICS);
            // Two parallel arrays: Content-Type matches the JSON body and cosdkversion carries the
            // SDK version.
            request.setRequestHeaders(new String[]{"Content-Type", "cosdkversion"}, new String[]{"application/json", FreeChargePaymentSdk.sdkVersion});
            // Converted before the pusher starts, so later changes to the caller's maps do not
            // alter the body.
            request.setRequestParams(toJson(event).toString());
            // The response body is ignored; only a sent or not-sent line is logged.
            request.setNetworkHandler(new NetworkHandler() {
                @Override
                public void onSuccessRtnResponse(String response) {
                }

                @Override
                public void onSuccessRtnRequest(String params) {
                    FreechargeSdkLogs.d(TAG, "event sent " + params);
                }

                @Override
                public void onFailed() {
                    FreechargeSdkLogs.d(TAG, "event not sent");
                }
            });
            NetworkPusher networkPusher = new NetworkPusher();
            networkPusher.setSdkServiceRequest(request);
            // trackEvent returns as soon as the pusher is started and does not wait for the reply.
            networkPusher.start();
        }

        /**
         * Maps, collections and arrays become JSON; any other value (an enum, a stack frame) is sent
         * as its string.
         */
        private static Object toJson(Object value) {
            // Null becomes JSONObject.NULL, so the key is kept with a JSON null. Putting a plain
            // null into a JSONObject would remove the key.
            if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
                return value == null ? JSONObject.NULL : value;
            }
            if (value instanceof Map) {
                JSONObject json = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    try {
                        // Keys are turned into strings. A value the JSON library refuses, such as
                        // a non-finite number, is logged and its key left out.
                        json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                    } catch (Exception e) {
                        FreechargeSdkLogs.e(TAG, e.getMessage());
                    }
                }
                return json;
            }
            // Iterables and object arrays become JSON arrays, converted item by item. Primitive
            // arrays such as int[] are not Object[], so they reach the string case at the end.
            if (value instanceof Iterable || value instanceof Object[]) {
                JSONArray array = new JSONArray();
                for (Object item : value instanceof Iterable ? (Iterable<?>) value : java.util.Arrays.asList((Object[]) value)) {
                    array.put(toJson(item));
                }
                return array;
            }
            return String.valueOf(value);
        }
    }
}
