/*
 * Checks a typed message, posts it through the shared Volley helper tagged ADD_FEEDBACK_REQ, and
 * handles the reply in vResponse. A progress dialog that cannot be cancelled is shown just before
 * the request goes out and is dismissed in either callback. The status in the reply decides the
 * outcome: log-out dialog, success toast and close, or the server's message in a snackbar.
 */
package com.zenrimex.medgreen.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user's feedback message to the server (opened from the Account tab).
 */
public class ActivityFeedBack extends AppCompatActivity implements VolleyResponseInterface, View.OnClickListener {

    /**
     * Created once in onCreate and shared by the click handler and both Volley callbacks, which
     * dismiss it.
     */
    private Dialog dialog;
    private EditText edtFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // Non-cancellable, so back cannot hide the spinner while a request is pending; the
        // transparent window background leaves only the layout's own content visible.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.feedbackToolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Runs right after finish so the exit plays the slide-back animation instead of
                // the default one.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        edtFeedback = findViewById(R.id.edtFeedback);
        findViewById(R.id.btnSubmitFeedback).setOnClickListener(this);
        Utility.fabricLog(ActivityFeedBack.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmitFeedback) {
            // Trimmed first, so a message of only spaces counts as empty and is rejected before
            // any request is made.
            String message = edtFeedback.getText().toString().trim();
            if (message.equals("")) {
                edtFeedback.setError(getResources().getString(R.string.this_field_is_required));
                edtFeedback.requestFocus();
                return;
            }
            // When offline only a snackbar appears; the dialog is never shown, so nothing is left
            // spinning.
            if (Utility.isNetworkAvaliable(this)) {
                dialog.show();
                Map<String, String> params = new HashMap<>();
                params.put("message", message);
                VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.ADD_FEEDBACK_REQ, Constant.ADD_FEEDBACK_URL, params);
            } else {
                Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
            }
        }
    }

    @Override
    public void vResponse(int requestCode, String response) {
        // Ignores replies tagged with any other request code.
        if (requestCode == Constant.ADD_FEEDBACK_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The status is read as a string: "500" shows the log-out dialog, "200" toasts the
                // server's message and closes the screen, and any other value shows that message
                // in a snackbar.
                String status = jsonObject.getString("status");
                if (status.equals("500")) {
                    Utility.showLogOutDialog(this);
                } else if (status.equals("200")) {
                    Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        // A failed request only closes the spinner; no message is shown and the user can tap
        // submit again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
