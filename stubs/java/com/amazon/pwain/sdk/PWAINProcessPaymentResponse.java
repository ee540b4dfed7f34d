// Stand-in for the Amazon Pay (PWAIN) mobile SDK (com.amazon.pwain.sdk, served by no registry):
// what Amazon Pay answered for a payment.
package com.amazon.pwain.sdk;

public class PWAINProcessPaymentResponse {
    private final String description;

    public PWAINProcessPaymentResponse(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
