/*
 * Static helpers that check connectivity, turn a JSON object into a string map, URL-encode a map
 * into a form body, and build the SDK config JSON. The encoded body is ASCII key=value text, which
 * suits NetworkPusher's byte-per-character body writing.
 */
package in.freecharge.checkout.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import in.freecharge.checkout.android.config.SdkConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

private static String TAG = "UTILS";


    public static boolean checkConnection(Context context){
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // An active Wi-Fi or mobile network counts as connected even while it is still
            // connecting. Other network types fall through to isConnectedOrConnecting.
            if (activeNetwork != null
                    && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (activeNetwork != null
                    && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
            return activeNetwork != null
                    && activeNetwork.isConnectedOrConnecting();
        }catch (Exception e){
            FreechargeSdkLogs.e(TAG,e.getMessage());
        }
        // Reached only after an exception, such as a missing service or permission, so callers
        // proceed as if online.
        return true;
    }



    public static HashMap<String, String> jsonToHashMap(String requestData) throws JSONException {

        HashMap<String, String> map = new HashMap<String, String>();
        JSONObject jObject = new JSONObject(requestData);
        Iterator<?> keys = jObject.keys();

        while( keys.hasNext() ){
            String key = (String)keys.next();
            // optString renders non-string values as text. For example, {"amount":10} gives the
            // entry "amount" = "10".
            String value = jObject.optString(key);
            map.put(key, value);

        }
        return map;
    }



    public static String hashMapToUrlEncode(HashMap<String, String> postParams, String encoding){
        StringBuilder hashData = null;
        try {
            Iterator<?> keys = postParams.entrySet().iterator();
            hashData = new StringBuilder();
            while (keys.hasNext()) {
                Map.Entry pair = (Map.Entry)keys.next();
                // Each pair ends with "&", so {a=1} becomes "a=1&". Pair order follows HashMap
                // iteration, not insertion.
                hashData.append(URLEncoder.encode(pair.getKey().toString(), encoding)).append("=")
                        .append(URLEncoder.encode(pair.getValue().toString(), encoding)).append("&");
            }
        }catch (Exception e){
            // On an encoding failure the pairs built so far are still returned.
            FreechargeSdkLogs.e(TAG,e.getMessage());
        }

        return hashData.toString();
    }

    /**
     * Builds the sdk config as a JSON string.
     */

    public static String getSdkConfig(){

        JSONObject sdkConfig = new JSONObject();
        try {
            sdkConfig.put("sdkMode",true);
            // Below Lollipop (API 21) isPromiseRequired is true, otherwise false.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                sdkConfig.put("isPromiseRequired",true);
            }else{
                sdkConfig.put("isPromiseRequired",false);
            }
            sdkConfig.put("loaderTimeOut", SdkConfig.getLoaderTimeOut());

            sdkConfig.put("appVersion", SdkConfig.getAppVersion());

            sdkConfig.put("deviceId", SdkConfig.getDeviceId());

        } catch (JSONException e) {
            FreechargeSdkLogs.d(TAG,e.getMessage());
        }

        return sdkConfig.toString();
    }
}
