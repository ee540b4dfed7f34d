/*
 * Shows the signed-in user's cart in three sections, uploaded prescription images, medicine items
 * and OTC products, and drives checkout from it. Data is fetched through VolleyCacheRequestClass,
 * and every reply comes back to vResponse, where the request code picks the handler that rebuilds
 * a section. The adapters call back into deleteCartItems, deleteCartItemsOtc, setProductQuantity,
 * setProductQuantityOTC and onDeletePrescription; these post to the server and then refetch the
 * cart, so the server's totals replace the local estimate. Coupon state lives in the fields
 * couponId and coupanCode and in the preference keys coupan_id, coupan_name, radio_offers and
 * coupon_discount, which several paths read and clear together. Prescription photos come from the
 * camera or an album picker and are uploaded as multipart requests through Retrofit. initToolbar
 * must run before any request, because it creates the progress dialog and binds the views that
 * each request touches.
 */
package com.zenrimex.medgreen.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.RetroApi.ApiService;
import com.zenrimex.medgreen.RetroApi.ServiceBuilder;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.CartItemPrescriptionAdapterNew;
import com.zenrimex.medgreen.adapter.CartItemsAdapter;
import com.zenrimex.medgreen.adapter.CartItemsOTCProductAdapter;
import com.zenrimex.medgreen.listener.DeletePrescriptionImageListener;
import com.zenrimex.medgreen.model.Cart_items;
import com.zenrimex.medgreen.model.Cart_record;
import com.zenrimex.medgreen.model.DeleteCart;
import com.zenrimex.medgreen.model.ImageList;
import com.zenrimex.medgreen.model.OTC_cart_record;
import com.zenrimex.medgreen.model.ResponseMainCartItems;
import com.zenrimex.medgreen.model.ResponseMainCoupanCode;
import com.zenrimex.medgreen.model.ResponseMainProductPrescription;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Acts as its own click handler for the buttons it binds, as the VolleyResponseInterface target
 * whose vResponse and vErrorMsg receive every Volley reply, and as the
 * DeletePrescriptionImageListener given to the prescription adapter.
 */
public class CartItemsActivity extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface, DeletePrescriptionImageListener {

