/*
 * Lets the user pick returnable items from a delivered order, set quantities and a reason, and
 * send a return request over the network. onCreate reads the serialized order from the launching
 * intent and keeps only products flagged returnable in productList. The adapter shares that list,
 * and its plus, minus and select callbacks change items in place, redraw the list and recompute
 * the totals. The raise-request button needs at least one selected product and then opens a reason
 * dialog. That dialog calls returnRequestApiCall, which posts a JSON product array; vResponse
 * stores the returned order number and opens the confirmation screen.
 */
package com.zenrimex.medgreen.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.ReturnItemsAdapter;
import com.zenrimex.medgreen.databinding.ActivityReturnRequestBinding;
import com.zenrimex.medgreen.model.ResponseMainPlaceOrder;
import com.zenrimex.medgreen.model.ResponseMainTrackOrderNew;
import com.zenrimex.medgreen.unused.ActivityTermsAndCondition;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives quantity and selection events from ReturnItemsAdapter and the result of the network
 * request through VolleyResponseInterface.
 */
public class ActivityReturnRequest extends AppCompatActivity implements ReturnItemsAdapter.onChangeListener, VolleyResponseInterface {

    /**
     * Generated binding for activity_return_request; almost all view access goes through it.
     */
    ActivityReturnRequestBinding binding;

    /**
     * Set only when the intent carries extras; while null, initialize skips all order-dependent
     * setup.
     */
    public ResponseMainTrackOrderNew.Order_tracking order_tracking;

    private ReturnItemsAdapter returnItemsAdapter;

    /**
     * Holds only returnable products, and the same instance is given to the adapter, so changes to
     * an item's selected and selectedQuantity fields show after notifyDataSetChanged.
     */
    private List<ResponseMainTrackOrderNew.Product> productList = new ArrayList<>();

    /**
     * Non-cancelable progress dialog shown during the return request and dismissed in both Volley
     * callbacks; it stays null if order_tracking is null.
     */
    private Dialog dialog;

    /**
     * Unformatted sum of the selected lines, written by setTotal and sent both as total_amount and
     * as total_price in every product entry.
     */
    String GrandTotal = "";

