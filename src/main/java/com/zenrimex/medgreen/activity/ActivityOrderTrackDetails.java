/*
 * Fetches one order by the id in the launching intent, parses the reply with Gson and stores it in
 * order_tracking. showOrder then fills the header, places the tracking and details fragments,
 * lists invoices and decides which return button shows. Both return buttons read order_tracking,
 * which is set only when a successful reply arrives. The same activity is OrderDetailsFragment's
 * click listener, which triggers a second request for the shipping-charge text. Both replies reach
 * vResponse and are told apart by request code.
 */
package com.zenrimex.medgreen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.RecyclerInvoiceAdapter;
import com.zenrimex.medgreen.fragment.OrderDetailsFragment;
import com.zenrimex.medgreen.fragment.OrderTrackingFragment;
import com.zenrimex.medgreen.listener.ResultClickListener;
import com.zenrimex.medgreen.model.ResponseMainShippingChargeMessage;
import com.zenrimex.medgreen.model.ResponseMainTrackOrderNew;
import com.zenrimex.medgreen.model.ResponseTrackOrderDetails;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * One order, opened from an order row with "order_id" (and "fromfrag"): it loads the order and
 * shows its status timeline (OrderTrackingFragment), its contents and amounts
 * (OrderDetailsFragment) and its invoices. A delivered order with returnable items can be returned
 * (ActivityReturnRequest); an order with a return request shows that return (ReturnOrderDetails).
 */
public class ActivityOrderTrackDetails extends AppCompatActivity implements VolleyResponseInterface, ResultClickListener {

