/*
 * Process-wide holder for the SDK's remote settings (feature switches, config version, loader
 * timeout and a list of app package names), plus helpers for the host app's version name and
 * Android ID. initialiseConfig first restores the JSON last cached in SharedPreferences, then
 * starts a fetch whose response comes back through setSdkConfig, which applies it and caches it
 * only if it parsed. Accessors are synchronized on the class so the network thread and callers see
 * consistent values.
 */
package in.freecharge.checkout.android.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import in.freecharge.checkout.android.FreeChargePaymentSdk;
import in.freecharge.checkout.android.commons.SdkConstants;
import in.freecharge.checkout.android.utils.FreechargeSdkLogs;
import in.freecharge.checkout.android.utils.SdkAnalytics.AnalyticsCollateralData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig {
    /**
     * Defaults used until a config is applied; initConfigParams also falls back to these same
     * values for any key missing from the config data.
     */
    private static  Boolean locationSwitch=true;
    private static  Boolean logsSwitch=true;
    private static  Boolean analyticsSwitch=true;
    /**
     * Stays null until some config contains the package array; a later config without the array
     * leaves the previous list in place.
     */
    private static  List<String> checkListedApplications = null;
    private static  int sdkConfigVersion = 0;
    private static  int loaderTimeOut = 30;

    public static synchronized int  getLoaderTimeOut() {
        return loaderTimeOut;
    }
    public static synchronized void setLoaderTimeOut(int loaderTimeOut) {
        SdkConfig.loaderTimeOut = loaderTimeOut;
    }
    private static String TAG = "SDKCONFIG";

    public static synchronized int  getSdkConfigVersion() {
        return sdkConfigVersion;
    }
    public static synchronized void setSdkConfigVersion(int sdkConfigVersion) {
        SdkConfig.sdkConfigVersion = sdkConfigVersion;
    }
    public static synchronized List<String> getCheckListedApplications() {
        return checkListedApplications;
    }
    public static synchronized void setCheckListedApplications(List<String> checkListedApplications) {
        SdkConfig.checkListedApplications = checkListedApplications;
    }
    public static synchronized Boolean getAnalyticsSwitch() {
        return analyticsSwitch;
    }
    public static synchronized void setAnalyticsSwitch(Boolean analyticsSwitch) {
        SdkConfig.analyticsSwitch = analyticsSwitch;
    }
    public static synchronized Boolean getLogsSwitch() {
        return logsSwitch;
    }
    public static synchronized void setLogsSwitch(Boolean logsSwitch) {
        SdkConfig.logsSwitch = logsSwitch;
    }
    public static synchronized Boolean getLocationSwitch() {
        return locationSwitch;
    }
    public static synchronized void setLocationSwitch(Boolean locationSwitch) {
        SdkConfig.locationSwitch = locationSwitch;
    }

    public static String getAppVersion() {
        try {
            PackageInfo pInfo = null;
            pInfo = FreeChargePaymentSdk.getContext().getPackageManager().getPackageInfo(FreeChargePaymentSdk.getContext().getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            FreechargeSdkLogs.e(TAG,e.getMessage());
        }
        // Reached only when the package manager cannot find this app's own package, so callers
        // receive null.
        return null;
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(FreeChargePaymentSdk.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
    public static void setSdkConfig(String sdkConfig){
        // Caching only after a successful parse keeps a bad response from replacing a good cached
        // config.
        if(initConfigParams(sdkConfig, true)){
            Context context = FreeChargePaymentSdk.getContext();
            SharedPreferences prefs = context.getSharedPreferences(SdkConstants.SDK_CONFIG_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(SdkConstants.SDK_CONFIG, sdkConfig);
            editor.commit();
        }
    }

    // isRemote: config came fresh from the server, so analytics data is re-initialised
    private static boolean initConfigParams(String sdkConfig, Boolean isRemote){
        // Returns false for null input, JSON that does not parse, or JSON without a data object;
        // in each false case no setting is changed.
        if(sdkConfig!=null){
            try {
                JSONObject resJson = new JSONObject(sdkConfig);
                JSONObject configJson  = resJson.optJSONObject(SdkConstants.jsonKeys.SDK_CONFIG_DATA);

                if(configJson == null){
                    return false;
                }
                setLocationSwitch(configJson.optBoolean(SdkConstants.jsonKeys.LOCATION,true));
                setLogsSwitch(configJson.optBoolean(SdkConstants.jsonKeys.LOGS,true));
                setAnalyticsSwitch(configJson.optBoolean(SdkConstants.jsonKeys.OMNITURE,true));
                setSdkConfigVersion(configJson.optInt(SdkConstants.jsonKeys.SDK_CONFIG_VERSION,0));
                setLoaderTimeOut(configJson.optInt(SdkConstants.jsonKeys.LOADER_TIMEOUT,30));

                JSONArray appPackageArray = configJson.optJSONArray(SdkConstants.jsonKeys.INSTALLED_APPLICATION_PACKAGES);
                if(appPackageArray!=null){
                    List<String> appsArray = new ArrayList<>();
                    for(int i=0; i<appPackageArray.length(); i++){
                        appsArray.add(appPackageArray.optString(i));
                    }
                    setCheckListedApplications(appsArray);
                }

                // Only the remote path re-runs AnalyticsCollateralData.init, because
                // initialiseConfig already calls it once after loading the cached copy.
                if(isRemote) {
                    AnalyticsCollateralData.init();
                }
                return true;
            } catch (JSONException e) {
                FreechargeSdkLogs.e(TAG,e.getMessage());
                return false;
            }
        }
        return false;
    }
    public static void initialiseConfig(){
        Context context = FreeChargePaymentSdk.getContext();
        SharedPreferences prefs = context.getSharedPreferences(SdkConstants.SDK_CONFIG_FILE_NAME, Context.MODE_PRIVATE);
        String configStr =  prefs.getString(SdkConstants.SDK_CONFIG, null);
        // The stored string is null when nothing has been cached yet, and then the defaults stay
        // in effect.
        initConfigParams(configStr, false);
        AnalyticsCollateralData.init();
        // Started after the cached values and analytics data are in place, so they are usable
        // while the fetch is pending; its version query uses the cached sdkConfigVersion, or 0
        // with no cache.
        ConfigIntializer configInitializer = new ConfigIntializer();
        configInitializer.initialize();
    }

}
