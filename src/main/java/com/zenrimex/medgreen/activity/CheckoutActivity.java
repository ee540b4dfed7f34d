/*
 * Gathers the order preferences before ActivityPlaceOrder: delivery address, payment method, offer
 * and the regular-medicine flag. onCreate restores the last address from the "selectedAddress"
 * preference as Gson JSON and requests payment methods over Volley. vResponse fills the method
 * list and the MedCash balance, and PaymentMethodAdapter reports the pick through
 * setPaymentMethod. Continue needs both an address and a payment; placeOrder then writes the
 * choices to preferences and passes the rest as extras. An address picked in ActivitySelectAddress
 * comes back through onActivityResult and is stored, so later visits start with it.
 */
package com.zenrimex.medgreen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.AddressListOrderPreferencesAdapter;
import com.zenrimex.medgreen.adapter.PaymentMethodAdapter;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.model.Payment;
import com.zenrimex.medgreen.model.ResponseMainPayment;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Checkout (the "order preferences" screen): the delivery address (the stored selectedAddress, or
 * one chosen or added in ActivitySelectAddress, result 105), a payment method from the server,
 * the offer (best discount, the cart's coupon or MedCash) and "need these medicines regularly".
 * Continue writes the prefs ActivityPlaceOrder reads and opens it. Extras from the cart:
 * "otc_product_available" ("1" for a wellness-only cart) and "estimated_total" (double).
 */
public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface {

    /**
     * Request code for ActivitySelectAddress; the result code checked on return is also 105.
     */
    private static final int ADDRESS_REQUEST = 105;
    private Dialog dialog;
    private RecyclerView recyclerAddress, recyclerPaymentMethods;
    private CustomTextView txtEstimatedTotal, txtNoAddress;
    private CustomTextViewMedium btnChangeAddress;
    private RadioGroup grpOffers;
    private RadioButton radioCoupon, radioMedCash;
    private CheckBox chkNeedMedicine;
    private AddressData addressData;
    /**
     * Null until a method is picked; Continue refuses to go on while it is null.
     */
    private Payment payment;
    private double estimatedTotal;
    /**
     * MedCash balance as text; it stays "0", with the MedCash option disabled, until the payment
     * reply arrives.
     */
    private String medgreenCash = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.setCancelable(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerAddress = findViewById(R.id.recyclerAddress);
        recyclerAddress.setLayoutManager(new LinearLayoutManager(this));
        recyclerPaymentMethods = findViewById(R.id.recyclerPaymentMethods);
        recyclerPaymentMethods.setLayoutManager(new LinearLayoutManager(this));
        txtEstimatedTotal = findViewById(R.id.txtEstimatedTotal);
        txtNoAddress = findViewById(R.id.txtNoAddress);
        btnChangeAddress = findViewById(R.id.btnChangeAddress);
        btnChangeAddress.setOnClickListener(this);
        grpOffers = findViewById(R.id.grpOffers);
        radioCoupon = findViewById(R.id.radioCoupon);
        radioMedCash = findViewById(R.id.radioMedCash);
        chkNeedMedicine = findViewById(R.id.chkNeedMedicine);
        Button btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);

        estimatedTotal = getIntent().getDoubleExtra("estimated_total", 0);
        // Two decimals after the rupee string, so 249.5 shows as "249.50".
        txtEstimatedTotal.setText(getString(R.string.rs) + " " + String.format("%.2f", estimatedTotal));
        // a wellness-only cart has no medicines to need regularly
        chkNeedMedicine.setVisibility("1".equals(getIntent().getStringExtra("otc_product_available")) ? View.GONE : View.VISIBLE);
        String stored = Utility.getAppPrefString(this, "selectedAddress");
        if (!stored.equals(""))
            addressData = new Gson().fromJson(stored, AddressData.class);
        showAddress();
        // A nonzero "coupan_id" means the cart has a coupon applied; without one the coupon option
        // is disabled and best discount is checked.
        boolean coupon = Utility.getIntPreference(this, "coupan_id") != 0;
        radioCoupon.setEnabled(coupon);
        if (coupon)
            radioCoupon.setText(getString(R.string.checkout_coupon, Utility.getAppPrefString(this, "coupan_name")));
        grpOffers.check(coupon ? R.id.radioCoupon : R.id.radioBestDiscount);
        // Stays disabled until vResponse learns the balance is above zero.
        radioMedCash.setEnabled(false);
        getPaymentMethods();
    }

    private void showAddress() {
        // With no address, a note and an add-address button show; otherwise the single address
        // fills the list and the button reads change.
        txtNoAddress.setVisibility(addressData == null ? View.VISIBLE : View.GONE);
        recyclerAddress.setVisibility(addressData == null ? View.GONE : View.VISIBLE);
        btnChangeAddress.setText(addressData == null ? R.string.checkout_add_address : R.string.checkout_change);
        if (addressData != null)
            recyclerAddress.setAdapter(new AddressListOrderPreferencesAdapter(this, addressData));
    }

    private void getPaymentMethods() {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_PAYMENT_METHODS_REQ,
                    Constant.GET_PAYMENT_METHODS_URL, new HashMap<>());
        } else
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
    }

    /** Called by PaymentMethodAdapter when a method is picked. */
    public void setPaymentMethod(Payment payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChangeAddress:
                Intent intent = new Intent(this, ActivitySelectAddress.class);
                // "0" tells the address screen that none is selected yet and "1" that one is; the
                // current payment goes along as payment_data.
                intent.putExtra("flag", addressData == null ? "0" : "1");
                intent.putExtra("payment_data", payment);
                startActivityForResult(intent, ADDRESS_REQUEST);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.btnContinue:
                // The address is checked first, so with both missing only the address alert shows.
                if (addressData == null) {
                    showAlert(getString(R.string.checkout_no_address));
                } else if (payment == null) {
                    showAlert(getString(R.string.checkout_no_payment));
                } else {
                    placeOrder();
                }
                break;
        }
    }

    private void placeOrder() {
        int offer = grpOffers.getCheckedRadioButtonId();
        // Offer codes: "1" best discount, "2" coupon, "3" MedCash. Any other checked id, including
        // -1 for none, falls back to "1".
        String checkedOffer = offer == R.id.radioMedCash ? "3" : offer == R.id.radioCoupon ? "2" : "1";
        Utility.writeSharedPreferences(this, "estimated_total", String.valueOf(estimatedTotal));
        Utility.writeSharedPreferences(this, "checkedOffer", checkedOffer);
        // Only the chosen offer's pref gets a value; the other is written as "" so a value from an
        // earlier checkout does not stay in preferences.
        Utility.writeSharedPreferences(this, "medgreenDiscount", checkedOffer.equals("1") ? getString(R.string.checkout_best_discount) : "");
        Utility.writeSharedPreferences(this, "cashDiscount", checkedOffer.equals("3") ? medgreenCash : "");
        Utility.writeSharedPreferences(this, "need_medicine", chkNeedMedicine.isChecked() ? "1" : "0");
        // The full balance is always saved; cashDiscount holds it only when MedCash was chosen.
        Utility.writeSharedPreferences(this, "medgreen_cash", medgreenCash);
        Intent intent = new Intent(this, ActivityPlaceOrder.class);
        intent.putExtra("use_medgreen_cash", checkedOffer.equals("3") ? "1" : "0");
        intent.putExtra("payment_id", String.valueOf(payment.id));
        intent.putExtra("selected_address", addressData);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both the request code and result code 105 and a non-null AddressData extra;
        // returning any other way keeps the current address.
        if (requestCode == ADDRESS_REQUEST && resultCode == 105 && data != null && data.getSerializableExtra("AddressData") != null) {
            addressData = (AddressData) data.getSerializableExtra("AddressData");
            // Saved as JSON so the next onCreate can restore it.
            Utility.writeSharedPreferences(this, "selectedAddress", new Gson().toJson(addressData));
            Utility.writeSharedPreferences(this, "selectedAddressId", String.valueOf(addressData.id));
            showAddress();
        }
    }

    private void showAlert(String message) {
        new AlertDialog.Builder(this).setTitle("Alert!").setMessage(message).setPositiveButton("OK", null).show();
    }

    @Override
    public void vResponse(int requestCode, String response) {
        // VolleyCacheRequestClass calls this on the main thread; the dialog closes for every
        // reply.
        if (dialog.isShowing())
            dialog.dismiss();
        if (requestCode == Constant.GET_PAYMENT_METHODS_REQ) {
            ResponseMainPayment responseMainPayment = new Gson().fromJson(response, ResponseMainPayment.class);
            // Status 500 opens the logout dialog; only 200 fills the screen.
            if (responseMainPayment.status == 500)
                Utility.showLogOutDialog(this);
            if (responseMainPayment.status == 200) {
                String point = responseMainPayment.paymentData.point;
                // A null or empty point becomes "0" so parseDouble gets a number. Example: "120.5"
                // enables MedCash and shows 120.5 in its label.
                medgreenCash = point == null || point.equals("") ? "0" : point;
                radioMedCash.setEnabled(Double.parseDouble(medgreenCash) > 0);
                radioMedCash.setText(getString(R.string.checkout_medcash, medgreenCash));
                recyclerPaymentMethods.setAdapter(new PaymentMethodAdapter(this, responseMainPayment.paymentData.paymentList));
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        // On an error only the dialog closes; the method list stays empty and Continue keeps
        // showing the no-payment alert.
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
