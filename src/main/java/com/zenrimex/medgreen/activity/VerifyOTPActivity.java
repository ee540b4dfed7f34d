/*
 * Runs the screen where a user types a one-time code sent to their mobile number, and lets them
 * ask for the code to be sent again. onCreate sets the layout and calls initToolBar, which finds
 * the views, reads the mobile number, user id and token from the launching intent, and attaches
 * the listeners. Filling every Pinview box calls Register, and the resend link or the no-internet
 * image calls ResendOTP. Both post through VolleyCacheRequestClass, and the replies come back to
 * vResponse or vErrorMsg, told apart by request constant. The one progress dialog is shown before
 * each request and dismissed in those callbacks.
 */
package com.zenrimex.medgreen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.goodiebag.pinview.Pinview;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives both network replies through VolleyResponseInterface, so each callback must check
 * apiRequest to know whether it answers a verify or a resend.
 */
public class VerifyOTPActivity extends AppCompatActivity implements VolleyResponseInterface {

    Toolbar toolbar;
    /**
     * Holds the "mobile" extra only for display in txtnumber; ResendOTP reads the intent extra
     * again instead of this field.
     */
    String text;
    private EditText edtOtp;
    StringBuilder stringBuilder = new StringBuilder();

    private Context mContext;
    /**
     * userId and token come from the "Id" and "User-Token" extras and are sent with both requests.
     */
    private String mobile = "", userId, token;
    /**
     * Not cancelable, so the user cannot dismiss it while a request is pending; only vResponse or
     * vErrorMsg closes it.
     */
    private ProgressDialog mProgressDialog;
    private LinearLayout linearContainer;
    private ConstraintLayout constraintLayout;
    private PinEntryEditText pinEntry;
    private ImageView imgNoInternetConnection;
    private Pinview pinview;
    private TextView txtnumber;
    private CustomTextViewBold txtresendCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_verify_otp);

        /*Write Log*/
        Utility u = new Utility(this);
        u.fabricLog(VerifyOTPActivity.class.getSimpleName());

        // initToolBar must run after setContentView because every findViewById in it needs the
        // inflated layout.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initToolBar();
    }


    private void initToolBar() {
        // Assigned first because the progress dialog, the listeners, Register and ResendOTP all
        // use mContext.
        mContext = VerifyOTPActivity.this;

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Please Wait...");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtresendCode = (CustomTextViewBold) findViewById(R.id.txt_resendCode);
        txtnumber = (TextView) findViewById(R.id.txt_number);
        // edtOtp and pinEntry both point at the txt_pin_entry view and are hidden, so the Pinview
        // is the only code input.
        edtOtp = (PinEntryEditText) findViewById(R.id.txt_pin_entry);
        edtOtp.setVisibility(View.GONE);

        imgNoInternetConnection = (ImageView) findViewById(R.id.imgNoInternet);
        // The listener reads linearContainer, which is assigned a few lines below; this works
        // because a click can only happen after initToolBar has returned.
        imgNoInternetConnection.setOnClickListener((View view) -> {
            if (Utility.isNetworkAvaliable(mContext)) {
                imgNoInternetConnection.setVisibility(View.GONE);
                linearContainer.setVisibility(View.VISIBLE);
                // Coming back online resends the code instead of verifying a code.
                ResendOTP();

            } else {
                imgNoInternetConnection.setVisibility(View.VISIBLE);
                linearContainer.setVisibility(View.GONE);
            }
        });

        linearContainer = (LinearLayout) findViewById(R.id.linearContainer);
        constraintLayout = (ConstraintLayout) findViewById(R.id.activity_new_verify_otp);

        pinEntry = (PinEntryEditText) findViewById(R.id.txt_pin_entry);
        pinEntry.setVisibility(View.GONE);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        Intent bundle = getIntent();
        text = bundle.getStringExtra("mobile");
        userId = bundle.getStringExtra("Id");
        token = bundle.getStringExtra("User-Token");

        txtnumber.setText(text);

        txtresendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResendOTP();

            }
        });
        pinview = (Pinview) findViewById(R.id.pinview);
        pinview.requestFocus();
        pinview.setTextColor(this.getResources().getColor(R.color.white));
        // onDataEntered fires once all boxes hold a digit; fromUser is ignored, so the code is
        // submitted however it was entered.
        pinview.setPinViewEventListener(new Pinview.PinViewEventListener() {

            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                VerifyOTPActivity.hideKeyboard(VerifyOTPActivity.this);
                pinview.clearFocus();
                String pin = pinview.getValue();
                Register(pin);
                Utility.hideSoftKeyboard(VerifyOTPActivity.this);
            }
        });
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void vResponse(int apiRequest, String response) {

        // Dismissed before parsing so the dialog closes for either request, even if the JSON
        // handling below throws.
        mProgressDialog.dismiss();
        try {
            if (apiRequest == Constant.OTPVERIFY_REQ) {
                JSONObject jsonObject = new JSONObject(response);

                // getString turns a numeric 200 in the reply into "200", so both forms pass this
                // check.
                if (jsonObject.getString("status").equals("200")) {

                    JSONObject restResponse = jsonObject.getJSONObject("data");

                    // Saves the id and token from the server reply; these can differ from the
                    // values that came in the intent extras.
                    Utility.writeSharedPreferences(VerifyOTPActivity.this, "Id", restResponse.getString("Id"));
                    Utility.writeSharedPreferences(VerifyOTPActivity.this, "User-Token", restResponse.getString("Token"));
                    Utility.writeSharedPreferences(VerifyOTPActivity.this, "Name", restResponse.getString("Name"));
                    Utility.writeSharedPreferences(VerifyOTPActivity.this, "Contact", restResponse.getString("Contact"));


                    // is_new is saved only when the launching intent carried extras.
                    if (getIntent().getExtras() != null) {
                        Utility.writeSharedPreferences(VerifyOTPActivity.this, "is_new", getIntent().getStringExtra("is_new"));
                    }


                    // Chooses the next screen from the stored flag. For example, "0" opens
                    // ActivityReferalCode and "1" opens MainActivity. An empty value leaves the
                    // user on this screen. A non-numeric value makes parseInt throw, which the
                    // catch below handles.
                    String is_referral_code = Utility.getAppPrefString(this, "is_referral_code");

                    if (!is_referral_code.equalsIgnoreCase("")) {
                        int isReflactionCode = Integer.parseInt(is_referral_code);

                        if (isReflactionCode == 0) {
                            Intent mainIntent = new Intent(mContext, ActivityReferalCode.class);
                            // Together these flags clear the task, so pressing back on the new
                            // screen cannot return to code entry.
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(mainIntent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                            finish();

                        } else {
                            Intent mainIntent = new Intent(mContext, MainActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(mainIntent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                            finish();

                        }
                    }

                } else {
                    // Empties the boxes so the user can type again, then shows the server's
                    // message.
                    pinview.clearValue();
                    Utility.snackBarShow(mContext, this.getWindow().getDecorView().getRootView(), jsonObject.getString("message"));
                }
            } else if (apiRequest == Constant.RESENDOTP_REQ) {
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.getString("status").equals("200")) {
                    // Confirms the resend only; the code already in the boxes stays as it is.
                    new AlertDialog.Builder(this)
                            .setTitle("Success")
                            .setMessage("OTP sent successfully on your registered mobile no.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .show();


                } else {
                    Utility.snackBarShow(mContext, this.getWindow().getDecorView().getRootView(), jsonObject.getString("message"));
                }

            }
        } catch (Exception e) {
            // A malformed reply or a missing key ends here with only a stack trace and no message
            // for the user.
            e.printStackTrace();

        }
    }

    @Override
    public void vErrorMsg(int apiRequest, String msg) {
        // Only closes the dialog, so the user sees no error and must edit the boxes to submit
        // again.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    public void Register(String pin) {
        // If this first check fails, nothing is shown. The inner snackbar runs only if the
        // connection drops between the two checks.
        if (Utility.isNetworkAvaliable(mContext)) {

            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
            if (Utility.isNetworkAvaliable(mContext)) {
                Map<String, String> postparam = new HashMap<>();
                // The body carries only the code; the user is identified by the userId and token
                // arguments.
                postparam.put("otp", pin);
                VolleyCacheRequestClass.getInstance().volleyJsonAPIResend(mContext, Constant.OTPVERIFY_REQ, Constant.OTPVERIFY_URL,
                        postparam, userId, token);
            } else
                Utility.snackBarShow(mContext, constraintLayout, "No Internet Connection");

        }
    }

    public void ResendOTP() {
        if (Utility.isNetworkAvaliable(mContext)) {

            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }

            Map<String, String> postparam = new HashMap<>();
            // Sends the same "mobile" extra that was shown in txtnumber.
            postparam.put("mobile", getIntent().getStringExtra("mobile"));
            VolleyCacheRequestClass.getInstance().volleyJsonAPIResend(mContext, Constant.RESENDOTP_REQ, Constant.RESENDOTP_URL,
                    postparam, userId, token);


        } else {
            Utility.snackBarShow(mContext, constraintLayout, "No Internet Connection");
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the toolbar navigation: close the screen with the reverse slide.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
