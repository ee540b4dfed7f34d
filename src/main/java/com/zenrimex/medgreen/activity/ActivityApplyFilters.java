/*
 * Takes the caller's current brand, type and discount choices from the intent and shows the brand
 * and type choices as counts. The brand and type lists are replaced only through the two picker
 * screens. Apply reads the radio groups, sends a single form request and waits for the reply in
 * vResponse. The screen returns RESULT_OK and closes only when that reply has status 200. Status
 * 500 opens the session-expired dialog, and any other status or a network error just hides the
 * progress dialog.
 */
package com.zenrimex.medgreen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.model.ResponseMainApplyFilter;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Filter screen of the category / brand product list (request 905): brands (ActivitySelectBrand,
 * result 101), product types (ActivitySelectProductType, result 102), a minimum discount and a sort.
 * Apply loads the first page with APPLY_FILTER_URL and returns it with the choices: "SelectedBrand",
 * "SelectedProductType", "CheckedDiscount", "CheckedSort" (1 relevance, 2 low to high, 3 high to
 * low, 4 discount) and "filteredProductList".
 */
public class ActivityApplyFilters extends AppCompatActivity implements VolleyResponseInterface, View.OnClickListener {
    /**
     * The progress dialog cannot be cancelled, so the user cannot interact while a request is in
     * flight.
     */
    private Dialog dialog;
    private CustomTextView txtSelectedBrand, txtSelectedProductType;
    private RadioGroup radioDiscount, radioSortFilter;
    /**
     * The brand and type values are comma-separated lists, where "" means no restriction.
     * checkedDiscount is "" when no minimum is chosen.
     */
    private String selectedBrand = "", selectedProductType = "", checkedDiscount = "";
    /**
     * checkedSort starts at 1, relevance.
     */
    private int categoryId = 0, checkedSort = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_filters);
        Utility.fabricLog(ActivityApplyFilters.class.getSimpleName());
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Intent intent = getIntent();
        // A missing categoryId gives 0, and applyFilters then sends "" as the category.
        categoryId = intent.getIntExtra("categoryId", 0);
        // value() turns absent extras into "", so count() and the request map never see null.
        selectedBrand = value(intent.getStringExtra("SelectedBrand"));
        selectedProductType = value(intent.getStringExtra("SelectedProductType"));
        checkedDiscount = value(intent.getStringExtra("CheckedDiscount"));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        txtSelectedBrand = findViewById(R.id.txtSelectedBrand);
        txtSelectedProductType = findViewById(R.id.txtSelectedProductType);
        radioDiscount = findViewById(R.id.radioDiscount);
        radioSortFilter = findViewById(R.id.radioSortFilter);
        findViewById(R.id.layoutBrand).setOnClickListener(this);
        findViewById(R.id.layoutProductType).setOnClickListener(this);
        CustomTextViewMedium txtApplyFilter = findViewById(R.id.txtApplyFilter);
        CustomTextViewMedium txtClearFilter = findViewById(R.id.txtClearFilter);
        txtApplyFilter.setOnClickListener(this);
        txtClearFilter.setOnClickListener(this);

        // the discount radios carry their minimum percentage as the tag
        for (int i = 0; i < radioDiscount.getChildCount(); i++) {
            RadioButton radio = (RadioButton) radioDiscount.getChildAt(i);
            if (radio.getTag().toString().equals(checkedDiscount)) {
                radio.setChecked(true);
            }
        }
        radioSortFilter.check(R.id.radioRelevence);
        showSelections();
    }

    private static String value(String extra) {
        return extra == null ? "" : extra;
    }

    private void showSelections() {
        txtSelectedBrand.setText(count(selectedBrand));
        txtSelectedProductType.setText(count(selectedProductType));
    }

    /**
     * Example: "3,7,9" splits into 3 items and shows as 3 followed by the "selected" text, while
     * "" shows the "all" text. split drops trailing empty pieces, so "3,7," counts as 2.
     */
    private String count(String csv) {
        return csv.equalsIgnoreCase("") ? getResources().getString(R.string.all)
                : csv.split(",").length + " " + getResources().getString(R.string.selected);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Both pickers receive the category and both current lists. The request codes 101 and
            // 102 must match the result codes that onActivityResult checks for.
            case R.id.layoutBrand:
                intent = new Intent(this, ActivitySelectBrand.class);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("selectedBrand", selectedBrand);
                intent.putExtra("SelectedProductType", selectedProductType);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.layoutProductType:
                intent = new Intent(this, ActivitySelectProductType.class);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("selectedBrand", selectedBrand);
                intent.putExtra("SelectedProductType", selectedProductType);
                startActivityForResult(intent, 102);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            // Clearing only resets the controls on screen. Nothing is sent and the screen stays
            // open until Apply is pressed.
            case R.id.txtClearFilter:
                selectedBrand = "";
                selectedProductType = "";
                radioDiscount.clearCheck();
                radioSortFilter.check(R.id.radioRelevence);
                showSelections();
                break;
            case R.id.txtApplyFilter:
                applyFilters();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that closes without returning data, for example after Back, leaves the current
        // selections unchanged.
        if (data == null) {
            return;
        }
        // The request code and the result code must both be 101, or both be 102. Any other pair
        // changes nothing, although the labels are still redrawn.
        if (requestCode == 101 && resultCode == 101) {
            selectedBrand = value(data.getStringExtra("selectedBrands"));
        } else if (requestCode == 102 && resultCode == 102) {
            selectedProductType = value(data.getStringExtra("selectedProductTypes"));
        }
        showSelections();
    }

    private void applyFilters() {
        int discountId = radioDiscount.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when no discount is checked, which becomes "".
        // Otherwise the checked radio's tag supplies the percentage.
        checkedDiscount = discountId == -1 ? "" : findViewById(discountId).getTag().toString();
        int sortId = radioSortFilter.getCheckedRadioButtonId();
        // Any sort id not listed falls back to 1, relevance.
        checkedSort = sortId == R.id.radioLowToHigh ? 2 : sortId == R.id.radioHighToLow ? 3 : sortId == R.id.radioDiscount ? 4 : 1;
        // Without a network, the choices are still recorded but no request is sent and the
        // progress dialog is never shown.
        if (!Utility.isNetworkAvaliable(this)) {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
            return;
        }
        dialog.show();
        Map<String, String> mMap = new HashMap<>();
        // Page "0" asks for the first page only.
        mMap.put("page", "0");
        mMap.put("brand", selectedBrand);
        mMap.put("category_id", categoryId != 0 ? String.valueOf(categoryId) : "");
        mMap.put("product_type", selectedProductType);
        mMap.put("discount_per", checkedDiscount);
        // Exactly one sort key is sent. For example, checkedSort 3 sends hightolow=1, and 4 sends
        // discount=4.
        if (checkedSort == 2) {
            mMap.put("lowtohigh", "1");
        } else if (checkedSort == 3) {
            mMap.put("hightolow", "1");
        } else if (checkedSort == 4) {
            mMap.put("discount", "4");
        } else {
            mMap.put("relevance", "1");
        }
        // The reply arrives in vResponse tagged with GET_FILTERED_PRODUCT_REQ, or in vErrorMsg if
        // the request fails.
        VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_FILTERED_PRODUCT_REQ, Constant.APPLY_FILTER_URL, mMap);
    }

    @Override
    public void vResponse(int requestCode, String response) {
        // Replies carrying any other request code are ignored.
        if (requestCode == Constant.GET_FILTERED_PRODUCT_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainApplyFilter applyFilter = new Gson().fromJson(response, ResponseMainApplyFilter.class);
            // A 500 reply shows the logout dialog and leaves this screen open. Statuses other than
            // 200 and 500 only dismiss the progress dialog.
            if (applyFilter.status == 500) {
                Utility.showLogOutDialog(this);
            }
            if (applyFilter.status == 200) {
                Constant.category = applyFilter.data.category;
                Intent intent = new Intent();
                intent.putExtra("SelectedBrand", selectedBrand);
                intent.putExtra("SelectedProductType", selectedProductType);
                intent.putExtra("CheckedDiscount", checkedDiscount);
                intent.putExtra("CheckedSort", checkedSort);
                // Copying into an ArrayList gives putExtra a Serializable value to store.
                intent.putExtra("filteredProductList", new ArrayList<>(applyFilter.data.product));
                // The result carries the same five keys that the caller reads back.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        // Errors only hide the progress dialog; the screen stays open, so Apply can be pressed
        // again.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
