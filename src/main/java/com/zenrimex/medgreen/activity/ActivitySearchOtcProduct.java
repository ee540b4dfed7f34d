/*
 * Shows the OTC product search layout as this screen's content and adds no behaviour of its own.
 */
package com.zenrimex.medgreen.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrimex.medgreen.R;

public class ActivitySearchOtcProduct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_otc_product);
    }
}
