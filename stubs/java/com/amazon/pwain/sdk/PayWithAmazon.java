// Stand-in for the Amazon Pay (PWAIN) mobile SDK (com.amazon.pwain.sdk, served by no registry):
// runs a payment for the merchant. No payer and no Amazon Pay are behind it, so the payment is
// cancelled (callback.onCancel) unless a test sets verifySignatureReply: then the payer has paid and
// that string is the merchant backend's reply to the verify-signature call, which the merchant's
// processor judges (true: onPaymentSuccess, false: onPaymentValidationFailure). The outcome arrives
// on the main thread after processPayment returns, as Amazon Pay's would.
package com.amazon.pwain.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class PayWithAmazon {

    /** Test hook: the backend's verify-signature reply after a paid payment; null: the payer cancels. */
    public static String verifySignatureReply;

    public static void processPayment(PWAINMerchantBackend merchantBackend, Activity activity,
                                      final PWAINCallback callback,
                                      final PWAINMerchantBackendResponseProcessor processor, Intent intent) {
        final String reply = verifySignatureReply;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (reply == null) {
                    callback.onCancel();
                } else if (processor.processVerifySignatureResponse(reply)) {
                    callback.onPaymentSuccess(new PWAINProcessPaymentResponse("Payment successful"));
                } else {
                    callback.onPaymentValidationFailure(new PWAINProcessPaymentResponse("Payment could not be verified"));
                }
            }
        });
    }
}
