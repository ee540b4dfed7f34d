/*
 * Hosts a payment or wallet top-up in the Juspay browser fragment and reports the outcome to the
 * SDK's statically held callbacks. onCreate picks the flow from whichever request extra is present
 * and asks for SMS and phone-state permissions. It then binds the fragment, registers the static
 * browser callback and, once the web view is ready, posts the URL-encoded request to an
 * environment-dependent base URL plus a flow-specific path. While the page runs, it calls back
 * through the fcMerchantSDK JavaScript bridge to toggle the loader, fetch config and OTPs, log
 * analytics and store the transaction JSON, and OTPs arriving by local broadcast are pushed into
 * the page. When the browser reports an end URL or an abort, the stored JSON becomes a success,
 * failure or cancel callback, the activity finishes and the static callbacks and end URLs are
 * cleared.
 */
package in.freecharge.checkout.android.pay;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import in.freecharge.checkout.android.FreeChargePaymentSdk;
import in.freecharge.checkout.android.R;
import in.freecharge.checkout.android.commons.FreechargeSdkEnvironment;
import in.freecharge.checkout.android.commons.SdkErrorCodes;
import in.freecharge.checkout.android.config.PaymentMode;
import in.freecharge.checkout.android.exception.FreechargeSdkException;
import in.freecharge.checkout.android.handler.WebProgressLoaderHandler;
import in.freecharge.checkout.android.pay.internal.CheckOutPaymentWebInterFace;
import in.freecharge.checkout.android.pay.internal.FreeChargeWebViewClient;
import in.freecharge.checkout.android.utils.FreechargeSdkLogs;
import in.freecharge.checkout.android.utils.SdkAnalytics.Analytics;
import in.freecharge.checkout.android.utils.Utils;
import in.freecharge.checkout.android.widgets.SdkProgressDialog;
import in.juspay.godel.ui.JuspayBrowserFragment;
import in.juspay.godel.ui.JuspayWebView;
import in.juspay.juspaysafe.BrowserCallback;
import in.juspay.juspaysafe.BrowserParams;
import in.juspay.juspaysafe.JuspaySafeBrowser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance is handed to the web view client and exposed to the page, so both reach the
 * same loader and response state.
 */
public class PayInitActivity extends AppCompatActivity implements CheckOutPaymentWebInterFace, WebProgressLoaderHandler {

    /**
     * Non-cancelable loader, created in onCreate before either flow starts, so the bridge methods
     * find it set.
     */
    private SdkProgressDialog sdkProgressDialog;
    /**
     * Looked up from the layout by setJuspayBrowserFragment; onBackPressed and the OTP receiver
     * assume a flow has started and set it.
     */
    private JuspayBrowserFragment juspayBrowserFragment;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Last OTP delivered by broadcast; demandOtp returns it to the page and it is null until one
     * arrives.
     */
    private String otp;
    /**
     * Raw JSON the page passes to setTransactionResponse; parsed when an end URL is reached to
     * build the map given to the merchant callback.
     */
    private String responseData;
    /**
     * True between onStart and onStop or onDestroy; the loader is only shown or hidden while it is
     * true.
     */
    private Boolean isActive;
    /**
     * Registered for FCHRGE_OTP_ACTION when a flow starts and unregistered in onDestroy.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is absent, String.valueOf yields the text null, so the page receives
            // that string rather than the call failing.
            otp = intent.getStringExtra("FCHRGE_OTP");
            // The OTP is quoted as a JS string literal so it cannot break out of the call
            getJuspayBrowserFragment().getWebView().loadUrl("javascript:window.setOtp(" + JSONObject.quote(String.valueOf(otp)) + ")");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_init);
        sdkProgressDialog = new SdkProgressDialog(this, R.style.CustomLoaderDialog);
        sdkProgressDialog.setCancelable(false);

        // The payment extra wins if both are present; with neither, the error callback fires and
        // the activity closes without loading any page.
        if (getIntent().hasExtra("FC_PAYMENT_REQUEST")) {
            requestOtpPermission();
            startPaymentProcess();
        } else if (getIntent().hasExtra("FC_ADD_MONEY_REQUEST")) {
            requestOtpPermission();
            startAddMoneyProcess();
        } else {
            FreeChargePaymentSdk.getFreeChargePaymentCallback().onErrorOccurred( new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK004.name(), SdkErrorCodes.FC_ERR_SDK004.getErrorMessage()));
            FreechargeSdkLogs.d(TAG, SdkErrorCodes.FC_ERR_SDK004.name() + " " + SdkErrorCodes.FC_ERR_SDK004.getErrorMessage());            finish();
            // Runs after the error callback, because it nulls the callbacks that callback came
            // from.
            freeCallbacks();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in startPaymentProcess or startAddMoneyProcess.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        isActive = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    /**
     * Clears the SDK-wide static state that every exit path ends with; any result must be
     * delivered before this runs, since the callbacks become null.
     */
    private void freeCallbacks() {
        FreeChargePaymentSdk.setEndUrls(null);
        FreeChargePaymentSdk.setFreeChargeAddMoneyCallback(null);
        FreeChargePaymentSdk.setFreeChargePaymentCallback(null);
    }

