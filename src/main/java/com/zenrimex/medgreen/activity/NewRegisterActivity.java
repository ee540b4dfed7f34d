/*
 * Collects a mobile number and requests a one-time password for it. Tapping the request button
 * wipes stored cash values and user details, checks that the field is not empty, checks
 * connectivity and posts the number to the login URL. vResponse then reads the reply. On status
 * "200" it saves the referral, new-user, mobile and email values and opens VerifyOTPActivity with
 * the OTP, user id and token. The text watcher shows length errors while typing, and Login shows
 * the shared progress dialog, which either reply callback dismisses.
 */
package com.zenrimex.medgreen.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewRegisterActivity extends AppCompatActivity implements VolleyResponseInterface {
    Toolbar toolbar;
    private EditText edtmobileNo;
    private CustomTextViewMedium txtrequestOtp;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private TextView txttermsAndCon;
    private ImageView imgNoInternetConnection;
    private LinearLayout linearContainer;
    private AppCompatImageView ivClear;
    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_enter_phone_number);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new Utility(this);
        Utility.fabricLog(NewRegisterActivity.class.getSimpleName());
        initToolBar();

        // On success only a log line is written; the returned token is not read here.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        Log.e("new token-------", "new token-------received");
                    }
                });
    }

    /**
     * Assigns mContext, the progress dialog and every view field, then attaches all listeners; the
     * click handlers and callbacks below rely on these fields being set.
     */
    private void initToolBar() {
        mContext = this;
        mProgressDialog = new ProgressDialog(mContext);
        // Not cancelable, so the user cannot dismiss it while the login request runs; only
        // vResponse or vErrorMsg close it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Please Wait...");
        edtmobileNo = (EditText) findViewById(R.id.edt_mobile_no);
        txtrequestOtp = (CustomTextViewMedium) findViewById(R.id.txt_requestOTP);
        txttermsAndCon = findViewById(R.id.txt_termsAndcon);
        imgNoInternetConnection = findViewById(R.id.imgNoInternet);
        linearContainer = findViewById(R.id.container);
        edtmobileNo.addTextChangedListener(mTextWatcher);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.activity_new_enter_phone_no);

        ivClear = findViewById(R.id.ivClear);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a field holding only spaces counts as empty here
                // and is left as it is.
                if (edtmobileNo.getText().toString().trim().length() != 0)
                    edtmobileNo.setText("");
            }
        });
        txtrequestOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before validation, so stored values are wiped even when the number is empty
                // and no request is sent.
                clearPrefrence();
                // Only an empty field stops the request here; the 10-digit rule in
                // checkFieldsForEmptyValues only sets an error message.
                if (edtmobileNo.getText().toString().length() == 0) {
                    edtmobileNo.requestFocus();
                    edtmobileNo.setError("Please enter mobile number");
                } else {
                    // Connectivity switches between the no-internet image and the form container;
                    // Login checks again and switches the same views.
                    if (Utility.isNetworkAvaliable(mContext)) {
                        imgNoInternetConnection.setVisibility(View.GONE);
                        linearContainer.setVisibility(View.VISIBLE);
                        Login();
                    } else {
                        imgNoInternetConnection.setVisibility(View.VISIBLE);
                        linearContainer.setVisibility(View.GONE);
                    }
                }

                imgNoInternetConnection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });

        txttermsAndCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent termConditionIntent = new Intent(NewRegisterActivity.this, WebviewLoadActivity.class);
                termConditionIntent.putExtra("title", getResources().getString(R.string.terms_conditions));
                termConditionIntent.putExtra("url", "https://pharmacy.example/terms-and-conditions");
                startActivity(termConditionIntent);
            }
        });
    }

    private void clearPrefrence() {
        // Each key is removed with its own synchronous commit, in two separate preference files.
        SharedPreferences prefs = getSharedPreferences("androidhive-welcome", Context.MODE_PRIVATE);
        prefs.edit().remove("medgreen_cash").commit();
        prefs.edit().remove("medgreen_cash_expirable").commit();
        prefs.edit().remove("medgreen_cash_non_expirable").commit();

        SharedPreferences MyUserPref = getSharedPreferences(Constant.USERDETAILS, MODE_PRIVATE);
        MyUserPref.edit().remove("medgreen_cash").commit();
        MyUserPref.edit().remove("medgreen_cash_expirable").commit();
        MyUserPref.edit().remove("medgreen_cash_non_expirable").commit();
        // clear() empties the whole USERDETAILS file, so every stored user detail is gone, not
        // only the three cash keys.
        MyUserPref.edit().clear().commit();
    }

    /**
     * Called after every edit. For example, "98765" has length 5 and gets "Please enter 10
     * digits"; at 10 or more characters the keyboard is hidden and no error is set; an empty field
     * gets "Please enter mobile number".
     */
    void checkFieldsForEmptyValues() {
        if (edtmobileNo.getText().toString().length() == 0) {
            edtmobileNo.setError("Please enter mobile number");
        } else if (edtmobileNo.getText().toString().length() < 10) {
            edtmobileNo.setError("Please enter 10 digits");
        } else if (edtmobileNo.getText().toString().length() >= 10) {
            Utility.hideSoftKeyboard(this);
        }

    }

    @Override
    public void vResponse(int requestType, String response) {
        // Dismissed first, whatever the request type or outcome.
        mProgressDialog.dismiss();
        try {
            if (requestType == Constant.LOGIN_REQ) {
                // A reply that is not JSON, or that has no status, throws; the error is only
                // logged and the user stays on this screen.
                JSONObject jsonObject1 = new JSONObject(response);

                if (jsonObject1.getString("status").equals("200")) {
                    // getString throws when otp, email, user_id, token, is_referral_code,
                    // referral_code or is_new is missing. The catch below then skips the OTP
                    // screen, while any preference written before the missing key stays saved.
                    JSONObject jsonObject = jsonObject1.getJSONObject("data");

                    Intent intentForOtpActivity = new Intent(getApplication(), VerifyOTPActivity.class);
                    // The number is read from the field when the reply arrives, so it is the
                    // field's current text that is passed on and stored.
                    intentForOtpActivity.putExtra("mobile", edtmobileNo.getText().toString());
                    intentForOtpActivity.putExtra("otp", jsonObject.getString("otp"));
                    intentForOtpActivity.putExtra("email", jsonObject.getString("email"));
                    intentForOtpActivity.putExtra("Id", jsonObject.getString("user_id"));
                    intentForOtpActivity.putExtra("User-Token", jsonObject.getString("token"));
                    String isReferralCode = jsonObject.getString("is_referral_code");
                    if (isReferralCode != null) {
                        Utility.writeSharedPreferences(mContext, "is_referral_code", isReferralCode);
                    } else {
                        Utility.writeSharedPreferences(mContext, "is_referral_code", " ");
                    }
                    Utility.writeSharedPreferences(mContext, "referral_code", jsonObject.getString("referral_code"));
                    Utility.writeSharedPreferences(mContext, "is_new", jsonObject.getString("is_new"));
                    Utility.writeSharedPreferences(mContext, "mobile", edtmobileNo.getText().toString());
                    if (jsonObject.getString("email") != null) {
                        Utility.saveEmail(getApplicationContext(), jsonObject.getString("email"));
                    } else {
                        Utility.saveEmail(getApplicationContext(), "");
                    }

                    startActivity(intentForOtpActivity);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    Log.d("userId", "-->" + jsonObject.getString("user_id"));
                } else {
                    // Any status other than "200" shows the server's message in a snackbar.
                    Utility.snackBarShow(mContext, NewRegisterActivity.this.getWindow().getDecorView().getRootView(), jsonObject1.getString("message"));
                }

            }

        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    @Override
    public void vErrorMsg(int requestType, String message) {
        // Only the dialog is closed; no message is shown to the user.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            // check Fields For Empty Values
            checkFieldsForEmptyValues();
        }
    };

    //-------------------- Servier Comuication
    public void Login() {
        // Checks connectivity itself, so it behaves the same when called from outside the click
        // handler.
        if (Utility.isNetworkAvaliable(mContext)) {
            if (mProgressDialog != null && !mProgressDialog.isShowing())
                mProgressDialog.show();
            imgNoInternetConnection.setVisibility(View.GONE);
            linearContainer.setVisibility(View.VISIBLE);
            Map<String, String> hashMapRequest = new HashMap<>();
            Log.e("Mobile NO", "Mobile NO" + edtmobileNo.getText().toString());
            hashMapRequest.put("mobile", edtmobileNo.getText().toString());
            // Tagged with Constant.LOGIN_REQ, the only request type vResponse handles.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(mContext, Constant.LOGIN_REQ, Constant.LOGIN_URL, hashMapRequest);
        } else {
            imgNoInternetConnection.setVisibility(View.VISIBLE);
            linearContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Closes without calling super, using the reverse of the slide used when the OTP screen
        // opens.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
