/*
 * Takes the order handed over as a serializable extra, records its id with Utility.setRefillId,
 * and fills the header and three sections through list. "Order again" posts the order id under
 * ORDER_REFILL_REQ. On status 200, the new order number and order_type "place" are written to
 * shared preferences before ActivityOrderConfirmed starts. Status 500 shows the log-out dialog;
 * other statuses show the server's message in an alert.
 */
package com.zenrimex.medgreen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.OrderCompletedPrescriptionAdapter;
import com.zenrimex.medgreen.adapter.OrderCompletedProductAdapter;
import com.zenrimex.medgreen.adapter.OrderCompletedProductOTCAdapter;
import com.zenrimex.medgreen.model.ResponseMainOrderCompletedNew;
import com.zenrimex.medgreen.model.ResponseMainOrderRefill;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * A past (delivered) order from ActivityRefillMedicine ("refill_order"): its medicines, wellness
 * products and prescriptions. "Order again" asks the server to place the same order again
 * (ORDER_REFILL_URL); the new order's number goes to ActivityOrderConfirmed, as a placed order's
 * does. The refill id marks the order being refilled; the cart and search clear it.
 */
public class ActivityRefillMedicineDetails extends AppCompatActivity implements VolleyResponseInterface {

    private Dialog dialog;
    /**
     * The same object ActivityRefillMedicine put in the intent; the button handler and refillOrder
     * read its id.
     */
    private ResponseMainOrderCompletedNew.Refill_order_complete order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refill_medicine_details);
        new Utility(this);
        Utility.fabricLog(ActivityRefillMedicineDetails.class.getSimpleName());

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        order = (ResponseMainOrderCompletedNew.Refill_order_complete) getIntent().getSerializableExtra("refill_order");
        // Recorded as soon as the screen opens, before "Order again" is pressed.
        Utility.setRefillId(this, String.valueOf(order.id));

        ((CustomTextViewBold) findViewById(R.id.txtOrderNumber)).setText(getString(R.string.order) + " " + order.order_number);
        ((CustomTextView) findViewById(R.id.txtOrderDate)).setText(order.created_at);
        ((CustomTextView) findViewById(R.id.txtAddress)).setText(order.address.first_name + " " + order.address.last_name + "\n"
                + order.address.address + ", " + order.address.street + ", " + order.address.city + " - " + order.address.pincode);
        ((CustomTextViewMedium) findViewById(R.id.txtTotal)).setText("\u20B9" + String.format("%.2f", order.total_amount));

        // Each adapter is built even when its list is empty; list then discards it.
        list(R.id.recyclerProductList, R.id.txtProducts, order.medicine_product_list.size(), new OrderCompletedProductAdapter(this, order.medicine_product_list), false);
        list(R.id.recyclerProductListOTC, R.id.txtProductsWellness, order.otc_product_list.size(), new OrderCompletedProductOTCAdapter(this, order.otc_product_list), false);
        // Only the prescriptions section uses the grid layout.
        list(R.id.recyclerPrescriptionList, R.id.txtPrescription, order.image_list.size(), new OrderCompletedPrescriptionAdapter(this, order.image_list), true);

        Button btnRefill = findViewById(R.id.btnRefill);
        btnRefill.setOnClickListener(v -> refillOrder());
    }

    /** One section: its list, or nothing (header too) when the order has none of it. */
    private void list(int recyclerId, int headerId, int size, RecyclerView.Adapter<?> adapter, boolean grid) {
        RecyclerView recyclerView = findViewById(recyclerId);
        // An empty section hides both its list and its header and never gets a layout manager or
        // adapter.
        if (size == 0) {
            recyclerView.setVisibility(View.GONE);
            findViewById(headerId).setVisibility(View.GONE);
            return;
        }
        // The grid has three columns per row.
        recyclerView.setLayoutManager(grid ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void refillOrder() {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            // The order id is sent as a string, e.g. 42 becomes "42".
            params.put("order_id", String.valueOf(order.id));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.ORDER_REFILL_REQ, Constant.ORDER_REFILL_URL, params);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void vResponse(int requestCode, String response) {
        if (requestCode == Constant.ORDER_REFILL_REQ) {
            if (dialog.isShowing())
                dialog.dismiss();
            ResponseMainOrderRefill refill = new Gson().fromJson(response, ResponseMainOrderRefill.class);
            if (refill.status == 500) {
                Utility.showLogOutDialog(this);
            } else if (refill.status == 200) {
                // The preferences are written before the confirmation screen starts, and this
                // screen is not finished, so it remains beneath it.
                Utility.writeSharedPreferences(this, "order_number", refill.data.order_number);
                Utility.writeSharedPreferences(this, "order_type", "place");
                startActivity(new Intent(this, ActivityOrderConfirmed.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                // Any status other than 200 or 500 shows the server's message in a dialog with one
                // OK button.
                new AlertDialog.Builder(this).setMessage(refill.message).setPositiveButton("OK", null).show();
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        if (dialog.isShowing())
            dialog.dismiss();
        // Errors are only logged after the spinner closes; the user can press "Order again" again.
        Log.e("vErrorMsg", "vErrorMsg" + error);
    }
}
