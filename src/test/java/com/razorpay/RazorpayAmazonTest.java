/*
 * Exercises Razorpay's Amazon Pay plugin, RazorpayAmazon, under Robolectric. Each payment runs on
 * a freshly built activity, and the main looper is drained so asynchronous callbacks land before
 * assertions. Callback outcomes are kept as strings in heard, and a shadow sends analytics calls
 * into a static list. PayWithAmazon.verifySignatureReply and that list are both static, so
 * tearDown resets them after each test to keep tests independent. The last two tests pin which SDK
 * versions and which payloads the plugin accepts.
 */
package com.razorpay;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.amazon.pwain.sdk.PayWithAmazon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Razorpay's Amazon Pay plugin as the checkout drives it; the PWAIN stand-in cancels unless a reply is set.
 * Razorpay's AnalyticsUtil loads its code at run time in a way only an Android device can, so the test
 * records its events instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = RazorpayAmazonTest.RecordedAnalytics.class)
public class RazorpayAmazonTest {
    /**
     * Named by class name because AnalyticsUtil isn't part of the Android SDK. Robolectric swaps
     * these methods in for both trackEvent overloads.
     */
    @Implements(className = "com.razorpay.AnalyticsUtil", isInAndroidSdk = false)
    public static class RecordedAnalytics {
        /**
         * Static because the shadowed methods are static; tearDown clears it.
         */
        static final List<AnalyticsEvent> events = new ArrayList<>();

        @Implementation
        protected static void trackEvent(AnalyticsEvent event) { events.add(event); }

        @Implementation
        protected static void trackEvent(AnalyticsEvent event, Map<String, Object> properties) { events.add(event); }
    }

    /**
     * Each callback appends one line, either "success <response>" or "<code> <response>", so
     * assertions check outcome and order together.
     */
    private final List<String> heard = new ArrayList<>();
    private final RzpInternalCallback callback = new RzpInternalCallback() {
        public void onPaymentSuccess(String response) { heard.add("success " + response); }
        public void onPaymentError(int code, String response) { heard.add(code + " " + response); }
    };

    @After
    public void tearDown() {
        // A null reply is the case the cancel test relies on, so it must be restored after tests
        // that set it.
        PayWithAmazon.verifySignatureReply = null;
        RecordedAnalytics.events.clear();
    }

    /**
     * Sends one amazonpay wallet payment with amount 5000 in INR. Idling the main looper runs
     * queued tasks, so the callback has fired by the time pay returns.
     */
    private void pay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RazorpayAmazon().processPayment("rzp_test_key", new JSONObject(
                "{\"method\":\"wallet\",\"wallet\":\"amazonpay\",\"amount\":5000,\"currency\":\"INR\"}"), activity, callback);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void processPaymentReportsACancelledAmazonPaymentAsCodeZero() throws Exception {
        pay();
        // With no reply set, the payment is reported as cancelled with code 0 and a
        // BAD_REQUEST_ERROR body. The events show the process call followed by the cancel
        // callback, in that order.
        assertEquals(asList("0 {\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment Cancelled\"}}"), heard);
        assertEquals(asList(AnalyticsEvent.AMAZON_PROCESS_PAYMENT_CALLED, AnalyticsEvent.AMAZON_PWAIN_CALLBACK_ON_CANCEL),
                RecordedAnalytics.events);
    }

    @Test
    public void paymentIsVerifiedByTheRazorpayPaymentId() throws Exception {
        // A reply carrying razorpay_payment_id counts as success and is passed on unchanged.
        PayWithAmazon.verifySignatureReply = "{\"razorpay_payment_id\":\"pay_29QQoUBi66xm2f\"}";
        pay();
        // A JSON reply without the payment id is reported with code 5 and the reply text itself.
        PayWithAmazon.verifySignatureReply = "{\"error\":{\"description\":\"signature mismatch\"}}";
        pay();
        PayWithAmazon.verifySignatureReply = "Bad Gateway";               // not JSON: Amazon's own description is reported
        pay();
        // Three pay calls append three lines, so the list order matches the order of the calls.
        assertEquals(asList("success {\"razorpay_payment_id\":\"pay_29QQoUBi66xm2f\"}",
                "5 {\"error\":{\"description\":\"signature mismatch\"}}",
                "5 {\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment could not be verified\"}}"), heard);
    }

    @Test
    public void compatibleWithCustomUi18AndCheckout13Only() {
        RazorpayAmazon plugin = new RazorpayAmazon();
        // customui needs at least 18 and 3.7.0, and checkout at least 13 and 1.5.0. Just below
        // those, the error message names the minimum SDK version, and an unknown integration is
        // refused.
        assertTrue(plugin.isCompatible("customui", 18, "3.7.0").isCompatible());
        assertTrue(plugin.isCompatible("checkout", 13, "1.5.0").isCompatible());
        assertEquals("Razorpay's Amazon plugin requires a min SDK Version 3.7.0 Please update.",
                plugin.isCompatible("customui", 17, "3.6.9").getErrorMessage());
        assertEquals("Razorpay's Amazon plugin requires a min SDK Version 1.5.0 Please update.",
                plugin.isCompatible("checkout", 12, "1.4.9").getErrorMessage());
        assertFalse(plugin.isCompatible("other", 99, "9").isCompatible());
    }

    @Test
    public void handlesOnlyTheAmazonPayWallet() throws Exception {
        RazorpayAmazon plugin = new RazorpayAmazon();
        // Method and wallet match regardless of case. A different wallet, a non-wallet method and
        // a null payload are all refused.
        assertTrue(plugin.doesHandlePayload("", new JSONObject("{\"method\":\"WALLET\",\"wallet\":\"AmazonPay\"}"), null));
        assertFalse(plugin.doesHandlePayload("", new JSONObject("{\"method\":\"wallet\",\"wallet\":\"paytm\"}"), null));
        assertFalse(plugin.doesHandlePayload("", new JSONObject("{\"method\":\"card\"}"), null));
        assertFalse(plugin.doesHandlePayload("", null, null));
    }
}
