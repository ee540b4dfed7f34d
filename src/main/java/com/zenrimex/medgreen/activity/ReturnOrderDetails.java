/*
 * Shows the details of one return request fetched from the server by order id. onCreate builds a
 * progress dialog that cannot be cancelled and sends the request through VolleyCacheRequestClass.
 * vResponse dismisses the dialog, parses the JSON with Gson into order_tracking and calls
 * initialize, which fills in the status, reason, amounts, address and product list. Each
 * status-history entry then goes through setStatus and setDateAndTime, which reveal one of four
 * timeline rows and print its local date and time. Tapping the product or track-order headings
 * animates the matching section open or shut at about 1dp per millisecond.
 */
package com.zenrimex.medgreen.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.ReturnItemsAdapter;
import com.zenrimex.medgreen.databinding.ActivityReturnOrderDetailsBinding;
import com.zenrimex.medgreen.model.ResponseMainTrackOrderNew;
import com.zenrimex.medgreen.model.ReturnOrderResponse;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class ReturnOrderDetails extends AppCompatActivity implements VolleyResponseInterface, ReturnItemsAdapter.onChangeListener {
    ActivityReturnOrderDetailsBinding binding;
    /**
     * Read from the "order_id" intent extra and sent as the only request parameter. It stays null
     * when the activity starts without extras, and then no request is made.
     */
    private String order_id;
    /**
     * Backing list handed to ReturnItemsAdapter in onCreate. initialize clears and refills this
     * same instance and then notifies the adapter, rather than building a new list.
     */
    private List<ResponseMainTrackOrderNew.Product> productList = new ArrayList<>();
    private Dialog dialog;
    private ReturnItemsAdapter returnItemsAdapter;
    /**
     * Null until a GET_RETURN_ORDER_REQUEST response is parsed; initialize does nothing while it
     * is null.
     */
    public ReturnOrderResponse.Data order_tracking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_return_order_details);
        new Utility(this);
        Utility.fabricLog(ReturnOrderDetails.class.getSimpleName());
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Progress dialog with a transparent window that the user cannot cancel. It is shown while
        // the request is in flight and dismissed by both vResponse and vErrorMsg.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        // The request is sent before the adapter is created below. Because initialize calls
        // notifyDataSetChanged on returnItemsAdapter, the response handler depends on that adapter
        // already existing when it runs.
        if (getIntent().getExtras() != null) {
            order_id = getIntent().getStringExtra("order_id");
            getOrderDetails();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerProductList.setLayoutManager(linearLayoutManager);
        returnItemsAdapter = new ReturnItemsAdapter(this, productList, this, true);
        binding.recyclerProductList.setAdapter(returnItemsAdapter);

    }


    @Override
    public void select(int pos, boolean isCheck) {

    }

    @Override
    public void plus(int pos, ResponseMainTrackOrderNew.Product product) {

    }

    @Override
    public void minus(int pos, ResponseMainTrackOrderNew.Product product) {

    }

    private void getOrderDetails() {
        // With no network, only a snackbar appears. The dialog is never shown and the screen stays
        // empty.
        if (Utility.isNetworkAvaliable(ReturnOrderDetails.this)) {
            dialog.show();
            Map<String, String> payload = new HashMap<>();
            payload.put("order_id", order_id);
            // A success comes back through vResponse and a failure through vErrorMsg, both
            // carrying GET_RETURN_ORDER_REQUEST as the request code.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ReturnOrderDetails.this, Constant.GET_RETURN_ORDER_REQUEST, Constant.GET_RETURN_ORDER_URL, payload);
        } else {
            Utility.snackBarShow(ReturnOrderDetails.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    private void initialize() {
        if (order_tracking != null) {
            // A visibility of GONE marks the section as shut. Since collapseProduct ends by
            // setting GONE, the next tap expands the section again.
            binding.txtProducts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.relativeMedicine.getVisibility() == View.GONE) {
                        expandProduct(binding.relativeMedicine);
                    } else {
                        collapseProduct(binding.relativeMedicine);
                    }
                }
            });
            binding.txtTrackOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.linearOrderDetails.getVisibility() == View.GONE) {
                        expand(binding.linearOrderDetails);
                    } else {
                        collapse(binding.linearOrderDetails);
                    }
                }
            });
            Log.d("ReturnOrder",order_tracking.getOrderStatus());
            binding.tvStatus.setText(order_tracking.getOrderStatus());
            binding.tvReason.setText(order_tracking.getReson());
            // The total arrives as a string, is parsed as a double and is shown with two decimals.
            // The paid line shows the same total minus 30, so a total of "250" gives ₹250.00 and
            // ₹220.00.
            binding.txtMrpRs.setText("₹" + String.format("%.2f", Double.parseDouble(order_tracking.getTotalAmount())));
            binding.txtPaidRs.setText("₹" + String.format("%.2f", Double.parseDouble(order_tracking.getTotalAmount())-30));
            // Clearing first stops a repeated response from appending duplicate products.
            productList.clear();
            productList.addAll(order_tracking.getProductList());
            returnItemsAdapter.notifyDataSetChanged();
            initAddress();




            // History entries are applied in list order. If the same status appears twice, the
            // later entry's date and time overwrite the earlier one in that row.
            for (int i = 0; i < order_tracking.getOrdre_status_date().size(); i++) {
                ReturnOrderResponse.Data.Ordre_status_date statusDate =  order_tracking.getOrdre_status_date().get(i);
                setStatus(statusDate.date,statusDate.order_status);
            }
        }
    }


    private void initAddress() {
        // Builds the name line as first and last name followed by a dot separator, and the address
        // line as "address, street, city - pincode".
        binding.txtAddressName.setText(order_tracking.getAddress().first_name + " " + order_tracking.getAddress().last_name + " " + getResources().getString(R.string.dot) + " ");
        binding.txtAddressType.setText("" + order_tracking.getAddress().type_of_address);
        binding.txtAddress.setText(order_tracking.getAddress().address + ", " + order_tracking.getAddress().street + ", " + order_tracking.getAddress().city + " - " + order_tracking.getAddress().pincode);
        binding.txtMobile.setText("Mobile No : " + order_tracking.getAddress().mobile_no);

    }

    private void expandProduct(final View summary) {
        // Measuring with both specs UNSPECIFIED gives the view's natural height, which becomes the
        // animation target even while the view is still GONE.
        summary.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = summary.getMeasuredHeight();
        // The view becomes visible at 1 pixel tall, so the animation grows it from that height
        // rather than showing it at full size first.
        summary.getLayoutParams().height = 1;
        summary.setVisibility(View.VISIBLE);
        // The duration set below is targetHeight divided by screen density; for example, 600px at
        // density 3 runs for 200 ms.
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the height becomes WRAP_CONTENT, so the section can resize
                // with later content. Before that, the height is the target scaled by progress;
                // for example, a 600px target at 0.5 gives 300px.
                summary.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                summary.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);

    }

    private void collapseProduct(final View summary) {
        // Uses the height from the last measure pass, which is the section's current size when it
        // is open.
        final int initialHeight = summary.getMeasuredHeight();

        // The duration is initialHeight divided by density; for example, 450px at density 1.5
        // gives 300 ms.
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden instead of being sized to 0, so its height
                // param keeps the last shrunk value. expandProduct resets that value before
                // showing the view again.
                if (interpolatedTime == 1) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    summary.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }

    @Override
    public void vResponse(int requestCode, String response) {
        // Dismissed before any parsing, so the spinner closes whatever the request code is.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (requestCode == Constant.GET_RETURN_ORDER_REQUEST) {
            ReturnOrderResponse responseTrackOrder = new Gson().fromJson(response,ReturnOrderResponse.class);
            // A status of 500 calls Utility.showLogOutDialog. The data is still stored and
            // rendered after that call.
            if (responseTrackOrder.getStatus() == 500) {
                Utility.showLogOutDialog(this);
            }
            order_tracking = responseTrackOrder.getData();
            initialize();
        }
    }


    @Override
    public void vErrorMsg(int requestCode, String error) {
        // Errors only close the spinner. Nothing is shown to the user, and order_tracking keeps
        // its previous value.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /**
     * Its OK button returns RESULT_OK with an empty intent to the caller and closes the screen.
     */
    private void showAlertDialogBox(String message, String title) {
        AlertDialog alertDialog = new AlertDialog.Builder(ReturnOrderDetails.this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        alertDialog.show();
    }

    @SuppressLint("ResourceAsColor")
    private void setStatus(String date,String status) {
        if (status.equalsIgnoreCase("Request Place")) {
            setDateAndTime(status,date);
            binding.linearOrderPlaced.setVisibility(View.VISIBLE);
            binding.imgOrderPending.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            binding.txtOrderPending.setBackgroundColor(getResources().getColor(R.color.new_green));
        } else if (status.equalsIgnoreCase("Pickup schedule")) {
            setDateAndTime(status,date);
            binding.linearOrderVerified.setVisibility(View.VISIBLE);
            binding.imgOrderVerified.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            binding.txtOrderVerified.setBackgroundColor(getResources().getColor(R.color.new_green));
        }  else if (status.equalsIgnoreCase("Return Completed")) {
            setDateAndTime(status,date);
            binding.linearOrderReadyToDispatched.setVisibility(View.VISIBLE);
            binding.imgOrderProcessing.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            binding.txtOrderProcessing.setBackgroundColor(getResources().getColor(R.color.new_green));
        } else if (status.equalsIgnoreCase("Return Rejected")) {
            setDateAndTime(status,date);
            binding.linearOutOfDelivery.setVisibility(View.VISIBLE);
            binding.imgOutOfDelivery.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            binding.txtOrderOutOfDelievery.setBackgroundColor(getResources().getColor(R.color.new_green));
        }
    }

    public void setDateAndTimeCancelUser(String status){
    }

    /**
     * Converts the server timestamp to local time and splits it into date and time. It then writes
     * "dd MMM yyyy" and a lower-case "hh:mm a" into the row matching status, using the same four
     * strings as setStatus.
     */
    public void setDateAndTime(String status,String date) {
        String convertedDate = convertToIST(date);
        Log.e("converted date","converted date" + convertedDate);
        //get time and date
        String originalDate = convertedDate; //yyyy-MM-dd HH:mm:ss
        // convertToIST returns "yyyy-MM-dd HH:mm:ss", so the first whitespace token is the date
        // part and the second is the time.
        StringTokenizer tokens = new StringTokenizer(originalDate);
        String dateInOriginalFormat = tokens.nextToken();
        String timeInOriginalFormat = tokens.nextToken();

        //change time format into 12 hour am / pm
        DateFormat incomingTimeFormat = new SimpleDateFormat("HH:mm:ss");
        Date time = null;
        try {
            time = incomingTimeFormat.parse(timeInOriginalFormat);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        SimpleDateFormat outgoingTimeFormat = new SimpleDateFormat("hh:mm a");
        // The 24-hour "14:05:00" becomes "02:05 pm"; lower-casing only affects the am/pm marker.
        String timeInNewFormat = outgoingTimeFormat.format(time).toLowerCase();

        //change date format into dd month yyyy
        String originalDateStringToFormat = getDate(dateInOriginalFormat);
        SimpleDateFormat originalDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date originalDateObject = null;
        String formattedDate = null;
        try {
            originalDateObject = originalDateFormat.parse(originalDateStringToFormat);
            String newFormattedDateString = "dd MMM yyyy";
            formattedDate = formatDate(originalDateObject, newFormattedDateString);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        if (status.equalsIgnoreCase("Request Place")) {
            binding.txtOrderPlacedDate.setText(formattedDate);
            binding.txtOrderPlacedTime.setText(timeInNewFormat);
        } else if (status.equalsIgnoreCase("Pickup schedule")) {
            binding.txtVerifiedDate.setText(formattedDate);
            binding.txtVerifiedTime.setText(timeInNewFormat);
        } else if (status.equalsIgnoreCase("Return Completed")) {
            binding.txtDispatchedDate.setText(formattedDate);
            binding.txtDispatchedTime.setText(timeInNewFormat);
        } else if (status.equalsIgnoreCase("Return Rejected")) {
            binding.txtDeliveryDate.setText(formattedDate);
            binding.txtDeliveryTime.setText(timeInNewFormat);
        }
    }

    public static String formatDate(Date date, String format) {
        // No locale is given, so month names follow the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    private String getDate(String timestamp) { //yyyy-MM-dd HH:mm:ss
        return timestamp.split(" ")[0];
    }

    /**
     * Parses the string as UTC, then switches the same formatter to the device's default time zone
     * and formats it again, so the result keeps the "yyyy-MM-dd HH:mm:ss" shape. At UTC+5:30,
     * 10:00:00 becomes 15:30:00, and the date rolls over when the shift crosses midnight.
     */
    public String convertToIST(String dateStr) {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = utcFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        utcFormat.setTimeZone(TimeZone.getDefault());
        String strDate = utcFormat.format(date);
        return strDate;
    }


    /*Expand collapse order details*/
    private void expand(final View summary) {
        // Same measure-then-grow steps as expandProduct, applied to the order-details section; the
        // duration is again targetHeight divided by density.
        summary.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = summary.getMeasuredHeight();
        summary.getLayoutParams().height = 1;
        summary.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                summary.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                summary.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }

    /**
     * Mirrors collapseProduct for the order-details section. Ending at GONE is what makes the
     * track-order heading expand on the next tap.
     */
    private void collapse(final View summary) {
        final int initialHeight = summary.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    summary.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / summary.getContext().getResources().getDisplayMetrics().density));
        summary.startAnimation(a);
    }

}
