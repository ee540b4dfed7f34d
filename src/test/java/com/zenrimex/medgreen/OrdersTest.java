/*
 * Drives the order screens through the app while the stubserver backend holds the data that the
 * tests seed and inspect. order() fills the signed-in user's cart and places an order through the
 * same endpoints the app calls, then pushes it through statuses with server.setOrderStatus.
 * serverOrder() reads that record back, so assertions can compare screen text with server data.
 * ordersTab() and details() open the Orders tab and the tracking screen, and filter() works the
 * filter dialog. Every test signs in before calling order(), since it posts as the current user.
 */
package com.zenrimex.medgreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenrimex.medgreen.activity.ActivityOrderConfirmed;
import com.zenrimex.medgreen.activity.ActivityOrderTrackDetails;
import com.zenrimex.medgreen.activity.ActivityRefillMedicine;
import com.zenrimex.medgreen.activity.ActivityRefillMedicineDetails;
import com.zenrimex.medgreen.activity.ActivityReturnRequest;
import com.zenrimex.medgreen.activity.MainActivity;
import com.zenrimex.medgreen.activity.NewRegisterActivity;
import com.zenrimex.medgreen.activity.ReturnOrderDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data.Order;
import stubserver.Data.Return;

/** The Orders tab, order details and tracking, returns and refills, against the stand-in server. */
public class OrdersTest extends AppTestBase {

    /** Places an order of the given products (2 of each) for the signed-in user; the store then moves it to each status. */
    static String order(int[] products, String... statuses) {
        // Each call adds a fresh address for the user, and the order is delivered there.
        String addressId = addAddress("Ravi").get("id").getAsString();
        // Every product goes in with quantity 2, which later tests rely on, for example the
        // return's quantity and the refill's copied line.
        for (int p : products) postAsUser("add_to_cart_list", "product_id", "" + p, "quantity", "2");
        // No offers_id or use_medgreen_cash is sent, so placeOrder applies no coupon and no
        // wallet, and the order's total is goods plus shipping only. An empty cart, an unknown
        // address or an unknown payment id makes the reply carry an empty order_number instead.
        String number = postAsUser("place_order_request_new", "address_id", addressId, "payment_id", "4")
                .getAsJsonObject("data").get("order_number").getAsString();
        // Statuses are applied in the order given, so "2", "3", "4", "5" walks an order step by
        // step up to the one the screens show as Delivered.
        for (String status : statuses) server.setOrderStatus(number, status);
        return number;
    }

    static Order serverOrder(String number) {
        // The read holds the server's lock, the same lock the tests take before scanning
        // server.returns, so it doesn't overlap other code that locks the server.
        synchronized (server) {
            return server.order(number);
        }
    }

