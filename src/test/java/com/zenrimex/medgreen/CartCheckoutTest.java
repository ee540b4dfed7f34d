/*
 * Drives the path from cart to placed order under Robolectric, against the stub server set up by
 * AppTestBase. Each test signs in, seeds the server through postAsUser, builds activities, and
 * checks both the screens and the server's records. Screens are chained by taking each started
 * intent from nextStarted and opening it. Results travel back through shadow receiveResult, as the
 * system would deliver them. Asynchronous replies are awaited with waitFor on a visible condition.
 * Some direct reads and changes of server state hold the server's lock.
 */
package com.zenrimex.medgreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.darsh.multipleimageselect.models.Image;
import com.google.gson.JsonObject;
import com.zenrimex.medgreen.activity.ActivityCategoryProductsAddToCart;
import com.zenrimex.medgreen.activity.ActivityOfferDetail;
import com.zenrimex.medgreen.activity.ActivityOrderConfirmed;
import com.zenrimex.medgreen.activity.ActivityPlaceOrder;
import com.zenrimex.medgreen.activity.ActivitySelectAddress;
import com.zenrimex.medgreen.activity.CartItemsActivity;
import com.zenrimex.medgreen.activity.CheckoutActivity;
import com.zenrimex.medgreen.activity.OffersAndCouponActivity;
import com.zenrimex.medgreen.activity.UploadPrescriptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.Data.Order;

/** Cart, prescriptions, coupons and offers, checkout and place order. */
public class CartCheckoutTest extends AppTestBase {

    /** Adds products to the signed-in user's cart and stores the count, as the catalogue screens do. */
    private static void addToCart(int... productIds) {
        // Posts each id with quantity 1 and keeps only the last reply's cartCount, which is the
        // server's running total. With no ids the count stays 0, so an empty cart stores "0".
        int count = 0;
        for (int id : productIds)
            count = postAsUser("add_to_cart_list", "product_id", "" + id, "quantity", "1").getAsJsonObject("data").get("cartCount").getAsInt();
        Utility.writeSharedPreferences(app(), "cartCount", "" + count);
    }

    private static CartItemsActivity cart() {
        // setup runs create, start and resume, so the cart's first requests are already sent when
        // the activity is returned.
        return Robolectric.buildActivity(CartItemsActivity.class).setup().get();
    }

    /** Saves an address for the signed-in user; the first is stored as the shipping address, as the address book does when one is picked. */
    private static void address(String firstName) {
        JsonObject saved = addAddress(firstName);
        // Only the first saved address becomes selectedAddress. For example, address("Ravi") then
        // address("Meera") keeps Ravi selected.
        if (Utility.getAppPrefString(app(), "selectedAddress").equals(""))
            Utility.writeSharedPreferences(app(), "selectedAddress", saved.toString());
    }

    /** From the loaded cart to checkout. */
    private static CheckoutActivity checkout(CartItemsActivity cart) {
        // Assumes the cart has finished loading and needs no prescription; otherwise the next
        // started activity isn't the checkout.
        cart.findViewById(R.id.btnCheckOut).performClick();
        return open(CheckoutActivity.class, nextStarted());
    }

    /** Checkout with cash on delivery and the offer, on to the review screen. */
    private static ActivityPlaceOrder review(CheckoutActivity checkout, int offer) {
        // Waits for both payment methods. The second row is cash on delivery, which the full
        // checkout test shows as payment id 4.
        waitFor(() -> count(checkout, R.id.recyclerPaymentMethods) == 2);
        row(checkout, R.id.recyclerPaymentMethods, 1).findViewById(R.id.radioPayment).performClick();
        // offer is the id of a radio such as radioCoupon, radioMedCash or radioBestDiscount.
        checkout.findViewById(offer).performClick();
        checkout.findViewById(R.id.btnContinue).performClick();
        return open(ActivityPlaceOrder.class, nextStarted());
    }

    /** Places the order shown on the review screen; the server's details of it. */
    private static JsonObject placed(ActivityPlaceOrder place) {
        place.findViewById(R.id.btnPlaceOrder).performClick();
        // Confirms that the confirmation screen was started. The order number stored in
        // preferences then fetches the server's copy of the order.
        started(ActivityOrderConfirmed.class);
        return postAsUser("get_order_details", "id", Utility.getAppPrefString(app(), "order_number")).getAsJsonObject("data");
    }

