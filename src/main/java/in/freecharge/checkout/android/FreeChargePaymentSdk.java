/*
 * Static entry point for the FreeCharge checkout and add-money flows. init stores the application
 * context and environment, installs a crash handler and loads config. startSafePayment or addMoney
 * then records the caller's callback and a payment mode in static fields, checks the request, and
 * launches PayInitActivity with a copy of the parameters. Verification reads that static state, so
 * init must run first, and each flow sets its callback and mode before the check. Later screens
 * read the same state through the static getters and setters.
 */
package in.freecharge.checkout.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import in.freecharge.checkout.android.commons.FreechargeSdkEnvironment;
import in.freecharge.checkout.android.commons.SdkErrorCodes;
import in.freecharge.checkout.android.config.PaymentMode;
import in.freecharge.checkout.android.config.SdkConfig;
import in.freecharge.checkout.android.exception.FreechargeSdkException;
import in.freecharge.checkout.android.handler.FreeChargeAddMoneyCallback;
import in.freecharge.checkout.android.handler.FreeChargePaymentCallback;
import in.freecharge.checkout.android.pay.PayInitActivity;
import in.freecharge.checkout.android.utils.FreechargeSdkCrashlytics;
import in.freecharge.checkout.android.utils.FreechargeSdkLogs;
import in.freecharge.checkout.android.utils.RequestParamsVerifier;
import in.freecharge.checkout.android.utils.SdkAnalytics.Analytics;
import in.juspay.godel.util.JuspayLogger;

import java.util.HashMap;
import java.util.Map;

public class FreeChargePaymentSdk {
    public static final String sdkVersion = "2.1";

    /**
     * Set in init to the application context rather than the Context passed in; it stays null
     * until init runs, which verifyRequest treats as not initialised.
     */
    private static Context context;
    private static FreeChargePaymentCallback freeChargePaymentCallback;
    private static FreeChargeAddMoneyCallback freeChargeAddMoneyCallback;
    private static FreechargeSdkEnvironment sdkEnvironment;
    private static PaymentMode paymentMode;
    private static String[] endUrls;
    private static FreechargeSdkCrashlytics freechargeSdkCrashlytics;

    private static String TAG = "FreeChargePaymentSdk";

    public static void init(Context context,
                            FreechargeSdkEnvironment freechargeSdkEnvironment) {
        // The crash handler is built from the context passed in. Installing it replaces the
        // process-wide default handler for uncaught exceptions on any thread that has no handler
        // of its own.
        freechargeSdkCrashlytics = new FreechargeSdkCrashlytics(context);
        Thread.setDefaultUncaughtExceptionHandler(freechargeSdkCrashlytics);
        FreeChargePaymentSdk.context = context.getApplicationContext();
        FreeChargePaymentSdk.sdkEnvironment = freechargeSdkEnvironment;
        SdkConfig.initialiseConfig();
        trackSdkInit();
    }


