/*
 * Wraps Android Log with a fixed SDK tag. The two-string forms log under "freechargepaymentsdk=>"
 * plus the caller's tag, and any null argument is dropped without logging.
 */
package in.freecharge.checkout.android.utils;

import android.util.Log;

import in.freecharge.checkout.android.exception.FreechargeSdkException;

public class FreechargeSdkLogs {

    public static void d(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.d("freechargepaymentsdk" + "=>" + tag, msg);
        }

    }

    public static void e(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.e("freechargepaymentsdk" + "=>" + tag, msg);
        }

    }

    /**
     * No null check here. Code and message are joined into one line under the bare SDK tag.
     */
    public static void e(FreechargeSdkException freechargeSdkException) {
        Log.e("freechargepaymentsdk", "errorCode :" + freechargeSdkException.getErrorCode() + "errorMessage : " + freechargeSdkException.getErrorMessage());

    }

    /**
     * Despite the parameter name, the string is logged as the message under the bare SDK tag.
     */
    public static void e(String tag) {
        if (tag != null) {
            Log.e("freechargepaymentsdk", tag);
        }

    }

    public static void d(String tag) {
        if (tag != null) {
            Log.d("freechargepaymentsdk", tag);
        }

    }
}
