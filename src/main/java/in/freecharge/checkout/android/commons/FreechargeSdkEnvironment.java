package in.freecharge.checkout.android.commons;

/**
 * Which Freecharge checkout host the SDK talks to; every value other than SANDBOX means production.
 */
public enum FreechargeSdkEnvironment {

    /**
     * Code compares only against SANDBOX, so any added value would get the production host.
     */
    SANDBOX, PRODUCTION

}