    @Test
    public void cartShowsRowsAndServerTotalsAndFollowsQuantityAndDelete() {
        String mobile = signIn();
        addToCart(105, 201);                                       // a medicine (₹51) and a wellness product (₹180)
        CartItemsActivity cart = cart();
        // The medicine and the wellness product land in separate lists.
        waitFor(() -> count(cart, R.id.recyclerCartItems) == 1 && count(cart, R.id.recyclerOTCProduct) == 1);
        assertEquals("Metformin 500mg Tablet", text(row(cart, R.id.recyclerCartItems, 0), R.id.txtMedicineName));
        // Sub-total A is the medicines and B the other products, and the original price is their
        // sum: 51 + 180 = 231. The two formats differ in spacing.
        assertEquals("₹ 51.00", text(cart, R.id.txtSubTotalAAmount));
        assertEquals("₹ 180.00", text(cart, R.id.txtSubTotalBAmount));
        assertEquals("₹231.00", text(cart, R.id.txtOrignalPrice));

        // Plus raises the wellness product to quantity 2, so B doubles to 360 and the server row
        // follows.
        row(cart, R.id.recyclerOTCProduct, 0).findViewById(R.id.imgPlus).performClick();
        waitFor(() -> text(cart, R.id.txtSubTotalBAmount).equals("₹ 360.00"));
        assertEquals(2, user(mobile).row(201).quantity);

        // Deleting the only medicine hides its heading and leaves one cart line. The original
        // price becomes B alone, 360.
        row(cart, R.id.recyclerCartItems, 0).findViewById(R.id.imgDelete).performClick();
        waitFor(() -> cart.findViewById(R.id.txtMedicine).getVisibility() == View.GONE);
        assertEquals(1, user(mobile).cart.size());
        assertEquals("₹360.00", text(cart, R.id.txtOrignalPrice));
        assertEquals("1 item", text(cart, R.id.tvCartCount));
    }