    private Dialog dialog;
    /**
     * Read from the intent's int extra; 0 when the extra is absent.
     */
    private int orderId;
    /**
     * Null until the order-details reply succeeds; replaced by each successful reply.
     */
    public ResponseMainTrackOrderNew.Order_tracking order_tracking;
    private CustomTextViewBold txtOrderNumber;
    private CustomTextView txtOrderStatus;
    private LinearLayout linearInvoices;
    private RecyclerView recyclerInvoice;
    private Button btnReturn, btnViewReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_track_details);
        new Utility(this);
        Utility.fabricLog(ActivityOrderTrackDetails.class.getSimpleName());

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        txtOrderNumber = findViewById(R.id.txtOrderNumber);
        txtOrderStatus = findViewById(R.id.txtOrderStatus);
        linearInvoices = findViewById(R.id.linearInvoices);
        recyclerInvoice = findViewById(R.id.recyclerInvoice);
        recyclerInvoice.setLayoutManager(new LinearLayoutManager(this));
        btnReturn = findViewById(R.id.btnReturn);
        btnViewReturn = findViewById(R.id.btnViewReturn);

        btnReturn.setOnClickListener(v -> {
            Intent intent = new Intent(this, ActivityReturnRequest.class);
            // The loaded order object is passed whole, so ActivityReturnRequest does not have to
            // fetch it again.
            intent.putExtra("order_tracking_object", order_tracking);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        btnViewReturn.setOnClickListener(v -> {
            Intent intent = new Intent(this, ReturnOrderDetails.class);
            // ReturnOrderDetails takes the id as a String extra, while this screen reads its own
            // "order_id" as an int.
            intent.putExtra("order_id", String.valueOf(order_tracking.id));
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });

        // With no extra, the request below still goes out, with id "0".
        orderId = getIntent().getIntExtra("order_id", 0);
        getOrderDetails();
    }

    private void getOrderDetails() {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(orderId));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_ORDER_DETAILS_REQUEST, Constant.GET_ORDER_DETAILS_URL, params);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /** Shows the loaded order: header, the two fragments, invoices and the return buttons. */
    private void showOrder() {
        txtOrderNumber.setText(getString(R.string.order) + " " + order_tracking.order_number);
        txtOrderStatus.setText(statusText(order_tracking.status));
        // replace swaps out whatever fragment is already in each container, so a second successful
        // reply does not stack fragments. Each fragment gets the order through its constructor,
        // and OrderDetailsFragment also gets this activity as its click listener.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.trackingContainer, new OrderTrackingFragment(order_tracking))
                .replace(R.id.detailsContainer, new OrderDetailsFragment(order_tracking, order_tracking.imageList, this))
                .commit();

        // The invoices section is hidden when the list is null or empty.
        if (order_tracking.order_invoice != null && order_tracking.order_invoice.size() > 0) {
            linearInvoices.setVisibility(View.VISIBLE);
            recyclerInvoice.setAdapter(new RecyclerInvoiceAdapter(this, order_tracking.order_invoice));
        } else {
            linearInvoices.setVisibility(View.GONE);
        }

        // return_request is compared to "Yes" ignoring case, so "yes" or "YES" also counts. The
        // Return button needs three things: no request yet, status "5" (delivered in statusText)
        // and a returnable product. For example, status "4" with returnable items still hides it.
        boolean returned = "Yes".equalsIgnoreCase(order_tracking.return_request);
        btnViewReturn.setVisibility(returned ? View.VISIBLE : View.GONE);
        btnReturn.setVisibility(!returned && "5".equals(order_tracking.status) && hasReturnable() ? View.VISIBLE : View.GONE);
    }

    private boolean hasReturnable() {
        // Checks medicine products first, then wellness (OTC) products, and stops at the first
        // match. The match is on exactly "yes", case-sensitive.
        for (ResponseMainTrackOrderNew.Product product : order_tracking.medicine_product_list) {
            if ("yes".equals(product.returnable)) return true;
        }
        for (ResponseMainTrackOrderNew.Product product : order_tracking.otc_product_list) {
            if ("yes".equals(product.returnable)) return true;
        }
        return false;
    }

    private String statusText(String status) {
        // A null status is turned into "" so the switch can run; it and any unlisted code fall to
        // the default, an empty label.
        switch (status == null ? "" : status) {
            case "1": return getString(R.string.order_placed);
            case "2": return getString(R.string.verified);
            case "3": return getString(R.string.ready_to_dispatched);
            case "4": return getString(R.string.our_of_delivery);
            case "5": return getString(R.string.delivered);
            case "6": return getString(R.string.cancelled_by_you);
            case "7": return getString(R.string.cancelled_by_store);
            default: return "";
        }
    }

    /** Opens an invoice file (RecyclerInvoiceAdapter) in the app that views it. */
    public void loadPDF(String invoiceUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The first attempt asks for an app that handles the PDF MIME type. If none is installed,
        // the URL is opened with a plain view intent, which any app that opens the address can
        // take.
        intent.setDataAndType(Uri.parse(invoiceUrl), "application/pdf");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(invoiceUrl)));
        }
    }

    /** The "Shipping charges" label of OrderDetailsFragment: the server's shipping-charge rule. */
    @Override
    public void onResultClick(int position) {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            // The clicked position is not used; the request carries no parameters.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.SHIPPING_CHARGE_MESSAGE_REQUEST, Constant.SHIPPING_CHARGE_MESSAGE_URL, new HashMap<String, String>());
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void vResponse(int requestCode, String response) {
        // The spinner is dismissed before branching, whichever request this reply belongs to.
        if (dialog.isShowing())
            dialog.dismiss();
        if (requestCode == Constant.GET_ORDER_DETAILS_REQUEST) {
            ResponseTrackOrderDetails details = new Gson().fromJson(response, ResponseTrackOrderDetails.class);
            // The status is an int here: 500 shows the log-out dialog, 200 stores and shows the
            // order, and anything else toasts the server's message.
            if (details.status == 500) {
                Utility.showLogOutDialog(this);
            } else if (details.status == 200) {
                order_tracking = details.data;
                showOrder();
            } else {
                Toast.makeText(this, details.message, Toast.LENGTH_SHORT).show();
            }
        }
        // A separate check, not an else. The shipping-charge text appears only on status 200;
        // other statuses close the spinner and show nothing.
        if (requestCode == Constant.SHIPPING_CHARGE_MESSAGE_REQUEST) {
            ResponseMainShippingChargeMessage message = new Gson().fromJson(response, ResponseMainShippingChargeMessage.class);
            if (message.status == 200) {
                new AlertDialog.Builder(this).setTitle(R.string.shipping_charges)
                        .setMessage(message.data.shipping_charge_msg.Value).setPositiveButton("OK", null).show();
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        if (dialog.isShowing())
            dialog.dismiss();
        // Errors for either request are only logged; the screen keeps what it last showed.
        Log.e("vErrorMsg", "vErrorMsg" + error);
    }

    /** Back goes to the order list: the caller's when opened from it, else the Orders tab. */
    @Override
    public void onBackPressed() {
        // Without "fromfrag", MainActivity is started with "frmdtl" and CLEAR_TOP, which removes
        // any activities above an existing MainActivity. In both cases this screen then finishes
        // with the slide-back animation.
        if (getIntent().getStringExtra("fromfrag") == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("frmdtl", "frmdtl");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
