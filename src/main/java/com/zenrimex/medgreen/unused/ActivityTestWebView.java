/*
 * Opens a screen with the test WebView layout and looks up its WebView, but loads nothing into it
 * and sets no WebView options. It also calls Utility.fabricLog with the class name.
 */
package com.zenrimex.medgreen.unused;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;

public class ActivityTestWebView extends AppCompatActivity {

    private WebView mWebview;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_webview);

        // The new instance is discarded; only its construction with this activity runs before the
        // static fabricLog call.
        new Utility(ActivityTestWebView.this);

        Utility.fabricLog(ActivityTestWebView.class.getSimpleName());

        mWebview = (WebView) findViewById(R.id.webview);
    }
}
