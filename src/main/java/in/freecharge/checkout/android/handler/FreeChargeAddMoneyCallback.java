/*
 * Callbacks for an add-money outcome: success or failure with a string response map, a bare
 * cancellation, or an SDK exception.
 */
package in.freecharge.checkout.android.handler;

import in.freecharge.checkout.android.exception.FreechargeSdkException;

import java.util.HashMap;

public interface FreeChargeAddMoneyCallback {

    void onTransactionSucceeded(HashMap<String,String> responseMap);

    void onTransactionFailed(HashMap<String,String> responseMap);

    void onTransactionCancelled();

    void onErrorOccurred(FreechargeSdkException error);

}
