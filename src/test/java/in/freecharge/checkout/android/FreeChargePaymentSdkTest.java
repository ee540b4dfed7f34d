/*
 * Exercises the SDK's startSafePayment and addMoney entry points with a plain Activity as host. A
 * call either fails validation, which shows only as an error callback with no started activity, or
 * starts PayInitActivity. openPayInit builds that activity by hand from the recorded intent and
 * runs the main looper until it is idle. Every callback becomes one string in heard, so one list
 * comparison checks the whole order of outcomes. The static endUrl and the default
 * uncaught-exception handler outlive a test, which is why tearDown resets both.
 */
package in.freecharge.checkout.android;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import in.freecharge.checkout.android.commons.FreechargeSdkEnvironment;
import in.freecharge.checkout.android.exception.FreechargeSdkException;
import in.freecharge.checkout.android.handler.FreeChargeAddMoneyCallback;
import in.freecharge.checkout.android.handler.FreeChargePaymentCallback;
import in.freecharge.checkout.android.pay.PayInitActivity;
import in.freecharge.checkout.android.pay.internal.FreeChargeWebViewClient;
import in.freecharge.checkout.android.utils.OtpAutoDetect;
import in.juspay.godel.ui.JuspayBrowserFragment;
import in.juspay.godel.ui.JuspayWebView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Freecharge SDK through its public calls; the Juspay stand-in ends a payment unpaid unless endUrl is set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FreeChargePaymentSdkTest {
    private static final String SURL = "https://shop.example/pay/success", FURL = "https://shop.example/pay/failure";
    /**
     * Captured when the test instance is created, before setUp. tearDown then puts back this
     * handler in place of any installed meanwhile.
     */
    private final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Holds callback events in arrival order and is shared by every Recorder created in a test.
     */
    private final List<String> heard = new ArrayList<>();
    private Activity host;

    /**
     * It is an inner class, so its callbacks write into this test's heard list. Success and
     * failure keep only the status entry; errors keep code and message, e.g. FC_ERR_SDK017
     * checksum is missing.
     */
    private class Recorder implements FreeChargePaymentCallback, FreeChargeAddMoneyCallback {
        public void onTransactionSucceeded(HashMap<String, String> m) { heard.add("succeeded " + m.get("status")); }
        public void onTransactionFailed(HashMap<String, String> m) { heard.add("failed " + m.get("status")); }
        public void onTransactionCancelled() { heard.add("cancelled"); }
        public void onErrorOccurred(FreechargeSdkException e) { heard.add(e.getErrorCode() + " " + e.getErrorMessage()); }
    }

    @Before
    public void setUp() {
        // A fresh host per test means openPayInit reads only this test's started intents. init
        // receives the host before any payment call.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        FreeChargePaymentSdk.init(host, FreechargeSdkEnvironment.SANDBOX);
    }

    @After
    public void tearDown() {
        JuspayBrowserFragment.endUrl = null;
        Thread.setDefaultUncaughtExceptionHandler(systemHandler);
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Arguments are key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key, and a repeated key keeps its later value.
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static Map<String, String> checkout() {
        // Each call returns a new mutable map, so a test can remove or change fields without
        // affecting later requests.
        return params("surl", SURL, "furl", FURL, "merchantTxnId", "T1", "amount", "120.50",
                "channel", "ANDROID", "merchantId", "M1", "checksum", "c0ffee");
    }

    private static Map<String, String> addMoney() {
        // Unlike checkout, this request ends at callbackUrl rather than surl and furl, and it
        // carries a loginToken.
        return params("callbackUrl", "https://shop.example/wallet/done", "merchantId", "M1", "amount", "500",
                "loginToken", "tok", "channel", "ANDROID", "checksum", "c0ffee");
    }

    /** Opens the PayInitActivity the SDK asked for (the page's answer, if any, is set as the checkout page would). */
    private PayInitActivity openPayInit(String pageAnswer) {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PayInitActivity.class.getName(), next.getComponent().getClassName());
        // The lifecycle is split so that the answer is set after resume but before visible and the
        // idle, where the payment's queued main-thread work runs.
        ActivityController<PayInitActivity> controller = Robolectric.buildActivity(PayInitActivity.class, next).create().start().resume();
        if (pageAnswer != null) controller.get().setTransactionResponse(pageAnswer);
        controller.visible();
        // Idling runs everything posted to the main thread. By return the SDK's callbacks have
        // fired and the activity may already be finishing.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private static JuspayWebView webView(PayInitActivity pay) {
        // The web view belongs to the Juspay fragment inside PayInitActivity's layout and is found
        // by the fragment's id.
        return ((JuspayBrowserFragment) pay.getSupportFragmentManager().findFragmentById(R.id.juspay_browser_fragment)).getWebView();
    }

    @Test
    public void startSafePaymentChecksTheRequestThenRunsTheCheckout() {
        // First case: without a checksum, the request is refused with FC_ERR_SDK017 and nothing is
        // started.
        Map<String, String> noChecksum = checkout();
        noChecksum.remove("checksum");
        FreeChargePaymentSdk.startSafePayment(host, noChecksum, new Recorder());
        assertEquals(asList("FC_ERR_SDK017 checksum is missing"), heard);
        assertNull(shadowOf(host).getNextStartedActivity());

        heard.clear();
        FreeChargePaymentSdk.startSafePayment(host, checkout(), new Recorder());
        // Second case: with endUrl unset the only event is cancelled. The web view uses the SDK's
        // client and exposes the activity itself to page scripts as fcMerchantSDK.
        PayInitActivity pay = openPayInit(null);
        assertTrue(shadowOf(webView(pay)).getWebViewClient() instanceof FreeChargeWebViewClient);
        assertSame(pay, shadowOf(webView(pay)).getJavascriptInterface("fcMerchantSDK"));
        assertEquals(asList("cancelled"), heard);
        assertTrue(pay.isFinishing());

        heard.clear();
        // Third case: the checkout reaches the success URL with the same merchantTxnId. The page's
        // COMPLETED answer then becomes a succeeded callback.
        JuspayBrowserFragment.endUrl = SURL + "?merchantTxnId=T1";
        FreeChargePaymentSdk.startSafePayment(host, checkout(), new Recorder());
        assertTrue(openPayInit("{\"status\":\"COMPLETED\",\"merchantTxnId\":\"T1\"}").isFinishing());
        assertEquals(asList("succeeded COMPLETED"), heard);
    }

    private String runAddMoney(String answer) {
        // heard is cleared first, so the returned string holds only this run's events, e.g.
        // [succeeded COMPLETED]. endUrl is the request's callbackUrl with a query added.
        heard.clear();
        JuspayBrowserFragment.endUrl = "https://shop.example/wallet/done?id=9";
        FreeChargePaymentSdk.addMoney(host, addMoney(), new Recorder());
        openPayInit(answer);
        return heard.toString();
    }

    @Test
    public void addMoneySucceedsOnlyOnE000Completed() {
        assertEquals("[succeeded COMPLETED]", runAddMoney("{\"errorCode\":\"E000\",\"status\":\"COMPLETED\"}"));
        // The same status with errorCode E101 gives failed, so success needs errorCode E000 and
        // not just the status.
        assertEquals("[failed COMPLETED]", runAddMoney("{\"errorCode\":\"E101\",\"status\":\"COMPLETED\"}"));
    }

    @Test
    public void addMoneyAfterTheSmsPermissionWasRefusedReachesItsCallback() {
        // A true rationale flag marks a permission as refused earlier. The payment still opens
        // and, with no endUrl, ends cancelled.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_SMS, true);
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        FreeChargePaymentSdk.addMoney(host, addMoney(), new Recorder());
        assertTrue(openPayInit(null).isFinishing());
        assertEquals(asList("cancelled"), heard);
    }

    @Test
    public void requestFieldsAreCheckedInOrderAfterTheEndUrlsAreKept() {
        // Three calls, each expected to add exactly one error: a surl without scheme, a request
        // lacking amount with a blank channel, and an add-money request without loginToken.
        Map<String, String> request = checkout();
        request.put("surl", "shop.example/ok");
        FreeChargePaymentSdk.startSafePayment(host, request, new Recorder());
        request = checkout();
        request.remove("amount");
        request.put("channel", " ");
        // Only the amount error is expected here, though channel is blank too, so checking stops
        // at the first failing field.
        FreeChargePaymentSdk.startSafePayment(host, request, new Recorder());
        // The second call failed validation, yet its surl and furl were kept as end URLs. They are
        // therefore stored before the field checks run.
        assertArrayEquals(new String[]{SURL, FURL}, FreeChargePaymentSdk.getEndUrls());
        request = addMoney();
        request.remove("loginToken");
        FreeChargePaymentSdk.addMoney(host, request, new Recorder());
        assertEquals(asList("FC_ERR_SDK021 surl must be an http(s) URL", "FC_ERR_SDK011 amount is missing",
                "FC_ERR_SDK018 loginToken is missing"), heard);
    }

    @Test
    public void otpFromAFreechargeSmsIsHandedToTheBankPage() {
        // endUrl points at a bank OTP page, so the checkout is still open when the SMS arrives.
        JuspayBrowserFragment.endUrl = "https://checkout-sandbox.pay.example/bank/otp";
        FreeChargePaymentSdk.startSafePayment(host, checkout(), new Recorder());
        PayInitActivity pay = openPayInit(null);
        // A hand-built SMS_RECEIVED broadcast: pdus holds one raw PDU, and format 3gpp has it
        // parsed as GSM.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu("AD-FCHRGE", "Your OTP is 482913. Do not share")});
        sms.putExtra("format", "3gpp");
        // The receiver is called directly, with the payment activity as its context, rather than
        // through a registered broadcast.
        new OtpAutoDetect().onReceive(pay, sms);
        shadowOf(getMainLooper()).idle();
        // The code 482913 is read from the message body and kept by the activity. It reaches the
        // page through a javascript: URL that calls window.setOtp.
        assertEquals("482913", pay.demandOtp());
        assertEquals("javascript:window.setOtp(\"482913\")", shadowOf(webView(pay)).getLastLoadedUrl());
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, 7-bit text (ASCII letters, digits and punctuation only). */
    private static byte[] deliverPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] address = pack(sender);
        // The fields follow the SMS-DELIVER layout. First come a zero-length service-centre
        // address and first octet 0x04, a deliver message with no more messages waiting. Then come
        // the sender address, protocol id 0, data coding 0 for the 7-bit default alphabet, the
        // seven-octet service-centre timestamp, and finally the user data.
        pdu.write(0);
        pdu.write(0x04);
        // The address length counts useful semi-octets: for the nine-character AD-FCHRGE, (63 + 3)
        // / 4 = 16, which matches the 8 bytes pack returns.
        pdu.write((sender.length() * 7 + 3) / 4);
        // 0xD0 is the type of address for an alphanumeric sender.
        pdu.write(0xD0);
        pdu.write(address, 0, address.length);
        pdu.write(0);
        pdu.write(0);
        pdu.write(new byte[]{0x52, 0x40, 0x11, 0x21, 0x43, 0x00, 0x00}, 0, 7);
        byte[] body = pack(text);
        // The user data length counts septets, meaning characters, not bytes: the 32-character
        // test text packs into 28 bytes.
        pdu.write(text.length());
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    private static byte[] pack(String s) {
        // Seven bits per character, rounded up to whole bytes: nine characters take (63 + 7) / 8 =
        // 8 bytes.
        byte[] out = new byte[(s.length() * 7 + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            // '@' becomes 0, its code in the GSM 7-bit default alphabet. Other characters keep
            // their ASCII code, which matches that alphabet for letters, digits, space and the
            // punctuation used here.
            int bit = i * 7, c = s.charAt(i) == '@' ? 0 : s.charAt(i);
            // Septets are packed least significant bit first. A character's bits start at bit % 8
            // of byte bit / 8, and the byte cast drops the bits that do not fit.
            out[bit / 8] |= (byte) (c << (bit % 8));
            // A character starting above bit 1 spills into the next byte. For the second
            // character, bit = 7, so one bit lands in byte 0 and c >> 1 puts the other six into
            // byte 1.
            if (bit % 8 > 1) out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
        }
        return out;
    }
}
