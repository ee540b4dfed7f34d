/*
 * Requests the user's profile as soon as the screen is created and fills its text views from the
 * Gson-parsed reply. Name and address are each built from several fields with join, so blank parts
 * leave no stray separators. A progress dialog covers the request and is dismissed in either
 * Volley callback.
 */
package com.zenrimex.medgreen.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.model.ProfileData;
import com.zenrimex.medgreen.model.ResponseMainGetProfileData;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

import java.util.HashMap;

/**
 * Shows the signed-in user's profile as the server holds it (opened from the Account tab).
 */
public class ActivityProfile extends AppCompatActivity implements VolleyResponseInterface {

    /**
     * Shown by getProfile and dismissed in vResponse or vErrorMsg.
     */
    private Dialog dialog;
    private CustomTextViewMedium tvProfileName;
    private CustomTextView tvProfileMobile, tvProfileEmail, tvProfileDob, tvProfileGender, tvProfileAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.profileToolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        tvProfileName = findViewById(R.id.tvProfileName);
        tvProfileMobile = findViewById(R.id.tvProfileMobile);
        tvProfileEmail = findViewById(R.id.tvProfileEmail);
        tvProfileDob = findViewById(R.id.tvProfileDob);
        tvProfileGender = findViewById(R.id.tvProfileGender);
        tvProfileAddress = findViewById(R.id.tvProfileAddress);

        // The request is made in onCreate only, so the data is refreshed only when a new instance
        // of the screen is created.
        getProfile();
        Utility.fabricLog(ActivityProfile.class.getSimpleName());
    }

    private void getProfile() {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            // No parameters are sent for the profile request.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_PROFILE_REQ, Constant.GET_PROFILE_URL, new HashMap<String, String>());
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void vResponse(int requestCode, String response) {
        if (requestCode == Constant.GET_PROFILE_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainGetProfileData profileResponse = new Gson().fromJson(response, ResponseMainGetProfileData.class);
            // Status 500 shows the log-out dialog, 200 fills the fields, and any other status
            // shows the server's message in a snackbar.
            if (profileResponse.status == 500) {
                Utility.showLogOutDialog(this);
            } else if (profileResponse.status == 200) {
                ProfileData profile = profileResponse.data.user_profile;
                // For example, first name " Jo " and an empty last name give "Jo", with no
                // trailing space.
                tvProfileName.setText(join(" ", profile.first_name, profile.last_name));
                tvProfileMobile.setText(profile.mobile);
                tvProfileEmail.setText(profile.email);
                tvProfileDob.setText(profile.dob);
                tvProfileGender.setText(profile.gender);
                // For example, address1 "12 Main Rd", an empty address2, a null landmark and city
                // "Pune" give "12 Main Rd, Pune".
                tvProfileAddress.setText(join(", ", profile.address1, profile.address2, profile.landmark, profile.city, profile.state, profile.pincode));
            } else {
                Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), profileResponse.message);
            }
        }
    }

    /** Joins the parts that are set, leaving out empty ones. */
    private static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Null and whitespace-only parts are dropped, and kept parts are trimmed.
            if (part != null && !part.trim().equals("")) {
                // The separator goes only between kept parts, so there is never a leading,
                // trailing or doubled one. When every part is blank the result is "".
                if (sb.length() > 0) sb.append(separator);
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        // On failure only the spinner closes; the fields keep whatever the layout set.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