    /**
     * Api to invoke freecharge payment flow
     */
    public static void startSafePayment(Activity activity,
                                        final Map<String, String> requestParams,
                                        FreeChargePaymentCallback freeChargePaymentCallback) {
        try {
            // Callback and mode are stored before verifyRequest so its mode-specific checks see
            // them, and so both catch blocks can report through the same callback.
            FreeChargePaymentSdk.freeChargePaymentCallback = freeChargePaymentCallback;
            paymentMode = PaymentMode.CHECKOUT;
            verifyRequest(requestParams, activity);
            // The intent is built from the stored application context but started from the
            // caller's activity.
            Intent intent = new Intent(FreeChargePaymentSdk.context, PayInitActivity.class);
            // The parameters are copied into a HashMap, which is Serializable, so any Map
            // implementation can travel as an intent extra under FC_PAYMENT_REQUEST.
            intent.putExtra("FC_PAYMENT_REQUEST", new HashMap<>(requestParams));
            activity.startActivity(intent);
        } catch (FreechargeSdkException e) {
            freeChargePaymentCallback.onErrorOccurred(e);
            FreechargeSdkLogs.e(e);
        } catch (Exception e) {
            // Any other failure is wrapped as FC_ERR_SDK009 with the original message, so in this
            // method the callback only receives FreechargeSdkException.
            FreechargeSdkException e1 = new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK009.name(), e.getMessage());
            freeChargePaymentCallback.onErrorOccurred(e1);
            FreechargeSdkLogs.e(e1);

        }
    }

    /**
     * Api to invoke addMoney payment flow
     */
    public static void addMoney(Activity activity,
                                final Map<String, String> requestParams,
                                FreeChargeAddMoneyCallback freeChargeAddMoneyCallback) {
        try {
            FreeChargePaymentSdk.freeChargeAddMoneyCallback = freeChargeAddMoneyCallback;
            paymentMode = PaymentMode.ADD_MONEY;
            verifyRequest(requestParams, activity);
            Intent intent = new Intent(FreeChargePaymentSdk.context, PayInitActivity.class);
            // The add-money parameters travel under a different extra key, FC_ADD_MONEY_REQUEST.
            intent.putExtra("FC_ADD_MONEY_REQUEST", new HashMap<>(requestParams));
            activity.startActivity(intent);
        } catch (FreechargeSdkException e) {
            FreeChargePaymentSdk.freeChargeAddMoneyCallback.onErrorOccurred(e);
            FreechargeSdkLogs.e(e);
        } catch (Exception e) {
            FreechargeSdkException e1 = new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK009.name(), e.getMessage());
            FreeChargePaymentSdk.freeChargeAddMoneyCallback.onErrorOccurred(e1);
            FreechargeSdkLogs.e(e1);
        }
    }

    private static void verifyRequest(Map<String, String> requestParams, Activity activity) throws FreechargeSdkException {

        // Checks run in a fixed order and stop at the first failure: SDK not initialised, then a
        // null activity, then null parameters, then the mode's callback and parameter rules. For
        // example, calling startSafePayment before init reports FC_ERR_SDK001 even if the activity
        // is also null.
        if (FreeChargePaymentSdk.context == null || FreeChargePaymentSdk.sdkEnvironment == null) {
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK001.name(), SdkErrorCodes.FC_ERR_SDK001.getErrorMessage());
        }

        if (activity == null) {
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK002.name(), SdkErrorCodes.FC_ERR_SDK002.getErrorMessage());
        }

        if (requestParams == null) {
            throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK004.name(), SdkErrorCodes.FC_ERR_SDK004.getErrorMessage());
        }

        // A mode other than these two skips the callback and parameter checks.
        if (FreeChargePaymentSdk.paymentMode == PaymentMode.CHECKOUT) {
            if (FreeChargePaymentSdk.freeChargePaymentCallback == null) {
                throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK003.name(), SdkErrorCodes.FC_ERR_SDK003.getErrorMessage());
            }
            RequestParamsVerifier.inValidateCheckoutPaymentRequest(requestParams);
        } else if (FreeChargePaymentSdk.paymentMode == PaymentMode.ADD_MONEY) {

            if (FreeChargePaymentSdk.freeChargeAddMoneyCallback == null) {
                throw new FreechargeSdkException(SdkErrorCodes.FC_ERR_SDK019.name(), SdkErrorCodes.FC_ERR_SDK019.getErrorMessage());
            }
            RequestParamsVerifier.inValidateAddMoneyPaymentRequest(requestParams);
        }
    }

    public static FreechargeSdkEnvironment getSdkEnvironment() {
        return FreeChargePaymentSdk.sdkEnvironment;
    }

    public static FreeChargePaymentCallback getFreeChargePaymentCallback() {
        return FreeChargePaymentSdk.freeChargePaymentCallback;
    }

    public static FreeChargeAddMoneyCallback getFreeChargeAddMoneyCallback() {
        return FreeChargePaymentSdk.freeChargeAddMoneyCallback;
    }

    public static String[] getEndUrls() {
        return endUrls;
    }

    /**
     * The array is stored as given, without copying.
     */
    public static void setEndUrls(String[] endUrls) {
        FreeChargePaymentSdk.endUrls = endUrls;
    }

    public static PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public static Context getContext() {
        return FreeChargePaymentSdk.context;
    }

    public static void setFreeChargePaymentCallback(FreeChargePaymentCallback freeChargePaymentCallback) {
        FreeChargePaymentSdk.freeChargePaymentCallback = freeChargePaymentCallback;
    }

    public static void setFreeChargeAddMoneyCallback(FreeChargeAddMoneyCallback freeChargeAddMoneyCallback) {
        FreeChargePaymentSdk.freeChargeAddMoneyCallback = freeChargeAddMoneyCallback;
    }

    /**
     * Overrides the mode set by startSafePayment or addMoney, which verifyRequest and later
     * readers of getPaymentMode rely on.
     */
    public static void setPaymentMode(PaymentMode paymentMode) {
        FreeChargePaymentSdk.paymentMode = paymentMode;
    }

    /**
     * Sends a single SDK_INITIALISED event; any exception in this block is only logged, so init
     * still finishes.
     */
    private static void trackSdkInit() {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("EVENT", "SDK_INITIALISED");

            Analytics.getInstance().trackEvent(properties);
            // Turns off Juspay's internal logging
            JuspayLogger.a = false;
        } catch (Exception e) {
            FreechargeSdkLogs.e(TAG, e.getMessage());
        }

    }

}
