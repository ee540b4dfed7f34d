/*
 * Shows an order review screen built from the chosen delivery address, payment method, offer
 * choice and cart contents, then submits the order. onCreate reads the intent extras and shared
 * preferences, fills the address, payment and offer views, and starts two server requests, one for
 * the prescription images and one for the cart items. Every reply comes back through vResponse,
 * which branches on the request code; the cart reply computes medicine and OTC totals, adds the
 * delivery charge below a 1200 threshold and subtracts wallet cash when redemption was chosen.
 * Pressing the order button first fetches an estimated delivery date, and only that reply triggers
 * the order request, whose success opens the confirmation screen. One shared progress dialog is
 * shown by each request and dismissed by any reply or error.
 */
package com.zenrimex.medgreen.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.CartItemPrescriptionPlaceOrder;
import com.zenrimex.medgreen.adapter.CartItemsAdapter;
import com.zenrimex.medgreen.adapter.PlaceOrderAdapter;
import com.zenrimex.medgreen.adapter.PlaceOrderOtcAdapter;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.model.Cart_record;
import com.zenrimex.medgreen.model.ImageList;
import com.zenrimex.medgreen.model.OTC_cart_record;
import com.zenrimex.medgreen.model.Payment;
import com.zenrimex.medgreen.model.ResponseMainCartItems;
import com.zenrimex.medgreen.model.ResponseMainPlaceOrder;
import com.zenrimex.medgreen.model.ResponseMainProductPrescription;
import com.zenrimex.medgreen.model.ResponseMainShippingChargeMessage;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the callback object passed to VolleyCacheRequestClass, so
 * view clicks and request results both arrive as calls on this instance.
 */
public class ActivityPlaceOrder extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface {

