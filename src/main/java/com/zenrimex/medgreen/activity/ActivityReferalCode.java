/*
 * Offers two actions. Apply sends the trimmed code under APPLY_REFERAL_CODE_REQ. Skip goes
 * straight to MainActivity and stores nothing. On a status-200 reply the server's Is_Referral_Code
 * is saved under "is_referral_code" before moving on. Status 500 shows the log-out dialog; other
 * statuses keep the user here with the server's message.
 */
package com.zenrimex.medgreen.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.model.ResponseMainApplyReferalCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Opened after a new user's first sign-in (stored "is_referral_code" is 0): the user enters a
 * friend's referral code or skips, then goes on to MainActivity.
 */
public class ActivityReferalCode extends AppCompatActivity implements VolleyResponseInterface {

    private EditText edtReferalCode;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referal_code);
        Utility.fabricLog(ActivityReferalCode.class.getSimpleName());
        // Non-cancellable, so it stays until a Volley callback dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Please Wait...");
        edtReferalCode = findViewById(R.id.edtReferalCode);

        findViewById(R.id.txtApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No emptiness or connectivity check is made here; an empty field still sends a
                // request with an empty "referral_code".
                mProgressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put("referral_code", edtReferalCode.getText().toString().trim());
                VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityReferalCode.this, Constant.APPLY_REFERAL_CODE_REQ, Constant.APPLY_REFERAL_CODE_URL, params);
            }
        });
        findViewById(R.id.txtSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
    }

    private void goToMain() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK makes MainActivity the only activity in a fresh task, so back
        // from it cannot return here.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void vResponse(int requestCode, String response) {
        // Dismissed first, whatever the request code.
        mProgressDialog.dismiss();
        if (requestCode == Constant.APPLY_REFERAL_CODE_REQ) {
            ResponseMainApplyReferalCode model = new Gson().fromJson(response, ResponseMainApplyReferalCode.class);
            if (model.status == 500) {
                Utility.showLogOutDialog(this);
            } else if (model.status == 200) {
                // Stored as a string, e.g. 1 becomes "1". It is written before navigating, so
                // MainActivity already sees the new value.
                Utility.writeSharedPreferences(this, "is_referral_code", String.valueOf(model.data.Is_Referral_Code));
                goToMain();
            } else {
                Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), model.message);
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        // On error the dialog closes and the user stays here to retry or skip.
        mProgressDialog.dismiss();
    }
}
