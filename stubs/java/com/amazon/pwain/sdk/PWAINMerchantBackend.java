// Stand-in for the Amazon Pay (PWAIN) mobile SDK (com.amazon.pwain.sdk, served by no registry):
// the merchant backend's sign-and-encrypt endpoint (with the payment's parameters) and its
// verify-signature endpoint.
package com.amazon.pwain.sdk;

import android.net.Uri;

import java.util.HashMap;

public class PWAINMerchantBackend {
    public enum RequestMethod { POST }

    private final Uri signAndEncryptEndpoint;
    private final HashMap parameters;
    private final Uri verifySignatureEndpoint;
    private final RequestMethod requestMethod;

    public PWAINMerchantBackend(Uri signAndEncryptEndpoint, HashMap parameters, Uri verifySignatureEndpoint,
                                RequestMethod requestMethod) {
        this.signAndEncryptEndpoint = signAndEncryptEndpoint;
        this.parameters = parameters;
        this.verifySignatureEndpoint = verifySignatureEndpoint;
        this.requestMethod = requestMethod;
    }
}
