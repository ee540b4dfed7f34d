/*
 * Sits between the Amazon SDK and Razorpay's internal callback and plays two roles. As an
 * RzpInternalCallback it receives the verify-signature outcome from AmazonResponseProcessor and
 * only stores the raw strings. As a PWAINCallback it receives the Amazon SDK's final outcome and
 * forwards one result to the wrapped callback. A stored success or error string is passed on only
 * if it was set before the matching Amazon callback fires.
 */
package com.razorpay;

import com.amazon.pwain.sdk.PWAINCallback;
import com.amazon.pwain.sdk.PWAINException;
import com.amazon.pwain.sdk.PWAINProcessPaymentResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class RzpAmazonCallback implements PWAINCallback, RzpInternalCallback {
  private RzpInternalCallback internalCallback;
  /**
   * Set by the string-based success method and later forwarded as the payment result; it stays
   * null if no verify reply arrived.
   */
  private String successResponse;
  /**
   * When set, onFailure sends this string in place of the generated error JSON.
   */
  private String errorResponse;

  RzpAmazonCallback(RzpInternalCallback internalCallback) {
    this.internalCallback = internalCallback;
  }

  @Override
  public void onPaymentSuccess(String s) {
    Map<String, Object> loggerMap = new HashMap<>();
    loggerMap.put("response", s);
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_INTERNAL_CALLBACK_SUCCESS, loggerMap);
    // Only stored here; the wrapped callback is told when the Amazon SDK reports success.
    successResponse = s;
  }

  @Override
  public void onPaymentError(int i, String s) {
    Map<String, Object> loggerMap = new HashMap<>();
    loggerMap.put("response", s);
    loggerMap.put("code", i);
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_INTERNAL_CALLBACK_ERROR, loggerMap);
    errorResponse = s;
  }

  @Override
  public void onPaymentSuccess(PWAINProcessPaymentResponse pwainProcessPaymentResponse) {
    Map<String, Object> loggerMap = new HashMap<>();
    loggerMap.put("pwain_response", pwainProcessPaymentResponse);
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_SUCCESS, loggerMap);

    // Forwards the stored Razorpay reply, not the Amazon response object, which is only logged.
    internalCallback.onPaymentSuccess(successResponse);
  }

  @Override
  public void onPaymentFailure(PWAINProcessPaymentResponse pwainProcessPaymentResponse,
                               PWAINException e) {
    Map<String, Object> loggerMap = new HashMap<>();
    loggerMap.put("pwain_response", pwainProcessPaymentResponse);
    loggerMap.put("pwain_exception", e);
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_FAILURE, loggerMap);
    onFailure(pwainProcessPaymentResponse.getDescription());
  }

  @Override
  public void onPaymentValidationFailure(PWAINProcessPaymentResponse pwainProcessPaymentResponse) {
    Map<String, Object> loggerMap = new HashMap<>();
    loggerMap.put("pwain_response", pwainProcessPaymentResponse);
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_PAYMENT_VALIDATION_FAILURE,
        loggerMap);
    onFailure(pwainProcessPaymentResponse.getDescription());
  }

  @Override
  public void onMerchantBackendError(String s) {
    Map<String, Object> loggerMap = new HashMap<>();
    loggerMap.put("response", s);
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_MERCHANT_BACKEND_ERROR,
        loggerMap);
    onFailure(s);
  }

  @Override
  public void onMobileSDKError(String s) {
    Map<String, Object> loggerMap = new HashMap<>();
    loggerMap.put("response", s);
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_MOBILE_SDK_ERROR, loggerMap);
    onFailure(s);
  }

  @Override
  public void onNetworkUnavailable() {
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_NETWORK_UNAVAILABLE);
    // Network loss and cancel each send fixed JSON with their own code and ignore any stored
    // errorResponse.
    internalCallback.onPaymentError(2, "{\"error\":{\"code\":" +
        "\"BAD_REQUEST_ERROR\",\"description\":\"Network unavailable\"}}");
  }

  @Override
  public void onCancel() {
    AnalyticsUtil.trackEvent(AnalyticsEvent.AMAZON_PWAIN_CALLBACK_ON_CANCEL);
    internalCallback.onPaymentError(0, "{\"error\":{\"code\":" +
        "\"BAD_REQUEST_ERROR\",\"description\":\"Payment Cancelled\"}}");
  }

  private void onFailure(String errorMessage) {
    // Falls back to a generated error only when nothing was stored. For example, a description of
    // Timed out gives {"error":{"code":"BAD_REQUEST_ERROR","description":"Timed out"}}, and quote
    // escapes any quotes in the message.
    String errorString = errorResponse;
    if (errorResponse == null) {
      errorString = "{\"error\":{\"code\":" +
          "\"BAD_REQUEST_ERROR\",\"description\":" + JSONObject.quote(errorMessage) + "}}";
    }
    internalCallback.onPaymentError(5, errorString);

  }
}
