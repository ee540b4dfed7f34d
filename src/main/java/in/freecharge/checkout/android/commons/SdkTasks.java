package in.freecharge.checkout.android.commons;

/**
 * What a request sent by NetworkPusher is for: an analytics push reads no response body.
 */
public enum SdkTasks {

    /**
     * Tells NetworkPusher whether the reply body is read.
     */
    GET_CONFIG, PUSH_ANALYTICS

}
