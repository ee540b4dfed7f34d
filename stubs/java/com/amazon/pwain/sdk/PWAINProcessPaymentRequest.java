// Stand-in for the Amazon Pay (PWAIN) mobile SDK (com.amazon.pwain.sdk, served by no registry):
// the signed and encrypted payment request the merchant backend returns for Amazon Pay.
package com.amazon.pwain.sdk;

public class PWAINProcessPaymentRequest {
    private final String payload;
    private final String iv;
    private final String key;

    public PWAINProcessPaymentRequest(String payload, String iv, String key) {
        this.payload = payload;
        this.iv = iv;
        this.key = key;
    }
}
