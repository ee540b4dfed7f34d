package in.freecharge.checkout.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Scanner;

/**
 * It is a broadcast receiver to register for OTP.
 * It reads the OTP from matching incoming SMS and broadcasts it locally.
 */
public class OtpAutoDetect extends BroadcastReceiver {

    private String TAG = getClass().getName();

    @Override
    public void onReceive(Context context, Intent intent) {


        // A null action throws a NullPointerException here, since equals is called on it.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras(); //---get the SMS message passed in---
            SmsMessage[] msgs = null;
            try {
                //---retrieve the SMS message received---
                Object[] pdus = (Object[]) bundle.get("pdus");
                msgs = new SmsMessage[pdus.length];
                for (int i = 0; i < msgs.length; i++) {
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    // Only messages whose sender contains "FCHRGE" in any case are read.
                    if (msgs[i].getDisplayOriginatingAddress().toUpperCase().contains("FCHRGE")) {

                        String body = msgs[i].getMessageBody();
                        // The first run of digits in the body is used. A body with no digits
                        // throws and is logged.
                        Scanner s = new Scanner(body).useDelimiter("[^0-9]+");
                        String otp = s.next();

                        Intent CheckoutIntent = new Intent("FCHRGE_OTP_ACTION");
                        // The digits are sent as read, so "0123" is sent as "0123".
                        CheckoutIntent.putExtra("FCHRGE_OTP", otp);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(CheckoutIntent);
                    }
                }
            } catch (Exception e) {
                FreechargeSdkLogs.e(TAG,e.getMessage());
            }
        }
    }
}
