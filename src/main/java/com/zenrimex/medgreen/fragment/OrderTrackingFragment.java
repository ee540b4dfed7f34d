/*
 * Shows an order's tracking timeline: each status entry in the tracking data makes one row
 * visible, colors its icon and title green, and fills its date and time labels from the entry's
 * UTC timestamp shown in the device's time zone. The tracking data comes from the constructor or
 * the fragment arguments. onViewCreated looks up every view and then calls init(). getOrderDetails
 * can fetch fresh data through the Volley helper, and vResponse then replaces order_tracking and
 * runs init() again. init() sets lastStatusId before it walks the entries, because setStatus reads
 * it to decide which step shows its details text.
 */
package com.zenrimex.medgreen.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.model.ResponseMainTrackOrderNew;
import com.zenrimex.medgreen.model.ResponseTrackOrderDetails;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class OrderTrackingFragment extends Fragment implements VolleyResponseInterface {
    /**
     * Read by init(), setStatus and setDateAndTime; init() needs it non-null, so it must be set by
     * the constructor, the arguments or a successful response before the view is created.
     */
    public ResponseMainTrackOrderNew.Order_tracking order_tracking;
    CustomTextView txtOrderPending, txtOrderVerified, txtOrderProcessing, txtOrderOutOfDelievery, txtOrderDelivered, txtOrderCancelByMedgreen, txtOrderCancelByUser;
    CustomTextView tvOrderPendingDetails, tvOrderVerifyDetails, tvOrderProcessingDetails;
    CustomTextView txtCancelByMedgreenDate, txtDeliveredDate, txtDeliveryDate, txtDispatchedDate, txtVerifiedDate, txtOrderPlacedDate, txtCancelByUserDate;
    CustomTextView txtCancelByMedgreenTime, txtDeliveredTime, txtDeliveryTime, txtDispatchedTime, txtVerifiedTime, txtOrderPlacedTime, txtCancelByUserTime;
    ConstraintLayout linearOrderPlaced, linearOrderVerified, linearOutOfDelivery, linearDelivered, linearOrderReadyToDispatched, linearCancelByUser, linearCancelByMedgreen;
    ImageView imgOrderPending, imgOrderProcessing, imgOrderVerified, imgDelivered, imgOutOfDelivery, imgCancelByMedgreen, imgCancelByUser;

    /**
     * Numeric status of the last entry in orderStatus, taken as the current step; it stays 0 for
     * an empty list, which matches none of the per-step checks.
     */
    int lastStatusId = 0;
    /**
     * id is overwritten with order_tracking.id on every init() call.
     */
    int id, orderId;

    /**
     * For the system, which re-creates the fragment with the arguments it was given.
     */
    public OrderTrackingFragment() {
    }

    /**
     * The tracking data is passed in here, kept in the arguments, and read again by init() in
     * onViewCreated; it must not be null and its orderStatus list must not be null.
     */
    public OrderTrackingFragment(ResponseMainTrackOrderNew.Order_tracking order_tracking) {
        this.order_tracking = order_tracking;
        Bundle arguments = new Bundle();
        // putSerializable keeps the data in the arguments Bundle, which the framework restores,
        // unlike the field, when it re-creates the fragment through the no-argument constructor.
        arguments.putSerializable("order_tracking", order_tracking);
        setArguments(arguments);
    }

    /** A re-created fragment takes the tracking data from its arguments. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the data constructor the field is already set, so the arguments are read only when
        // the fragment was re-created.
        if (order_tracking == null)
            order_tracking = (ResponseMainTrackOrderNew.Order_tracking) getArguments().getSerializable("order_tracking");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_order_tracking, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the view that onCreateView produced, so these lookups search the
        // inflated layout; all of them must run before init(), since setStatus and setDateAndTime
        // write to these views.
        txtOrderPending = (CustomTextView) getView().findViewById(R.id.txtOrderPending);
        txtOrderVerified = (CustomTextView) getView().findViewById(R.id.txtOrderVerified);
        txtOrderProcessing = (CustomTextView) getView().findViewById(R.id.txtOrderProcessing);
        txtOrderOutOfDelievery = (CustomTextView) getView().findViewById(R.id.txtOrderOutOfDelievery);
        txtOrderDelivered = (CustomTextView) getView().findViewById(R.id.txtOrderDelivered);
        txtOrderCancelByMedgreen = (CustomTextView) getView().findViewById(R.id.txtOrderCancelByMedgreen);
        txtOrderCancelByUser = (CustomTextView) getView().findViewById(R.id.txtOrderCancelByUser);
        tvOrderPendingDetails = (CustomTextView) getView().findViewById(R.id.tvOrderPendingDetails);
        tvOrderVerifyDetails = (CustomTextView) getView().findViewById(R.id.tvOrderVerifyDetails);
        tvOrderProcessingDetails = (CustomTextView) getView().findViewById(R.id.tvOrderProcessingDetails);
        txtCancelByMedgreenDate = (CustomTextView) getView().findViewById(R.id.txtCancelByMedgreenDate);
        txtDeliveredDate = (CustomTextView) getView().findViewById(R.id.txtDeliveredDate);
        txtDeliveryDate = (CustomTextView) getView().findViewById(R.id.txtDeliveryDate);
        txtDispatchedDate = (CustomTextView) getView().findViewById(R.id.txtDispatchedDate);
        txtVerifiedDate = (CustomTextView) getView().findViewById(R.id.txtVerifiedDate);
        txtOrderPlacedDate = (CustomTextView) getView().findViewById(R.id.txtOrderPlacedDate);
        txtCancelByUserDate = (CustomTextView) getView().findViewById(R.id.txtCancelByUserDate);

        txtCancelByMedgreenTime = (CustomTextView) getView().findViewById(R.id.txtCancelByMedgreenTime);
        txtDeliveredTime = (CustomTextView) getView().findViewById(R.id.txtDeliveredTime);
        txtDeliveryTime = (CustomTextView) getView().findViewById(R.id.txtDeliveryTime);
        txtDispatchedTime = (CustomTextView) getView().findViewById(R.id.txtDispatchedTime);
        txtVerifiedTime = (CustomTextView) getView().findViewById(R.id.txtVerifiedTime);
        txtOrderPlacedTime = (CustomTextView) getView().findViewById(R.id.txtOrderPlacedTime);
        txtCancelByUserTime = (CustomTextView) getView().findViewById(R.id.txtCancelByUserTime);

        linearOrderPlaced = (ConstraintLayout) getView().findViewById(R.id.linearOrderPlaced);
        linearOrderVerified = (ConstraintLayout) getView().findViewById(R.id.linearOrderVerified);
        linearOrderReadyToDispatched = (ConstraintLayout) getView().findViewById(R.id.linearOrderReadyToDispatched);
        linearOutOfDelivery = (ConstraintLayout) getView().findViewById(R.id.linearOutOfDelivery);
        linearDelivered = (ConstraintLayout) getView().findViewById(R.id.linearDelivered);
        linearCancelByUser = (ConstraintLayout) getView().findViewById(R.id.linearCancelByUser);
        linearCancelByMedgreen = (ConstraintLayout) getView().findViewById(R.id.linearCancelByMedgreen);

        imgOrderPending = (ImageView) getView().findViewById(R.id.imgOrderPending);
        imgOrderVerified = (ImageView) getView().findViewById(R.id.imgOrderVerified);
        imgOrderProcessing = (ImageView) getView().findViewById(R.id.imgOrderProcessing);
        imgOutOfDelivery = (ImageView) getView().findViewById(R.id.imgOutOfDelivery);
        imgDelivered = (ImageView) getView().findViewById(R.id.imgDelivered);
        imgCancelByMedgreen = (ImageView) getView().findViewById(R.id.imgCancelByMedgreen);
        imgCancelByUser = (ImageView) getView().findViewById(R.id.imgCancelByUser);


        // Fills the timeline only after every view field has been assigned.
        init();


    }

    public void getOrderDetails(int id) {

        // Without a network the request is not sent, and a snackbar on the activity's root view
        // says so.
        if (Utility.isNetworkAvaliable(getContext())) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", String.valueOf(id));
            // The answer comes back through vResponse or vErrorMsg on this fragment, tagged with
            // GET_ORDER_DETAILS_REQUEST.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, getActivity(), Constant.GET_ORDER_DETAILS_REQUEST, Constant.GET_ORDER_DETAILS_URL, params);
        } else {
            Utility.snackBarShow(getContext(), getActivity().getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }


    @Override
    public void vResponse(int requestCode, String response) {
        switch (requestCode) {
            case Constant.GET_ORDER_DETAILS_REQUEST:
                ResponseTrackOrderDetails responseTrackOrderDetails;
                Gson gson = new Gson();
                // Gson maps the JSON body onto ResponseTrackOrderDetails, whose data field holds
                // the same Order_tracking type this fragment shows.
                responseTrackOrderDetails = gson.fromJson(response, ResponseTrackOrderDetails.class);
                // Only a status of 200 replaces the shown data; any other status leaves the screen
                // unchanged. init() changes only the rows the new statuses touch, so rows shown
                // earlier stay visible.
                if (responseTrackOrderDetails.status == 200) {
                    order_tracking = responseTrackOrderDetails.data;
                    init();
                }
                break;
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String errorMsg) {

    }

    private void init() {
        id = order_tracking.id;

        // The last entry is taken as the current step; Integer.parseInt throws
        // NumberFormatException if its order_status is not a plain integer.
        if (order_tracking.orderStatus.size() > 0) {
            lastStatusId = Integer.parseInt(order_tracking.orderStatus.get(order_tracking.orderStatus.size() - 1).order_status);
        }

        // Entries are applied in list order, so a later entry can hide rows that an earlier one
        // made visible.
        for (int i = 0; i < order_tracking.orderStatus.size(); i++) {
            setStatus(order_tracking.orderStatus.get(i).order_status);
        }

    }



    @SuppressLint("ResourceAsColor")
    private void setStatus(String status) {
        // Each branch runs setDateAndTime for its own code, shows its row and colors its icon
        // border and title. Every order_status must be non-null, or equalsIgnoreCase is called on
        // null.
        if(status.equalsIgnoreCase("1")) {

            setDateAndTime("1");
            linearOrderPlaced.setVisibility(View.VISIBLE);
            imgOrderPending.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            txtOrderPending.setBackgroundColor(getResources().getColor(R.color.green_for_new));
            // Details text shows only for the current step. For example, statuses [1, 2] give
            // lastStatusId 2, so the pending details are GONE and the verify details are VISIBLE.
            if(lastStatusId == 1){
                tvOrderPendingDetails.setVisibility(View.VISIBLE);
            } else {
                tvOrderPendingDetails.setVisibility(View.GONE);
            }
        } else if(status.equalsIgnoreCase("2")) {

            setDateAndTime("2");
            linearOrderVerified.setVisibility(View.VISIBLE);
            imgOrderVerified.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            txtOrderVerified.setBackgroundColor(getResources().getColor(R.color.green_for_new));
            if(lastStatusId == 2){
                tvOrderVerifyDetails.setVisibility(View.VISIBLE);
            } else {
                tvOrderVerifyDetails.setVisibility(View.GONE);
            }
        } else if(status.equalsIgnoreCase("3")) {

            setDateAndTime("3");
            linearOrderReadyToDispatched.setVisibility(View.VISIBLE);
            imgOrderProcessing.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            txtOrderProcessing.setBackgroundColor(getResources().getColor(R.color.green_for_new));
            if(lastStatusId == 3){
                tvOrderProcessingDetails.setVisibility(View.VISIBLE);
            } else {
                tvOrderProcessingDetails.setVisibility(View.GONE);
            }
        } else if(status.equalsIgnoreCase("4")) {

            setDateAndTime("4");
            linearOutOfDelivery.setVisibility(View.VISIBLE);
            imgOutOfDelivery.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            txtOrderOutOfDelievery.setBackgroundColor(getResources().getColor(R.color.green_for_new));
            if(lastStatusId == 4){
            } else {
            }
        } else if(status.equalsIgnoreCase("5")) {

            setDateAndTime("5");
            linearDelivered.setVisibility(View.VISIBLE);
            imgDelivered.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            txtOrderDelivered.setBackgroundColor(getResources().getColor(R.color.green_for_new));
            if(lastStatusId == 5){
            } else {
            }
        } else if(status.equalsIgnoreCase("6")) {
            // A user cancellation hides the verified, dispatched, out-for-delivery and delivered
            // rows, and only the placed row stays from the normal flow. For example, [1, 6] shows
            // the placed row and the cancel-by-user row.
            linearOrderVerified.setVisibility(View.GONE);
            linearOrderReadyToDispatched.setVisibility(View.GONE);
            linearOutOfDelivery.setVisibility(View.GONE);
            linearDelivered.setVisibility(View.GONE);

            setDateAndTime("6");
            txtOrderDelivered.setVisibility(View.VISIBLE);
            linearCancelByUser.setVisibility(View.VISIBLE);
            txtOrderCancelByUser.setVisibility(View.GONE);
            imgCancelByUser.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            txtOrderCancelByUser.setBackgroundColor(getResources().getColor(R.color.green_for_new));
        } else {
            // Any code other than 1 to 6 lands here, so this row appears for every such entry, but
            // its date and time are filled only from entries whose status is exactly "7".
            linearOrderVerified.setVisibility(View.GONE);
            linearOrderReadyToDispatched.setVisibility(View.GONE);
            linearOutOfDelivery.setVisibility(View.GONE);
            linearDelivered.setVisibility(View.GONE);

            txtOrderDelivered.setVisibility(View.VISIBLE);
            linearCancelByMedgreen.setVisibility(View.VISIBLE);
            txtOrderCancelByMedgreen.setVisibility(View.GONE);

            setDateAndTime("7");
            imgCancelByMedgreen.setBackground(getResources().getDrawable(R.drawable.rounded_green_border));
            txtOrderCancelByMedgreen.setBackgroundColor(getResources().getColor(R.color.green_for_new));
        }
    }


    /**
     * Scans every entry for the status s, and each match overwrites the same two labels, so the
     * last match in the list wins. With no match the labels keep their layout text.
     */
    public void setDateAndTime(String s) {
        for (int i = 0; i < order_tracking.orderStatus.size(); i++) {
            if (order_tracking.orderStatus.get(i).order_status.equalsIgnoreCase(s)) {

                // convertToIST keeps the "yyyy-MM-dd HH:mm:ss" shape, so splitting on whitespace
                // yields the date first and then the time.
                String date = convertToIST(order_tracking.orderStatus.get(i).date);
                Log.e("converted date", "converted date" + date);

                StringTokenizer tokens = null;
                tokens = new StringTokenizer(date);
                String myDate = "";
                String myTime = "";
                // The converted string must hold at least two whitespace-separated tokens;
                // otherwise nextToken throws NoSuchElementException.
                myDate = tokens.nextToken();
                myTime = tokens.nextToken();
                // f1 and f2 both use the device's default zone, so only the clock style changes.
                // For example, "00:18:00" becomes "12:18 am" and "13:05:00" becomes "01:05 pm";
                // the am/pm marker comes from the default locale and is then lowercased.
                DateFormat f1 = new SimpleDateFormat("HH:mm:ss");
                Date d = null;
                try {
                    // A parse failure only prints the stack trace and leaves d null for the format
                    // call below.
                    d = f1.parse(myTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DateFormat f2 = new SimpleDateFormat("hh:mm a");
                String temp = f2.format(d).toLowerCase(); // "12:18 am"

                // myDate is a single token with no spaces, so getDate returns it unchanged.
                String dateOnly = getDate(myDate);

                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

                Date convertedDate = null;
                String output = null;
                try {
                    // The date is reformatted with the default locale's month abbreviation; for
                    // example, day 05 of month 03 gives "05 Mar" followed by the year in an
                    // English locale.
                    convertedDate = inputFormat.parse(dateOnly);
                    output = formatDate(convertedDate, "dd MMM yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // s selects the pair of labels for that step; the date label ends with the dot
                // string and a space, so it reads "<date> <dot> " in front of the separate time
                // label.
                if (s.equalsIgnoreCase("1")) {
                    txtOrderPlacedDate.setText(output + " " + getResources().getString(R.string.dot) + " ");
                    txtOrderPlacedTime.setText(temp);
                } else if (s.equalsIgnoreCase("2")) {
                    txtVerifiedDate.setText(output + " " + getResources().getString(R.string.dot) + " ");
                    txtVerifiedTime.setText(temp);
                } else if (s.equalsIgnoreCase("3")) {
                    txtDispatchedDate.setText(output + " " + getResources().getString(R.string.dot) + " ");
                    txtDispatchedTime.setText(temp);
                } else if (s.equalsIgnoreCase("4")) {
                    txtDeliveryDate.setText(output + " " + getResources().getString(R.string.dot) + " ");
                    txtDeliveryTime.setText(temp);
                } else if (s.equalsIgnoreCase("5")) {
                    txtDeliveredDate.setText(output + " " + getResources().getString(R.string.dot) + " ");
                    txtDeliveredTime.setText(temp);
                } else if (s.equalsIgnoreCase("6")) {
                    txtCancelByUserDate.setText(output + " " + getResources().getString(R.string.dot) + " ");
                    txtCancelByUserTime.setText(temp);
                } else if (s.equalsIgnoreCase("7")) {
                    txtCancelByMedgreenDate.setText(output + " " + getResources().getString(R.string.dot) + " ");
                    txtCancelByMedgreenTime.setText(temp);
                }

            }
        }
    }


    /**
     * A new SimpleDateFormat is built on each call with the device's default locale and zone, so
     * no formatter state is shared between callers.
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat out = new SimpleDateFormat(pattern);
        return out.format(date);
    }

    /**
     * Returns the text before the first space, or the whole string if it has no space; an empty
     * string gives an empty string.
     */
    private String getDate(String dateString) {
        String[] parts = dateString.split(" ");
        String date = parts[0];

        return date;
    }

    /**
     * Parses the timestamp as UTC, then formats it back with the same pattern in the device's
     * default zone. For example, a UTC time of 18:30:00 on a device at UTC+05:30 becomes 00:00:00,
     * and the date part moves forward one day.
     */
    public String convertToIST(String Time) {

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        // A parse failure only prints the stack trace, leaving date null when format is reached.
        try {
            date = inputFormat.parse(Time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The zone is switched only after parsing, so the same formatter reads UTC and writes
        // local time with an identical pattern, which keeps the two-token shape setDateAndTime
        // depends on.
        inputFormat.setTimeZone(TimeZone.getDefault());

        String output = inputFormat.format(date);
        return output;
    }
}
