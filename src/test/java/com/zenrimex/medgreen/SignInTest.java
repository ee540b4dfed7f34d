/*
 * Drives the app's sign-in screens under Robolectric against server, a field inherited from
 * AppTestBase: the phone screen, the OTP screen, the referral-code screen, the main screen's
 * notifications tab and the terms page. Each test builds real activities and clicks their views.
 * It then checks what was started, what a snackbar or field error says, what app preferences hold
 * and what the server recorded. requestOtp and typePin chain the phone and OTP screens, so most
 * flows begin with those two helpers.
 */
package com.zenrimex.medgreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenrimex.medgreen.activity.ActivityReferalCode;
import com.zenrimex.medgreen.activity.MainActivity;
import com.zenrimex.medgreen.activity.NewRegisterActivity;
import com.zenrimex.medgreen.activity.VerifyOTPActivity;
import com.zenrimex.medgreen.activity.WebviewLoadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignInTest extends AppTestBase {

    /** Types the mobile on the phone screen, asks for the OTP and opens the OTP screen it starts. */
    private static VerifyOTPActivity requestOtp(String mobile) {
        // The phone screen is built fresh on each call. The OTP screen is not built from scratch:
        // open builds it from the intent that the request-OTP click started.
        NewRegisterActivity phone = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.edt_mobile_no)).setText(mobile);
        phone.findViewById(R.id.txt_requestOTP).performClick();
        return open(VerifyOTPActivity.class, nextStarted());
    }

    private static void typePin(Activity activity, String pin) {
        // The pin view is read as a row of child EditTexts. It must have at least as many cells as
        // the pin has digits.
        ViewGroup cells = activity.findViewById(R.id.pinview);
        // Each digit goes into its own cell, from left to right.
        for (int i = 0; i < pin.length(); i++) ((EditText) cells.getChildAt(i)).setText(pin.substring(i, i + 1));
    }

    private static String snackbarText(Activity activity) {
        // This is a one-element array because a lambda may only capture effectively final locals.
        // The array carries the found view out of the waitFor condition.
        final TextView[] text = new TextView[1];
        // The lookup runs inside the condition, so the view found on the last, successful check is
        // the one read on the next line.
        waitFor(() -> (text[0] = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        return text[0].getText().toString();
    }

    @Test
    public void signInWithOtpAfterAWrongOneAndAResend() {
        String mobile = "9000000001";
        VerifyOTPActivity verify = requestOtp(mobile);
        String firstOtp = server.lastOtp(mobile);
        // Types a pin that cannot match: if the first OTP is 1111 it types 2222, otherwise 1111.
        typePin(verify, firstOtp.equals("1111") ? "2222" : "1111");
        assertEquals("Invalid OTP, please try again", snackbarText(verify));
        verify.findViewById(R.id.txt_resendCode).performClick();
        // The wait ends once the latest alert dialog is not a ProgressDialog, and null also ends
        // it. Only then is the new OTP read.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        String otp = server.lastOtp(mobile);
        // Resend must issue a different code, or typing it afterwards would prove nothing about
        // the resend.
        assertNotEquals(firstOtp, otp);
        typePin(verify, otp);
        // For this existing user a correct pin leads straight to the main screen. Sign-in stores
        // id, name, contact and a non-empty token in app preferences.
        started(MainActivity.class);
        assertEquals(String.valueOf(server.user(mobile).id), Utility.getAppPrefString(app(), "Id"));
        assertEquals("Asha Patil", Utility.getAppPrefString(app(), "Name"));
        assertEquals(mobile, Utility.getAppPrefString(app(), "Contact"));
        assertTrue(!Utility.getAppPrefString(app(), "User-Token").isEmpty());
    }

    @Test
    public void emptyOrShortNumbersAreRefused() {
        NewRegisterActivity phone = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        EditText number = phone.findViewById(R.id.edt_mobile_no);
        phone.findViewById(R.id.txt_requestOTP).performClick();
        // With the field empty, the click only sets the field error.
        assertEquals("Please enter mobile number", number.getError().toString());
        number.setText("98765");
        // This error appears right after setText, with no click in between, so the field checks
        // its length as the text changes.
        assertEquals("Please enter 10 digits", number.getError().toString());
        phone.findViewById(R.id.txt_requestOTP).performClick();
        // A click with the short number is also refused, this time with a snackbar, and no
        // activity is started.
        assertEquals("Please enter a valid 10-digit mobile number", snackbarText(phone));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void newUserEntersAReferralCode() {
        // Unlike the first test's fixed number, a number from newMobile leads from the OTP screen
        // to the referral-code screen.
        String mobile = newMobile();
        VerifyOTPActivity verify = requestOtp(mobile);
        typePin(verify, server.lastOtp(mobile));
        ActivityReferalCode screen = open(ActivityReferalCode.class, nextStarted());
        ((EditText) screen.findViewById(R.id.edtReferalCode)).setText("NOSUCHCODE");
        screen.findViewById(R.id.txtApply).performClick();
        // An unknown code keeps the user on this screen. The field is then overwritten with a code
        // that is accepted.
        assertEquals("Invalid referral code", snackbarText(screen));
        ((EditText) screen.findViewById(R.id.edtReferalCode)).setText("ASHA50");
        screen.findViewById(R.id.txtApply).performClick();
        started(MainActivity.class);
        // The server's user record marks the applied code with the string "1".
        assertEquals("1", server.user(mobile).isReferralCode);
    }

    private static View notificationsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.fragmentNotification);
        // Selecting the item only queues the fragment change. Idling the main looper runs it, so
        // the tab's views exist.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The root view is the whole window, so callers can reach both the login layout and the
        // notification list through it.
        return main.findViewById(R.id.loginLayout).getRootView();
    }

    @Test
    public void guestIsAskedToLogInOnTheNotificationsTab() {
        View tab = notificationsTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.loginLayout).getVisibility());
        tab.findViewById(R.id.btnLogin).performClick();
        started(NewRegisterActivity.class);
    }

    @Test
    public void signedInUserSeesTheirNotifications() {
        signIn();
        // Applying a referral code as the signed-in user gives the account a notification. The
        // list is then expected to show it first, titled Referral bonus.
        postAsUser("apply_referal_code", "referral_code", "ASHA50");
        View tab = notificationsTab();
        androidx.recyclerview.widget.RecyclerView list = tab.findViewById(R.id.recyclerNotification);
        // Rows appear only after the list gets its data, so the test waits for an adapter and at
        // least one row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(View.GONE, tab.findViewById(R.id.loginLayout).getVisibility());
        assertEquals("Referral bonus", text(list.getChildAt(0), R.id.txtTitle));
    }

    @Test
    public void anExpiredSessionLogsOut() {
        signIn();
        // Replaces the stored token with a value the server refuses. Opening the tab then raises a
        // dialog, and its positive button signs out: the phone screen starts and Id is emptied.
        Utility.writeSharedPreferences(app(), "User-Token", "revoked");
        notificationsTab();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(NewRegisterActivity.class);
        assertEquals("", Utility.getAppPrefString(app(), "Id"));
    }

    @Test
    public void termsLinkOpensTheWebPage() {
        NewRegisterActivity phone = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        phone.findViewById(R.id.txt_termsAndcon).performClick();
        // The terms link passes the page address in the url extra. The same intent then builds the
        // web screen, which titles its toolbar and loads that address.
        Intent web = started(WebviewLoadActivity.class);
        assertEquals("https://pharmacy.example/terms-and-conditions", web.getStringExtra("url"));
        WebviewLoadActivity page = Robolectric.buildActivity(WebviewLoadActivity.class, web).setup().get();
        assertEquals("Terms & Conditions", ((androidx.appcompat.widget.Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("https://pharmacy.example/terms-and-conditions", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
