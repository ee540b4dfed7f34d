package in.freecharge.checkout.android.exception;

/**
 * An SDK error as the merchant's callback receives it: a code (an SdkErrorCodes name) and a message.
 */
public class FreechargeSdkException extends Exception {

    private final String errorCode;
    private final String errorMessage;

    public FreechargeSdkException(String errorCode, String errorMessage) {
        // The message also goes to super, so getMessage() and getErrorMessage() return the same
        // text.
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
