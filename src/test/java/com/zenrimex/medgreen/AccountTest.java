/*
 * Robolectric tests that drive MainActivity's Account tab and the screens it opens: address book,
 * MedCash, profile, feedback, FAQ, support and sharing. Each test signs in, or stays a guest,
 * through AppTestBase helpers and builds activities with Robolectric. It uses waitFor to wait out
 * the app's asynchronous replies, then checks the views, shared preferences and the records held
 * by server. Tests lock on server while seeding or reading its data, so that work doesn't
 * interleave with requests the server is handling for the app.
 */
package com.zenrimex.medgreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zenrimex.medgreen.activity.ActivityFeedBack;
import com.zenrimex.medgreen.activity.ActivityMedCash;
import com.zenrimex.medgreen.activity.ActivityProfile;
import com.zenrimex.medgreen.activity.ActivityShare;
import com.zenrimex.medgreen.activity.AddShippingAddressActivity;
import com.zenrimex.medgreen.activity.MainActivity;
import com.zenrimex.medgreen.activity.NewRegisterActivity;
import com.zenrimex.medgreen.activity.ShippingAddressActivity;
import com.zenrimex.medgreen.activity.SupportActivity;
import com.zenrimex.medgreen.activity.WebviewLoadActivity;
import com.zenrimex.medgreen.unused.ActivityFAQList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.Map;

import stubserver.Data.User;

/** The Account tab and the screens it opens, against the stand-in server. */
public class AccountTest extends AppTestBase {

