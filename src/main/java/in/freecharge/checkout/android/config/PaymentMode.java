/*
 * Lists the two flows the SDK handles: checkout payment and adding money.
 */
package in.freecharge.checkout.android.config;

public enum PaymentMode {

    CHECKOUT,ADD_MONEY

}
