/*
 * Confirms a just-placed order or return by showing the order number read from shared preferences,
 * and offers ways onward: back to MainActivity, order tracking, a support phone call or a support
 * email. On create it also asks the server for the user's rate-us flag. A 200 reply with flag 0
 * opens a rating prompt, and either prompt button posts a new flag through setRateUsFlag. Both
 * requests return through vResponse, told apart by request code. The system back key is disabled,
 * so leaving the screen takes one of its navigation controls.
 */
package com.zenrimex.medgreen.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.model.ResponseMainUserRateUs;
import com.zenrimex.medgreen.utilz.CustomTextViewBold;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ActivityOrderConfirmed extends AppCompatActivity implements VolleyResponseInterface {
    public Button btnTrackOrder, btnHome;
    public CustomTextViewBold txtOrderNumber, txtReturnMessage;
    private Toolbar confirmedOrderToolbar;
    public LinearLayout linearCall, linearMail;

    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    private static final int REQUEST_CALL = 2;
    private Fragment fragment;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeGreen);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmed);

        new Utility(ActivityOrderConfirmed.this);
        Utility.fabricLog(ActivityOrderConfirmed.class.getSimpleName());

        confirmedOrderToolbar = (Toolbar)findViewById(R.id.confirmedOrderToolbar);
        confirmedOrderToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ActivityOrderConfirmed.this, MainActivity.class);
                // CLEAR_TOP closes any screens stacked above an existing MainActivity instance,
                // this one included, instead of adding a new copy on top.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        btnTrackOrder = (Button)findViewById(R.id.btnTrackOrder);
        btnHome = (Button)findViewById(R.id.btnHome);
        txtOrderNumber = (CustomTextViewBold)findViewById(R.id.txtOrderNumber);
        txtReturnMessage = (CustomTextViewBold)findViewById(R.id.txtReturnMessage);
        linearCall = (LinearLayout)findViewById(R.id.linearCall);
        linearMail = (LinearLayout)findViewById(R.id.linearMail);

        // Only the exact value "return" switches to the return wording; any other order_type gets
        // the order-number wording.
        if(Utility.getAppPrefString(ActivityOrderConfirmed.this, "order_type").equals("return")) {
            txtReturnMessage.setText(getString(R.string.your_return_oder));
        } else {
            txtReturnMessage.setText(getString(R.string.your_order_number));
        }

        // This screen only reads order_type and order_number, so both must be stored before it
        // starts.
        final String orderNumber = Utility.getAppPrefString(ActivityOrderConfirmed.this, "order_number");

        txtOrderNumber.setText(orderNumber);

        btnTrackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityOrderConfirmed.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Unlike the home button, this path adds is_from_home set to "0" and does not call
                // finish itself.
                i.putExtra("is_from_home", "0");
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityOrderConfirmed.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        linearCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // ACTION_CALL dials directly, which is why CALL_PHONE is needed; without it the
                // tap only asks for the permission and places no call.
                if (ContextCompat.checkSelfPermission(ActivityOrderConfirmed.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) ActivityOrderConfirmed.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
                } else {
                    String phone = "5550100199";
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
            }
        });

        linearMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent email = new Intent(Intent.ACTION_SEND);
                // ACTION_SEND with one recipient; the chooser lets the user pick a mail app and
                // has an empty title.
                email.setType("plain/text");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                startActivity(Intent.createChooser(email, ""));
            }
        });
        // Started last in onCreate; any rating prompt appears only after the reply arrives.
        getRateUs();
    }

    private void getRateUs() {
        // No progress dialog is used; when offline the user sees only a snackbar and no rating
        // prompt.
        if(Utility.isNetworkAvaliable(ActivityOrderConfirmed.this)){
            Map<String, String> postParams = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI((VolleyResponseInterface) ActivityOrderConfirmed.this, Constant.GET_RATEUS_REQUEST, Constant.GET_USER_FLAG_URL, postParams);

        }else {
            Utility.snackBarShow(ActivityOrderConfirmed.this, ActivityOrderConfirmed.this.getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    private void showAlertBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityOrderConfirmed.this);
        builder.setTitle("Rate MedGreen");
        builder.setMessage("Like using MedGreen, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("RATE US", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int id) {
                        // Flag 1 is posted before the store page opens, without waiting for the
                        // server's reply.
                        setRateUsFlag(1);
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.zenrimex.medgreen");
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(i);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("RATE US LATER", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int id) {
                        // RATE US LATER posts flag 0, the same value that makes vResponse show
                        // this prompt.
                        setRateUsFlag(0);
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the id as the "flag" parameter in string form, so 1 becomes "1"; when offline the
     * choice is not sent and only a snackbar appears.
     */
    private void setRateUsFlag(int id) {

        if (Utility.isNetworkAvaliable(ActivityOrderConfirmed.this)) {
            Map<String, String> postParams = new HashMap<>();
            postParams.put("flag",id+"");
            VolleyCacheRequestClass.getInstance().volleyJsonAPI((VolleyResponseInterface) ActivityOrderConfirmed.this, Constant.SET_RATEUS_REQUEST, Constant.SET_USER_FLAG_URL, postParams);
        } else {
            Utility.snackBarShow(ActivityOrderConfirmed.this, ActivityOrderConfirmed.this.getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void vResponse(int requestCode, String response) {

        // Each request code has its own branch; the GET reply's rateUs.flag is read only after a
        // 200 status.
        if (requestCode == Constant.GET_RATEUS_REQUEST) {
            Gson gson = new Gson();
            ResponseMainUserRateUs responseUserRateUs = gson.fromJson(response, ResponseMainUserRateUs.class);

            // A 500 status opens the logout dialog instead of the prompt.
            if (responseUserRateUs.status == 500){
                Utility.showLogOutDialog(ActivityOrderConfirmed.this);}
            if (responseUserRateUs.status == 200){
                if(responseUserRateUs.rateUs.flag == 0) {
                    showAlertBox();
                }
            }
        }
        if (requestCode == Constant.SET_RATEUS_REQUEST){

            Gson gson = new Gson();
            ResponseMainUserRateUs responseUserRateUs = gson.fromJson(response, ResponseMainUserRateUs.class);

            int status = responseUserRateUs.status;

        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {

    }


    /**
     * Not calling super makes the back key do nothing, so the user leaves through the toolbar, the
     * home button or track order.
     */
    @Override
    public void onBackPressed() {
    }

}
