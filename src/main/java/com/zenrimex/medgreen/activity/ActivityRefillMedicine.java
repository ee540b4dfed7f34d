/*
 * Fetches the user's delivered orders (GET_ORDER_COMPLETED_REQ) when the screen is created and
 * hands the list to OrderCompleteAdapter. The adapter calls displayOrderDetails back with the
 * tapped order. That method passes the order whole to ActivityRefillMedicineDetails, which reads
 * it with getSerializableExtra.
 */
package com.zenrimex.medgreen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.OrderCompleteAdapter;
import com.zenrimex.medgreen.model.ResponseMainOrderCompletedNew;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Refill: the user's delivered orders (OrderCompleteAdapter); a row opens
 * ActivityRefillMedicineDetails, where the order can be placed again.
 */
public class ActivityRefillMedicine extends AppCompatActivity implements VolleyResponseInterface {

    private Dialog dialog;
    private RecyclerView recyclerCompletedOrders;
    /**
     * Shown only when a successful reply holds no orders.
     */
    private CustomTextView txtNoOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refill_medicine);
        new Utility(this);
        Utility.fabricLog(ActivityRefillMedicine.class.getSimpleName());

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        txtNoOrders = findViewById(R.id.txtNoOrders);
        recyclerCompletedOrders = findViewById(R.id.recyclerCompletedOrders);
        recyclerCompletedOrders.setLayoutManager(new LinearLayoutManager(this));
        // Loaded once here; coming back from the details screen does not reload the list.
        getCompletedOrders();
    }

    private void getCompletedOrders() {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_ORDER_COMPLETED_REQ, Constant.GET_ORDER_COMPLETED_URL, new HashMap<String, String>());
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /** A completed-order row was tapped (OrderCompleteAdapter). */
    public void displayOrderDetails(ResponseMainOrderCompletedNew.Refill_order_complete order) {
        Intent intent = new Intent(this, ActivityRefillMedicineDetails.class);
        // Put in as a serializable extra because the details screen reads it back with
        // getSerializableExtra under the same key.
        intent.putExtra("refill_order", order);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void vResponse(int requestCode, String response) {
        if (requestCode == Constant.GET_ORDER_COMPLETED_REQ) {
            if (dialog.isShowing())
                dialog.dismiss();
            ResponseMainOrderCompletedNew completed = new Gson().fromJson(response, ResponseMainOrderCompletedNew.class);
            // Two separate checks: 500 shows the log-out dialog and 200 fills the list. Any other
            // status closes the spinner and leaves the screen unchanged, with no message.
            if (completed.status == 500) {
                Utility.showLogOutDialog(this);
            }
            if (completed.status == 200) {
                // An empty list shows the "no orders" label and still gets an adapter, which shows
                // no rows.
                txtNoOrders.setVisibility(completed.data.refill_order_complete.size() > 0 ? View.GONE : View.VISIBLE);
                recyclerCompletedOrders.setAdapter(new OrderCompleteAdapter(this, completed.data.refill_order_complete));
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        if (dialog.isShowing())
            dialog.dismiss();
        // Errors are only logged; the list stays as it was.
        Log.e("vErrorMsg", "vErrorMsg" + error);
    }
}
