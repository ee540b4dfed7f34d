/*
 * Shared constant values for the SDK: request parameter names and their encoding, the
 * SharedPreferences file and key that hold the cached config, JSON field names read from the
 * config response, checkout hosts and endpoint paths, and analytics event and parameter names.
 * Nested interfaces group the constants by use, and SdkConfig and ConfigIntializer read the
 * jsonKeys and Urls groups.
 */
package in.freecharge.checkout.android.commons;

public interface  SdkConstants {
    String PAYMENT_REQ_ENCODE_FORMAT = "UTF-8";
    String PAYMENT_REQ_PARAM_NAME = "FC_PAYMENT_REQUEST";
    String ADD_MONEY_REQ_PARAM_NAME = "FC_ADD_MONEY_REQUEST";
    String PAYMENT_OTP_BROAD_CAST_ACTION = "FCHRGE_OTP_ACTION";
    String FCHRGE_OTP = "FCHRGE_OTP";

    /**
     * SharedPreferences file name, and the key inside it under which SdkConfig stores the raw
     * config JSON string; changing either makes any previously cached config unreadable on the
     * next start.
     */
    String SDK_CONFIG_FILE_NAME = "FC_MERCHANT_SDK_CONFIG";
    String SDK_CONFIG = "FC_SDK_CONFIG";
    int READ_SMS_REQUEST_CODE = 1;
    String HTTP_START = "http";
    String WEB_VIEW_APP_REFRENCE = "fcMerchantSDK";
    String SUCCESS_CODE = "E000";
    String SUCCESS_STATUS = "COMPLETED";
    public String LOG_TAG = "freechargepaymentsdk";
    int RETRY_COUNT = 5;

    /**
     * Field names in the config JSON; SdkConfig reads the settings from the object under
     * SDK_CONFIG_DATA ("data"), not from the top level, e.g.
     * {"data":{"logs":false,"configVersion":3}}.
     */
    interface jsonKeys {
        String STATUS = "status";
        String MERCHANT_TXN_ID = "merchantTxnId";
        String ERROR_CODE = "errorCode";
        String CHECK_SUM = "checksum";
        String MERCHANT_ID="merchantId";
        String CHANNEL="channel";
        String F_URL="furl";
        String S_URL="surl";
        String AMOUNT="amount";
        String CALL_BACK_URL="callbackUrl";
        String LOGIN_TOKEN="loginToken";
        String OMNITURE="omniture";
        String LOGS="logs";
        String SDK_CONFIG_VERSION="configVersion";
        String LOCATION="location";
        String DEVICE_ID="deviceId";
        String APP_VERSION = "appVersion";
        String LOADER_TIMEOUT="loaderTimeOut";
        String SDK_CONFIG_DATA="data";
        String IS_PROMISE_REQRD="isPromiseRequired";
        String IS_SDK ="sdkMode";
        String INSTALLED_APPLICATION_PACKAGES="installedApplicationPackages";
    }

    /**
     * Request URLs are built by appending a path to one of the two hosts; CONFIG_URL ends with '='
     * so the current config version number is appended directly after it.
     */
    interface Urls {
        String PRODUCTION_CHECKOUT_URL = "https://checkout.freecharge.in";
        String SANDBOX_CHECKOUT_URL = "https://checkout-sandbox.freecharge.in";
        String ADD_MONEY = "/api/v1/co/oauth/wallet/add";
        String INIT = "/api/v1/co/pay/init";
        String CONFIG_URL="/configuration?configVersion=";
        String ANALYTICS_URL="/logevent";
        String GET="GET";
        String POST="POST";
        /**
         * Passed unchanged to SdkServiceRequest.setRequestTimeout by ConfigIntializer.
         */
        int REQUEST_TIME_OUT = 8000;
    }
    interface Analytics{
        interface Actions{
            String SDK_INIT = "SDK_INITIALISED";
            String SDK_CRASH = "SDK_CRASH";
            String TXN_INIT = "TRANSACTION_INITIATED";
            String TXN_ABORT = "TRANSACTION_CANCELLED";
            String TXN_STEPS = "TRANSACTION_STEPS";
        }
        interface Params{
            String TIMESTAMP="TIMESTAMP";
            String PHONE="DEVICE_DETAILS";
            String APP_DETAILS="APP_DETAILS";
            String TRANSACTION_TYPE="TRANSACTION_TYPE";
            String APP_VERSION="APP_VERSION";
            String APP_NAME="APP_NAME";
            String DEVICE_NAME="DEVICE_NAME";
            String SDK_VERSION="SDK_VERSION";
            String OS="OS";
            String DEVICE_IMEI="IMEI";
            String DEVICE_IMSI="IMSI";
            String ANDROID_ID="ANDROID_ID";
            String APP_LISTS="APPLICATIONS_INSTALLED";
            String LOCATION="LAST_KNOWN_LOCATION";
            String NETWORK_CELLULAR="CELLULAR";
            String NETWORK_WIFI="WIFI";
            String NETWORK_DEFAULT="NO_NETWORK";
            String NETWORK_STATE="NETWORK_STATE";
            String DEVICE_TOTAL_RAM="DEVICE_TOTAL_RAM";
            String DEVICE_AVAILABLE_RAM="DEVICE_AVAILABLE_RAM";
            String DEVICE_THRESHOLD="DEVICE_THRESHOLD";
            String DEVICE_MEMORY_DETAILS="DEVICE_MEMORY_DETAILS";
            String SDK_ERROR_LOCAL_MSG = "SDK_ERROR_LOCAL_MSG";
            String SDK_ERROR_STACK_TRACE = "SDK_ERROR_STACK_TRACE";

            String TXN_URLS = "TRANSACTION_STEP_URL";
            String TXN_PARAM = "TRANSACTION_INIT_PARAMS";

            String EVENT="EVENT";
        }
        interface FallbackValues{
            String PHONE_IMSI_NOT_FOUND="PHONE_IMSI_NOT_FOUND";
            String LOCATION_PERMISSION_NOT_FOUND="MANIFEST_PERMISSION_NOT_AVAILABLE";
            String LOCATION_NOT_ENABLED="LOCATION_NOT_ENABLED";
            String NETWORK_PERMISSION_NOT_FOUND="NETWORK_STATE_PERMISSION_NOT_FOUND";
            String NO_APPS_IN_CONFIG="NO_INSTALLED_APP_FOUND_IN_CONFIG";
            String NO_APPS_IN_DEVICE="NONE_OF_THE_CONFIG_APPS_INSTALLED";
        }
    }
}
