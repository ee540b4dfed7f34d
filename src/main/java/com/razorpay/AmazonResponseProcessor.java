/*
 * Bridges the Pay With Amazon backend steps to Razorpay. One method turns the sign-and-encrypt
 * server reply into the request the Amazon SDK sends on. The other reads the verify-signature
 * reply, reports the payment result through the held callback, and returns it as a boolean. Each
 * entry point logs the raw response to analytics.
 */
package com.razorpay;

import com.amazon.pwain.sdk.PWAINMerchantBackendResponseProcessor;
import com.amazon.pwain.sdk.PWAINProcessPaymentRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AmazonResponseProcessor implements PWAINMerchantBackendResponseProcessor {
  private RzpInternalCallback callback;

  AmazonResponseProcessor(RzpInternalCallback callback) {
    this.callback = callback;
  }

  @Override
  public PWAINProcessPaymentRequest processSignAndEncryptResponse(String externalResponse) {

    Map<String, Object> loggerMap = new HashMap<>();
    loggerMap.put("response", externalResponse);
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_SIGN_ENCRYPT_RESPONSE_CALLED, loggerMap);

    try {
      JSONObject json = new JSONObject(externalResponse);

      // Expects a reply shaped like {"request":{"content":{"payload":…,"key":…,"iv":…}}}; a
      // missing level or field throws and drops to the catch.
      JSONObject content = json.getJSONObject("request").getJSONObject("content");

      String payload = content.getString("payload");
      String key = content.getString("key");
      String iv = content.getString("iv");

      // The constructor takes iv before key, the reverse of the order the fields are read above.
      return new PWAINProcessPaymentRequest(payload, iv, key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    AnalyticsUtil.trackEvent(
        AnalyticsEvent.AMAZON_PROCESS_SIGN_ENCRYPT_RESPONSE_EXCEPTION);
    // A parse failure still returns a request object, built from empty strings, rather than null.
    return new PWAINProcessPaymentRequest("", "", "");
  }

  @Override
  public boolean processVerifySignatureResponse(String externalResponse) {
    Map<String, Object> loggerMap = new HashMap<>();
    loggerMap.put("response", externalResponse);
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_VERIFY_SIGNATURE_CALLED, loggerMap);

    try {
      JSONObject json = new JSONObject(externalResponse);
      // The presence of razorpay_payment_id alone decides success, and the full reply is passed on
      // unchanged so the callback can store it.
      if (json.has("razorpay_payment_id")) {
        callback.onPaymentSuccess(externalResponse);
        AnalyticsUtil.trackEvent(
            AnalyticsEvent.AMAZON_PROCESS_VERIFY_SIGNATURE_INTERNAL_SUCCESS_CALLED);
        return true;
      } else {
        AnalyticsUtil.trackEvent(
            AnalyticsEvent.AMAZON_PROCESS_VERIFY_SIGNATURE_INTERNAL_ERROR_CALLED);
        callback.onPaymentError(5, externalResponse);
      }
    } catch (Exception e) {
      AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PROCESS_VERIFY_SIGNATURE_EXCEPTION);
      e.printStackTrace();
    }

    return false;
  }
}
