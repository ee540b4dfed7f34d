// Stand-in for the Amazon Pay (PWAIN) mobile SDK (com.amazon.pwain.sdk, served by no registry):
// a failed payment's error.
package com.amazon.pwain.sdk;

public class PWAINException extends Exception {
    public PWAINException(String message) {
        super(message);
    }
}