    CustomTextView return_policy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_return_request);
        new Utility(this);
        Utility.fabricLog(ActivityReturnRequest.class.getSimpleName());

        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            // Medicine products are added before OTC products, which fixes the order the adapter
            // shows them in.
            productList.clear();
            order_tracking = (ResponseMainTrackOrderNew.Order_tracking) intent.getSerializableExtra("order_tracking_object");
            for (int i = 0; i < order_tracking.medicine_product_list.size(); i++) {
                ResponseMainTrackOrderNew.Product product = order_tracking.medicine_product_list.get(i);
                // The flag must be exactly "yes" (case-sensitive); a null or any other value
                // leaves the product out.
                if (product.returnable != null && product.returnable.equals("yes")) {
                    productList.add(product);
                }
            }

            for (int i = 0; i < order_tracking.otc_product_list.size(); i++) {
                ResponseMainTrackOrderNew.Product product = order_tracking.otc_product_list.get(i);
                if (product.returnable != null && product.returnable.equals("yes")) {
                    productList.add(product);
                }
            }

        }
        // Runs even without extras, so the return-policy link and the toolbar back button still
        // work.
        initialize();
    }

    private void initialize() {
        if (order_tracking != null) {
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.progress_dialog);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);

            binding.txtProducts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility decides the direction: GONE expands the product section, any
                    // other state collapses it.
                    if (binding.relativeMedicine.getVisibility() == View.GONE) {
                        expandProduct(binding.relativeMedicine);
                    } else {
                        collapseProduct(binding.relativeMedicine);
                    }
                }
            });

            binding.tvDeliveredDate.setText(" " + order_tracking.delivery_date);


            // A value of "0" hides the cash row; the text below is still set, only hidden.
            if (order_tracking.use_medgreen_cash.equals("0")) {
                binding.lnrUseCode.setVisibility(View.GONE);
            }

            binding.tvUseCode.setText(" " + order_tracking.use_medgreen_cash);
            binding.tvPaid.setText(order_tracking.paymentData.name);


            binding.btnRaiseRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts selected products so that pressing the button with none selected
                    // gives a toast instead of the reason dialog.
                    int count = 0;
                    for (int i = 0; i < productList.size(); i++) {
                        if (productList.get(i).selected) {
                            ++count;
                        }
                    }

                    Log.d("count", count + "---");

                    if (count == 0) {
                        Toast.makeText(ActivityReturnRequest.this, "Please Select Product!", Toast.LENGTH_SHORT).show();
                    } else {
                        showPopupDialog();
                    }
                }
            });

            // Any exception while filling the address, such as a missing address object, is
            // swallowed so the product list is still set up.
            try {
                initAddress();
            } catch (Exception ignored) {
            }
            initRecyclerViewProducts();
        }

        // Found by id rather than through the binding; it opens the terms screen with the key
        // "ReturnPolicy".
        return_policy = findViewById(R.id.return_policy);
        return_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), ActivityTermsAndCondition.class);
                intent.putExtra("activityKey", "ReturnPolicy");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds a name line ending with the dot separator string and one address line in the form
     * "address, street, city - pincode".
     */
    private void initAddress() {
        binding.txtAddressName.setText(order_tracking.address.first_name + " " + order_tracking.address.last_name + " " + getResources().getString(R.string.dot) + " ");
        binding.txtAddressType.setText("" + order_tracking.address.type_of_address);
        binding.txtAddress.setText(order_tracking.address.address + ", " + order_tracking.address.street + ", " + order_tracking.address.city + " - " + order_tracking.address.pincode);
        binding.txtMobile.setText("Mobile No : " + order_tracking.address.mobile_no);
    }


    /**
     * Attaches the adapter to productList with this activity as its listener, then calls setTotal
     * so the price fields reflect any selections already present in the serialized products.
     */
    public void initRecyclerViewProducts() {
        binding.txtProducts.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.recyclerProductList.setLayoutManager(mLayoutManager);
        returnItemsAdapter = new ReturnItemsAdapter(this, productList, this);
        binding.recyclerProductList.setAdapter(returnItemsAdapter);

        setTotal();

    }

    /**
     * Measures with UNSPECIFIED specs to get the full natural height while the view is gone, then
     * grows it from 1 px to that height. On the last frame it switches to WRAP_CONTENT so later
     * content changes still size the view.
     */
    private void expandProduct(final View v) {

        v.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Duration is the height in dp used as milliseconds: 600 px at density 3.0 gives 200 ms.
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks linearly from the last measured height and sets GONE on the final frame without
     * resetting the height; expandProduct measures again, so the leftover height does not matter.
     */
    private void collapseProduct(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // With an initial height of 300 at interpolatedTime 0.25, the height becomes
                    // 300 - 75 = 225.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    @Override
    public void plus(int position, ResponseMainTrackOrderNew.Product m) {
        // The returned quantity cannot go above the ordered quantity: with quantity 3 and
        // selectedQuantity 3, the tap changes nothing.
        if (productList.get(position).selectedQuantity < productList.get(position).quantity) {
            ++productList.get(position).selectedQuantity;
        }
        returnItemsAdapter.notifyDataSetChanged();

        setTotal();
    }

    @Override
    public void minus(int position, ResponseMainTrackOrderNew.Product m) {

        // The lower bound is 1, so a line can be deselected but never set to zero; a value of 1
        // stays 1.
        if (productList.get(position).selectedQuantity > 1) {
            --productList.get(position).selectedQuantity;
        } else if (productList.get(position).selectedQuantity == 1) {
            productList.get(position).selectedQuantity = 1;
        }
        returnItemsAdapter.notifyDataSetChanged();
        setTotal();
    }

    @Override
    public void select(int position, boolean selected) {
        // The adapter passes the item's current state, and the inverse is stored, so each tap
        // toggles the selection.
        productList.get(position).selected = !selected;
        returnItemsAdapter.notifyDataSetChanged();

        setTotal();
    }


    /**
     * Each selected item counts as qty_amount times selectedQuantity when qty_amount is positive,
     * otherwise price times selectedQuantity. For example, price 50 × 2 plus qty_amount 12.5 × 4
     * gives 150, shown as ₹150.00 and paid ₹120.00.
     */
    public void setTotal() {

        double total = 0;

        for (int j = 0; j < productList.size(); j++) {

            ResponseMainTrackOrderNew.Product productItem = productList.get(j);

            if (productItem.selected) {
                if (productItem.qty_amount != 0 && productItem.qty_amount > 0) {
                    total += (productItem.qty_amount * productItem.selectedQuantity);
                } else {
                    total += (productItem.price * productItem.selectedQuantity);
                }
            }
        }

        binding.txtMrpRs.setText("₹" + String.format("%.2f", total));
        // With nothing selected the paid field shows 0.0 rather than a negative amount after
        // shipping.
        if (total != 0) {
            binding.txtPaidRs.setText("₹" + String.format("%.2f", total - 30));//30 Static shipping amount
        } else {
            binding.txtPaidRs.setText("₹" + "0.0");
        }
        // Stores the total before shipping is taken off, for example "150.0".
        GrandTotal = "" + total;
    }

    /**
     * Alternative reason picker using an AlertDialog with four fixed reasons. A one-element array
     * carries the choice out of the listener, and -1 means no reason was picked.
     */
    public void returnRequestReason() {
        final int[] reason = {-1};

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose a return product reasons.");
        final String[] singleChoiceItems = new String[]{"Doctor change the Medicines", "Product(s) are different from what was order", "Received physically damaged product(s)", "Product(s) have near expiry"};
        int itemSelected = -1;
        builder.setSingleChoiceItems(singleChoiceItems, itemSelected, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int selectedIndex) {
                reason[0] = selectedIndex;
            }
        });

        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // With no pick, OK shows a toast and sends nothing.
                        if (reason[0] == -1) {
                            Toast.makeText(ActivityReturnRequest.this, "Please Select Return Request Reason!!", Toast.LENGTH_SHORT).show();
                        } else {
                            // The index maps back to the same label array, so the label text is
                            // what gets sent.
                            String reasonOferReturn = singleChoiceItems[reason[0]];
                            returnRequestApiCall(reasonOferReturn);
                        }
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds one JSON object per selected product with id, quantity, batch, expiry, the overall
     * total and a unit price. A product whose object fails to build is logged and left out, and
     * the rest are still sent.
     */
    private void returnRequestApiCall(String reason) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < productList.size(); i++) {

            if (productList.get(i).selected) {
                ResponseMainTrackOrderNew.Product product = productList.get(i);

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("product_id", product.product_id);
                    jsonObject.put("quantity", product.selectedQuantity);

                    // Null batch numbers and expiry dates are sent as empty strings.
                    if (product.batch_no == null) {
                        jsonObject.put("batch_no", "");
                    } else {
                        jsonObject.put("batch_no", product.batch_no);
                    }

                    if (product.expiry_date == null) {
                        jsonObject.put("expiry_date", "");
                    } else {
                        jsonObject.put("expiry_date", product.expiry_date);
                    }
                    jsonObject.put("total_price", GrandTotal);

                    // Uses qty_amount whenever it is non-zero, otherwise price.
                    if (product.qty_amount != 0) {
                        jsonObject.put("price", product.qty_amount);
                    } else {
                        jsonObject.put("price", product.price);
                    }

                    jsonArray.put(jsonObject);

                } catch (Exception e) {
                    Log.d("request api call exc", e.toString());
                }
            }
        }

        // An empty array means nothing was selected or every entry failed, so no request is made.
        if (jsonArray.length() == 0) {
            Toast.makeText(ActivityReturnRequest.this, "Please Select Product!", Toast.LENGTH_SHORT).show();
        } else {
            if (Utility.isNetworkAvaliable(ActivityReturnRequest.this)) {
                // Shown before the asynchronous call; vResponse or vErrorMsg dismisses it.
                dialog.show();

                Map<String, String> params = new HashMap<String, String>();
                params.put("order_number", order_tracking.order_number);
                params.put("products", jsonArray.toString());
                // The fixed "30" matches the amount setTotal subtracts for the paid display.
                params.put("shipping_amount", "30");
                params.put("total_amount", GrandTotal);
                params.put("reson", reason);

                // The reply arrives in vResponse or vErrorMsg with request code
                // GET_RETURN_REQUEST.
                VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityReturnRequest.this, Constant.GET_RETURN_REQUEST, Constant.RETURN_REQUEST_URL, params);
            } else {
                Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
            }
        }
    }


    @Override
    public void vResponse(int request_code, String response) {
        // The progress dialog is dismissed for every reply before the request code is checked.
        if (dialog != null)
            dialog.dismiss();
        if (request_code == Constant.GET_RETURN_REQUEST) {

            Gson gson = new Gson();
            // Only this request code is parsed; the response must contain data.order_number, which
            // is saved with order_type "return" before ActivityOrderConfirmed opens. This activity
            // is not finished here.
            ResponseMainPlaceOrder responseMainPlaceOrder = gson.fromJson(response, ResponseMainPlaceOrder.class);
            Utility.writeSharedPreferences(this, "order_number", responseMainPlaceOrder.data.order_number);
            Utility.writeSharedPreferences(this, "order_type", "return");
            startActivity(new Intent(ActivityReturnRequest.this, ActivityOrderConfirmed.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        Log.d("$response", response);
        Log.d("$reqCode", String.valueOf(request_code));
    }

    @Override
    public void vErrorMsg(int request_code, String error) {
        // Errors only dismiss the progress dialog and log the request code; the user sees no
        // message.
        if (dialog != null)
            dialog.dismiss();
        Log.d("$EreqCode", String.valueOf(request_code));
    }

    /**
     * OK sets RESULT_OK with an empty intent and finishes, returning to the caller.
     */
    private void showAlertDialogBox(String message, String title) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this)
                .create();

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        alertDialog.show();
    }

    private void showPopupDialog() {
        // This local dialog hides the progress-dialog field, so dismissing it here closes only the
        // reason popup.
        final Dialog dialog = new Dialog(ActivityReturnRequest.this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.reason_for_return_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // The popup takes 80% of the screen width: 1080 px gives 864.
        layoutParams.width = (int) (displayWidth * 0.8f);
        dialog.getWindow().setAttributes(layoutParams);

        final EditText userInput = (EditText) dialog.findViewById(R.id.edtOtherReason);
        CustomTextViewMedium submitButton = (CustomTextViewMedium) dialog.findViewById(R.id.btnSubmit);
        CustomTextViewMedium cancelButton = (CustomTextViewMedium) dialog.findViewById(R.id.btnCancel);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.grpReason);
        // Cleared so that empty text means no reason has been chosen. Checking one of the four
        // listed radio ids writes its label into the field and hides it; any other checked id
        // leaves the field as it is.
        userInput.setText("");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioReasonFirst) {
                    userInput.setText("Doctor change the Medicines");
                    userInput.setVisibility(View.GONE);
                }
                if (checkedId == R.id.radioReasonSecond) {
                    userInput.setText("Product(s) are different from what was order");
                    userInput.setVisibility(View.GONE);
                }

                if (checkedId == R.id.radioReasonThird) {
                    userInput.setText("Received physically damaged product(s)");
                    userInput.setVisibility(View.GONE);
                }

                if (checkedId == R.id.radioReasonFour) {
                    userInput.setText("Product(s) have near expiry");
                    userInput.setVisibility(View.GONE);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String myreason = String.valueOf(userInput.getText());
                // Empty text blocks submission with a toast and keeps the popup open.
                if (myreason.equals("")) {
                    Toast.makeText(ActivityReturnRequest.this, "Please Select Return Request Reason!!", Toast.LENGTH_SHORT).show();
                } else {
                    // The request is started before the popup is dismissed; the progress dialog
                    // field is separate and stays up until a reply arrives.
                    returnRequestApiCall(String.valueOf(userInput.getText()));
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
