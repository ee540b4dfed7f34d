// Stand-in for the Amazon Pay (PWAIN) mobile SDK (com.amazon.pwain.sdk, served by no registry):
// how a payment's outcome reaches the merchant.
package com.amazon.pwain.sdk;

public interface PWAINCallback {
    void onPaymentSuccess(PWAINProcessPaymentResponse response);

    void onPaymentFailure(PWAINProcessPaymentResponse response, PWAINException e);

    void onPaymentValidationFailure(PWAINProcessPaymentResponse response);

    void onMerchantBackendError(String message);

    void onMobileSDKError(String message);

    void onNetworkUnavailable();

    void onCancel();
}