    /**
     * Request codes: 100 is the camera, 2001 is the album picker, 2000 is checkout, and 369 is the
     * coupon screen.
     */
    private static final int CAMERA_REQUEST = 100;
    private LinearLayout emptyCartLinearLayout;
    /**
     * linearCamera and linearGallery are bound from the bottom sheet's view in showBottomDialog,
     * not from the activity layout, so they stay null until that sheet has been shown.
     */
    public LinearLayout linearGallery, linearTot, linearCamera, linearCalculationMedicine, linearCalculationOTC;
    private CustomTextViewMedium btnStartShopping, tvViewRemove;
    /**
     * Price and label views filled by setMedicineCalculation, setOTCCalculation and
     * setEstimatedTotal; btnCheckOut is hidden whenever the device is offline or the cart is shown
     * as empty.
     */
    public CustomTextViewMedium txtOTC, txtPresription, txtPaidRs, txtMedicine, txtSaved, btnCheckOut, txtSubTotalAAmount, txtSubTotalBAmount, txtPaidRsMedicine, txtPaidRsMedicineOTC;
    public CustomTextViewBold txtOrignalPrice;
    private ScrollView scrollContainer;
    public RecyclerView recyclerCartItems, recyclerOTCProduct, recyclerPrescriptionList;
    public ImageView imgNoInternet, imgSearch, imgEmptyCart;
    /**
     * tvCartCount shows "N item" or "N items" and is hidden once a delete reports a cart count of
     * zero.
     */
    public CustomTextView txtProductDiscountOTC, txtMRPOTC, txtMrpMedicine, txtDiscountMedicine, txtCouponDiscount, tvCartCount;
    public NotificationManager mNotifyManager;
    /**
     * Created only when a non-empty prescription list arrives or an upload succeeds; the
     * delete-prescription reply calls remove on it, so a delete expects an image list to have been
     * shown first.
     */
    private CartItemPrescriptionAdapterNew cartItemsPrescriptionAdapter;
    /**
     * Medicine records. Each cart-list reply and each setProductQuantity call replaces the whole
     * list, and its size decides whether the medicine section shows and which checkout branch
     * runs.
     */
    private List<Cart_record> cartItemList = new ArrayList<>();
    /**
     * The image whose delete request is in flight; onDeletePrescription sets it and the
     * DELETE_CART_ITEM_PRESCRIPTION_REQ reply passes it to the adapter's remove.
     */
    private ImageList removeImageList;
    /**
     * The only media type getOutputMediaFile accepts; any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Built in the cart-list reply only when medicine records exist, so it stays null for a cart
     * that holds only OTC products or prescriptions.
     */
    private CartItemsAdapter cartItemsAdapter;
    /**
     * Built in the cart-list reply only when OTC records exist; deleteCartItemsOtc and
     * setProductQuantityOTC use it without a null check.
     */
    private CartItemsOTCProductAdapter cartItemOTCProduct;
    /**
     * Created by showBottomDialog and dismissed once the camera or gallery permissions are
     * granted.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Records the medicine or OTC item whose delete is in flight; its price times quantity is
     * taken off estimatedTotal before the request is sent.
     */
    private Cart_record deleteCartPosition = null;
    private OTC_cart_record deleteOTCProduct = null;
    /**
     * Uploaded prescription images. It is replaced by the prescription-list reply and by each
     * successful upload, and its size takes part in every empty-cart and checkout decision.
     */
    private List<ImageList> prescriptionList = new ArrayList<>();
    /**
     * prescriptionListCount follows the number of images shown and drops by one on each successful
     * image delete; prescriptionCount is set by uploadPrescriptionCount, and checkout demands an
     * uploaded prescription when it equals 1.
     */
    private int prescriptionListCount = 0, prescriptionCount = 0;
    /**
     * Cart total in rupees handed to CheckoutActivity as "estimated_total"; local deletes and
     * quantity changes adjust it, and it is then overwritten by the server's medicine_cart_total
     * plus otc_cart_total.
     */
    private double estimatedTotal = 0;
    /**
     * Item count reported by the delete reply; it is also written to the "cartCount" preference
     * that onCreate reads.
     */
    private int cartCount = 0;
    /**
     * Divider views shown and hidden together with the prescription, medicine and wellness (OTC)
     * sections.
     */
    private View prescriptionView, medicineView, wellnessView;
    /**
     * OTC records shown in the wellness section; each cart-list reply and each
     * setProductQuantityOTC call replaces otcCartList.
     */
    private List<OTC_cart_record> otcCartList = new ArrayList<>(), otcCartItemList = new ArrayList<>();
    private CustomTextViewMedium tvCouponCode;
    /**
     * Zero means no coupon. It is loaded from the "coupan_id" preference in onCreate and sent to
     * the cart-list request as the string coupon_code, so no coupon is sent as "0".
     */
    private int couponId = 0;
    /**
     * Non-cancelable progress dialog created in initToolbar; requests show it and the reply or
     * error handlers dismiss it.
     */
    private Dialog dialog;
    /**
     * Destination of the camera capture. It is set just before the camera starts, and
     * onActivityResult reads it back to find the photo to compress and upload.
     */
    private Uri fileUri;
    /**
     * Name of the applied coupon, as returned by the coupon screen and shown in bold in
     * tvCouponCode.
     */
    private String coupanCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // views use it.
        setTheme(R.style.AppThemeWhite);
        super.onCreate(savedInstanceState);
        // Fresco has to be initialized before any of its views are inflated, so this call comes
        // before setContentView.
        Fresco.initialize(CartItemsActivity.this);
        setContentView(R.layout.activity_cart_items);
        // Clears any stored refill id, so that checkout from this screen is not tied to an earlier
        // refill.
        Utility.setRefillId(CartItemsActivity.this, "");
        // Must precede both fetches: they call dialog.show() and touch imgNoInternet and
        // btnCheckOut, which are created and bound here.
        initToolbar();
        // Fetches the prescription images first; the cart-list reply that follows may arrive
        // before or after it, so either handler may be the one that decides the empty-cart state.
        getCartPrescription();
        couponId = Utility.getIntPreference(CartItemsActivity.this, "coupan_id");
        // Restores the coupon banner from preferences: a stored id shows "<name> coupon is
        // Applied" with a red Remove link, and zero shows the default offers text with a blue View
        // link.
        if (couponId != 0) {
            tvCouponCode.setText(Html.fromHtml("<strong>" + Utility.getAppPrefString(CartItemsActivity.this, "coupan_name") + "</strong> coupon is Applied"));
            tvViewRemove.setText(getResources().getString(R.string.remove));
            tvViewRemove.setTextColor(getResources().getColor(R.color.new_red));
        } else {
            tvCouponCode.setText(getResources().getString(R.string.coupon_code_offers));
            tvViewRemove.setText(getResources().getString(R.string.view));
            tvViewRemove.setTextColor(getResources().getColor(R.color.new_blue));
        }
        // Sends the coupon id as text, e.g. 12 becomes "12"; with no coupon the server receives
        // "0".
        getCartItem(String.valueOf(couponId));
        setupToolbar();
        // Integer.parseInt throws on any non-numeric string, so this needs "cartCount" to hold a
        // number; "1" shows "1 item", "3" shows "3 items", and "0" leaves the label as laid out.
        if (Integer.parseInt(Utility.getAppPrefString(CartItemsActivity.this, "cartCount")) != 0) {
            if (Integer.parseInt(Utility.getAppPrefString(CartItemsActivity.this, "cartCount")) == 1) {
                tvCartCount.setText(Utility.getAppPrefString(CartItemsActivity.this, "cartCount") + " " + getResources().getString(R.string.item));
            } else {
                tvCartCount.setText(Utility.getAppPrefString(CartItemsActivity.this, "cartCount") + " " + getResources().getString(R.string.items));
            }
        }
    }

    /**
     * Requests the medicine and OTC cart with the given coupon; the reply is handled under
     * GET_CART_ITEM_LIST_REQ in vResponse, which also dismisses the dialog. Offline, checkout is
     * hidden and the no-internet image is shown; tapping that image retries both fetches.
     */
    public void getCartItem(String coupon_code) {
        if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
            imgNoInternet.setVisibility(View.GONE);
            btnCheckOut.setVisibility(View.VISIBLE);
            // The dialog is shared: the cart and prescription fetches both show it, and whichever
            // reply comes first dismisses it.
            dialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("coupon_code", coupon_code);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(CartItemsActivity.this, Constant.GET_CART_ITEM_LIST_REQ, Constant.GET_CART_ITEM_LIST_URL, params);
        } else {
            btnCheckOut.setVisibility(View.GONE);
            imgNoInternet.setVisibility(View.VISIBLE);
            Utility.snackBarShow(CartItemsActivity.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Asks for the uploaded prescription images with an empty parameter map; the reply is handled
     * under GET_CART_PRESCRIPTION_LIST_REQ in vResponse.
     */
    private void getCartPrescription() {
        if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
            imgNoInternet.setVisibility(View.GONE);
            btnCheckOut.setVisibility(View.VISIBLE);
            dialog.show();
            HashMap<String, String> params = new HashMap<String, String>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(CartItemsActivity.this, Constant.GET_CART_PRESCRIPTION_LIST_REQ, Constant.GET_CART_PRESCRIPTION_LIST_URL, params);
        } else {
            btnCheckOut.setVisibility(View.GONE);
            imgNoInternet.setVisibility(View.VISIBLE);
            Utility.snackBarShow(CartItemsActivity.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Returns result code 900 with an empty intent to the caller and finishes without calling
     * super; the toolbar's navigation icon goes through here too.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(900, intent);
        finish();
    }

    /**
     * Each request code has its own independent if block, so one reply runs at most the one
     * matching block. The blocks share the list and count fields, and several of them call
     * getCartItem again, which brings a fresh GET_CART_ITEM_LIST_REQ reply back here.
     */
    @Override
    public void vResponse(int request_code, String response) {
        /*---------------- get cart Items list api called --------------------*/
        if (request_code == Constant.GET_CART_ITEM_LIST_REQ) {
            if (dialog.isShowing())
                dialog.dismiss();
            // A status of 500 opens the logout dialog, but the handler goes on to read the data
            // block anyway.
            ResponseMainCartItems responseMainCartItems = new Gson().fromJson(response, ResponseMainCartItems.class);
            if (responseMainCartItems.status == 500) {
                Utility.showLogOutDialog(CartItemsActivity.this);
            }
            // The server's lists replace the local ones, and each section's adapter is rebuilt
            // from them below.
            cartItemList = responseMainCartItems.data.medicine_cart_record;
            otcCartList = responseMainCartItems.data.otc_cart_record;
            // The medicine header, divider and price breakdown are shown only when the server
            // returns at least one medicine record.
            if (cartItemList.size() > 0) {
                txtMedicine.setVisibility(View.VISIBLE);
                linearCalculationMedicine.setVisibility(View.VISIBLE);
                medicineView.setVisibility(View.VISIBLE);
                hideEmptyCart();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CartItemsActivity.this);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerCartItems.setLayoutManager(linearLayoutManager);
                cartItemsAdapter = new CartItemsAdapter(CartItemsActivity.this, cartItemList);
                recyclerCartItems.setAdapter(cartItemsAdapter);
                // setMedicineCalculation sums over cartItemList, so it has to run after the field
                // was reassigned above.
                setMedicineCalculation(responseMainCartItems.data);
            } else {
                txtMedicine.setVisibility(View.GONE);
                linearCalculationMedicine.setVisibility(View.GONE);
                medicineView.setVisibility(View.GONE);
            }
            // The OTC (wellness) section follows the same rule as the medicine section, using
            // otc_cart_record.
            if (otcCartList.size() > 0) {
                txtOTC.setVisibility(View.VISIBLE);
                wellnessView.setVisibility(View.VISIBLE);
                linearCalculationOTC.setVisibility(View.VISIBLE);
                hideEmptyCart();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CartItemsActivity.this);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerOTCProduct.setLayoutManager(linearLayoutManager);
                cartItemOTCProduct = new CartItemsOTCProductAdapter(CartItemsActivity.this, otcCartList);
                recyclerOTCProduct.setAdapter(cartItemOTCProduct);
                setOTCCalculation(responseMainCartItems.data);
            } else {
                txtOTC.setVisibility(View.GONE);
                wellnessView.setVisibility(View.GONE);
                linearCalculationOTC.setVisibility(View.GONE);
            }
            // The empty state needs all three lists to be empty; prescriptionList may still be the
            // initial empty list if its own reply has not come back yet.
            if (cartItemList.size() <= 0 && otcCartList.size() <= 0 && prescriptionList.size() <= 0)
                showEmptyCart();
            // For example, medicine_cart_total 450 and otc_cart_total 180 give an estimatedTotal
            // of 630, shown as "₹630.00".
            estimatedTotal = responseMainCartItems.data.medicine_cart_total + responseMainCartItems.data.otc_cart_total;
            setEstimatedTotal(responseMainCartItems.data);
            // Savings are MRP minus cart total for each section: medicine MRP 500 with total 450
            // and OTC MRP 200 with total 180 give 50 + 20 = 70.
            Double medicineDiscount = responseMainCartItems.data.medicine_mrp_cart_total - responseMainCartItems.data.medicine_cart_total;
            Double otcDiscount = responseMainCartItems.data.otc_mrp_cart_total - responseMainCartItems.data.otc_cart_total;
            Double savedAmount = medicineDiscount + otcDiscount;
            // The saving is rounded to whole rupees before formatting, so 70.6 becomes 71 and is
            // shown as "71.00".
            txtSaved.setText("You have saved ₹" + String.format("%.2f", Double.parseDouble(String.valueOf(Math.round(savedAmount)))));
            txtOrignalPrice.setText("₹" + String.format("%.2f", estimatedTotal));
        }
        /*------------- get cart Items list api called end here --------------*/

        /*----------- Delete Item from cart api called start here ------------*/
        if (request_code == Constant.DELETE_CART_ITEM_LIST_REQ) {
            if (dialog.isShowing())
                dialog.dismiss();
            // Only a 200 status updates the screen; any other status just closes the dialog.
            DeleteCart deleteCart = new Gson().fromJson(response, DeleteCart.class);
            if (deleteCart.status == 200) {
                Log.d("responseMainCartItems", new Gson().toJson(deleteCart));
                // Every successful item delete lowers prescriptionCount by one, which changes the
                // checkout branch that tests it against 1.
                prescriptionCount--;
                // The count label reads "1 item" for one, "N items" otherwise, and is hidden at
                // zero.
                cartCount = deleteCart.data.cartCount;
                if (cartCount != 0) {
                    if (cartCount == 1) {
                        tvCartCount.setText(cartCount + " " + getResources().getString(R.string.item));
                    } else {
                        tvCartCount.setText(cartCount + " " + getResources().getString(R.string.items));
                    }
                } else {
                    tvCartCount.setVisibility(View.GONE);
                }
                // Keeps the "cartCount" preference in step, since onCreate reads it when the
                // screen is next opened.
                Utility.writeSharedPreferences(CartItemsActivity.this, "cartCount", String.valueOf(deleteCart.data.cartCount));
                estimatedTotal = deleteCart.data.medicine_cart_total + deleteCart.data.otc_cart_total;
                txtOrignalPrice.setText("₹" + String.format("%.2f", estimatedTotal));
                estimatedTotal = deleteCart.data.medicine_cart_total + deleteCart.data.otc_cart_total;
                // A section is hidden only when the server reports both no records and a zero
                // total for it.
                if (deleteCart.data.medicine_cart_record.size() <= 0 && deleteCart.data.medicine_cart_total == 0) {
                    txtMedicine.setVisibility(View.GONE);
                    linearCalculationMedicine.setVisibility(View.GONE);
                    medicineView.setVisibility(View.GONE);
                } else {
                    txtMedicine.setVisibility(View.VISIBLE);
                    linearCalculationMedicine.setVisibility(View.VISIBLE);
                    medicineView.setVisibility(View.VISIBLE);
                }
                if (deleteCart.data.otc_cart_record.size() <= 0 && deleteCart.data.otc_cart_total == 0) {
                    txtOTC.setVisibility(View.GONE);
                    wellnessView.setVisibility(View.GONE);
                    linearCalculationOTC.setVisibility(View.GONE);
                } else {
                    txtOTC.setVisibility(View.VISIBLE);
                    wellnessView.setVisibility(View.VISIBLE);
                    linearCalculationOTC.setVisibility(View.VISIBLE);
                }
                // cartItemList still holds the list from before the delete here, so a size of 1
                // means its last medicine record was the one just removed.
                if (cartItemList.size() == 1)
                    Utility.writeSharedPreferences(CartItemsActivity.this, "isCheckout", "true");
                // The empty state counts the locally held prescriptions along with the server's
                // medicine and OTC records.
                if (prescriptionList.size() <= 0 && deleteCart.data.medicine_cart_record.size() <= 0 && deleteCart.data.otc_cart_record.size() <= 0) {
                    txtPresription.setVisibility(View.GONE);
                    prescriptionView.setVisibility(View.GONE);
                    showEmptyCart();
                } else {
                    hideEmptyCart();
                }
                // Refetches the cart so the adapters, price breakdowns and savings are rebuilt
                // from the server's data.
                getCartItem(String.valueOf(couponId));
                // the medicine adapter does not exist when the cart holds only OTC products
                if (cartItemsAdapter != null)
                    cartItemsAdapter.notifyDataSetChanged();
            }
        }
        /*-------------------------end here------------------------------*/

        /*---------------- Delete uploaded prescription api called start here -----------------*/
        if (request_code == Constant.DELETE_CART_ITEM_PRESCRIPTION_REQ) {
            if (dialog.isShowing())
                dialog.dismiss();
            // The reply is read as a raw JSONObject; status is taken as a string and compared with
            // "200", and a parse failure only prints the stack trace.
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // Only a confirmed delete lowers the count and removes removeImageList from
                    // the adapter's grid.
                    prescriptionListCount--;
                    cartItemsPrescriptionAdapter.remove(removeImageList);
                }
                // The prescription header follows the remaining count: it shows above zero and is
                // hidden at zero, whatever status came back.
                if (prescriptionListCount > 0) {
                    txtPresription.setVisibility(View.VISIBLE);
                    prescriptionView.setVisibility(View.VISIBLE);
                } else {
                    txtPresription.setVisibility(View.GONE);
                    prescriptionView.setVisibility(View.GONE);
                }
                // The empty state is recalculated here in the same way as in the other handlers,
                // using all three list fields.
                if (cartItemList.size() <= 0 && prescriptionList.size() <= 0 && otcCartList.size() <= 0) {
                    showEmptyCart();
                } else {
                    hideEmptyCart();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /*---------------xxxxxxxxxxxx delete uploaded prescription api called end here xxxxxxxxxxxxx--------------*/

        /*---------------- get cart Prescription list api called start here------------------*/
        if (request_code == Constant.GET_CART_PRESCRIPTION_LIST_REQ) {
            if (dialog.isShowing())
                dialog.dismiss();
            ResponseMainProductPrescription responseMainProductPrescription = new Gson().fromJson(response, ResponseMainProductPrescription.class);
            // Only a 200 status replaces prescriptionList; any other status leaves the previous
            // images in place.
            if (responseMainProductPrescription.status == 200) {
                prescriptionList = responseMainProductPrescription.data.imageList;
                prescriptionListCount = prescriptionList.size();
                if (prescriptionList.size() > 0) {
                    txtPresription.setVisibility(View.VISIBLE);
                    prescriptionView.setVisibility(View.VISIBLE);
                    hideEmptyCart();
                    // The grid has four columns for this list, while the upload replies in
                    // onActivityResult rebuild it with three.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(CartItemsActivity.this, 4);
                    recyclerPrescriptionList.setLayoutManager(gridLayoutManager);
                    cartItemsPrescriptionAdapter = new CartItemPrescriptionAdapterNew(CartItemsActivity.this, CartItemsActivity.this, responseMainProductPrescription.data.imageList);
                    recyclerPrescriptionList.setAdapter(cartItemsPrescriptionAdapter);
                    cartItemsPrescriptionAdapter.notifyDataSetChanged();
                } else {
                    txtPresription.setVisibility(View.GONE);
                    prescriptionView.setVisibility(View.GONE);
                    // With no images, this branch looks only at the medicine list to decide the
                    // empty state.
                    if (cartItemList.size() > 0) {
                        hideEmptyCart();
                    } else {
                        showEmptyCart();
                    }
                }
            }
        }
        /*------------------------------xxxxxxxxxxx end here xxxxxxxxxxxxxxxx---------------------*/
        if (request_code == Constant.CHECK_COUPON_CODE_VALIDITY) {
            // No progress dialog is shown for this request, so nothing here dismisses one.
            ResponseMainCoupanCode responseMainCoupanCode = new Gson().fromJson(response, ResponseMainCoupanCode.class);
            if (responseMainCoupanCode.status == 200) {
                // "isCheckout" is set to "true" before any branch runs, including the branch that
                // ends in the empty-cart alert.
                Utility.writeSharedPreferences(CartItemsActivity.this, "isCheckout", "true");
                // Medicine items are written to the server before checkout opens; OTC-only and
                // prescription-only carts go straight to CheckoutActivity.
                if (cartItemList.size() > 0) {
                    // When prescriptionCount is 1, checkout needs both a non-empty image list and
                    // a positive image count; otherwise the upload prompt is shown.
                    if (prescriptionCount == 1) {
                        if (prescriptionList.size() > 0 && prescriptionListCount > 0) {
                            JSONArray mJSONArray = null;
                            mJSONArray = new JSONArray();
                            // Each Cart_record goes through Gson and is then reparsed into a
                            // JSONObject; a record that fails to reparse is left out of the array.
                            for (int i = 0; i < cartItemList.size(); i++) {
                                String json = new Gson().toJson(cartItemList.get(i));
                                try {
                                    mJSONArray.put(new JSONObject(json));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.e("JSON DATA", "===" + mJSONArray.toString());
                            // Offline, nothing is sent and no message is shown, so the tap has no
                            // visible effect.
                            if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
                                imgNoInternet.setVisibility(View.GONE);
                                btnCheckOut.setVisibility(View.VISIBLE);
                                JSONArray finalMJSONArray = mJSONArray;
                                // The array is posted as a JSON body to UPDATE_CART_URL, and
                                // CheckoutActivity opens only when a reply arrives.
                                StringRequest postRequest = new StringRequest(Request.Method.POST, Constant.UPDATE_CART_URL,
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                // The reply body is not inspected; any successful
                                                // Volley response leads to checkout.
                                                Intent intent = new Intent(CartItemsActivity.this, CheckoutActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                // "otc_product_available" is "1" only when there are
                                                // OTC items and neither medicine items nor
                                                // prescriptions. On this path cartItemList was
                                                // non-empty when the request was built, so it is "0"
                                                // unless that list is replaced before the reply.
                                                if (otcCartList.size() > 0) {
                                                    if (cartItemList.size() <= 0 && prescriptionList.size() <= 0)
                                                        intent.putExtra("otc_product_available", "1");
                                                    else {
                                                        intent.putExtra("otc_product_available", "0");
                                                    }
                                                } else {
                                                    intent.putExtra("otc_product_available", "0");
                                                }
                                                // The estimate sent is the value of estimatedTotal
                                                // at the moment the reply arrives.
                                                intent.putExtra("estimated_total", estimatedTotal);
                                                startActivityForResult(intent, 2000);
                                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                                Log.e("RAW RESPONSE", "==" + response);
                                            }
                                        },
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                // A network or server error is only logged: the
                                                // dialog stays as it is and checkout does not open.
                                                Log.e("RAW ERROR", "==" + error.getMessage());
                                            }
                                        }
                                ) {
                                    @Override
                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                        HashMap<String, String> params = new HashMap<String, String>();
                                        params.put("X-Api-Key", "YOUR_API_KEY");
                                        params.put("device-token", "123456");
                                        params.put("device-type", "Android");
                                        if (!Utility.getAppPrefString(CartItemsActivity.this, "Id").equalsIgnoreCase(""))
                                            params.put("Id", Utility.getAppPrefString(CartItemsActivity.this, "Id"));
                                        if (!Utility.getAppPrefString(CartItemsActivity.this, "User-Token").equalsIgnoreCase(""))
                                            params.put("User-Token", Utility.getAppPrefString(CartItemsActivity.this, "User-Token"));
                                        return params;
                                    }

                                    @Override
                                    public byte[] getBody() throws AuthFailureError {
                                        // getBytes() uses the platform default charset, which is
                                        // UTF-8 on Android and so matches the declared content
                                        // type.
                                        return finalMJSONArray.toString().getBytes();
                                    }

                                    @Override
                                    public String getBodyContentType() {
                                        return "application/json; charset=utf-8";
                                    }
                                };
                                // A new Volley queue is created for this one request, apart from
                                // the queue VolleyCacheRequestClass uses.
                                RequestQueue queue = Volley.newRequestQueue(CartItemsActivity.this);
                                queue.add(postRequest);
                            }
                        } else {
                            // Non-cancelable, so Ok is the only way out; it opens
                            // UploadPrescriptionActivity and finishes this screen.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(CartItemsActivity.this);
                            alertDialog.setCancelable(false);
                            View view = getLayoutInflater().inflate(R.layout.alert_dialog_layout, null);
                            alertDialog.setView(view);
                            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivity(new Intent(CartItemsActivity.this, UploadPrescriptionActivity.class));
                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                    finish();
                                }
                            });
                            AlertDialog alertDialog1 = alertDialog.create();
                            alertDialog1.show();
                        }
                    } else {
                        // prescriptionCount is not 1, so the medicine items are written without
                        // any check for uploaded prescriptions.
                        JSONArray mJSONArray = null;
                        mJSONArray = new JSONArray();
                        for (int i = 0; i < cartItemList.size(); i++) {
                            String json = new Gson().toJson(cartItemList.get(i));
                            try {
                                mJSONArray.put(new JSONObject(json));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.e("JSON DATA", "===" + mJSONArray.toString());
                        if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
                            imgNoInternet.setVisibility(View.GONE);
                            btnCheckOut.setVisibility(View.VISIBLE);
                            JSONArray finalMJSONArray = mJSONArray;
                            StringRequest postRequest = new StringRequest(Request.Method.POST, Constant.UPDATE_CART_URL,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // The intent is built after the try block, so checkout
                                            // opens whether or not the status is "200" and whether
                                            // or not the body parses.
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                                                    JSONArray dataArray = jsonObject.getJSONArray("data");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            Intent intent = new Intent(CartItemsActivity.this, CheckoutActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            if (otcCartList.size() > 0) {
                                                if (cartItemList.size() <= 0 && prescriptionList.size() <= 0)
                                                    intent.putExtra("otc_product_available", "1");
                                                else {
                                                    intent.putExtra("otc_product_available", "0");
                                                }
                                            } else {
                                                intent.putExtra("otc_product_available", "0");
                                            }
                                            intent.putExtra("estimated_total", estimatedTotal);
                                            startActivityForResult(intent, 2000);
                                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                            Log.e("RAW RESPONSE", "==" + response);
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Log.e("RAW ERROR", "==" + error.getMessage());
                                        }
                                    }
                            ) {
                                @Override
                                public Map<String, String> getHeaders() throws AuthFailureError {
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("X-Api-Key", "YOUR_API_KEY");
                                    params.put("device-token", "123456");
                                    params.put("device-type", "Android");
                                    if (!Utility.getAppPrefString(CartItemsActivity.this, "Id").equalsIgnoreCase(""))
                                        params.put("Id", Utility.getAppPrefString(CartItemsActivity.this, "Id"));
                                    if (!Utility.getAppPrefString(CartItemsActivity.this, "User-Token").equalsIgnoreCase(""))
                                        params.put("User-Token", Utility.getAppPrefString(CartItemsActivity.this, "User-Token"));
                                    return params;
                                }

                                @Override
                                public byte[] getBody() throws AuthFailureError {
                                    return finalMJSONArray.toString().getBytes();
                                }

                                @Override
                                public String getBodyContentType() {
                                    return "application/json; charset=utf-8";
                                }
                            };
                            RequestQueue queue = Volley.newRequestQueue(CartItemsActivity.this);
                            queue.add(postRequest);
                        }
                    }
                } else if (otcCartList.size() > 0) {
                    Intent intent = new Intent(CartItemsActivity.this, CheckoutActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // cartItemList is empty in this branch, so the extra is "1" when no
                    // prescriptions are held and "0" otherwise.
                    if (otcCartList.size() > 0) {
                        if (cartItemList.size() <= 0 && prescriptionList.size() <= 0)
                            intent.putExtra("otc_product_available", "1");
                        else {
                            intent.putExtra("otc_product_available", "0");
                        }
                    } else {
                        intent.putExtra("otc_product_available", "0");
                    }
                    intent.putExtra("estimated_total", estimatedTotal);
                    startActivityForResult(intent, 2000);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (prescriptionList.size() > 0) {
                    Intent intent = new Intent(CartItemsActivity.this, CheckoutActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (otcCartList.size() > 0) {
                        if (cartItemList.size() <= 0 && prescriptionList.size() <= 0)
                            intent.putExtra("otc_product_available", "1");
                        else {
                            intent.putExtra("otc_product_available", "0");
                        }
                    } else {
                        intent.putExtra("otc_product_available", "0");
                    }
                    intent.putExtra("estimated_total", estimatedTotal);
                    startActivityForResult(intent, 2000);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                // When all three lists are empty, none of the branches above ran and only this
                // alert is shown.
                if (prescriptionList.size() == 0 && cartItemList.size() == 0 && otcCartList.size() == 0)
                    showAlertDialogBoxCheckout("Your cart is empty");
            } else {
                // Status 100 clears the four coupon preferences and the in-memory coupon, resets
                // the banner, refetches the cart with "0" and tells the user the coupon is invalid
                // or expired.
                if (responseMainCoupanCode.status == 100) {
                    Utility.removePrefValue(CartItemsActivity.this, "coupan_id");
                    Utility.removePrefValue(CartItemsActivity.this, "coupan_name");
                    Utility.removePrefValue(CartItemsActivity.this, "radio_offers");
                    Utility.removePrefValue(CartItemsActivity.this, "coupon_discount");
                    tvCouponCode.setText(getResources().getString(R.string.coupon_code_offers));
                    tvViewRemove.setText(getResources().getString(R.string.view));
                    tvViewRemove.setTextColor(getResources().getColor(R.color.new_blue));
                    coupanCode = "";
                    couponId = 0;
                    getCartItem(String.valueOf(couponId));
                    showAlertDialogBoxCheckout("Applied coupon code is invalid or Expired");
                }
            }
        }
    }

    /**
     * Shows the scrolling cart and the checkout button and hides the empty-cart layout.
     */
    public void hideEmptyCart() {
        scrollContainer.setVisibility(View.VISIBLE);
        emptyCartLinearLayout.setVisibility(View.GONE);
        btnCheckOut.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the four coupon preferences along with switching to the empty layout; the in-memory
     * couponId and the coupon banner keep their values.
     */
    public void showEmptyCart() {
        Utility.removePrefValue(CartItemsActivity.this, "coupan_id");
        Utility.removePrefValue(CartItemsActivity.this, "coupan_name");
        Utility.removePrefValue(CartItemsActivity.this, "radio_offers");
        Utility.removePrefValue(CartItemsActivity.this, "coupon_discount");
        scrollContainer.setVisibility(View.GONE);
        emptyCartLinearLayout.setVisibility(View.VISIBLE);
        btnCheckOut.setVisibility(View.GONE);
    }

    /**
     * For example, OTC MRP 200 and OTC total 180 show MRP ₹200.00, discount ₹20.00 and payable
     * ₹180.00.
     */
    private void setOTCCalculation(Cart_items cart_items) {
        txtMRPOTC.setText("₹" + String.format("%.2f", cart_items.otc_mrp_cart_total));
        txtProductDiscountOTC.setText("₹" + String.format("%.2f", cart_items.otc_mrp_cart_total - cart_items.otc_cart_total));
        Double totalAmount = cart_items.otc_cart_total;
        txtPaidRsMedicineOTC.setText("₹" + String.format("%.2f", totalAmount));
    }

    /**
     * Uses the server's medicine MRP total, but works out the discount locally as the sum of
     * quantity times (price minus offer_price) over cartItemList.
     */
    private void setMedicineCalculation(Cart_items cart_items) {
        Double mrpTotal = cart_items.medicine_mrp_cart_total;
        double productPrice = 0.0;
        for (int i = 0; i < cartItemList.size(); i++) {
            double itemQuantity = cartItemList.get(i).quantity;
            double itemPrice = cartItemList.get(i).price;
            // Example: price 100, offer_price 90 and quantity 2 add 200 here and 180 to
            // productOfferPrice, for a discount of 20.
            productPrice = productPrice + itemQuantity * itemPrice;
        }
        Log.d("productPrice", String.valueOf(productPrice));
        double productOfferPrice = 0.0;
        for (int i = 0; i < cartItemList.size(); i++) {
            double itemQuantity = cartItemList.get(i).quantity;
            double itemPrice = cartItemList.get(i).offer_price;
            productOfferPrice = productOfferPrice + itemQuantity * itemPrice;
        }
        Log.d("productOfferPrice", String.valueOf(productOfferPrice));
        Double totalDiscount = productPrice - productOfferPrice;
        txtMrpMedicine.setText("₹" + String.format("%.2f", mrpTotal));
        txtDiscountMedicine.setText("₹" + String.format("%.2f", totalDiscount));
        txtCouponDiscount.setText("₹" + String.format("%.2f", cart_items.coupon_code_discout));
        // With MRP total 250, discount 20 and coupon discount 10, the payable amount is 250 - 20 -
        // 10 = 220, shown as "₹220.00".
        Double totalAmount = cart_items.medicine_mrp_cart_total - totalDiscount - cart_items.coupon_code_discout;
        txtPaidRsMedicine.setText("₹" + String.format("%.2f", totalAmount));
    }

    /**
     * Creates the non-cancelable progress dialog with a transparent window background, binds the
     * layout's views and makes this activity the click handler for the start-shopping, retry,
     * search, coupon and checkout views.
     */
    private void initToolbar() {
        dialog = new Dialog(CartItemsActivity.this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        emptyCartLinearLayout = findViewById(R.id.emptyCartLinearLayout);
        btnStartShopping = findViewById(R.id.btnStartShopping);
        btnStartShopping.setOnClickListener(this);
        imgNoInternet = findViewById(R.id.imgNoInternet);
        imgNoInternet.setOnClickListener(this);
        imgSearch = findViewById(R.id.imgSearch);
        imgSearch.setOnClickListener(this);
        linearTot = findViewById(R.id.layout_tot);
        tvViewRemove = findViewById(R.id.tvViewRemove);
        tvViewRemove.setOnClickListener(this);
        tvCouponCode = findViewById(R.id.tvCouponCode);
        scrollContainer = findViewById(R.id.scrollContainer);
        recyclerPrescriptionList = findViewById(R.id.recyclerPrescriptionList);
        recyclerCartItems = findViewById(R.id.recyclerCartItems);
        recyclerOTCProduct = findViewById(R.id.recyclerOTCProduct);
        txtOrignalPrice = findViewById(R.id.txtOrignalPrice);
        txtPresription = findViewById(R.id.txtPresription);
        txtMedicine = findViewById(R.id.txtMedicine);
        linearCalculationMedicine = findViewById(R.id.linearCalculationMedicine);
        linearCalculationOTC = findViewById(R.id.linearCalculationOTC);
        txtOTC = findViewById(R.id.txtOTC);
        tvCartCount = findViewById(R.id.tvCartCount);
        prescriptionView = findViewById(R.id.prescriptionView);
        medicineView = findViewById(R.id.medicineView);
        wellnessView = findViewById(R.id.wellnessView);
        txtMrpMedicine = findViewById(R.id.txtMrpMedicine);
        txtDiscountMedicine = findViewById(R.id.txtDiscountMedicine);
        txtCouponDiscount = findViewById(R.id.txtCouponDiscount);
        txtPaidRsMedicine = findViewById(R.id.txtPaidRsMedicine);
        txtMRPOTC = findViewById(R.id.txtMRPOTC);
        txtPaidRsMedicineOTC = findViewById(R.id.txtPaidRsMedicineOTC);
        txtProductDiscountOTC = findViewById(R.id.txtProductDiscountOTC);
        txtSubTotalAAmount = findViewById(R.id.txtSubTotalAAmount);
        txtSubTotalBAmount = findViewById(R.id.txtSubTotalBAmount);
        txtPaidRs = findViewById(R.id.txtPaidRs);
        txtSaved = findViewById(R.id.txtSaved);
        btnCheckOut = findViewById(R.id.btnCheckOut);
        btnCheckOut.setOnClickListener(this);
    }

    /**
     * The navigation icon goes through onBackPressed, so it also returns result code 900.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Dispatches on the id of the tapped view; the camera and gallery ids belong to the bottom
     * sheet that showBottomDialog inflates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCheckOut:
                // With a coupon applied, checkout waits for checkCouponCodeValidity, and the
                // CHECK_COUPON_CODE_VALIDITY block in vResponse carries on from there.
                if (couponId != 0) {
                    checkCouponCodeValidity();
                } else {
                    // Without a coupon, the branches are the same as after a 200 coupon check:
                    // medicine items are posted first, with or without the prescription check,
                    // while OTC-only and prescription-only carts open checkout directly.
                    Utility.writeSharedPreferences(CartItemsActivity.this, "isCheckout", "true");
                    if (cartItemList.size() > 0) {
                        // Only a value of exactly 1 triggers the prescription check; 0, 2 or a
                        // negative value from the decrements in the delete reply all take the
                        // direct posting branch.
                        if (prescriptionCount==1) {
                            if (prescriptionList.size() > 0 && prescriptionListCount > 0) {
                                JSONArray mJSONArray = null;
                                mJSONArray = new JSONArray();
                                // Builds the request body from cartItemList as a JSON array of the
                                // Gson form of each record.
                                for (int i = 0; i < cartItemList.size(); i++) {
                                    String json = new Gson().toJson(cartItemList.get(i));
                                    try {
                                        mJSONArray.put(new JSONObject(json));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                Log.e("JSON DATA", "===" + mJSONArray.toString());
                                // Offline, no request is made and nothing is shown.
                                if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
                                    imgNoInternet.setVisibility(View.GONE);
                                    btnCheckOut.setVisibility(View.VISIBLE);
                                    JSONArray finalMJSONArray = mJSONArray;
                                    StringRequest postRequest = new StringRequest(Request.Method.POST, Constant.UPDATE_CART_URL,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    // The reply is not checked; any successful Volley
                                                    // response opens checkout with the current estimate
                                                    // and the OTC-only flag.
                                                    Intent intent = new Intent(CartItemsActivity.this, CheckoutActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    if (otcCartList.size() > 0) {
                                                        if (cartItemList.size() <= 0 && prescriptionList.size() <= 0)
                                                            intent.putExtra("otc_product_available", "1");
                                                        else {
                                                            intent.putExtra("otc_product_available", "0");
                                                        }
                                                    } else {
                                                        intent.putExtra("otc_product_available", "0");
                                                    }
                                                    intent.putExtra("estimated_total", estimatedTotal);
                                                    startActivityForResult(intent, 2000);
                                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                                    Log.e("RAW RESPONSE", "==" + response);
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Log.e("RAW ERROR", "==" + error.getMessage());
                                                }
                                            }
                                    ) {
                                        @Override
                                        public Map<String, String> getHeaders() throws AuthFailureError {
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            params.put("X-Api-Key", "YOUR_API_KEY");
                                            params.put("device-token", "123456");
                                            params.put("device-type", "Android");
                                            if (!Utility.getAppPrefString(CartItemsActivity.this, "Id").equalsIgnoreCase(""))
                                                params.put("Id", Utility.getAppPrefString(CartItemsActivity.this, "Id"));
                                            if (!Utility.getAppPrefString(CartItemsActivity.this, "User-Token").equalsIgnoreCase(""))
                                                params.put("User-Token", Utility.getAppPrefString(CartItemsActivity.this, "User-Token"));
                                            return params;
                                        }

                                        @Override
                                        public byte[] getBody() throws AuthFailureError {
                                            return finalMJSONArray.toString().getBytes();
                                        }

                                        @Override
                                        public String getBodyContentType() {
                                            return "application/json; charset=utf-8";
                                        }
                                    };
                                    RequestQueue queue = Volley.newRequestQueue(CartItemsActivity.this);
                                    queue.add(postRequest);
                                }
                            } else {
                                // Shown when a prescription is required but none is held; Ok sends
                                // the user to UploadPrescriptionActivity and closes the cart.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CartItemsActivity.this);
                                alertDialog.setCancelable(false);
                                View view = getLayoutInflater().inflate(R.layout.alert_dialog_layout, null);
                                alertDialog.setView(view);
                                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        startActivity(new Intent(CartItemsActivity.this, UploadPrescriptionActivity.class));
                                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                        finish();
                                    }
                                });
                                AlertDialog alertDialog1 = alertDialog.create();
                                alertDialog1.show();
                            }
                        } else {
                            JSONArray mJSONArray = null;
                            mJSONArray = new JSONArray();
                            for (int i = 0; i < cartItemList.size(); i++) {
                                String json = new Gson().toJson(cartItemList.get(i));
                                try {
                                    mJSONArray.put(new JSONObject(json));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.e("JSON DATA", "===" + mJSONArray.toString());
                            if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
                                imgNoInternet.setVisibility(View.GONE);
                                btnCheckOut.setVisibility(View.VISIBLE);
                                JSONArray finalMJSONArray = mJSONArray;
                                StringRequest postRequest = new StringRequest(Request.Method.POST, Constant.UPDATE_CART_URL,
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                // The status is read but does not change the
                                                // outcome; checkout opens after the try block either
                                                // way.
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                                                        JSONArray dataArray = jsonObject.getJSONArray("data");
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                Intent intent = new Intent(CartItemsActivity.this, CheckoutActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                if (otcCartList.size() > 0) {
                                                    if (cartItemList.size() <= 0 && prescriptionList.size() <= 0)
                                                        intent.putExtra("otc_product_available", "1");
                                                    else {
                                                        intent.putExtra("otc_product_available", "0");
                                                    }
                                                } else {
                                                    intent.putExtra("otc_product_available", "0");
                                                }
                                                intent.putExtra("estimated_total", estimatedTotal);
                                                startActivityForResult(intent, 2000);
                                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                                Log.e("RAW RESPONSE", "==" + response);
                                            }
                                        },
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Log.e("RAW ERROR", "==" + error.getMessage());
                                            }
                                        }
                                ) {
                                    @Override
                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                        HashMap<String, String> params = new HashMap<String, String>();
                                        params.put("X-Api-Key", "YOUR_API_KEY");
                                        params.put("device-token", "123456");
                                        params.put("device-type", "Android");
                                        if (!Utility.getAppPrefString(CartItemsActivity.this, "Id").equalsIgnoreCase(""))
                                            params.put("Id", Utility.getAppPrefString(CartItemsActivity.this, "Id"));
                                        if (!Utility.getAppPrefString(CartItemsActivity.this, "User-Token").equalsIgnoreCase(""))
                                            params.put("User-Token", Utility.getAppPrefString(CartItemsActivity.this, "User-Token"));
                                        return params;
                                    }

                                    @Override
                                    public byte[] getBody() throws AuthFailureError {
                                        return finalMJSONArray.toString().getBytes();
                                    }

                                    @Override
                                    public String getBodyContentType() {
                                        return "application/json; charset=utf-8";
                                    }
                                };
                                RequestQueue queue = Volley.newRequestQueue(CartItemsActivity.this);
                                queue.add(postRequest);
                            }
                        }
                    } else if (otcCartList.size() > 0) {
                        // OTC-only cart: the flag is "1" unless prescriptions are held, and
                        // nothing is posted first.
                        Intent intent = new Intent(CartItemsActivity.this, CheckoutActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (otcCartList.size() > 0) {
                            if (cartItemList.size() <= 0 && prescriptionList.size() <= 0)
                                intent.putExtra("otc_product_available", "1");
                            else {
                                intent.putExtra("otc_product_available", "0");
                            }
                        } else {
                            intent.putExtra("otc_product_available", "0");
                        }
                        intent.putExtra("estimated_total", estimatedTotal);
                        startActivityForResult(intent, 2000);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (prescriptionList.size() > 0) {
                        // Prescription-only cart: the flag is "0", since otcCartList is empty
                        // here.
                        Intent intent = new Intent(CartItemsActivity.this, CheckoutActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (otcCartList.size() > 0) {
                            if (cartItemList.size() <= 0 && prescriptionList.size() <= 0)
                                intent.putExtra("otc_product_available", "1");
                            else {
                                intent.putExtra("otc_product_available", "0");
                            }
                        } else {
                            intent.putExtra("otc_product_available", "0");
                        }
                        intent.putExtra("estimated_total", estimatedTotal);
                        startActivityForResult(intent, 2000);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    // The alert is the only reaction to a checkout tap on an empty cart.
                    if (prescriptionList.size() == 0 && cartItemList.size() == 0 && otcCartList.size() == 0)
                        showAlertDialogBoxCheckout("Your cart is empty");
                }
                break;
            // Opens the medicine search with an empty "type" and finishes the cart, so going back
            // does not return here.
            case R.id.btnStartShopping:
                Intent intent = new Intent(CartItemsActivity.this, SearchMedicineActivity.class);
                intent.putExtra("type", "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
            // Retries both fetches; their replies come back to vResponse in any order.
            case R.id.imgNoInternet:
                getCartItem(String.valueOf(couponId));
                getCartPrescription();
                break;
            // Opens the search screen in search mode, with "search_medicine_flag" set to "1", and
            // finishes the cart.
            case R.id.imgSearch:
                Intent i = new Intent(CartItemsActivity.this, SearchMedicineActivity.class);
                i.putExtra("type", "search");
                i.putExtra("search_medicine_flag", "1");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
            case R.id.linearCamera:
                // Both the storage and camera permissions must be granted; if either is refused
                // the sheet stays open and nothing further happens.
                Dexter.withActivity(CartItemsActivity.this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    bottomSheetDialog.dismiss();
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // start the image capture Intent
                                    fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                    startActivityForResult(intent, CAMERA_REQUEST);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues the request without a custom explanation, so the
                                // system permission prompt is shown again.
                                token.continuePermissionRequest();
                            }
                        })
                        .withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public void onError(DexterError error) {
                                Toast.makeText(CartItemsActivity.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .onSameThread()
                        .check();
                break;
            case R.id.linearGallery:
                Dexter.withActivity(CartItemsActivity.this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    bottomSheetDialog.dismiss();
                                    Intent intent = new Intent(CartItemsActivity.this, AlbumSelectActivity.class);
                                    // The album picker is limited to five images, and its result
                                    // comes back with request code 2001.
                                    intent.putExtra("limit", 5);
                                    startActivityForResult(intent, 2001);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        })
                        .withErrorListener(new PermissionRequestErrorListener() {
                            @Override
                            public void onError(DexterError error) {
                                Toast.makeText(CartItemsActivity.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .onSameThread()
                        .check();
                break;
            case R.id.tvViewRemove:
                // The link's text decides the action: when it reads Remove, the coupon is cleared
                // and the cart is refetched with "0"; otherwise the offers screen opens for a
                // result under request code 369.
                if (tvViewRemove.getText().toString().equalsIgnoreCase(getResources().getString(R.string.remove))) {
                    Utility.removePrefValue(CartItemsActivity.this, "coupan_id");
                    Utility.removePrefValue(CartItemsActivity.this, "coupan_name");
                    Utility.removePrefValue(CartItemsActivity.this, "radio_offers");
                    Utility.removePrefValue(CartItemsActivity.this, "coupon_discount");
                    tvCouponCode.setText(getResources().getString(R.string.coupon_code_offers));
                    tvViewRemove.setText(getResources().getString(R.string.view));
                    tvViewRemove.setTextColor(getResources().getColor(R.color.new_blue));
                    coupanCode = "";
                    couponId = 0;
                    getCartItem(String.valueOf(couponId));
                } else {
                    Intent broadCastIntent = new Intent(CartItemsActivity.this, OffersAndCouponActivity.class);
                    broadCastIntent.putExtra("from", "coupon");
                    startActivityForResult(broadCastIntent, 369);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
        }
    }

    /**
     * Posts couponId as "coupon_id"; the reply is handled under CHECK_COUPON_CODE_VALIDITY in
     * vResponse. Offline it shows the retry image and hides the keyboard.
     */
    private void checkCouponCodeValidity() {
        if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
            imgNoInternet.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("coupon_id", String.valueOf(couponId));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(CartItemsActivity.this, Constant.CHECK_COUPON_CODE_VALIDITY, Constant.CHECK_COUPON_CODE_VALIDITY_URL, params);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
            hideKeyboard(CartItemsActivity.this);
        }
    }

    /**
     * When nothing has focus, a new unattached View supplies the window token, so the call never
     * works on a null view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a path of the form Pictures/<app folder>/IMG_<yyyyMMdd_HHmmss>.jpg under public
     * external storage and creates the folder if needed. It returns null if the folder cannot be
     * made or the type is not MEDIA_TYPE_IMAGE; the file itself is not created here.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MedGreen");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * The peek height is 100 dp turned into pixels, e.g. 200 px at a density of 2.0. The camera
     * and gallery rows are bound from this sheet's view, and their taps come to onClick.
     */
    private void showBottomDialog() {
        bottomSheetDialog = new BottomSheetDialog(CartItemsActivity.this);
        View view = getLayoutInflater().inflate(R.layout.row_layout_bottom_dialog_upload_prescription, null);
        bottomSheetDialog.setContentView(view);
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        // A height of 100 dp.
        float height = 100;           // specified height
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        bottomSheetBehavior.setPeekHeight(pixel);
        bottomSheetDialog.show();
        linearCamera = view.findViewById(R.id.linearCamera);
        linearCamera.setOnClickListener(this);
        linearGallery = view.findViewById(R.id.linearGallery);
        linearGallery.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result is handled only for RESULT_OK; a cancelled capture leaves the screen as
        // it was.
        if ((requestCode == CAMERA_REQUEST) && (resultCode == RESULT_OK)) {
            try {
                if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
                    imgNoInternet.setVisibility(View.GONE);
                    btnCheckOut.setVisibility(View.VISIBLE);
                    dialog.show();
                    // The shared path list is reset before each upload so that earlier selections
                    // are not sent again.
                    ImagePath.pathList = new ArrayList<>();
                    File imgFile = new File(fileUri.getPath());
                    try {
                        // Decodes the photo and rewrites it in place as a JPEG at quality 50. Any
                        // failure is caught and logged, and the upload goes ahead with whatever
                        // the file then holds.
                        BitmapFactory.decodeFile(imgFile.getPath()).compress(Bitmap.CompressFormat.JPEG, 50, new FileOutputStream(imgFile));
                    } catch (Throwable t) {
                        Log.e("ERROR", "Error compressing file." + t.toString());
                        t.printStackTrace();
                    }
                    // The same headers the Volley requests send, passed here as a map to the
                    // Retrofit service.
                    Map<String, String> header = new HashMap<>();
                    header.put("X-Api-Key", "YOUR_API_KEY");
                    header.put("device-token", "123456");
                    header.put("device-type", "Android");
                    if (!Utility.getAppPrefString(CartItemsActivity.this, "Id").equalsIgnoreCase(""))
                        header.put("Id", Utility.getAppPrefString(CartItemsActivity.this, "Id"));
                    if (!Utility.getAppPrefString(CartItemsActivity.this, "User-Token").equalsIgnoreCase(""))
                        header.put("User-Token", Utility.getAppPrefString(CartItemsActivity.this, "User-Token"));
                    // A single multipart part named "images[]" carries the captured photo.
                    MultipartBody.Part[] img = new MultipartBody.Part[1];
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                    img[0] = MultipartBody.Part.createFormData("images[]", imgFile.getName(), requestFile);
                    Call<ResponseMainProductPrescription> call = ServiceBuilder.getClient(CartItemsActivity.this).create(ApiService.class)
                            .addProductPerscription(header, img);
                    // Retrofit delivers these callbacks on the main thread on Android, so the
                    // views can be updated in them directly.
                    call.enqueue(new Callback<ResponseMainProductPrescription>() {
                        @Override
                        public void onResponse(Call<ResponseMainProductPrescription> call, retrofit2.Response<ResponseMainProductPrescription> response) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            // On an HTTP 2xx reply, the returned image list replaces
                            // prescriptionList, sets the count and rebuilds the grid with three
                            // columns; any other HTTP status only dismisses the dialog.
                            if (response.isSuccessful()) {
                                txtPresription.setVisibility(View.VISIBLE);
                                prescriptionView.setVisibility(View.VISIBLE);
                                prescriptionList = response.body().data.imageList;
                                prescriptionListCount = prescriptionList.size();
                                if (dialog.isShowing())
                                    dialog.dismiss();
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(CartItemsActivity.this, 3);
                                recyclerPrescriptionList.setLayoutManager(gridLayoutManager);
                                cartItemsPrescriptionAdapter = new CartItemPrescriptionAdapterNew(CartItemsActivity.this, CartItemsActivity.this, response.body().data.imageList);
                                recyclerPrescriptionList.setAdapter(cartItemsPrescriptionAdapter);
                                cartItemsPrescriptionAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseMainProductPrescription> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            // On a transport failure the dialog is closed and a short toast is
                            // shown; the list is left as it was.
                            Toast.makeText(CartItemsActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    btnCheckOut.setVisibility(View.GONE);
                    imgNoInternet.setVisibility(View.VISIBLE);
                }
            } catch (Exception exp) {
                Log.e("llogs", "j");
                exp.printStackTrace();
            }
        } else if (requestCode == 2001 && data != null) {
            try {
                if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
                    imgNoInternet.setVisibility(View.GONE);
                    btnCheckOut.setVisibility(View.VISIBLE);
                    dialog.show();
                    // Each selected image carries a file path; the paths are collected into
                    // ImagePath.pathList and uploaded without recompression.
                    ArrayList<Image> bm = data.getParcelableArrayListExtra("images");
                    Log.e("Images size", "Images size" + bm.size());
                    ImagePath.pathList = new ArrayList<>();
                    for (int i = 0; i < bm.size(); i++) {
                        ImagePath.pathList.add(bm.get(i).path);
                        Log.e("path size image", "====" + bm.get(i).path);
                    }
                    Map<String, String> header = new HashMap<>();
                    header.put("X-Api-Key", "YOUR_API_KEY");
                    header.put("device-token", "123456");
                    header.put("device-type", "Android");
                    if (!Utility.getAppPrefString(CartItemsActivity.this, "Id").equalsIgnoreCase(""))
                        header.put("Id", Utility.getAppPrefString(CartItemsActivity.this, "Id"));
                    if (!Utility.getAppPrefString(CartItemsActivity.this, "User-Token").equalsIgnoreCase(""))
                        header.put("User-Token", Utility.getAppPrefString(CartItemsActivity.this, "User-Token"));
                    // One "images[]" part per selected path, in the order the picker returned
                    // them; with five images the array has five parts.
                    MultipartBody.Part[] img = new MultipartBody.Part[ImagePath.pathList.size()];
                    for (int i = 0; i < ImagePath.pathList.size(); i++) {
                        File imgFile = new File(ImagePath.pathList.get(i));
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                        img[i] = MultipartBody.Part.createFormData("images[]", imgFile.getName(), requestFile);
                    }
                    Call<ResponseMainProductPrescription> call = ServiceBuilder.getClient(CartItemsActivity.this).create(ApiService.class)
                            .addProductPerscription(header, img);
                    call.enqueue(new Callback<ResponseMainProductPrescription>() {
                        @Override
                        public void onResponse(Call<ResponseMainProductPrescription> call, retrofit2.Response<ResponseMainProductPrescription> response) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            // Same handling as the camera upload: on success the server's image
                            // list replaces prescriptionList and the grid is rebuilt with three
                            // columns.
                            if (response.isSuccessful()) {
                                txtPresription.setVisibility(View.VISIBLE);
                                prescriptionView.setVisibility(View.VISIBLE);
                                prescriptionList = response.body().data.imageList;
                                prescriptionListCount = prescriptionList.size();
                                if (dialog.isShowing())
                                    dialog.dismiss();
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(CartItemsActivity.this, 3);
                                recyclerPrescriptionList.setLayoutManager(gridLayoutManager);
                                cartItemsPrescriptionAdapter = new CartItemPrescriptionAdapterNew(CartItemsActivity.this, CartItemsActivity.this, response.body().data.imageList);
                                recyclerPrescriptionList.setAdapter(cartItemsPrescriptionAdapter);
                                cartItemsPrescriptionAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseMainProductPrescription> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            Toast.makeText(CartItemsActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    btnCheckOut.setVisibility(View.GONE);
                    imgNoInternet.setVisibility(View.VISIBLE);
                }
            } catch (Exception exp) {
                Log.e("llogs", "j");
                exp.printStackTrace();
            }
        }
        // The coupon screen result is checked by request code alone, so it is handled whatever
        // resultCode is.
        if (requestCode == 369) {
            try {
                // When data is null these calls throw; the exception is caught and logged, the
                // fields keep their old values, and the null branch below resets the coupon.
                couponId = data.getIntExtra("coupon_id", 0);
                coupanCode = data.getStringExtra("coupon_name");
            } catch (Exception e) {
                Log.d("null coupon", e.toString());
            }
            if (data != null) {
                // Zero from the coupon screen means no coupon: the banner resets, the cart is
                // fetched with an empty code, and the preferences are set to radio_offers "1", id
                // 0 and an empty name.
                if (couponId == 0) {
                    tvCouponCode.setText(getResources().getString(R.string.coupon_code_offers));
                    tvViewRemove.setText(getResources().getString(R.string.view));
                    tvViewRemove.setTextColor(getResources().getColor(R.color.new_blue));
                    getCartItem("");
                    Utility.writeSharedPreferences(CartItemsActivity.this, "radio_offers", String.valueOf(1));
                    Utility.setIntPreference(CartItemsActivity.this, "coupan_id", 0);
                    Utility.writeSharedPreferences(CartItemsActivity.this, "coupan_name", "");
                } else {
                    couponId = data.getIntExtra("coupon_id", 0);
                    coupanCode = data.getStringExtra("coupon_name");
                    double couponDiscount = data.getDoubleExtra("coupon_discount", 0);
                    getCartItem(String.valueOf(couponId));
                    tvCouponCode.setText(Html.fromHtml("<strong>" + coupanCode + "</strong> coupon is Applied"));
                    tvViewRemove.setText(getResources().getString(R.string.remove));
                    tvViewRemove.setTextColor(getResources().getColor(R.color.new_red));
                    Log.d("couponDiscount", String.valueOf(couponDiscount));
                    Utility.writeSharedPreferences(CartItemsActivity.this, "radio_offers", String.valueOf(2));
                    Utility.setIntPreference(CartItemsActivity.this, "coupan_id", couponId);
                    Utility.writeSharedPreferences(CartItemsActivity.this, "coupan_name", String.valueOf(coupanCode));
                    Utility.writeSharedPreferences(CartItemsActivity.this, "coupon_discount", String.valueOf(couponDiscount));
                }
            } else {
                tvCouponCode.setText(getResources().getString(R.string.coupon_code_offers));
                tvViewRemove.setText(getResources().getString(R.string.view));
                tvViewRemove.setTextColor(getResources().getColor(R.color.new_blue));
                getCartItem("");
                Utility.writeSharedPreferences(CartItemsActivity.this, "radio_offers", String.valueOf(1));
                Utility.setIntPreference(CartItemsActivity.this, "coupan_id", 0);
                Utility.writeSharedPreferences(CartItemsActivity.this, "coupan_name", "");
            }
        }
    }

    /**
     * Writes a JPEG copy at quality 50 into the cache directory, named after the source with
     * ".jpg" added, so "photo.png" becomes "photo.png.jpg". Errors are only printed, and the file
     * is returned even if compression failed part way.
     */
    public static File compressImageForUpload(Context context, File imageToUpload) {
        File compressedImage = new File(context.getCacheDir(), imageToUpload.getName() + ".jpg");
        try {
            compressedImage.createNewFile();
            FileOutputStream fos = new FileOutputStream(compressedImage);
            Bitmap bitmap = BitmapFactory.decodeFile(imageToUpload.getAbsolutePath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compressedImage;
    }

    /**
     * A plain alert titled "Alert!" with an OK button that only closes it.
     */
    private void showAlertDialogBoxCheckout(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(CartItemsActivity.this).create();
        // Setting Dialog Title
        alertDialog.setTitle("Alert!");
        // Setting Dialog Message
        alertDialog.setMessage(message);
        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }


    /**
     * Any Volley error only closes the progress dialog; no message is shown and the screen keeps
     * its previous data.
     */
    @Override
    public void vErrorMsg(int request_code, String error) {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Optimistic delete: the item's price times quantity comes off estimatedTotal (price 120 and
     * quantity 3 subtract 360) and the row leaves the adapter before the request goes out.
     * Offline, nothing is removed.
     */
    public void deleteCartItems(Cart_record cartItems) {
        deleteCartPosition = cartItems;
        if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
            dialog.show();
            imgNoInternet.setVisibility(View.GONE);
            estimatedTotal = estimatedTotal - deleteCartPosition.price * deleteCartPosition.quantity;
            cartItemsAdapter.remove(cartItems);
            Map<String, String> params = new HashMap<>();
            params.put("product_id", String.valueOf(cartItems.product_id));
            // The delete is sent by product_id, and its reply is handled under
            // DELETE_CART_ITEM_LIST_REQ in vResponse.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(CartItemsActivity.this, Constant.DELETE_CART_ITEM_LIST_REQ, Constant.DELETE_CART_ITEM_LIST_URL, params);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
            Utility.snackBarShow(CartItemsActivity.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Same as deleteCartItems but for OTC rows. It uses the same request code and URL, so the same
     * vResponse block handles both kinds of delete.
     */
    public void deleteCartItemsOtc(OTC_cart_record otc_cart_record) {
        deleteOTCProduct = otc_cart_record;
        if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
            dialog.show();
            imgNoInternet.setVisibility(View.GONE);
            estimatedTotal = estimatedTotal - deleteOTCProduct.price * deleteOTCProduct.quantity;
            cartItemOTCProduct.remove(otc_cart_record);
            Map<String, String> params = new HashMap<>();
            params.put("product_id", String.valueOf(otc_cart_record.product_id));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(CartItemsActivity.this, Constant.DELETE_CART_ITEM_LIST_REQ, Constant.DELETE_CART_ITEM_LIST_URL, params);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
            Utility.snackBarShow(CartItemsActivity.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Shows the two subtotals and their sum with the rupee prefix from resources: 450 and 180 show
     * as "450.00", "180.00" and "630.00".
     */
    public void setEstimatedTotal(Cart_items cart_items) {
        txtSubTotalAAmount.setText(getResources().getString(R.string.rs) + " " + String.format("%.2f", cart_items.medicine_cart_total));
        txtSubTotalBAmount.setText(getResources().getString(R.string.rs) + " " + String.format("%.2f", cart_items.otc_cart_total));
        txtPaidRs.setText(getResources().getString(R.string.rs) + " " + String.format("%.2f", cart_items.medicine_cart_total + cart_items.otc_cart_total));
    }

    /**
     * Called with the adapter's edited OTC list. It recomputes the estimate from offer_price times
     * quantity (50 x 2 plus 30 x 1 gives 130), posts the whole OTC list to UPDATE_CART_URL and,
     * once a reply arrives, refetches the cart.
     */
    public void setProductQuantityOTC(List<OTC_cart_record> otcCartList) {
        this.otcCartList = otcCartList;
        cartItemOTCProduct.notifyDataSetChanged();
        estimatedTotal = 0;
        for (int i = 0; i < this.otcCartList.size(); i++) {
            estimatedTotal = estimatedTotal + (this.otcCartList.get(i).offer_price * this.otcCartList.get(i).quantity);
        }
        JSONArray mJSONArray = null;
        mJSONArray = new JSONArray();
        // Only OTC records go into this body; the medicine list is not included.
        for (int i = 0; i < otcCartList.size(); i++) {
            String json = new Gson().toJson(otcCartList.get(i));
            try {
                mJSONArray.put(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("JSON DATA", "===" + mJSONArray.toString());
        // Offline, the list and the estimate are changed locally but nothing is sent.
        if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
            imgNoInternet.setVisibility(View.GONE);
            btnCheckOut.setVisibility(View.VISIBLE);
            dialog.show();
            JSONArray finalMJSONArray = mJSONArray;
            StringRequest postRequest = new StringRequest(Request.Method.POST, Constant.UPDATE_CART_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            try {
                                // The refetch is called before the reply is parsed, so the cart
                                // reloads even when the body is not valid JSON.
                                getCartItem(String.valueOf(couponId));
                                JSONObject jsonObject = new JSONObject(response);
                                // On "200", the estimate is replaced by the server's
                                // medicine_cart_total plus otc_cart_total, e.g. 450 + 130 gives
                                // "₹580.00".
                                if (jsonObject.getString("status").equals("200")) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    Double finalEstimate = dataObject.getDouble("medicine_cart_total") + dataObject.getDouble("otc_cart_total");
                                    estimatedTotal = finalEstimate;
                                    txtOrignalPrice.setText("₹" + String.format("%.2f", finalEstimate));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            Log.e("RAW ERROR", "==" + error.getMessage());
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("X-Api-Key", "YOUR_API_KEY");
                    params.put("device-token", "123456");
                    params.put("device-type", "Android");
                    if (!Utility.getAppPrefString(CartItemsActivity.this, "Id").equalsIgnoreCase(""))
                        params.put("Id", Utility.getAppPrefString(CartItemsActivity.this, "Id"));
                    if (!Utility.getAppPrefString(CartItemsActivity.this, "User-Token").equalsIgnoreCase(""))
                        params.put("User-Token", Utility.getAppPrefString(CartItemsActivity.this, "User-Token"));
                    return params;
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    return finalMJSONArray.toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };
            RequestQueue queue = Volley.newRequestQueue(CartItemsActivity.this);
            queue.add(postRequest);
        }
    }

    /**
     * Called with the adapter's edited medicine list. Unlike the OTC version, the local estimate
     * uses price rather than offer_price: price 100 and quantity 2 add 200.
     */
    public void setProductQuantity(List<Cart_record> cartItemList) {
        this.cartItemList = cartItemList;
        cartItemsAdapter.notifyDataSetChanged();
        estimatedTotal = 0;
        for (int i = 0; i < cartItemList.size(); i++) {
            estimatedTotal = estimatedTotal + (cartItemList.get(i).price * cartItemList.get(i).quantity);
        }
        JSONArray mJSONArray = null;
        mJSONArray = new JSONArray();
        // Only medicine records go into this body; the same array form is used at checkout.
        for (int i = 0; i < cartItemList.size(); i++) {
            String json = new Gson().toJson(cartItemList.get(i));
            try {
                mJSONArray.put(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("JSON DATA", "===" + mJSONArray.toString());
        if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
            imgNoInternet.setVisibility(View.GONE);
            btnCheckOut.setVisibility(View.VISIBLE);
            dialog.show();
            JSONArray finalMJSONArray = mJSONArray;
            StringRequest postRequest = new StringRequest(Request.Method.POST, Constant.UPDATE_CART_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            try {
                                // As in the OTC version, the cart is refetched first, and the
                                // estimate takes the server's totals only when the status string
                                // equals "200".
                                getCartItem(String.valueOf(couponId));
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("status").equals("200")) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    Double finalEstimate = dataObject.getDouble("medicine_cart_total") + dataObject.getDouble("otc_cart_total");
                                    estimatedTotal = finalEstimate;
                                    txtOrignalPrice.setText("₹" + String.format("%.2f", finalEstimate));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("RAW RESPONSE", "==" + response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            Log.e("RAW ERROR", "==" + error.getMessage());
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("X-Api-Key", "YOUR_API_KEY");
                    params.put("device-token", "123456");
                    params.put("device-type", "Android");
                    if (!Utility.getAppPrefString(CartItemsActivity.this, "Id").equalsIgnoreCase(""))
                        params.put("Id", Utility.getAppPrefString(CartItemsActivity.this, "Id"));
                    if (!Utility.getAppPrefString(CartItemsActivity.this, "User-Token").equalsIgnoreCase(""))
                        params.put("User-Token", Utility.getAppPrefString(CartItemsActivity.this, "User-Token"));
                    return params;
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    return finalMJSONArray.toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };
            RequestQueue queue = Volley.newRequestQueue(CartItemsActivity.this);
            queue.add(postRequest);
        }
    }

    /**
     * Sets the prescription flag that checkout compares with 1; the delete reply in vResponse
     * lowers it by one on each successful item delete.
     */
    public void uploadPrescriptionCount(int prescriptionCount) {
        this.prescriptionCount = prescriptionCount;
    }

    public void deletePrescriptionImage(ImageList imageList, int position) {

    }

    /**
     * Remembers which image is being deleted and sends its id as "image_id"; the
     * DELETE_CART_ITEM_PRESCRIPTION_REQ reply removes it from the grid. Offline, only the retry
     * image is shown.
     */
    @Override
    public void onDeletePrescription(ImageList remove, int imageId) {
        if (Utility.isNetworkAvaliable(CartItemsActivity.this)) {
            imgNoInternet.setVisibility(View.GONE);
            dialog.show();
            removeImageList = remove;
            Map<String, String> params = new HashMap<>();
            params.put("image_id", String.valueOf(imageId));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(CartItemsActivity.this, Constant.DELETE_CART_ITEM_PRESCRIPTION_REQ, Constant.DELETE_CART_ITEM_PRESCRIPTION_URL, params);
        } else {
            imgNoInternet.setVisibility(View.VISIBLE);
        }
    }
}
