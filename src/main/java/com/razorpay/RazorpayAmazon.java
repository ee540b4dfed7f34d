/*
 * Plugs Amazon Pay wallet payments into the Razorpay SDK. The host checks version compatibility
 * and asks whether a payload belongs to this plugin. It then hands the payload to processPayment,
 * which starts the Amazon SDK flow against Razorpay's create and callback endpoints. Results come
 * back through an RzpAmazonCallback that wraps the caller's callback and is shared with an
 * AmazonResponseProcessor.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.pwain.sdk.PWAINMerchantBackend;
import com.amazon.pwain.sdk.PayWithAmazon;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class RazorpayAmazon implements RzpPlugin {
  private RzpAmazonCallback rzpAmazonCallback;
  private final String baseUrl = "https://api.razorpay.com";
  private final String createPaymentPath = "/v1/payments/create/ajax";
  private final String callbackPath = "/v1/gateway/wallet_amazonpay/callback/ajax";


  @Override
  public RzpPluginCompatibilityResponse isCompatible(String sdkName, int sdkVersion,
                                                     String sdkVersionName) {
    // Names match case-insensitively and versions must be strictly greater than the threshold:
    // customui at 18 passes, while customui at 17 gets the update message below.
    if (sdkName.equalsIgnoreCase("customui") && sdkVersion > 17) {
      return new RzpPluginCompatibilityResponse(true, null);
    } else if (sdkName.equalsIgnoreCase("checkout") && sdkVersion > 12) {
      return new RzpPluginCompatibilityResponse(true, null);
    } else {
      String message;

      if (sdkName.equalsIgnoreCase("customui")) {
        message = "Razorpay's Amazon plugin requires a min SDK Version 3.7.0 Please update.";

      } else if (sdkName.equalsIgnoreCase("checkout")) {
        message = "Razorpay's Amazon plugin requires a min SDK Version 1.5.0 Please update.";
      } else {
        message = "Incompatible razorpay sdk version. Please update the base sdk";
      }
      return new RzpPluginCompatibilityResponse(false, message);
    }
  }

  @Override
  public boolean doesHandlePayload(String url, JSONObject data, Activity activity) {

    try {
      if (data != null) {
        // Both method and wallet must match, ignoring case, for example
        // {"method":"WALLET","wallet":"AmazonPay"}; a null payload or a failing read returns
        // false.
        if (data.has("method") &&
            (data.getString("method").equalsIgnoreCase("wallet")) &&
            data.has("wallet") &&
            (data.getString("wallet").equalsIgnoreCase("amazonpay"))) {
          return true;
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return false;
  }

  @Override
  public void processPayment(String keyId, JSONObject payload, Activity activity,
                             RzpInternalCallback callback) {
    HashMap data = BaseUtils.getMapFromJSONObject(payload);
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_PAYMENT_CALLED);
    // Replaced on every call, so the field only holds the latest payment's callback.
    rzpAmazonCallback = new RzpAmazonCallback(callback);

    // The same callback instance goes to the Amazon SDK and to the response processor. The verify
    // result that the processor stores is therefore what the final Amazon success callback
    // forwards. The key id travels as a key_id query parameter on the create URL, and the payload
    // map is passed as request data.
    PayWithAmazon.processPayment(
        new PWAINMerchantBackend(
            Uri.parse(baseUrl +
                createPaymentPath + "?key_id=" + keyId),
            data,
            Uri.parse(baseUrl + callbackPath), PWAINMerchantBackend.RequestMethod.POST),
        activity,
        rzpAmazonCallback,
        new AmazonResponseProcessor(rzpAmazonCallback),
        activity.getIntent());
  }


  @Override
  public void onActivityResult(String s, int i, int i1, Intent intent) {

  }

  @Override
  public void isRegistered(Context context) {
  }
}