    /**
     * Non-cancelable spinner dialog shared by all requests. Each request shows it and each reply
     * or error dismisses it if it is showing, so with several requests in flight the first reply
     * hides it while the others are still pending.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    private ProgressDialog mProgressDialog;
    private RecyclerView recyclerPrescriptionList, recyclerMedicineList, recyclerOTCProduct;
    /**
     * Medicine records copied from the cart reply and handed to PlaceOrderAdapter; OTC records are
     * kept separately in otcItemList.
     */
    private ArrayList<Cart_record> cartItemList;
    private List<ImageList> prescriptionList;
    private List<OTC_cart_record> otcItemList = new ArrayList<>();
    private CartItemsAdapter cartItemsAdapter;
    private CartItemPrescriptionPlaceOrder cartItemsPrescriptionAdapter;
    private PlaceOrderAdapter placeOrderAdapter;
    private PlaceOrderOtcAdapter placeOrderOtcAdapter;
    private Button placeOrder;
    private ImageView imgBack;
    private LinearLayout linearCalculationMedicine, linearCalculationOTC, layoutMedgreenCash, linearBack;
    private RelativeLayout relativeCash, relativeOffers;
    private EditText edtRemarks;
    private CustomTextView txtAddressName, txtAddressType, txtAddress, txtMobileNo, txtOTC,
            txtProduct, txtPrescription, txtOffer, txtMrOrMs, txtMedCash, txtNotify, imgPayment;
    private CustomTextViewBold txtMrpRs, txtDeliveryChargeRs, txtPaidRs, txtCashDiscountRs, txtMrpMedicine,
            txtDiscountMedicine, txtCouponDiscount, txtProductDiscountOTC, txtMRPOTC, txtPaidRsMedicine, txtPaidRsMedicineOTC;
    private Payment paymentData = null;
    /**
     * Delivery address taken from the intent; its amount is the delivery charge used in the totals
     * and its id is sent with the order.
     */
    private AddressData addressData;
    /**
     * Offer selector read from the "checkedOffer" preference. The values "1", "2" and "3" choose
     * how the offer row is filled and how the medicine payable is computed, and the raw value is
     * sent as offers_id.
     */
    private String checked;
    private double estimated_total = 0;
    private String medgreenCash = "";
    /**
     * Both come from intent extras. useMedCash "1" turns on wallet redemption, and payment_id
     * picks the payment label and is sent unchanged with the order.
     */
    private String useMedCash = "", payment_id = "";
    /**
     * Set by a successful estimate reply just before placeOrderMethod runs, which sends it as
     * delivery_date.
     */
    private String estimatedDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        // initLayout has to run first because every later step in onCreate writes to the views it
        // looks up.
        initLayout();
        new Utility(ActivityPlaceOrder.this);
        Utility.fabricLog(ActivityPlaceOrder.class.getSimpleName());
        // Without extras, useMedCash keeps its empty default and addressData stays null, yet
        // addressData is read below without a check, so the caller has to supply selected_address.
        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            useMedCash = intent.getStringExtra("use_medgreen_cash");
            payment_id = intent.getStringExtra("payment_id");
            addressData = (AddressData) intent.getSerializableExtra("selected_address");
        }

        // The cash row starts hidden in both branches; with redemption the wallet section and its
        // notice appear, and the cart reply later decides on the cash row.
        if (useMedCash.equalsIgnoreCase("1")) {
            layoutMedgreenCash.setVisibility(View.VISIBLE);
            relativeCash.setVisibility(View.GONE);
            txtMedCash.setText("MedGreen cash will be redeemed");
        } else {
            relativeCash.setVisibility(View.GONE);
        }
        // A zero delivery charge is shown as fixed text instead of being formatted.
        if (addressData.amount != 0) {
            txtDeliveryChargeRs.setText("₹" + String.format("%.2f", addressData.amount));
        } else {
            txtDeliveryChargeRs.setText("₹00.00");
        }
        // The preference has to hold a numeric string, because Double.parseDouble throws
        // NumberFormatException otherwise.
        estimated_total = Double.parseDouble(Utility.getAppPrefString(ActivityPlaceOrder.this, "estimated_total"));
        checked = Utility.getAppPrefString(ActivityPlaceOrder.this, "checkedOffer");
        Log.d("checked_place_order", checked);

        // Each offer type reads its own preference. An empty value hides the offer row, and a
        // selector other than "1", "2" or "3" hides it as well.
        if (checked.equalsIgnoreCase("1")) {
            String medgreenDiscount = Utility.getAppPrefString(ActivityPlaceOrder.this, "medgreenDiscount");
            if (medgreenDiscount.equalsIgnoreCase("")) {
                relativeOffers.setVisibility(View.GONE);
            } else {
                relativeOffers.setVisibility(View.VISIBLE);
                setMedgreenDiscount(medgreenDiscount);
            }
        } else if (checked.equalsIgnoreCase("2")) {
            String coupon_name = Utility.getAppPrefString(ActivityPlaceOrder.this, "coupan_name");
            if (coupon_name.equalsIgnoreCase("")) {
                relativeOffers.setVisibility(View.GONE);
            } else {
                setOffer(coupon_name);
            }
        } else if (checked.equalsIgnoreCase("3")) {
            medgreenCash = Utility.getAppPrefString(ActivityPlaceOrder.this, "cashDiscount");
            if (medgreenCash.equalsIgnoreCase("")) {
                relativeOffers.setVisibility(View.GONE);
            } else {
                setMedgreenCash();
            }
        } else {
            relativeOffers.setVisibility(View.GONE);
        }
        // These calls only fill views and send requests; the prices shown are completed later,
        // when the cart reply reaches vResponse.
        setAddress();
        setPaymentMethod();
        getPrescriptionList();
        getCartItem();
    }

    /**
     * Shows a fixed sentence in the offer text and makes it visible.
     */
    private void setMedgreenDiscount(String medgreenDiscount) {
        txtOffer.setVisibility(View.VISIBLE);
        txtOffer.setText("Best discount will be applied on Medicines");
    }

    private void setMedgreenCash() {
        relativeCash.setVisibility(View.GONE);
    }

    /**
     * The coupon name is put into an HTML string that Html.fromHtml renders bold in green, inside
     * "Coupon ... will be applied".
     */
    private void setOffer(String coupon_name) {
        txtOffer.setText(Html.fromHtml("Coupon <font color='#39aa34'><b>" + coupon_name + "</b></font> will be applied"));
    }

    /**
     * The payable here is the stored estimated total plus the address delivery charge, and both
     * branches show that same amount; for example, 450 plus 40 shows ₹490.00. The branches differ
     * only in whether the cash row is shown and whether the cash discount is set to zero.
     */
    private void setTotal() {
        txtMrpRs.setText("₹" + String.format("%.2f", estimated_total));
        if (useMedCash.equalsIgnoreCase("1")) {
            relativeCash.setVisibility(View.VISIBLE);
            Utility.getAppPrefString(ActivityPlaceOrder.this, "medgreen_cash");
            double paid = estimated_total + addressData.amount;
            txtPaidRs.setText("₹" + String.format("%.2f", paid));
            txtMedCash.setText("MedGreen cash will be redeemed");
        } else {
            relativeCash.setVisibility(View.GONE);
            double paid = estimated_total + addressData.amount;
            txtCashDiscountRs.setText("₹" + "00.00");
            txtPaidRs.setText("₹" + String.format("%.2f", paid));
        }
    }

    /**
     * Only the ids "1" and "4" set a label; any other id leaves the text from the layout in place.
     */
    private void setPaymentMethod() {
        if (payment_id.equalsIgnoreCase("1")) {
            imgPayment.setText("Online payment");
        } else if (payment_id.equalsIgnoreCase("4")) {
            imgPayment.setText("Cash on delivery");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Gender and address type are compared ignoring case. An unknown gender gets no title, and any
     * type other than Home or Office is shown as Other.
     */
    private void setAddress() {
        if (addressData.gender.equalsIgnoreCase("male")) {
            txtMrOrMs.setText("Mr. ");
        } else if (addressData.gender.equalsIgnoreCase("female")) {
            txtMrOrMs.setText("Ms. ");
        } else {
            txtMrOrMs.setText("");
        }
        txtAddressName.setText(addressData.first_name + " " + addressData.last_name);
        if (addressData.type_of_address.equalsIgnoreCase("Home")) {
            txtAddressType.setText(" - Home");
        } else if (addressData.type_of_address.equalsIgnoreCase("Office")) {
            txtAddressType.setText(" - Office");
        } else {
            txtAddressType.setText(" - Other");
        }
        txtAddress.setText(addressData.address + ", " + addressData.street + ", " + addressData.city + " - " + addressData.pincode);
        txtMobileNo.setText("Mobile No : " + addressData.mobile_no);
    }

    /**
     * Builds the progress dialog with a FadingCircle spinner from the SpinKit library, binds the
     * views, and registers this activity as the click listener for both back controls and the
     * order button.
     */
    private void initLayout() {
        dialog = new Dialog(ActivityPlaceOrder.this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressbar);
        FadingCircle circle = new FadingCircle();
        progressBar.setIndeterminateDrawable(circle);
        mProgressDialog = new ProgressDialog(ActivityPlaceOrder.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Please wait...");

        recyclerPrescriptionList = (RecyclerView)findViewById(R.id.recyclerPrescriptionList);
        recyclerMedicineList = (RecyclerView) findViewById(R.id.recyclerMedicineList);
        recyclerOTCProduct = (RecyclerView) findViewById(R.id.recyclerOTCProduct);
        // Keeps the medicine list out of nested scrolling.
        recyclerMedicineList.setNestedScrollingEnabled(false);
        linearCalculationMedicine = (LinearLayout) findViewById(R.id.linearCalculationMedicine);
        linearCalculationOTC = (LinearLayout) findViewById(R.id.linearCalculationOTC);
        layoutMedgreenCash = (LinearLayout)findViewById(R.id.layoutMedgreenCash);
        linearBack = findViewById(R.id.linearBack);
        linearBack.setOnClickListener(this);
        imgPayment = (CustomTextView) findViewById(R.id.imgPayment);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        placeOrder = (Button) findViewById(R.id.btnPlaceOrder);
        placeOrder.setOnClickListener(this);
        relativeCash = (RelativeLayout) findViewById(R.id.relativeCash);
        relativeOffers = (RelativeLayout) findViewById(R.id.relativeOffer);
        edtRemarks = (EditText) findViewById(R.id.edtRemarks);
        txtAddressName = (CustomTextView) findViewById(R.id.txtAddressName);
        txtAddressType = (CustomTextView) findViewById(R.id.txtAddressType);
        txtAddress = (CustomTextView) findViewById(R.id.txtAddress);
        txtMobileNo = (CustomTextView) findViewById(R.id.txtMobile);
        txtMrOrMs = (CustomTextView) findViewById(R.id.txtMrOrMs);
        txtProduct = (CustomTextView) findViewById(R.id.txtProduct);
        txtPrescription = (CustomTextView) findViewById(R.id.txtPrescription);
        txtMedCash = (CustomTextView) findViewById(R.id.txtMedCash);
        txtOTC = (CustomTextView) findViewById(R.id.txtOTC);
        txtNotify = (CustomTextView)findViewById(R.id.txtNotify);

        txtMrpRs = (CustomTextViewBold) findViewById(R.id.txtMrpRs);
        txtDeliveryChargeRs = (CustomTextViewBold) findViewById(R.id.txtDeliveryChargeRs);
        txtProductDiscountOTC = (CustomTextViewBold) findViewById(R.id.txtProductDiscountOTC);
        txtOffer = (CustomTextView) findViewById(R.id.txtOffer);
        txtPaidRs = (CustomTextViewBold) findViewById(R.id.txtPaidRs);
        txtCashDiscountRs = (CustomTextViewBold) findViewById(R.id.txtCashDiscountRs);
        txtMrpMedicine = (CustomTextViewBold) findViewById(R.id.txtMrpMedicine);
        txtDiscountMedicine = (CustomTextViewBold) findViewById(R.id.txtDiscountMedicine);

        txtCouponDiscount = (CustomTextViewBold) findViewById(R.id.txtCouponDiscount);
        txtMRPOTC = (CustomTextViewBold) findViewById(R.id.txtMRPOTC);
        txtPaidRsMedicineOTC = (CustomTextViewBold) findViewById(R.id.txtPaidRsMedicineOTC);
        txtPaidRsMedicine = (CustomTextViewBold) findViewById(R.id.txtPaidRsMedicine);
    }

    /**
     * Sends an empty parameter map, and the reply is handled under GET_CART_PRESCRIPTION_LIST_REQ
     * in vResponse. Without a network only a snackbar appears and the dialog is not shown.
     */
    private void getPrescriptionList() {
        if (Utility.isNetworkAvaliable(ActivityPlaceOrder.this)) {
            dialog.show();
            HashMap<String, String> mHashMap = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityPlaceOrder.this,
                    Constant.GET_CART_PRESCRIPTION_LIST_REQ,
                    Constant.GET_CART_PRESCRIPTION_LIST_URL,
                    mHashMap);
        } else
            Utility.snackBarShow(ActivityPlaceOrder.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
    }

    public void getCartItem() {
        if (Utility.isNetworkAvaliable(ActivityPlaceOrder.this)){
            dialog.show();
            Map<String,String> cartItemMap = new HashMap<>();
            // The stored coupon id is sent as coupon_code; in the coupon branch the cart reply
            // shows the server's coupon_code_discout and takes the payable from
            // medicine_cart_total.
            cartItemMap.put("coupon_code", Utility.getAppPrefString(getApplicationContext(),"coupan_id"));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityPlaceOrder.this,
                    Constant.GET_CART_ITEM_LIST_REQ,
                    Constant.GET_CART_ITEM_LIST_URL,
                    cartItemMap);
        }else {
            Utility.snackBarShow(ActivityPlaceOrder.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Both back controls close the screen. The order button does not place the order directly but
     * asks for a delivery date first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearBack:
                finish();
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnPlaceOrder:
                getEstimatedDate();
                break;
        }
    }

    /**
     * First step of placing an order: the ESTIMATE_DELIVERY_DATE_REQ reply stores estimatedDate
     * and then calls placeOrderMethod.
     */
    private void getEstimatedDate() {
        if (Utility.isNetworkAvaliable(ActivityPlaceOrder.this)) {
            dialog.show();
            HashMap<String, String> mHashMap = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityPlaceOrder.this,
                    Constant.ESTIMATE_DELIVERY_DATE_REQ,
                    Constant.ESTIMATE_DELIVERY_DATE_URL,
                    mHashMap);
        } else
            Utility.snackBarShow(ActivityPlaceOrder.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
    }

    /**
     * Builds the order parameters from preferences, intent extras, the address and the remarks
     * field, then sends them as PLACE_ORDER_REQUEST. It expects estimatedDate to have been set by
     * the estimate reply.
     */
    public void placeOrderMethod() {
        Utility.getAppPrefString(ActivityPlaceOrder.this, "radio_offers");
        String couponcode_id = Utility.getAppPrefString(ActivityPlaceOrder.this, "coupan_id");
        Utility.getAppPrefString(ActivityPlaceOrder.this, "medgreenDiscount");

        if (couponcode_id.equalsIgnoreCase(""))
            couponcode_id = "";

        String is_regularly_medicine = Utility.getAppPrefString(ActivityPlaceOrder.this, "need_medicine");

        if (Utility.isNetworkAvaliable(ActivityPlaceOrder.this)) {
            dialog.show();
            Map<String, String> mHashMap = new HashMap<>();
            mHashMap.put("offers_id", checked);
            // An empty id is sent as "0", and any other id goes through Integer.parseInt: "12" is
            // sent as it is, while "0" or a negative value is sent as "0". A non-numeric id makes
            // parseInt throw NumberFormatException.
            if (couponcode_id.equalsIgnoreCase(""))
                mHashMap.put("couponcode_id", "0");
            else if (Integer.parseInt(couponcode_id) > 0)
                mHashMap.put("couponcode_id", couponcode_id);
            else
                mHashMap.put("couponcode_id", "0");

            if (useMedCash.equalsIgnoreCase("1"))
                mHashMap.put("use_medgreen_cash", "1");
            else
                mHashMap.put("use_medgreen_cash", "0");

            // A "need_medicine" preference of "1" is sent as "yes", and any other value as "no".
            if(is_regularly_medicine.equalsIgnoreCase("1"))
                mHashMap.put("medicine_regulary", "yes");
            else
                mHashMap.put("medicine_regulary", "no");

            mHashMap.put("payment_id", payment_id);
            mHashMap.put("address_id", String.valueOf(addressData.id));
            // Empty remarks are sent as an empty string, so the notes key is present in every
            // request.
            if(edtRemarks.getText().toString().equalsIgnoreCase(""))
                mHashMap.put("notes", "");
            else
                mHashMap.put("notes", edtRemarks.getText().toString());
            mHashMap.put("delivery_date", estimatedDate);
            Log.e("PlaceOrderParams", "" + mHashMap.toString());
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityPlaceOrder.this,
                    Constant.PLACE_ORDER_REQUEST,
                    Constant.PLACE_ORDER_REQUEST_NEW_URL,
                    mHashMap);

        } else
            Utility.snackBarShow(ActivityPlaceOrder.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
    }


    /**
     * Each reply is matched by its request code in separate if blocks, and each block dismisses
     * the shared dialog before it reads the response.
     */
    @Override
    public void vResponse(int requestType, String response) {

        if (requestType == Constant.GET_CART_ITEM_LIST_REQ) {
            if (dialog.isShowing())
                dialog.dismiss();
            Gson gson = new Gson();
            ResponseMainCartItems mainModel = gson.fromJson(response, ResponseMainCartItems.class);
            // A 500 status opens the logout dialog, but parsing continues, so the data section has
            // to be present in that reply as well.
            if (mainModel.status == 500)
                Utility.showLogOutDialog(ActivityPlaceOrder.this);

            cartItemList = new ArrayList<>(mainModel.data.medicine_cart_record);
            // With redemption the cash row is shown only when both the medicine and OTC lists are
            // empty, and it is hidden otherwise.
            if (useMedCash.equals("1")) {
                if (mainModel.data.medicine_cart_record.size() == 0 && mainModel.data.otc_cart_record.size() == 0) {
                    relativeCash.setVisibility(View.VISIBLE);
                    txtMedCash.setText("MedGreen cash will be redeemed");
                } else
                    relativeCash.setVisibility(View.GONE);
            }
            // These stay at zero when a list is empty, so the grand total then counts only the other
            // section.
            double totalMedicineMRP=0.0, total_medicine_price=0.0,total_medicine_offer_price=0.0;
            if (cartItemList.size()>0){
                txtProduct.setVisibility(View.VISIBLE);
                recyclerMedicineList.setVisibility(View.VISIBLE);
                linearCalculationMedicine.setVisibility(View.VISIBLE);

                txtMrpMedicine.setText("₹" + String.format("%.2f", mainModel.data.medicine_mrp_cart_total));

                // For "1" and "3" the line discount is the sum of quantity times price minus the
                // sum of quantity times offer price. For example, two units at price 100 and offer
                // price 90 give 200 minus 180, a discount of 20.
                if (checked.equalsIgnoreCase("1") || checked.equalsIgnoreCase("3")) {
                    total_medicine_price = 0;
                    for (int i = 0; i < cartItemList.size(); i++) {
                        total_medicine_price = total_medicine_price + (cartItemList.get(i).quantity * cartItemList.get(i).price);
                    }
                    Log.d("productPrice", String.valueOf(total_medicine_price));

                    total_medicine_offer_price= 0;
                    for (int i = 0; i < cartItemList.size(); i++) {
                        total_medicine_offer_price = total_medicine_offer_price + (cartItemList.get(i).quantity * cartItemList.get(i).offer_price);
                    }
                    Log.d("productOfferPrice", String.valueOf(total_medicine_offer_price));

                    double medicineDiscount = total_medicine_price - total_medicine_offer_price;
                    txtDiscountMedicine.setText("₹" + String.format("%.2f", medicineDiscount));

                    // For offer "1" or "3", the medicine payable equals the MRP total minus the line
                    // discount computed here. Example: MRP 1000, price sum 900, offer sum 810
                    // gives a discount of 90 and 910 payable.
                    totalMedicineMRP = mainModel.data.medicine_mrp_cart_total - medicineDiscount;
                    txtPaidRsMedicine.setText("₹" + String.format("%.2f", totalMedicineMRP));

                } else if (checked.equalsIgnoreCase("2")) {

                    txtCouponDiscount.setText("₹" + String.format("%.2f", mainModel.data.coupon_code_discout));

                    total_medicine_price = 0;
                    for (int i = 0; i < cartItemList.size(); i++) {
                        total_medicine_price = total_medicine_price + (cartItemList.get(i).quantity * cartItemList.get(i).price);
                    }
                    Log.d("productPrice", String.valueOf(total_medicine_price));

                    total_medicine_offer_price= 0;
                    for (int i = 0; i < cartItemList.size(); i++) {
                        total_medicine_offer_price = total_medicine_offer_price + (cartItemList.get(i).quantity * cartItemList.get(i).offer_price);
                    }
                    Log.d("productOfferPrice", String.valueOf(total_medicine_offer_price));

                    double medicineDiscount = total_medicine_price - total_medicine_offer_price;
                    txtDiscountMedicine.setText("₹" + String.format("%.2f", medicineDiscount));

                    // In the coupon branch the payable comes straight from the server's
                    // medicine_cart_total, while the discount line is still computed from the
                    // items as in the other branch.
                    totalMedicineMRP = mainModel.data.medicine_cart_total;
                    txtPaidRsMedicine.setText("₹" + String.format("%.2f", totalMedicineMRP));
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityPlaceOrder.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerMedicineList.setLayoutManager(linearLayoutManager);
                placeOrderAdapter = new PlaceOrderAdapter(ActivityPlaceOrder.this, cartItemList);
                recyclerMedicineList.setAdapter(placeOrderAdapter);
            } else {
                txtProduct.setVisibility(View.GONE);
                linearCalculationMedicine.setVisibility(View.GONE);
                recyclerMedicineList.setVisibility(View.GONE);
            }

            // OTC amounts work the same way for every offer type: the discount line comes from the
            // items, and the payable comes from the server's otc_cart_total. An empty list leaves
            // totalOTCMRP at zero.
            double totalOTCMRP=0.0, total_OTC_price=0.0, total_OTC_offer_price=0.0;
            otcItemList = mainModel.data.otc_cart_record;
            if (otcItemList.size()>0) {
                txtOTC.setVisibility(View.VISIBLE);
                recyclerOTCProduct.setVisibility(View.VISIBLE);
                linearCalculationOTC.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityPlaceOrder.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerOTCProduct.setLayoutManager(linearLayoutManager);
                placeOrderOtcAdapter = new PlaceOrderOtcAdapter(ActivityPlaceOrder.this, otcItemList);
                recyclerOTCProduct.setAdapter(placeOrderOtcAdapter);

                txtMRPOTC.setText("₹" + String.format("%.2f", mainModel.data.otc_mrp_cart_total));

                total_OTC_price = 0;
                for (int i = 0; i < otcItemList.size(); i++) {
                    total_OTC_price = total_OTC_price + (otcItemList.get(i).quantity * otcItemList.get(i).price);
                }

                total_OTC_offer_price= 0;
                for (int i = 0; i < otcItemList.size(); i++) {
                    total_OTC_offer_price = total_OTC_offer_price + (otcItemList.get(i).quantity * otcItemList.get(i).offer_price);
                }
                double otcDiscount = total_OTC_price - total_OTC_offer_price;
                txtProductDiscountOTC.setText("₹" + String.format("%.2f", otcDiscount));

                totalOTCMRP = mainModel.data.otc_cart_total;
                txtPaidRsMedicineOTC.setText("₹" + String.format("%.2f", mainModel.data.otc_cart_total));
            } else {
                txtOTC.setVisibility(View.GONE);
                recyclerOTCProduct.setVisibility(View.GONE);
                linearCalculationOTC.setVisibility(View.GONE);
            }

            // Shows the sum of both section payables, before any delivery charge or wallet cash.
            txtMrpRs.setText("₹" + String.format("%.2f", totalMedicineMRP + totalOTCMRP));

            // Wallet balance from the "medgreen_cash" preference, read even when redemption is
            // off. It has to be numeric, or parseDouble throws.
            double wallet_amount = Double.parseDouble(Utility.getAppPrefString(ActivityPlaceOrder.this, "medgreen_cash"));

            // Orders below 1200 show the shipping charge notice and keep the delivery charge
            if ((totalMedicineMRP + totalOTCMRP) < Double.parseDouble("1200")) {
                // Requests the notice text separately; its reply fills txtNotify, which is made
                // visible right away.
                getShippingChargeMessage();

                txtNotify.setVisibility(View.VISIBLE);

                if (useMedCash.equals("1")) {
                    // When the wallet balance covers the items plus delivery charge, the cash line
                    // shows that sum and the amount to pay is zero. Example: items 500, delivery
                    // 40, wallet 600 gives a cash line of 540.00 and 00.00 to pay.
                    if ((totalMedicineMRP + totalOTCMRP) + addressData.amount <= wallet_amount) {

                        double finalPayableAmount = (totalMedicineMRP + totalOTCMRP) + addressData.amount;
                        txtCashDiscountRs.setText("₹" + String.format("%.2f", finalPayableAmount));
                        txtPaidRs.setText("₹00.00");
                    } else {
                        // The wallet amount is appended using Java's default double text rather
                        // than "%.2f", so 600 shows as ₹600.0. The payable is what remains after
                        // the whole wallet is used; for example, items 700 plus delivery 40 with a
                        // wallet of 600 gives ₹140.00.
                        txtCashDiscountRs.setText("₹" + wallet_amount);

                        double finalPayableAmount = (totalMedicineMRP + totalOTCMRP) + addressData.amount - wallet_amount;
                        txtPaidRs.setText("₹" + String.format("%.2f", finalPayableAmount));
                    }
                } else {

                    // Without redemption the payable is items plus delivery; for example, 800 plus
                    // 40 gives ₹840.00.
                    double finalPayableAmount = (totalMedicineMRP + totalOTCMRP) + addressData.amount;
                    txtPaidRs.setText("₹" + String.format("%.2f", finalPayableAmount));
                }

            } else {
                // At or above 1200 the notice is hidden and no shipping message is requested.
                txtNotify.setVisibility(View.GONE);

                if (useMedCash.equals("1")) {

                    layoutMedgreenCash.setVisibility(View.VISIBLE);

                    // As without the wallet, the delivery charge is waived at or above the cutoff.
                    txtDeliveryChargeRs.setText("₹00.00");
                    // When the wallet covers the item total, the cash line equals that total and
                    // nothing is left to pay. Otherwise the whole wallet is used; for example,
                    // items 1500 with a wallet of 1000 show ₹1000.0 as cash and ₹500.00 to pay.
                    if ((totalMedicineMRP + totalOTCMRP) <= wallet_amount) {

                        double finalPayableAmount = (totalMedicineMRP + totalOTCMRP);
                        txtCashDiscountRs.setText("₹" + String.format("%.2f", finalPayableAmount));
                        txtPaidRs.setText("₹00.00");
                    } else {
                        txtCashDiscountRs.setText("₹" + wallet_amount);

                        double finalPayableAmount = (totalMedicineMRP + totalOTCMRP) - wallet_amount;
                        txtPaidRs.setText("₹" + String.format("%.2f", finalPayableAmount));
                    }
                } else {
                    txtDeliveryChargeRs.setText("₹00.00");

                    // Without redemption the payable is the item total alone, since the delivery
                    // charge is shown as zero at this level.
                    txtPaidRs.setText("₹" + String.format("%.2f", totalMedicineMRP + totalOTCMRP));
                }
            }
        }

        // The status is compared as a string. On "200" the date is stored before placeOrderMethod
        // reads it; any other status shows the server message. A JSONException, such as a missing
        // key, is only printed, and no order is sent.
        if (requestType == Constant.ESTIMATE_DELIVERY_DATE_REQ){
            if (dialog.isShowing())
                dialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("200")) {
                    estimatedDate = jsonObject.getString("estimated_date");
                    placeOrderMethod();
                } else {
                    Utility.snackBarShow(ActivityPlaceOrder.this, getWindow().getDecorView().getRootView(), jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The prescription grid has three columns and appears only when the status is 200 and the
        // image list is non-empty; other statuses leave these views as the layout set them.
        if (requestType == Constant.GET_CART_PRESCRIPTION_LIST_REQ) {
            if (dialog.isShowing())
                dialog.dismiss();
            Gson gson = new Gson();
            ResponseMainProductPrescription mainModel = gson.fromJson(response, ResponseMainProductPrescription.class);
            if (mainModel.status == 500)
                Utility.showLogOutDialog(ActivityPlaceOrder.this);
            prescriptionList = mainModel.data.imageList;
            if (mainModel.status==200) {
                if (mainModel.data.imageList.size()>0) {
                    txtPrescription.setVisibility(View.VISIBLE);
                    recyclerPrescriptionList.setVisibility(View.VISIBLE);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(ActivityPlaceOrder.this,3);
                    recyclerPrescriptionList.setLayoutManager(gridLayoutManager);
                    cartItemsPrescriptionAdapter = new CartItemPrescriptionPlaceOrder(ActivityPlaceOrder.this, mainModel.data.imageList);
                    recyclerPrescriptionList.setAdapter(cartItemsPrescriptionAdapter );
                    cartItemsPrescriptionAdapter.notifyDataSetChanged();
                } else {
                    txtPrescription.setVisibility(View.GONE);
                    recyclerPrescriptionList.setVisibility(View.GONE);
                }
            }
        }

        // On status 200 the order number and the order type "place" are written to shared
        // preferences, and the confirmation screen opens with a slide animation. This screen is
        // not finished here, and any other status shows nothing.
        if (requestType == Constant.PLACE_ORDER_REQUEST) {
            if (dialog.isShowing())
                dialog.dismiss();
            Gson gson = new Gson();
            ResponseMainPlaceOrder mainModel = gson.fromJson(response, ResponseMainPlaceOrder.class);
            if (mainModel.status == 200) {
                Utility.writeSharedPreferences(ActivityPlaceOrder.this, "order_number", mainModel.data.order_number);
                Utility.writeSharedPreferences(ActivityPlaceOrder.this, "order_type", "place");
                Intent intent = new Intent(ActivityPlaceOrder.this, ActivityOrderConfirmed.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

        // Reply to the request made from the cart branch when the total is below 1200; on status
        // 200 it puts the server's message text into the notice view.
        if(requestType == Constant.SHIPPING_CHARGE_MESSAGE_REQUEST){
            if (dialog.isShowing())
                dialog.dismiss();
            Gson gson = new Gson();
            ResponseMainShippingChargeMessage mainModel = gson.fromJson(response, ResponseMainShippingChargeMessage.class);
            if (mainModel.status == 200) {
                txtNotify.setText(mainModel.data.shipping_charge_msg.Value);
            }
        }
    }

    /**
     * Called only from the cart reply when the item total is under the threshold. Without a
     * network it shows a snackbar, and the notice keeps its layout text.
     */
    private void getShippingChargeMessage() {
        if (Utility.isNetworkAvaliable(ActivityPlaceOrder.this)) {
            dialog.show();
            HashMap<String, String> mHashMap = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityPlaceOrder.this,
                    Constant.SHIPPING_CHARGE_MESSAGE_REQUEST,
                    Constant.SHIPPING_CHARGE_MESSAGE_URL,
                    mHashMap);
        } else
            Utility.snackBarShow(ActivityPlaceOrder.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
    }

    /**
     * Errors from any request only dismiss the dialog and log the message. Nothing is shown to the
     * user, and a failed estimate request means placeOrderMethod is never reached.
     */
    @Override
    public void vErrorMsg(int requestType, String errorMessage) {
        if (dialog.isShowing())
            dialog.dismiss();
        Log.e("vErrorMsg", "vErrorMsg" + errorMessage);
    }
}
