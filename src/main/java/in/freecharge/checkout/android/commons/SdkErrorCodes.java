/*
 * Each constant pairs a code with a fixed message saying which precondition of a checkout call
 * failed: the SDK not initialised, a null activity or callback, a missing parameter or a URL that
 * is not http(s).
 */
package in.freecharge.checkout.android.commons;

/**
 * Error codes handed to the merchant's callback in a FreechargeSdkException; name() is the code.
 */
public enum SdkErrorCodes {

    /**
     * The numbers in the names skip 005, 008, 014 and 015, so a code cannot be worked out from
     * ordinal().
     */
    FC_ERR_SDK001("SDK is not initialised: call FreeChargePaymentSdk.init(context, environment) first"),
    FC_ERR_SDK002("Activity is null"),
    FC_ERR_SDK003("FreeChargePaymentCallback is null"),
    FC_ERR_SDK004("Request parameters are missing"),
    FC_ERR_SDK006("surl is missing"),
    FC_ERR_SDK007("furl is missing"),
    FC_ERR_SDK009("Unexpected error in the SDK"),
    FC_ERR_SDK010("merchantTxnId is missing"),
    FC_ERR_SDK011("amount is missing"),
    FC_ERR_SDK012("channel is missing"),
    FC_ERR_SDK013("merchantId is missing"),
    FC_ERR_SDK016("callbackUrl is missing"),
    FC_ERR_SDK017("checksum is missing"),
    FC_ERR_SDK018("loginToken is missing"),
    FC_ERR_SDK019("FreeChargeAddMoneyCallback is null"),
    /**
     * These three cover a URL that is present but not http(s), as opposed to the missing-value
     * codes above.
     */
    FC_ERR_SDK020("callbackUrl must be an http(s) URL"),
    FC_ERR_SDK021("surl must be an http(s) URL"),
    FC_ERR_SDK022("furl must be an http(s) URL");

    /**
     * Set once by the constructor and returned unchanged by getErrorMessage.
     */
    private final String errorMessage;

    SdkErrorCodes(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