    /**
     * Defers all page work until the fragment reports its web view exists. It then installs the
     * custom client with the request params, exposes this activity to JavaScript as fcMerchantSDK,
     * starts the page with the POST bundle and records TRANSACTION_INITIATED. The fragment field
     * must already be set, so setJuspayBrowserFragment runs first.
     */
    private void initJusPay(final HashMap<String, String> requestParams, final String redirectUrl) {
        JuspayBrowserFragment.JuspayWebviewCallback juspayWebviewCallback = new JuspayBrowserFragment.JuspayWebviewCallback() {
            @Override
            public void webviewReady() {
                JuspayWebView juspayWebView = getJuspayBrowserFragment().getWebView();
                FreeChargeWebViewClient freeChargeWebViewClient = new FreeChargeWebViewClient(juspayWebView, getJuspayBrowserFragment(), PayInitActivity.this);
                freeChargeWebViewClient.setRequestParam(requestParams);
                juspayWebView.setWebViewClient(freeChargeWebViewClient);
                juspayWebView.addJavascriptInterface(PayInitActivity.this, "fcMerchantSDK");
                // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS
                // page load some HTTP content.
                if (Build.VERSION.SDK_INT >= 21) {
                    juspayWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                getJuspayBrowserFragment().startPaymentWithArguments(getJusPayInitParams(requestParams, redirectUrl));
                trackTxnInit(requestParams);
            }
        };
        juspayBrowserFragment.setupJuspayWebviewCallbackInterface(juspayWebviewCallback);
    }

    /**
     * Must run after setContentView, since the fragment comes from the inflated layout; it also
     * installs the static browser callback.
     */
    private void setJuspayBrowserFragment() {
        juspayBrowserFragment = (JuspayBrowserFragment) getSupportFragmentManager().findFragmentById(R.id.juspay_browser_fragment);
        registerCallback();
    }

    private JuspayBrowserFragment getJuspayBrowserFragment() {
        return juspayBrowserFragment;
    }

    /**
     * Builds the fragment's start arguments: the base URL is chosen by SDK environment and the
     * flow path is appended, for example the sandbox base plus /api/v1/co/pay/init. The request
     * map is URL-encoded as UTF-8 POST data and a cosdkversion header is added.
     */
    private Bundle getJusPayInitParams(HashMap<String, String> paramMap, String redirectUrl) {
        BrowserParams params = new BrowserParams();
        if (FreeChargePaymentSdk.getSdkEnvironment().equals(FreechargeSdkEnvironment.SANDBOX)) {
            params.setUrl("https://checkout-sandbox.paygate.example" + redirectUrl);
        } else {
            params.setUrl("https://checkout.paygate.example" + redirectUrl);
        }
        params.setPostData(Utils.hashMapToUrlEncode(paramMap, "UTF-8"));
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("cosdkversion", "2.1");
        params.setCustomHeaders(headersMap);
        Bundle bundle = params.toBundle();
        // Set after toBundle so the browser keeps existing cookies when it loads the page.
        bundle.putBoolean("clearCookies", false);
        return bundle;
    }

    private void registerCallback() {
        // The callback is a static field, so the most recently created activity receives the
        // end-URL and abort events.
        JuspaySafeBrowser.callBack = new BrowserCallback() {
            @Override
            public void endUrlReached(String s) {
                PayInitActivity.this.endUrlReached(s);
            }
            @Override
            public void ontransactionAborted() {
                PayInitActivity.this.onTransactionAborted();
            }
        };
    }

    @Override
    @JavascriptInterface
    public String demandOtp() {
        // Whatever the receiver last stored, or null if no OTP broadcast has arrived yet.
        return otp;
    }

    @Override
    @JavascriptInterface
    public void showProgress() {
        // JavaScript bridge methods are called off the UI thread, so the dialog work is posted to
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isShowing check turns repeated show calls from the page into no-ops.
                if (isActive && sdkProgressDialog != null && !sdkProgressDialog.isShowing()) {
                    sdkProgressDialog.show();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isActive && sdkProgressDialog != null && sdkProgressDialog.isShowing()) {
                    sdkProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public String getSdkConfig() {
        return Utils.getSdkConfig();
    }

    @Override
    @JavascriptInterface
    public void trackEvent(String data) {
        // Null data is ignored; analytics failures are logged and swallowed, so the call never
        // throws back into the page.
        if (data != null) {
            try {
                Map<String, Object> eventData = new HashMap<>();
                eventData.put("EVENT", data);
                eventData.put("TRANSACTION_TYPE", FreeChargePaymentSdk.getPaymentMode());
                Analytics.getInstance().trackEvent(eventData);
            } catch (Exception ex) {
                FreechargeSdkLogs.e(TAG, ex.getMessage());
            }
        }
    }

    @Override
    @JavascriptInterface
    public String doSocialLogin(String data) {
        return null;
    }


    @Override
    @JavascriptInterface
    public void setTransactionResponse(String data) {
        // Overwrites any earlier value; only the last response set before the end URL is used.
        responseData = data;
        FreechargeSdkLogs.d(TAG, "data =>" + responseData);
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the browser fragment rather than finishing the activity here.
        juspayBrowserFragment.juspayBackPressedHandler(true);
    }

    private Boolean validateCheckoutCallback() {
        // Logs FC_ERR_SDK003 when no payment callback is set; callers then skip reporting.
        if (FreeChargePaymentSdk.getFreeChargePaymentCallback() == null) {
            FreechargeSdkLogs.d(TAG, SdkErrorCodes.FC_ERR_SDK003.name() + " " + SdkErrorCodes.FC_ERR_SDK003.getErrorMessage());
            return false;
        } else {
            return true;
        }
    }

    private Boolean validateAddMoneyCallback() {
        // Same check for the add-money callback, logging FC_ERR_SDK019.
        if (FreeChargePaymentSdk.getFreeChargeAddMoneyCallback() == null) {
            FreechargeSdkLogs.d(TAG, SdkErrorCodes.FC_ERR_SDK019.name() + " " + SdkErrorCodes.FC_ERR_SDK019.getErrorMessage());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Called right after the page start is requested; the request map goes into the event as is.
     */
    private void trackTxnInit(HashMap<String, String> requestParam) {

        if (requestParam != null) {
            try {
                Map<String, Object> eventData = new HashMap<>();
                eventData.put("EVENT", "TRANSACTION_INITIATED");
                eventData.put("TRANSACTION_INIT_PARAMS", requestParam);
                eventData.put("TRANSACTION_TYPE", FreeChargePaymentSdk.getPaymentMode());
                Analytics.getInstance().trackEvent(eventData);
            } catch (Exception ex) {
                FreechargeSdkLogs.e(TAG, ex.getMessage());
            }
        }
    }


    /**
     * Reached through the static browser callback. The payment mode picks the result parser; if
     * parsing or reporting throws, the callback for that mode gets onTransactionFailed with an
     * empty map. In every case the activity then finishes and static state is cleared, so this
     * runs once per session.
     */
    public void endUrlReached(String url) {
        try {
            if (FreeChargePaymentSdk.getPaymentMode().equals(PaymentMode.CHECKOUT)) {
                setCheckoutResponse(url);
            } else if (FreeChargePaymentSdk.getPaymentMode().equals(PaymentMode.ADD_MONEY)) {
                setAddMoneyResponse(url);
            }
        } catch (Exception ex) {
            FreechargeSdkLogs.e(TAG, ex.getMessage());
            if (PaymentMode.CHECKOUT.equals(FreeChargePaymentSdk.getPaymentMode()) && validateCheckoutCallback()) {
                FreeChargePaymentSdk.getFreeChargePaymentCallback().onTransactionFailed(new HashMap<String, String>());
            } else if (PaymentMode.ADD_MONEY.equals(FreeChargePaymentSdk.getPaymentMode()) && validateAddMoneyCallback()) {
                FreeChargePaymentSdk.getFreeChargeAddMoneyCallback().onTransactionFailed(new HashMap<String, String>());
            }
        }
        finish();
        freeCallbacks();
    }

    /**
     * Matches the reached URL against the configured end URLs: index 0 means success and index 1
     * means failure, by case-insensitive equality or substring. For example, with endUrls[0] set
     * to /success, a URL ending in /success?id=1 contains it and reports success. A URL matching
     * neither reports nothing before the activity finishes.
     */
    private void setCheckoutResponse(String url) throws JSONException {
        HashMap<String, String> responseParam = Utils.jsonToHashMap(responseData);
        if (validateCheckoutCallback()) {
            String[] endUrls = FreeChargePaymentSdk.getEndUrls();
            if (url.equalsIgnoreCase(endUrls[0]) || url.contains(endUrls[0])) {
                FreeChargePaymentSdk.getFreeChargePaymentCallback().onTransactionSucceeded(responseParam);
            }
            if (url.equalsIgnoreCase(endUrls[1]) || url.contains(endUrls[1])) {
                FreeChargePaymentSdk.getFreeChargePaymentCallback().onTransactionFailed(responseParam);
            }
        }
    }

    /**
     * Unlike checkout, the URL is not consulted. Success needs errorCode E000 and status
     * COMPLETED, both case-insensitive. Any other pair, including a missing key that reads as
     * null, reports failure with the same map.
     */
    private void setAddMoneyResponse(String url) throws Exception {
        HashMap<String, String> responseParam = Utils.jsonToHashMap(responseData);
        if (FreeChargePaymentSdk.getFreeChargeAddMoneyCallback() != null) {
            String errorCode = responseParam.get("errorCode");
            String errorStatus = responseParam.get("status");
            if ("E000".equalsIgnoreCase(errorCode) && "COMPLETED".equalsIgnoreCase(errorStatus)) {
                FreeChargePaymentSdk.getFreeChargeAddMoneyCallback().onTransactionSucceeded(responseParam);
            } else {
                FreeChargePaymentSdk.getFreeChargeAddMoneyCallback().onTransactionFailed(responseParam);
            }
        }
    }

    /**
     * Reports cancellation to the callback for the current mode, records TRANSACTION_CANCELLED,
     * hides the loader, then finishes and clears static state. Clearing comes last because
     * freeCallbacks nulls the callbacks used above.
     */
    public void onTransactionAborted() {
        if (FreeChargePaymentSdk.getPaymentMode().equals(PaymentMode.CHECKOUT)) {
            if (validateCheckoutCallback()) {
                FreeChargePaymentSdk.getFreeChargePaymentCallback().onTransactionCancelled();
            }
        } else if (FreeChargePaymentSdk.getPaymentMode().equals(PaymentMode.ADD_MONEY)) {
            if (validateAddMoneyCallback()) {
                FreeChargePaymentSdk.getFreeChargeAddMoneyCallback().onTransactionCancelled();
            }
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("EVENT", "TRANSACTION_CANCELLED");
        eventData.put("TRANSACTION_INIT_PARAMS", getIntent().getSerializableExtra("FC_PAYMENT_REQUEST"));
        eventData.put("TRANSACTION_TYPE", FreeChargePaymentSdk.getPaymentMode());
        Analytics.getInstance().trackEvent(eventData);
        hideProgress();
        finish();
        freeCallbacks();
    }

    /**
     * The fragment lookup must precede initJusPay, which installs the ready callback on that
     * fragment.
     */
    private void startPaymentProcess() {
        setJuspayBrowserFragment();
        // The extra is cast unchecked, so the caller must put a HashMap of strings under this key.
        HashMap<String, String> requestParam = (HashMap<String, String>) getIntent().getSerializableExtra("FC_PAYMENT_REQUEST");
        initJusPay(requestParam, "/api/v1/co/pay/init");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("FCHRGE_OTP_ACTION"));
    }

    private void startAddMoneyProcess() {
        setJuspayBrowserFragment();
        HashMap<String, String> requestParam = (HashMap<String, String>) getIntent().getSerializableExtra("FC_ADD_MONEY_REQUEST");
        // Same sequence as the payment flow, with the add-money extra and the wallet path.
        initJusPay(requestParam, "/api/v1/co/oauth/wallet/add");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("FCHRGE_OTP_ACTION"));
    }

    /**
     * When either READ_SMS or READ_PHONE_STATE is missing, both are requested together with
     * request code 1 unless a rationale is wanted for both. The request is not awaited.
     */
    private void requestOtpPermission() {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_SMS) && ActivityCompat
                        .shouldShowRequestPermissionRationale(this,
                                Manifest.permission.READ_PHONE_STATE)) {
                    // onCreate starts the payment or add-money process after this check
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_SMS,
                                    Manifest.permission.READ_PHONE_STATE}, 1);
                }
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 1 matches the request made in requestOtpPermission; other codes go to the default
        // handling.
        switch (requestCode) {
            // The SMS permission result needs no handling here
            case 1:
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
