// Stand-in for the Amazon Pay (PWAIN) mobile SDK (com.amazon.pwain.sdk, served by no registry):
// the merchant's reading of its backend's replies (sign-and-encrypt, verify-signature).
package com.amazon.pwain.sdk;

public interface PWAINMerchantBackendResponseProcessor {
    PWAINProcessPaymentRequest processSignAndEncryptResponse(String response);

    boolean processVerifySignatureResponse(String response);
}
