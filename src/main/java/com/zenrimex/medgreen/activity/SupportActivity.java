/*
 * Shows a support screen whose rows, each an icon beside a label, open help pages in
 * WebviewLoadActivity or start an email draft. onCreate inflates activity_support, then
 * initialization finds each view by id and makes this activity the click listener, setupToolbar
 * wires the back arrow, and initView runs last. onClick branches on the tapped view's id to pick
 * the page title and web address, or to build a mailto link. Views are looked up only after the
 * layout is set, so that order in onCreate must stay.
 */
package com.zenrimex.medgreen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;

/**
 * A single listener serves every tappable view, so an icon and its label can share one case in
 * onClick.
 */
public class SupportActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each view field is filled by findViewById in initialization and stays null until that runs.
     */
    protected Toolbar supportToolbar;
    protected View view;
    private AppCompatImageView ivEmail;
    private CustomTextView tvEmail;
    private CustomTextViewMedium tvCompanyEmail;
    protected AppCompatImageView ivPhone;
    protected CustomTextView tvPhone;
    protected CustomTextViewMedium tvPhoneNumber;
    protected AppCompatTextView appCompatTextView2;
    protected View view2;
    protected AppCompatTextView tvFAQs;
    protected AppCompatImageView ivAbout;
    protected CustomTextView tvAbout;
    protected AppCompatImageView ivMedicineOrder;
    protected CustomTextView tvMedicineOrder;
    protected AppCompatImageView ivDelivery;
    protected CustomTextView tvDelivery;
    protected AppCompatImageView ivPayments;
    protected CustomTextView tvPayments;
    protected AppCompatImageView ivReturn;
    protected CustomTextView tvReturn;
    protected AppCompatImageView ivMGCash;
    protected CustomTextView tvMGCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialization, because findViewById searches it; called
        // earlier, it returns null and the setOnClickListener calls would throw.
        super.setContentView(R.layout.activity_support);

        initialization();
        setupToolbar();
        initView();
    }

    private void initialization() {
        ivEmail = findViewById(R.id.ivEmail);
        tvEmail = findViewById(R.id.tvEmail);
        tvCompanyEmail = findViewById(R.id.tvCompanyEmail);
        supportToolbar = findViewById(R.id.supportToolbar);
        view = findViewById(R.id.view);
        ivEmail = findViewById(R.id.ivEmail);
        tvEmail = findViewById(R.id.tvEmail);
        tvCompanyEmail = findViewById(R.id.tvCompanyEmail);
        ivPhone = findViewById(R.id.ivPhone);
        tvPhone = findViewById(R.id.tvPhone);
        tvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        appCompatTextView2 = findViewById(R.id.appCompatTextView2);
        view2 = findViewById(R.id.view2);
        tvFAQs = findViewById(R.id.tvFAQs);
        ivAbout = findViewById(R.id.ivAbout);
        tvAbout = findViewById(R.id.tvAbout);
        ivMedicineOrder = findViewById(R.id.ivMedicineOrder);
        tvMedicineOrder = findViewById(R.id.tvMedicineOrder);
        ivDelivery = findViewById(R.id.ivDelivery);
        tvDelivery = findViewById(R.id.tvDelivery);
        ivPayments = findViewById(R.id.ivPayments);
        tvPayments = findViewById(R.id.tvPayments);
        ivReturn = findViewById(R.id.ivReturn);
        tvReturn = findViewById(R.id.tvReturn);
        ivMGCash = findViewById(R.id.ivMGCash);
        tvMGCash = findViewById(R.id.tvMGCash);

        // Each icon and its label register the same listener, so a tap on either reaches the same
        // case; views given no listener here do nothing on tap.
        ivAbout.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        ivMedicineOrder.setOnClickListener(this);
        tvMedicineOrder.setOnClickListener(this);
        ivDelivery.setOnClickListener(this);
        tvDelivery.setOnClickListener(this);
        ivPayments.setOnClickListener(this);
        tvPayments.setOnClickListener(this);
        ivReturn.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
        ivMGCash.setOnClickListener(this);
        tvMGCash.setOnClickListener(this);
        ivEmail.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        tvCompanyEmail.setOnClickListener(this);
    }

    private void setupToolbar() {
        // Finds the same view id that initialization stored in supportToolbar.
        Toolbar toolbar = findViewById(R.id.supportToolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish, this replaces the default exit animation so the
                // screen slides out to the right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Ids with no case here fall out of the switch, so such a tap does nothing.
        switch (view.getId()) {
            case R.id.ivAbout:
            case R.id.tvAbout:
                // The title comes from a string resource and the address is fixed; the extra keys
                // "title" and "url" must match what WebviewLoadActivity reads.
                startActivity(new Intent(SupportActivity.this,
                        WebviewLoadActivity.class).putExtra("title", getResources().getString(R.string.about_medgreen)).putExtra("url", "https://pharmacy-portal.example/faq"));
                break;
            case R.id.ivDelivery:
            case R.id.tvDelivery:
                startActivity(new Intent(SupportActivity.this,
                        WebviewLoadActivity.class).putExtra("title", getResources().getString(R.string.delivery)).putExtra("url", "https://pharmacy-portal.example/faq"));
                break;
            case R.id.ivEmail:
            case R.id.tvCompanyEmail:
            case R.id.tvEmail:
                // ACTION_VIEW with a mailto URI hands off to a mail app. If no installed app
                // handles it, startActivity throws ActivityNotFoundException.
                Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                // The address comes from a string resource, and the subject goes through
                // Uri.encode so spaces or symbols stay valid in the query part.
                emailIntent.setData(Uri.parse("mailto:" + getResources().getString(R.string.support_medgreen_in) + "?subject=" + Uri.encode("Support")));
                startActivity(emailIntent);
                break;
            case R.id.ivMGCash:
            case R.id.tvMGCash:
                startActivity(new Intent(SupportActivity.this,
                        WebviewLoadActivity.class).putExtra("title", getResources().getString(R.string.medgreen_cash)).putExtra("url", "https://pharmacy-portal.example/becomepartner/store-cash"));
                break;
            case R.id.ivMedicineOrder:
            case R.id.tvMedicineOrder:
                startActivity(new Intent(SupportActivity.this,
                        WebviewLoadActivity.class).putExtra("title", getResources().getString(R.string.medicine_order)).putExtra("url", "https://pharmacy-portal.example/faq"));
                break;
            case R.id.ivPayments:
            case R.id.tvPayments:
                startActivity(new Intent(SupportActivity.this,
                        WebviewLoadActivity.class).putExtra("title", getResources().getString(R.string.payments)).putExtra("url", "https://pharmacy-portal.example/faq"));
                break;
            case R.id.ivReturn:
            case R.id.tvReturn:
                startActivity(new Intent(SupportActivity.this,
                        WebviewLoadActivity.class).putExtra("title", getResources().getString(R.string.return_refund)).putExtra("url", "https://pharmacy-portal.example/refund-policy"));
                break;
        }
    }

    /**
     * Runs last in onCreate, after views are bound and the toolbar is wired, so setup added here
     * can use any field.
     */
    private void initView() {

    }
}
