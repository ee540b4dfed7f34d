/*
 * Shows the user's wallet cash balance, split into expirable and non-expirable parts, with a list
 * of wallet history entries below it. onCreate first fills the three balance labels from shared
 * preferences so stored values appear at once. It then calls getWalletHistoryData, which posts a
 * request whose reply arrives in vResponse. A 200 reply binds the history list, stores the three
 * new amounts in preferences and redraws the labels from them; a 500 reply opens the logout
 * dialog. A non-cancelable progress dialog covers the screen while the request is out and is
 * closed by either callback.
 */
package com.zenrimex.medgreen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.AccountWalletHistoryAdapter;
import com.zenrimex.medgreen.model.ResponseMainWalletHistory;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import java.util.HashMap;

public class ActivityMedCash extends AppCompatActivity implements VolleyResponseInterface {
    /**
     * Progress dialog shared by getWalletHistoryData, which shows it, and both response callbacks,
     * which dismiss it; it must be built in onCreate before the request is sent.
     */
    private Dialog dialog;
    public RecyclerView recyclerWalletHistory;
    private CustomTextViewMedium txtMedCash;
    private CustomTextView txtMedCashExpirable, txtMedCashNonExpirable;
    public LinearLayout linearAboutMedCash;

    private CustomTextViewMedium btnReferAndEarn;
    MaterialCardView referNowLinearLayout;
    private Toolbar medgreenCashToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeWhite);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medgreen_cash);

        dialog = new Dialog(ActivityMedCash.this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so the back key cannot close it; only a callback dismisses it, and when
        // the device is offline it is never shown.
        dialog.setCancelable(false);

        recyclerWalletHistory = (RecyclerView)findViewById(R.id.recyclerWalletHistory);
        txtMedCash = (CustomTextViewMedium) findViewById(R.id.txtMedCash);
        txtMedCashExpirable = (CustomTextView) findViewById(R.id.txtMedCashExpirable);
        txtMedCashNonExpirable = (CustomTextView) findViewById(R.id.txtMedCashNonExpirable);
        referNowLinearLayout = (MaterialCardView) findViewById(R.id.refer_now_linear_layout);
        btnReferAndEarn = (CustomTextViewMedium) findViewById(R.id.btnReferAndEarn);

        medgreenCashToolbar = (Toolbar)findViewById(R.id.medgreenCashToolbar);
        medgreenCashToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Called after finish so the slide animation applies to this screen's exit.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // An empty stored value shows as ₹0.00; any other value must parse as a double, so 12.5 is
        // shown as ₹12.50, while a non-numeric string makes parseDouble throw.
        String mar = Utility.getAppPrefString(this, "medgreen_cash");
        String mcexpirable = Utility.getAppPrefString(this, "medgreen_cash_expirable");
        String mcnonexpirable = Utility.getAppPrefString(this, "medgreen_cash_non_expirable");

        if (mar.equals("")){
            txtMedCash.setText("₹0.00");
        } else {
            txtMedCash.setText("₹" + String.format("%.2f", Double.parseDouble(mar)));
        }
        if (mcexpirable.equals("")){
            txtMedCashExpirable.setText("₹0.00");
        } else {
            txtMedCashExpirable.setText("₹" + String.format("%.2f", Double.parseDouble(mcexpirable)));
        }
        if (mcnonexpirable.equals("")){
            txtMedCashNonExpirable.setText("₹0.00");
        } else {
            txtMedCashNonExpirable.setText("₹" + String.format("%.2f", Double.parseDouble(mcnonexpirable)));
        }

        // Runs after the stored values are drawn, so the labels keep the old amounts until a reply
        // arrives, and keep them if offline or on error.
        getWalletHistoryData();

        new Utility(ActivityMedCash.this);
        Utility.fabricLog(ActivityMedCash.class.getSimpleName());

        // The card and the button both open ActivityShare with the same plain intent.
        referNowLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityMedCash.this, ActivityShare.class);
                startActivity(i);
            }
        });

        btnReferAndEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityMedCash.this, ActivityShare.class);
                startActivity(i);
            }
        });

    }

    @Override
    public void vResponse(int requestCode, String response) {
        if (requestCode == Constant.GET_WALLET_HISTORY_REQ){
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            ResponseMainWalletHistory responseMainWalletHistory = gson.fromJson(response, ResponseMainWalletHistory.class);
            int status = responseMainWalletHistory.status;
            // 500 and 200 are checked independently; any other status leaves the list and labels
            // unchanged.
            if(responseMainWalletHistory.status == 500){
                Utility.showLogOutDialog(ActivityMedCash.this);
            }
            if (status == 200){
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityMedCash.this);
                recyclerWalletHistory.setLayoutManager(linearLayoutManager);
                // Nested scrolling is off, so the list moves with its enclosing scroll container
                // instead of scrolling by itself.
                recyclerWalletHistory.setNestedScrollingEnabled(false);
                AccountWalletHistoryAdapter accountWalletHistoryAdapter = new AccountWalletHistoryAdapter(ActivityMedCash.this, responseMainWalletHistory.data.userNotification);
                recyclerWalletHistory.setAdapter(accountWalletHistoryAdapter);

                // The numeric fields become strings by concatenation with an empty string and are
                // then read back, so the labels match what is now stored; a value of 40 is stored
                // as its string form and shown as ₹40.00.
                Utility.writeSharedPreferences(ActivityMedCash.this, "medgreen_cash",responseMainWalletHistory.data.point+"");
                Utility.writeSharedPreferences(ActivityMedCash.this, "medgreen_cash_expirable",responseMainWalletHistory.data.expirablePoints+"");
                Utility.writeSharedPreferences(ActivityMedCash.this, "medgreen_cash_non_expirable",responseMainWalletHistory.data.unexpirablePoints+"");

                String mc = Utility.getAppPrefString(this, "medgreen_cash");
                String mcexpirable = Utility.getAppPrefString(this, "medgreen_cash_expirable");
                String mcnonexpirable = Utility.getAppPrefString(this, "medgreen_cash_non_expirable");

                txtMedCash.setText("₹" + String.format("%.2f", Double.parseDouble(mc)));
                txtMedCashExpirable.setText("₹" + String.format("%.2f", Double.parseDouble(mcexpirable)));
                txtMedCashNonExpirable.setText("₹" + String.format("%.2f", Double.parseDouble(mcnonexpirable)));

            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        // Dismissed for any failing request, leaving the stored balances on screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    private void getWalletHistoryData(){
        // When offline only a snackbar appears; the dialog stays hidden and no callback follows.
        if (Utility.isNetworkAvaliable((ActivityMedCash.this))) {
            dialog.show();
            // The request carries no post parameters; the reply is routed back to vResponse by the
            // request code.
            HashMap<String, String> postParams = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI((VolleyResponseInterface) ActivityMedCash.this, Constant.GET_WALLET_HISTORY_REQ, Constant.GET_WALLET_HISTORY_URL, postParams);
        } else {
            Utility.snackBarShow(ActivityMedCash.this, ActivityMedCash.this.getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }
}
