/*
 * Callbacks for a checkout payment outcome, shaped like the add-money callbacks: response maps, a
 * bare cancellation, or an SDK exception.
 */
package in.freecharge.checkout.android.handler;

import in.freecharge.checkout.android.exception.FreechargeSdkException;

import java.util.HashMap;

public interface FreeChargePaymentCallback {

    void onTransactionSucceeded(HashMap<String, String> responseMap);

    void onTransactionFailed(HashMap<String, String> responseMap);

    void onTransactionCancelled();

    void onErrorOccurred(FreechargeSdkException error);

}
