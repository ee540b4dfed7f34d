/*
 * Loads one web address, taken from the launching intent, into a WebView; the toolbar's navigation
 * button closes the screen.
 */
package com.zenrimex.medgreen.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrimex.medgreen.R;

/**
 * Shows one article: the web page at the "articalUri" extra, kept inside this screen.
 */
public class ActivityDisplayArtical extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_artical);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        WebView webArtical = findViewById(R.id.webArtical);
        // Without a client of its own, the WebView hands tapped links to another app; the default
        // WebViewClient makes the WebView load them itself.
        webArtical.setWebViewClient(new WebViewClient());
        webArtical.loadUrl(getIntent().getStringExtra("articalUri"));
    }
}
