/*
 * Shows one of two legal pages in a WebView, chosen by the "activityKey" intent extra, with the
 * toolbar title set to match. A progress dialog is shown before loading and closed by MyBrowser
 * when a page finishes. Links inside the page open in the same WebView.
 */
package com.zenrimex.medgreen.unused;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;

public class ActivityTermsAndCondition extends AppCompatActivity {

    private WebView mWebview;
    private Toolbar toolbar;
    private Dialog dialog;


    private String activityKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the layout inflated next.
        setTheme(R.style.AppThemeWhite);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_terms_and_conditions);

        new Utility(ActivityTermsAndCondition.this);
        Utility.fabricLog(ActivityTermsAndCondition.class.getSimpleName());

        // activityKey has to be read here, before the branch below compares it.
        getIntentData();

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mWebview = (WebView) findViewById(R.id.webview);

        // The dialog is shown before any load starts and is only closed from onPageFinished.
        dialog.show();
        mWebview.setWebViewClient(new MyBrowser());
        mWebview.getSettings().setLoadsImagesAutomatically(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        if (activityKey.equals("TermCondition")) {

            toolbar.setTitle("Terms and Conditions");
            mWebview.loadUrl("https://portal.example/terms-and-conditions");

        } else if (activityKey.equals("ReturnPolicy")) {
            // The title comes from a string resource, and any exception is ignored so the page
            // still loads.
            try {
                toolbar.setTitle(getString(R.string.refund_policy));
            } catch (Exception e) {

            }
            mWebview.loadUrl("https://portal.example/refund-policy");

        }
    }

    public void getIntentData() {
        activityKey = getIntent().getStringExtra("activityKey");
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including links followed after the first load.
            dialog.dismiss();

        }
    }
}
