/*
 * Shows the referral code saved in preferences and shares it as plain text through the system
 * chooser. onCreate reads "referral_code" once, and the share listener captures that value, so the
 * text shared matches the code on screen.
 */
package com.zenrimex.medgreen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

/**
 * Refer &amp; earn: shows the user's referral code (stored at login as "referral_code") and shares
 * it through the system share sheet.
 */
public class ActivityShare extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        Toolbar toolbar = findViewById(R.id.shareToolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Slides in from the left, the reverse of the right-slide other screens use when
                // they open one.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Empty when no code is stored; the text view and the shared message then carry an empty
        // code.
        final String referralCode = Utility.getAppPrefString(this, "referral_code");
        CustomTextViewMedium txtReferralCode = findViewById(R.id.txtReferralCode);
        txtReferralCode.setText(referralCode);

        findViewById(R.id.btnShareCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The code fills the format argument of the share-text string resource.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.account_share_referral_text, referralCode));
                // createChooser shows the app picker on every tap, titled with the refer-and-earn
                // string.
                startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.account_refer_and_earn)));
            }
        });
        Utility.fabricLog(ActivityShare.class.getSimpleName());
    }
}