    /** MainActivity switched to the Account tab. */
    private static MainActivity accountTab() {
        // The permission is granted before the activity is built, so MainActivity already holds
        // location access when it starts.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Removing medgreen_cash first makes its reappearance a signal that the dashboard request
        // has returned. Without this, a value left by an earlier test would end the wait at once.
        Utility.removePrefValue(app(), "medgreen_cash");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !Utility.getAppPrefString(app(), "medgreen_cash").isEmpty());   // the home tab's dashboard has loaded
        main.findViewById(R.id.fragmentAccount).performClick();
        // The account view loads after the click. The wait only needs layoutNotLogin to exist in
        // the hierarchy, whatever its visibility, since guests and users both have it.
        waitFor(() -> main.findViewById(R.id.layoutNotLogin) != null);
        return main;
    }

    /**
     * Presses the given DialogInterface button on the most recently shown AlertDialog, so a dialog
     * must already be up.
     */
    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
    }

    /**
     * A guest gets the login panel and a login prompt for refer-and-earn. A signed-in user with
     * credit sees the shipping row and the balance. Logout clears the session both in the prefs
     * and on the server.
     */
    @Test
    public void accountTabShowsGuestOrUserPanelAndLogsOut() {
        MainActivity guest = accountTab();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.layoutNotLogin).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.tvLogout).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.txtProfile).getVisibility());
        guest.findViewById(R.id.txtReferEarn).performClick();      // guests are asked to log in first
        assertEquals("Please login to continue.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        guest.findViewById(R.id.tvLogin).performClick();
        started(NewRegisterActivity.class);

        signIn();
        // The id and token are saved before logout so the old session can be tried against the
        // server at the end.
        String id = Utility.getAppPrefString(app(), "Id"), token = Utility.getAppPrefString(app(), "User-Token");
        postAsUser("apply_referal_code", "referral_code", "ASHA50");   // ₹50 MedCash, shown by the dashboard
        MainActivity main = accountTab();
        assertEquals(View.GONE, main.findViewById(R.id.layoutNotLogin).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtShippingAddress).getVisibility());
        assertEquals("Available balance: ₹50.00", text(main.getWindow().getDecorView(), R.id.txtMedgreenCash));
        main.findViewById(R.id.tvLogout).performClick();
        // The positive button confirms logout, and that click is what clears the prefs and starts
        // registration.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent register = started(NewRegisterActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK is checked so that Back after logout cannot return to the
        // signed-in screens.
        assertTrue((register.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Utility.getAppPrefString(app(), "Id"));
        assertEquals("", Utility.getAppPrefString(app(), "medgreen_cash"));
        assertEquals(500, post("get_profile", id, token).get("status").getAsInt());   // the old session is revoked
    }

    /**
     * Covers the address book end to end: empty state, adding with a pincode lookup, automatic
     * selection of the only address, editing, choosing by tap, and deleting the chosen one.
     */
    @Test
    public void addressBookAddsEditsSelectsAndDeletes() {
        String mobile = signIn();
        ActivityController<ShippingAddressActivity> book = Robolectric.buildActivity(ShippingAddressActivity.class,
                new Intent(app(), ShippingAddressActivity.class).putExtra("from", "")).setup();
        ShippingAddressActivity list = book.get();
        // A new user has no addresses, so the empty-state layout becoming visible shows that the
        // first load has finished.
        waitFor(() -> list.findViewById(R.id.noAddressLinearLayout).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.addAddressFabBtn).performClick();
        AddShippingAddressActivity add = open(AddShippingAddressActivity.class, nextStarted());
        fill(add, R.id.edt_firstName, "Ravi");
        fill(add, R.id.edt_lastName, "Kumar");
        fill(add, R.id.edt_flatAddress, "B-12");
        fill(add, R.id.edt_street, "FC Road");
        fill(add, R.id.edt_locality, "Camp");
        fill(add, R.id.edt_mobile_no, "9876500000");
        fill(add, R.id.edt_pincode, "411001");
        // Typing the pincode triggers a lookup that fills city and state. The test waits for city,
        // then reads state from the same reply.
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.edt_city).equals("Pune"));
        assertEquals("Maharashtra", text(add.getWindow().getDecorView(), R.id.edtState));
        // The Office radio choice is checked below through the saved record's type_of_address.
        add.findViewById(R.id.radioOffice).performClick();
        add.findViewById(R.id.saveAddressFabBtn).performClick();
        waitFor(add::isFinishing);
        List<Map<String, Object>> saved = user(mobile).addresses;
        assertEquals(1, saved.size());
        assertEquals("Office", saved.get(0).get("type_of_address"));
        assertEquals("Pune", saved.get(0).get("city"));

        book.pause().resume();                                      // back on the list: it reloads
        RecyclerView rows = list.findViewById(R.id.recyclerAddress);
        // The adapter may only be set after the reload returns, so the wait checks it for null
        // before counting.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The only address becomes the selected one without a tap, and its numeric id is stored as
        // text.
        assertEquals("" + saved.get(0).get("id"), Utility.getAppPrefString(app(), "selectedAddressId"));

        row(rows, 0).findViewById(R.id.ivMoreOptionMenu).performClick();
        menu(R.id.action_edit);
        Intent editIntent = started(AddShippingAddressActivity.class);
        assertTrue(editIntent.getBooleanExtra("isEdit", false));
        // The edit screen is built from the exact intent the list started, so isEdit and the
        // address data arrive as the app sent them.
        AddShippingAddressActivity edit = Robolectric.buildActivity(AddShippingAddressActivity.class, editIntent).setup().get();
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.edt_city).equals("Pune"));
        fill(edit, R.id.edt_street, "JM Road");
        edit.findViewById(R.id.saveAddressFabBtn).performClick();
        waitFor(edit::isFinishing);
        assertEquals("JM Road", user(mobile).addresses.get(0).get("street"));

        // The second address is posted through the API, not the form, so the test shows the list
        // picks up server-side changes on resume.
        postAsUser("add_order_address", "first_name", "Meera", "last_name", "Kumar", "address", "7", "landmark", "Fort",
                "mobile_no", "9876500001", "pincode", "400001", "city", "Mumbai", "state", "Maharashtra");
        book.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Row 0 and addresses.get(0) are taken to be the same address, the one just posted. This
        // relies on the list keeping the server's order.
        int meera = (Integer) user(mobile).addresses.get(0).get("id");
        row(rows, 0).performClick();                                 // choosing one stores it as the shipping address
        assertEquals("" + meera, Utility.getAppPrefString(app(), "selectedAddressId"));
        assertTrue(Utility.getAppPrefString(app(), "selectedAddress").contains("Meera"));

        row(rows, 0).findViewById(R.id.ivMoreOptionMenu).performClick();
        // Deletion goes through the popup menu, then a confirmation dialog whose positive button
        // sends the request.
        menu(R.id.action_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Both conditions are awaited because the server record and the reloaded adapter update
        // separately.
        waitFor(() -> user(mobile).addresses.size() == 1 && rows.getAdapter().getItemCount() == 1);
        assertEquals("JM Road", user(mobile).addresses.get(0).get("street"));
        // Deleting the selected address moves the selection to the remaining one.
        assertEquals("" + user(mobile).addresses.get(0).get("id"), Utility.getAppPrefString(app(), "selectedAddressId"));
    }

    /**
     * Calls the latest PopupMenu's item listener directly with the item found by id, rather than
     * clicking a rendered menu entry.
     */
    private static void menu(int item) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /**
     * Saving an empty form flags a required field. An unknown pincode gets the not-live message
     * and no city. Saving then fails with a generic message, the screen stays open and nothing is
     * stored.
     */
    @Test
    public void unknownPincodeAndEmptyFieldsAreRefused() {
        String mobile = signIn();
        AddShippingAddressActivity add = Robolectric.buildActivity(AddShippingAddressActivity.class,
                new Intent(app(), AddShippingAddressActivity.class).putExtra("isEdit", false).putExtra("from", "").putExtra("addressData", "")).setup().get();
        add.findViewById(R.id.saveAddressFabBtn).performClick();
        // With every field empty, the required-field error is set on edt_firstName.
        assertEquals("This field is required", ((EditText) add.findViewById(R.id.edt_firstName)).getError().toString());

        fill(add, R.id.edt_firstName, "Ravi");
        fill(add, R.id.edt_lastName, "Kumar");
        fill(add, R.id.edt_flatAddress, "B-12");
        fill(add, R.id.edt_locality, "Camp");
        fill(add, R.id.edt_mobile_no, "9876500000");
        // 999999 is a pincode the server does not serve, so the lookup answers with the not-live
        // dialog and leaves city empty.
        fill(add, R.id.edt_pincode, "999999");
        waitFor(() -> "Currently we are not live in your city!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals("", text(add.getWindow().getDecorView(), R.id.edt_city));
        // Street is still unfilled and city is empty at this save, and the reply is the generic
        // error dialog.
        add.findViewById(R.id.saveAddressFabBtn).performClick();
        waitFor(() -> "Something happend wrong, Please try again!".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertFalse(add.isFinishing());
        assertTrue(user(mobile).addresses.isEmpty());
    }

    /**
     * The ledger has three credits and a debit. The ₹10 debit comes out of the ₹30 cashback,
     * leaving ₹20 expirable. The expired ₹20 is left out and the ₹25 refund never expires. That
     * gives a total of 20 + 25 = ₹45.
     */
    @Test
    public void medCashShowsTheBalancesTheServerComputesFromTheLedger() {
        String mobile = signIn();
        synchronized (server) {
            User u = server.user(mobile);
            u.credit("Cashback", "", 30, 60);
            u.credit("Promotional", "", 20, -5);                      // already expired: not counted
            u.credit("Refund", "", 25, 0);                             // never expires
            u.debit("Paid for order", "MG9001", 10);                   // spends the soonest-expiring credit
        }
        ActivityMedCash cash = Robolectric.buildActivity(ActivityMedCash.class).setup().get();
        RecyclerView history = cash.findViewById(R.id.recyclerWalletHistory);
        waitFor(() -> history.getAdapter() != null);
        View decor = cash.getWindow().getDecorView();
        assertEquals("₹45.00", text(decor, R.id.txtMedCash));
        assertEquals("₹20.00", text(decor, R.id.txtMedCashExpirable));
        assertEquals("₹25.00", text(decor, R.id.txtMedCashNonExpirable));
        // Opening the screen also rewrites medgreen_cash with the total, formatted as a float
        // ("45.0").
        assertEquals("45.0", Utility.getAppPrefString(app(), "medgreen_cash"));
        // All four ledger entries are listed, the expired one included. The newest, the debit, is
        // row 0, and row 2 is the expired promotional credit, marked by expired_layout.
        assertEquals(4, history.getAdapter().getItemCount());
        assertEquals("- ₹10.00", text(row(history, 0), R.id.txtAmount));
        assertEquals("MG9001", text(row(history, 0), R.id.txtOrderNumber));
        assertEquals(View.VISIBLE, row(history, 2).findViewById(R.id.expired_layout).getVisibility());

        cash.findViewById(R.id.btnReferAndEarn).performClick();
        started(ActivityShare.class);
    }

    /**
     * This test signs in a seeded user straight on the server and writes the Id and User-Token
     * prefs the app reads, instead of calling signIn(). session[0] is the id and session[1] the
     * token.
     */
    @Test
    public void profileShowsTheSignedInUsersData() {
        String[] session;
        synchronized (server) {
            session = server.signIn("9000000001");
        }
        Utility.writeSharedPreferences(app(), "Id", session[0]);
        Utility.writeSharedPreferences(app(), "User-Token", session[1]);
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        View decor = profile.getWindow().getDecorView();
        // The profile arrives asynchronously, so the test waits for a non-empty name before
        // checking the other fields.
        waitFor(() -> !text(decor, R.id.tvProfileName).isEmpty());
        assertEquals("Asha Patil", text(decor, R.id.tvProfileName));
        assertEquals("9000000001", text(decor, R.id.tvProfileMobile));
        assertEquals("asha@example.com", text(decor, R.id.tvProfileEmail));
        assertTrue(text(decor, R.id.tvProfileAddress).contains("411038"));
    }

    @Test
    public void feedbackIsSentToTheServer() {
        String mobile = signIn();
        ActivityFeedBack feedback = Robolectric.buildActivity(ActivityFeedBack.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edtFeedback)).setText("Faster delivery please");
        feedback.findViewById(R.id.btnSubmitFeedback).performClick();
        waitFor(feedback::isFinishing);
        synchronized (server) {
            // The last entry is the one just sent. Reading the tail avoids depending on feedback
            // left by other tests.
            Map<String, Object> last = server.feedback.get(server.feedback.size() - 1);
            assertEquals("Faster delivery please", last.get("message"));
            assertEquals(mobile, last.get("mobile"));
        }
    }

    /**
     * No sign-in is needed here. The expected rows come from the server's own get_faq_list reply,
     * so the test does not hard-code the seeded questions.
     */
    @Test
    public void faqListsTheQuestionsAndExpandsAnAnswer() {
        ActivityFAQList faq = Robolectric.buildActivity(ActivityFAQList.class).setup().get();
        RecyclerView list = faq.findViewById(R.id.recyclerFAQ);
        waitFor(() -> list.getAdapter() != null);
        JsonArray seeded = post("get_faq_list", null, null).getAsJsonObject("data").getAsJsonArray("faq_list");
        assertEquals(seeded.size(), list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals(seeded.get(0).getAsJsonObject().get("question").getAsString(), text(first, R.id.txtQuestion));
        // Answers start collapsed, and tapping the question makes the answer visible.
        assertEquals(View.GONE, first.findViewById(R.id.txtAnswer).getVisibility());
        first.findViewById(R.id.txtQuestion).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.txtAnswer).getVisibility());
    }

    /**
     * Support rows open WebviewLoadActivity with a title and URL, and the email row fires an
     * ACTION_VIEW mailto intent. The Account tab's privacy and support rows are checked too.
     * Sharing wraps an ACTION_SEND with the referral code in a chooser.
     */
    @Test
    public void supportAndLegalRowsOpenPagesAndReferShares() {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.tvReturn).performClick();
        Intent page = started(WebviewLoadActivity.class);
        assertEquals("Return & refund", page.getStringExtra("title"));
        assertEquals("https://pharmacy-portal.example/refund-policy", page.getStringExtra("url"));
        support.findViewById(R.id.ivMGCash).performClick();
        assertEquals("https://pharmacy-portal.example/becomepartner/store-cash", started(WebviewLoadActivity.class).getStringExtra("url"));
        support.findViewById(R.id.tvEmail).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:support@pharmacy-portal.example?subject=Support", mail.getDataString());

        MainActivity main = accountTab();
        main.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals("https://pharmacy-site.example/privacy-policy", started(WebviewLoadActivity.class).getStringExtra("url"));
        main.findViewById(R.id.txtSupport).performClick();
        started(SupportActivity.class);

        String mobile = signIn();
        Utility.writeSharedPreferences(app(), "referral_code", user(mobile).referralCode);   // as the login reply stores it
        ActivityShare share = Robolectric.buildActivity(ActivityShare.class).setup().get();
        share.findViewById(R.id.btnShareCode).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and the text is checked there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(user(mobile).referralCode));
    }
}