    private static MainActivity ordersTab() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With is_from_home set to "0", MainActivity is expected to open on the Orders tab rather
        // than home; the location permission is granted first, as the refill test also does before
        // opening MainActivity.
        return open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("is_from_home", "0"));
    }

    private static ActivityOrderTrackDetails details(String number) {
        ActivityOrderTrackDetails details = open(ActivityOrderTrackDetails.class, new Intent(app(), ActivityOrderTrackDetails.class)
                .putExtra("order_id", serverOrder(number).id).putExtra("fromfrag", "fromfrag"));
        // The screen counts as loaded only once the header ends with this order's number and the
        // paid-amount view exists.
        waitFor(() -> text(details, R.id.txtOrderNumber).endsWith(number) && details.findViewById(R.id.txtPaidRs) != null);
        return details;
    }

    /** Ticks the filter dialog's boxes and applies them. */
    private static void filter(MainActivity main, int... boxes) {
        main.findViewById(R.id.ivFilter).performClick();
        // The latest dialog is the one the filter icon has just opened. Each click toggles a box,
        // so boxes ticked on an earlier visit stay ticked unless clicked again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int box : boxes) dialog.findViewById(box).performClick();
        dialog.findViewById(R.id.txtApply).performClick();
    }

    @Test
    public void ordersTabShowsLoginOrOrdersFiltersAndGoesHome() {
        MainActivity guest = ordersTab();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.loginLayout).getVisibility());
        // A guest sees the login layout instead of orders, and its button leads to registration.
        guest.findViewById(R.id.btnLogin).performClick();
        started(NewRegisterActivity.class);

        signIn();
        MainActivity empty = ordersTab();
        waitFor(() -> empty.findViewById(R.id.relativeNoData).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.btnContinue).performClick();
        // With no orders, Continue switches the shared bottom navigation back to the home item.
        waitFor(() -> MainActivity.bottomNavigationView.getSelectedItemId() == R.id.fragmentHomeNew);

        // The delivered order is placed first and the plain one second, so the list, newest first,
        // puts the placed order at row 0 and the delivered one at row 1.
        String delivered = order(new int[]{101}, "2", "3", "4", "5"), placed = order(new int[]{201});
        MainActivity main = ordersTab();
        waitFor(() -> count(main, R.id.recyclerOrders) == 2);
        assertEquals("Order " + placed, text(row(main, R.id.recyclerOrders, 0), R.id.txtOrderNumber));
        assertEquals("Order placed", text(row(main, R.id.recyclerOrders, 0), R.id.txtOrderStatus));
        assertEquals("Delivered", text(row(main, R.id.recyclerOrders, 1), R.id.txtOrderStatus));

        filter(main, R.id.cbOrderDelivered);
        assertEquals(1, count(main, R.id.recyclerOrders));
        View row = row(main, R.id.recyclerOrders, 0);
        assertEquals("Order " + delivered, text(row, R.id.txtOrderNumber));
        row.findViewById(R.id.linearOrder).performClick();
        Intent open = started(ActivityOrderTrackDetails.class);
        // getIntExtra falls back to 0, so a missing id fails against the real order id.
        assertEquals(serverOrder(delivered).id, open.getIntExtra("order_id", 0));
        assertEquals("fromfrag", open.getStringExtra("fromfrag"));
    }

    @Test
    public void cancelledFilterCoversBothCancelStatusesAndAnEmptyMatchSaysSo() {
        signIn();
        // The two orders set to "6" and "7" must both match the Cancelled filter, while the third
        // order stays as placed so the filter has something to leave out.
        order(new int[]{101}, "6");
        order(new int[]{102}, "7");
        order(new int[]{103});
        MainActivity main = ordersTab();
        waitFor(() -> count(main, R.id.recyclerOrders) == 3);
        filter(main, R.id.cbOrderCanceled);
        assertEquals(2, count(main, R.id.recyclerOrders));
        filter(main, R.id.cbOrderCanceled, R.id.cbOrderOutOfDelivery);   // cancelled off, out for delivery on
        // None of the three orders was moved to an out-for-delivery state, so the list empties and
        // the no-data view appears.
        assertEquals(0, count(main, R.id.recyclerOrders));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeNoData).getVisibility());
    }

    @Test
    public void orderDetailsShowItemsAmountsAddressTimelineAndInvoice() {
        signIn();
        String number = order(new int[]{101, 201}, "2", "3", "4", "5");
        ActivityOrderTrackDetails details = details(number);
        assertEquals("Delivered", text(details, R.id.txtOrderStatus));
        // Products 101 and 201 land in different lists, one row each.
        assertEquals(1, count(details, R.id.recyclerProductList));
        assertEquals(1, count(details, R.id.recyclerProductListOTC));
        Order o = serverOrder(number);
        // No coupon or wallet was used, so the paid amount is twice each line's price plus
        // shipping; for example, prices 27 and 50 with shipping 40 give 2 × 77 + 40 = 194, shown
        // as "₹194.00".
        double total = 2 * (o.lines.get(0).price + o.lines.get(1).price) + o.shipping;
        assertEquals("\u20B9" + String.format("%.2f", total), text(details, R.id.txtPaidRs));
        assertTrue(text(details, R.id.txtAddress).startsWith("B-12, FC Road"));
        for (int step : new int[]{R.id.linearOrderPlaced, R.id.linearOrderVerified, R.id.linearOutOfDelivery, R.id.linearDelivered})
            assertEquals(View.VISIBLE, details.findViewById(step).getVisibility());
        // A delivered order shows every step up to Delivered and hides the cancelled-by-user step.
        assertEquals(View.GONE, details.findViewById(R.id.linearCancelByUser).getVisibility());
        assertTrue(text(details, R.id.txtDeliveredDate).length() > 0);

        row(details, R.id.recyclerInvoice, 0).performClick();
        // Tapping the first invoice row hands a view intent for the PDF URL to another app.
        Intent invoice = nextStarted();
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        assertEquals(Constant.BASE_URL + "invoice/" + number + ".pdf", invoice.getDataString());
        // The URL is fetched for real, and an IOException is rethrown as an AssertionError because
        // the test declares no checked exceptions.
        try (java.util.Scanner file = new java.util.Scanner(new java.net.URL(invoice.getDataString()).openStream(), "UTF-8")) {
            assertEquals("INVOICE " + number, file.nextLine());     // the server serves the invoice file
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }

        // A controller is built here, rather than using details, so that recreate() can be called
        // on it; the original screen stays as the reference for the paid text.
        ActivityController<ActivityOrderTrackDetails> turned = Robolectric.buildActivity(ActivityOrderTrackDetails.class, details.getIntent()).setup();
        waitFor(() -> turned.get().findViewById(R.id.txtPaidRs) != null);
        turned.recreate();                                            // the screen is turned
        waitFor(() -> turned.get().findViewById(R.id.txtPaidRs) != null);
        assertEquals(text(details, R.id.txtPaidRs), text(turned.get(), R.id.txtPaidRs));
        assertEquals(View.VISIBLE, turned.get().findViewById(R.id.linearDelivered).getVisibility());
    }

    @Test
    public void returnOfChosenItemsIsRecordedConfirmedAndShown() {
        signIn();
        String number = order(new int[]{101, 108}, "2", "3", "4", "5");   // 108 is not returnable
        details(number).findViewById(R.id.btnReturn).performClick();
        ActivityReturnRequest request = open(ActivityReturnRequest.class, nextStarted());
        // Only product 101 is offered for return, since 108 drops out of the list.
        assertEquals(1, count(request, R.id.recyclerProductList));
        View item = row(request, R.id.recyclerProductList, 0);
        item.findViewById(R.id.chkSelected).performClick();
        row(request, R.id.recyclerProductList, 0).findViewById(R.id.btnPlus).performClick();
        // After the tick, one plus click raises the quantity to 2, the amount order() bought.
        assertEquals("2", text(row(request, R.id.recyclerProductList, 0), R.id.txtQuantity));
        assertEquals("₹54.00", text(request, R.id.txtMrpRs));                  // 2 × ₹27
        String[] delivered = serverOrder(number).statuses.get(4);
        // The expected text is a space followed by the first ten characters of the second field of
        // the order's fifth status entry.
        assertEquals(" " + delivered[1].substring(0, 10), text(request, R.id.tvDeliveredDate));
        request.findViewById(R.id.btnRaiseRequest).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // The third reason is the one recorded on the server as "Received physically damaged
        // product(s)".
        reason.findViewById(R.id.radioReasonThird).performClick();
        reason.findViewById(R.id.btnSubmit).performClick();

        ActivityOrderConfirmed confirmed = open(ActivityOrderConfirmed.class, nextStarted());
        assertEquals(confirmed.getString(R.string.your_return_oder), text(confirmed, R.id.txtReturnMessage));
        Return rt;
        synchronized (server) {
            // The newest return is the last one in the list, read under the server lock.
            rt = server.returns.get(server.returns.size() - 1);
        }
        assertEquals(number, rt.order.number);
        assertEquals("Received physically damaged product(s)", rt.reason);
        // Each return item is a pair of product id and quantity.
        assertEquals(101, rt.items.get(0)[0]);
        assertEquals(2, rt.items.get(0)[1]);
        assertEquals("54.0", rt.total);
        assertEquals("return", Utility.getAppPrefString(app(), "order_type"));
        // The app saves the return's own number and the type "return" for the confirmation flow.
        assertEquals(rt.number, Utility.getAppPrefString(app(), "order_number"));

        ActivityOrderTrackDetails again = details(number);
        // Once a return exists, the details screen hides Return and offers View Return instead.
        assertEquals(View.GONE, again.findViewById(R.id.btnReturn).getVisibility());
        again.findViewById(R.id.btnViewReturn).performClick();
        ReturnOrderDetails shown = open(ReturnOrderDetails.class, nextStarted());
        waitFor(() -> text(shown, R.id.tvStatus).equals("Request Place"));
        assertEquals("Received physically damaged product(s)", text(shown, R.id.tvReason));
        assertEquals(1, count(shown, R.id.recyclerProductList));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.linearOrderPlaced).getVisibility());
    }

    @Test
    public void returnWithNoItemChosenIsRefused() {
        signIn();
        String number = order(new int[]{101}, "2", "3", "4", "5");
        details(number).findViewById(R.id.btnReturn).performClick();
        ActivityReturnRequest request = open(ActivityReturnRequest.class, nextStarted());
        // The number of shown dialogs is noted first; an unchanged count afterwards proves the
        // reason dialog never opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        request.findViewById(R.id.btnRaiseRequest).performClick();
        assertEquals("Please Select Product!", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        synchronized (server) {
            // No return may exist for this order at all.
            for (Return rt : server.returns) assertTrue(!rt.order.number.equals(number));
        }
    }

    @Test
    public void refillPlacesADeliveredOrderAgain() {
        signIn();
        String number = order(new int[]{101, 201}, "2", "3", "4", "5");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // MainActivity opened without extras shows home, and this tile is expected to start
        // ActivityRefillMedicine.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.linearDiagnosticLab).performClick();   // the home tab's tile
        ActivityRefillMedicine refill = open(ActivityRefillMedicine.class, nextStarted());
        // Only the one delivered order is listed as completed.
        waitFor(() -> count(refill, R.id.recyclerCompletedOrders) == 1);
        assertEquals("Order " + number, text(row(refill, R.id.recyclerCompletedOrders, 0), R.id.txtOrderNumber));
        row(refill, R.id.recyclerCompletedOrders, 0).performClick();
        ActivityRefillMedicineDetails details = open(ActivityRefillMedicineDetails.class, nextStarted());
        assertEquals(1, count(details, R.id.recyclerProductList));
        assertEquals(1, count(details, R.id.recyclerProductListOTC));
        details.findViewById(R.id.btnRefill).performClick();

        open(ActivityOrderConfirmed.class, nextStarted());
        // The refill's new order number is read from the app's saved order_number, which now names
        // the new order rather than the old one.
        Order again = serverOrder(Utility.getAppPrefString(app(), "order_number"));
        assertEquals("1", again.status);
        assertEquals(serverOrder(number).user, again.user);
        assertEquals(2, again.lines.size());
        assertEquals(101, again.lines.get(0).product);
        // The copied line keeps the original quantity of 2 for product 101.
        assertEquals(2, again.lines.get(0).quantity);
    }
}