    @Test
    public void emptyCartSaysSo() {
        signIn();
        // With no ids the server cart stays empty and the stored count is 0.
        addToCart();
        CartItemsActivity cart = cart();
        waitFor(() -> cart.findViewById(R.id.emptyCartLinearLayout).getVisibility() == View.VISIBLE);
        // Both the list area and the checkout button hide when the cart is empty.
        assertEquals(View.GONE, cart.findViewById(R.id.scrollContainer).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.btnCheckOut).getVisibility());
    }

    @Test
    public void medicineNeedingPrescriptionLeadsToUpload() {
        signIn();
        addToCart(105);                                            // Metformin needs a prescription; none uploaded
        CartItemsActivity cart = cart();
        waitFor(() -> count(cart, R.id.recyclerCartItems) == 1);
        cart.findViewById(R.id.btnCheckOut).performClick();
        // The cart asks before leaving for the upload screen. Confirming opens that screen and
        // finishes the cart.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        open(UploadPrescriptionActivity.class, nextStarted());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void uploadsTwoPrescriptionsThatTheCartShowsAndDeletes() throws Exception {
        String mobile = signIn();
        addToCart();
        // Granting up front lets Dexter's check pass without a system dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UploadPrescriptionActivity upload = Robolectric.buildActivity(UploadPrescriptionActivity.class).setup().get();
        upload.findViewById(R.id.linearGallery).performClick();
        Intent picker = nextStarted();
        // The picker is limited to five images.
        assertEquals(5, picker.getIntExtra("limit", 0));
        ArrayList<Image> picked = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            File f = new File(app().getCacheDir(), "rx" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Three small bytes, with the last one differing per file so the two uploads
                // aren't identical.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            }
            // Image takes an id, a name and a path; the upload screen reads only the path.
            picked.add(new Image(i, f.getName(), f.getPath()));
        }
        // The reply uses the "images" key that onActivityResult reads. The upload then finishes by
        // starting the cart.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", picked));
        CartItemsActivity cart = open(CartItemsActivity.class, nextStarted());
        // The server keeps one prescription per uploaded part.
        assertEquals(2, user(mobile).prescriptions.size());
        waitFor(() -> count(cart, R.id.recyclerPrescriptionList) == 2);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.txtPresription).getVisibility());

        // Deleting a row removes it from both the list and the server.
        row(cart, R.id.recyclerPrescriptionList, 0).findViewById(R.id.imgDelete).performClick();
        waitFor(() -> count(cart, R.id.recyclerPrescriptionList) == 1);
        assertEquals(1, user(mobile).prescriptions.size());
    }

    @Test
    public void aPhotoFromTheCameraIsUploaded() throws Exception {
        StrictMode.enableDeathOnFileUriExposure();                 // as Android 7 and later do for the app
        String mobile = signIn();
        addToCart();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        UploadPrescriptionActivity upload = Robolectric.buildActivity(UploadPrescriptionActivity.class).setup().get();
        upload.findViewById(R.id.linearCamera).performClick();
        Intent camera = nextStarted();
        // The activity passes a content URI whose last segment is the file name it created in
        // getExternalFilesDir. The test writes the photo at that file, as the camera app would.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(app().getExternalFilesDir(null), photo.getLastPathSegment()))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1});     // the camera app's photo
        }
        // A camera result carries no data; the activity uploads its own cameraFile.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        open(CartItemsActivity.class, nextStarted());
        assertEquals(1, user(mobile).prescriptions.size());
    }

    @Test
    public void validCouponFromTheListLowersTheMedicinesAndThePaymentThroughToTheOrder() {
        signIn();
        address("Ravi");
        addToCart(102, 201);
        CartItemsActivity cart = cart();
        // Medicines payable before any coupon: product 102 comes to ₹40.
        waitFor(() -> text(cart, R.id.txtPaidRsMedicine).equals("₹40.00"));
        cart.findViewById(R.id.tvViewRemove).performClick();
        Intent offersIntent = nextStarted();
        assertEquals("coupon", offersIntent.getStringExtra("from"));
        OffersAndCouponActivity offers = Robolectric.buildActivity(OffersAndCouponActivity.class, offersIntent).setup()
                .recreate().get();                                    // the screen is turned
        waitFor(() -> count(offers, R.id.recyclerCoupanCode) == 2);   // the expired coupon is not listed
        row(offers, R.id.recyclerCoupanCode, 0).findViewById(R.id.couponLayout).performClick();
        waitFor(offers::isFinishing);
        // The coupon screen finishes with result code 369, which is passed on to the cart next
        // with its result intent.
        assertEquals(369, shadowOf(offers).getResultCode());

        shadowOf(cart).receiveResult(offersIntent, 369, shadowOf(offers).getResultIntent());
        waitFor(() -> text(cart, R.id.txtCouponDiscount).equals("₹4.00"));    // SAVE10: 10% of the medicines' ₹40
        assertEquals("₹36.00", text(cart, R.id.txtPaidRsMedicine));
        // Total payable: ₹36 for medicines plus ₹180 for the wellness product gives ₹216.
        assertEquals("₹ 216.00", text(cart, R.id.txtPaidRs));
        // The applied coupon's id and percentage are kept in preferences for checkout and the
        // order.
        assertEquals(1, Utility.getIntPreference(app(), "coupan_id"));
        assertEquals("10.0", Utility.getAppPrefString(app(), "coupon_discount"));

        ActivityPlaceOrder place = review(checkout(cart), R.id.radioCoupon);
        waitFor(() -> text(place, R.id.txtPaidRs).equals("₹256.00"));        // and ₹40 delivery
        // The server's order total matches the review screen.
        assertEquals("256.0", placed(place).get("total_amount").getAsString());
    }

    @Test
    public void medCashCoveringTheItemsButNotTheDeliveryLeavesTheRestToPay() {
        String mobile = signIn();
        // Changes the user's server record while holding the server's lock.
        synchronized (server) {
            user(mobile).credit("Cashback", "", 50, 30);
        }
        address("Ravi");
        addToCart(101);                                            // a ₹27 medicine, ₹40 delivery
        CartItemsActivity cart = cart();
        waitFor(() -> count(cart, R.id.recyclerCartItems) == 1);
        ActivityPlaceOrder place = review(checkout(cart), R.id.radioMedCash);
        // ₹27 of items plus ₹40 delivery is ₹67. Paying ₹17 means ₹50 of MedCash was applied, so
        // delivery is only partly covered.
        waitFor(() -> text(place, R.id.txtPaidRs).equals("₹17.00"));
        // The MRP line shows the items alone, without delivery.
        assertEquals("₹27.00", text(place, R.id.txtMrpRs));
        assertEquals("17.0", placed(place).get("total_amount").getAsString());
    }

    @Test
    public void toPayOnTheReviewIsTheOrdersTotalAroundTheFreeDeliveryThreshold() {
        String mobile = signIn();
        address("Ravi");
        postAsUser("add_to_cart_list", "product_id", "104", "quantity", "9");     // ₹945 less SAVE10's ₹94.50, + ₹270: below ₹1200
        postAsUser("add_to_cart_list", "product_id", "204", "quantity", "2");
        // Items were posted directly, so the stored count is set by hand to the two lines.
        Utility.writeSharedPreferences(app(), "cartCount", "2");
        CartItemsActivity couponCart = cart();
        waitFor(() -> count(couponCart, R.id.recyclerCartItems) == 1);
        couponCart.findViewById(R.id.tvViewRemove).performClick();         // the coupon screen's answer for SAVE10
        // The coupon screen isn't opened. Its reply, with SAVE10's id and name, goes straight back
        // to the cart.
        shadowOf(couponCart).receiveResult(nextStarted(), 369, new Intent().putExtra("coupon_id", 1).putExtra("coupon_name", "SAVE10"));
        waitFor(() -> text(couponCart, R.id.txtCouponDiscount).equals("₹94.50"));
        ActivityPlaceOrder couponPlace = review(checkout(couponCart), R.id.radioCoupon);
        // 945 − 94.50 + 270 = 1120.50, which is under ₹1200, so ₹40 delivery brings it to
        // ₹1160.50.
        waitFor(() -> text(couponPlace, R.id.txtPaidRs).equals("₹1160.50"));
        assertEquals("1160.5", placed(couponPlace).get("total_amount").getAsString());

        synchronized (server) {
            user(mobile).credit("Cashback", "", 50, 30);
        }
        postAsUser("add_to_cart_list", "product_id", "209", "quantity", "3");     // ₹1656: delivery is free with MedCash too
        // Placing the earlier order emptied the server cart, so it now holds just this one line.
        Utility.writeSharedPreferences(app(), "cartCount", "1");
        CartItemsActivity cart = cart();
        waitFor(() -> count(cart, R.id.recyclerOTCProduct) == 1);
        ActivityPlaceOrder place = review(checkout(cart), R.id.radioMedCash);
        // ₹1656 less ₹50 of MedCash is ₹1606, with no delivery charge added.
        waitFor(() -> text(place, R.id.txtPaidRs).equals("₹1606.00"));
        assertEquals("₹00.00", text(place, R.id.txtDeliveryChargeRs));
        assertEquals("1606.0", placed(place).get("total_amount").getAsString());
    }

    @Test
    public void theAddressShownTickedIsTheOneOrderedTo() {
        signIn();
        address("Ravi");
        address("Meera");
        addToCart(102);
        CartItemsActivity cart = cart();
        waitFor(() -> count(cart, R.id.recyclerCartItems) == 1);
        CheckoutActivity checkout = checkout(cart);
        checkout.findViewById(R.id.btnChangeAddress).performClick();
        Intent listIntent = nextStarted();
        ActivitySelectAddress list = open(ActivitySelectAddress.class, listIntent);
        waitFor(() -> count(list, R.id.recyclerAddress) == 2);
        // The list order isn't fixed, so the test finds whichever row is ticked and then checks
        // that the order goes to that address.
        int ticked = ((RadioButton) row(list, R.id.recyclerAddress, 0).findViewById(R.id.radioSelectedAddress)).isChecked() ? 0 : 1;
        assertTrue(((RadioButton) row(list, R.id.recyclerAddress, ticked).findViewById(R.id.radioSelectedAddress)).isChecked());
        String name = text(row(list, R.id.recyclerAddress, ticked), R.id.txtAddressName);
        list.findViewById(R.id.btnContinue).performClick();
        shadowOf(checkout).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The row shows first and last name, while the order's address is compared by first_name
        // with " Kumar" appended, the last name the saved addresses use.
        assertEquals(name, placed(review(checkout, R.id.radioBestDiscount)).getAsJsonObject("address").get("first_name").getAsString() + " Kumar");
    }

    @Test
    public void afterUpdatingAnAddressTheFormForANewOneSavesInsteadOfUpdatingAndCancelShowsTheList() {
        String mobile = signIn();
        address("Ravi");
        // flag "1" opens the address list. Checkout for a user with no address sends "0" and gets
        // the add form.
        ActivitySelectAddress list = open(ActivitySelectAddress.class, new Intent(app(), ActivitySelectAddress.class).putExtra("flag", "1"));
        waitFor(() -> count(list, R.id.recyclerAddress) == 1);
        row(list, R.id.recyclerAddress, 0).findViewById(R.id.imgEdit).performClick();
        // The edit form fills from the saved address; the city reading Pune shows that it has
        // loaded.
        waitFor(() -> text(list, R.id.edt_city).equals("Pune"));
        fill(list, R.id.edt_street, "JM Road");
        list.findViewById(R.id.btnUpdate).performClick();
        waitFor(() -> list.findViewById(R.id.recyclerAddress).getVisibility() == View.VISIBLE);
        // Updating changes the existing server address instead of adding one.
        assertEquals("JM Road", user(mobile).addresses.get(0).get("street"));

        list.findViewById(R.id.relativeAddAddress).performClick();
        // After an update, the add form must show Save, not Update.
        assertEquals(View.VISIBLE, list.findViewById(R.id.btnSave).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.btnUpdate).getVisibility());
        // Cancelling returns to the list and its add-address row.
        list.findViewById(R.id.btnCancel).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.recyclerAddress).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.relativeAddAddress).getVisibility());
    }

    @Test
    public void expiredCouponIsRefusedWithTheServersMessage() {
        signIn();
        OffersAndCouponActivity offers = open(OffersAndCouponActivity.class,
                new Intent(app(), OffersAndCouponActivity.class).putExtra("from", "coupon"));
        // Only two coupons are listed, so the expired MONSOON20 has to be typed in.
        waitFor(() -> count(offers, R.id.recyclerCoupanCode) == 2);
        ((TextView) offers.findViewById(R.id.edtCouponCode)).setText("MONSOON20");
        offers.findViewById(R.id.btnApply).performClick();
        // The server's message is shown in a dialog, the code field is cleared, and the screen
        // stays open.
        assertEquals("Coupon MONSOON20 has expired", shadowOf(dialog()).getMessage().toString());
        assertEquals("", text(offers, R.id.edtCouponCode));
        assertTrue(!offers.isFinishing());
    }

    @Test
    public void offersListAndAnOffersDetails() {
        signIn();
        OffersAndCouponActivity offers = open(OffersAndCouponActivity.class,
                new Intent(app(), OffersAndCouponActivity.class).putExtra("from", "offers"));
        waitFor(() -> count(offers, R.id.offerlist) == 2);
        ImageView image = row(offers, R.id.offerlist, 0).findViewById(R.id.offerimg);
        waitFor(() -> {                                               // Picasso delivers its results in batches after 200 ms
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return image.getDrawable() != null;
        });
        image.performClick();
        ActivityOfferDetail detail = open(ActivityOfferDetail.class, nextStarted());
        // The detail screen shows the offer's text, including its coupon code.
        assertTrue(text(detail, R.id.tvDetails).contains("Use code SAVE10 at checkout"));
    }

    @Test
    public void checkoutAddsAddressPlacesCashOnDeliveryOrderAndAsksRatingOnce() {
        String mobile = signIn();
        addToCart(102, 201);                                       // no prescription needed
        CartItemsActivity cart = cart();
        waitFor(() -> count(cart, R.id.recyclerCartItems) == 1 && count(cart, R.id.recyclerOTCProduct) == 1);
        cart.findViewById(R.id.btnCheckOut).performClick();
        Intent checkoutIntent = nextStarted();
        // The flag the cart sends for this cart, which holds a medicine and a wellness product.
        assertEquals("0", checkoutIntent.getStringExtra("otc_product_available"));
        CheckoutActivity checkout = open(CheckoutActivity.class, checkoutIntent);
        // ₹40 for product 102 plus ₹180 for product 201 gives ₹220.
        assertEquals("₹ 220.00", text(checkout, R.id.txtEstimatedTotal));

        checkout.findViewById(R.id.btnChangeAddress).performClick();  // no address yet: the add form
        Intent addIntent = nextStarted();
        assertEquals("0", addIntent.getStringExtra("flag"));
        ActivitySelectAddress add = open(ActivitySelectAddress.class, addIntent);
        // Pairs of view id, written as a string, and the text to enter, set in order.
        String[][] fields = {{"" + R.id.edt_firstName, "Ravi"}, {"" + R.id.edt_lastName, "Kumar"}, {"" + R.id.edt_mobile_no, "9876500000"},
                {"" + R.id.txt_dateofBirth, "02-03-1990"}, {"" + R.id.edt_flatAddress, "B-12"}, {"" + R.id.edt_street, "FC Road"},
                {"" + R.id.edt_locality, "Camp"}, {"" + R.id.edt_landmark, "Near the post office"}, {"" + R.id.edt_pincode, "411001"}};
        for (String[] f : fields)
            ((TextView) add.findViewById(Integer.parseInt(f[0]))).setText(f[1]);
        // The city is filled in for the entered pincode and not typed, so the test waits for it.
        waitFor(() -> text(add, R.id.edt_city).equals("Pune"));
        add.findViewById(R.id.radioMale).performClick();
        add.findViewById(R.id.radioHome).performClick();
        add.findViewById(R.id.btnSave).performClick();
        waitFor(add::isFinishing);
        // The add form's result goes back to checkout, which then shows the new address.
        shadowOf(checkout).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.recyclerAddress).getVisibility());

        waitFor(() -> count(checkout, R.id.recyclerPaymentMethods) == 2);
        row(checkout, R.id.recyclerPaymentMethods, 1).findViewById(R.id.radioPayment).performClick();   // cash on delivery
        checkout.findViewById(R.id.btnContinue).performClick();
        Intent placeIntent = nextStarted();
        // Cash on delivery travels as payment id 4 and is stored on the order.
        assertEquals("4", placeIntent.getStringExtra("payment_id"));
        ActivityPlaceOrder place = open(ActivityPlaceOrder.class, placeIntent);
        // ₹220 of items with ₹40 delivery gives ₹260.
        waitFor(() -> text(place, R.id.txtPaidRs).equals("₹260.00"));     // ₹220 and ₹40 delivery
        assertEquals("Cash on delivery", text(place, R.id.imgPayment));
        place.findViewById(R.id.btnPlaceOrder).performClick();
        Intent confirmedIntent = nextStarted();

        String number = Utility.getAppPrefString(app(), "order_number");
        Order order;
        synchronized (server) {
            order = server.order(number);
        }
        // The order keeps both cart lines, the payment id and the new address.
        assertEquals(2, order.lines.size());
        assertEquals(4, order.paymentId);
        assertEquals("Ravi", order.address.get("first_name"));
        // Placing the order empties the server cart.
        assertTrue(user(mobile).cart.isEmpty());

        ActivityOrderConfirmed confirmed = open(ActivityOrderConfirmed.class, confirmedIntent);
        assertEquals(number, text(confirmed, R.id.txtOrderNumber));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // RATE US
        waitFor(() -> user(mobile).rateFlag == 1);
        // With rateFlag now 1, a fresh confirmation screen must not ask again. The dialog record
        // is cleared, a new screen is built, and a second of real time passes before checking that
        // no dialog appeared.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(ActivityOrderConfirmed.class).setup();
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aCartChangeSetsTheReminderAlarmThatPostsANotification() {
        signIn();
        Utility.writeSharedPreferences(app(), "cartCount", "0");
        ActivityCategoryProductsAddToCart list = open(ActivityCategoryProductsAddToCart.class,
                new Intent(app(), ActivityCategoryProductsAddToCart.class).putExtra("categoryId", 4));
        // Category 4 lists four products.
        waitFor(() -> count(list, R.id.recyclerSearchResult) == 4);
        row(list, R.id.recyclerSearchResult, 0).findViewById(R.id.btnAddToCartOTC).performClick();
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Adding to cart schedules the reminder alarm. Firing it delivers its intent, which posts
        // one notification with the cart's item count.
        waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        assertEquals("You have 1 item(s) waiting in your cart.",
                shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
    }
}
