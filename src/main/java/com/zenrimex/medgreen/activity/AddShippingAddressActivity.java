/*
 * Collects a shipping address, either a new one or an existing one passed in as JSON, and sends it
 * to the server through the shared Volley helper. onCreate reads the intent, wires the views, then
 * prefills the fields when editing. Typing a six-digit pincode triggers a lookup that fills city
 * and state. Saving runs isValidate, then addAddress or updateAddress. Each of the three request
 * types reports back through vResponse or vErrorMsg, keyed by request code, and both dismiss the
 * shared progress dialog. After a successful add started from checkout, the first returned address
 * is stored in shared preferences as the selected address before the screen closes.
 */
package com.zenrimex.medgreen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.model.ResponseMainAddress;
import com.zenrimex.medgreen.model.ResponseMainZipCode;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own focus, click and network-response listener, so this one instance is
 * registered on every edit field and the save button and is passed as the callback to each
 * request.
 */
public class AddShippingAddressActivity extends AppCompatActivity implements View.OnFocusChangeListener , VolleyResponseInterface, View.OnClickListener {
    private Toolbar toolbar;
    private FloatingActionButton saveAddressFabBtn;
    /**
     * Labels above each field, recoloured in onFocusChange; state and city are shown in text views
     * rather than edit texts and are set only from the pincode lookup response or from the address
     * being edited.
     */
    private CustomTextView tvFname, tvLname, tvFlatNo, tvStreet, tvPincode, tvLocality, tvState, tvCity, tvMobile;
    private CustomTextView edtState, edt_city;
    private EditText edt_firstName, edt_lastName, edt_flatAddress, edt_street, edt_pincode, edt_locality, edt_mobile_no;
    /**
     * Underline strips under each field, recoloured together with their labels.
     */
    private View fNameView, lNameView, flatNoView, streetView, pincodeView, localityView, stateView, cityView, mobileView;
    /**
     * Address being edited, parsed from the intent JSON; setData and updateAddress read it, so it
     * must be non-null whenever isEdit is true.
     */
    private AddressData addressData;
    /**
     * Progress dialog shown for each request; it is not cancelable, so only the response and error
     * callbacks close it.
     */
    private Dialog dialog;
    private boolean isEdit = false;
    private RadioButton radioHome, radioOffice, radioOtherAddress;
    private RadioGroup grpTypesOfAddress;
    /**
     * Holds "Home", "Office" or "Other" from the radio group; empty means nothing was picked,
     * which addAddress turns into "Home" but updateAddress sends unchanged.
     */
    private String typeOfAddress = "";
    /**
     * Caller tag from the intent; "checkout" makes a newly added address become the selected one
     * in shared preferences.
     */
    private String from = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shipping_address);

        // The dialog is created before the views are wired because setData can set a six-digit
        // pincode, which fires the watcher and calls getCityArea, which shows this dialog.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        getIntentData();
        setupToolbar();
        initialization();

        // setData runs after initialization because it writes into the bound views; setting the
        // pincode fires the text watcher, so a six-digit pincode also starts a lookup whose
        // response later overwrites city and state.
        if (isEdit) {
            setData();
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String addressDatas = intent.getStringExtra("addressData");
            // An empty extra skips parsing and leaves addressData null, so a caller that sets
            // isEdit must also pass non-empty address JSON.
            if (!addressDatas.equalsIgnoreCase("")) {
                addressData = new Gson().fromJson(addressDatas, AddressData.class);

            }
            isEdit = intent.getBooleanExtra("isEdit", false);
            from = intent.getStringExtra("from");
        }
    }

    private void setData() {
        edt_firstName.setText(addressData.first_name);
        edt_lastName.setText(addressData.last_name);
        edt_flatAddress.setText(addressData.address);
        edt_street.setText(addressData.street);
        edt_pincode.setText(addressData.pincode);
        edt_locality.setText(addressData.landmark);
        edtState.setText(addressData.state);
        edt_city.setText(addressData.city);
        edt_mobile_no.setText(addressData.mobile_no);
        // Copying the type means updateAddress sends the stored type even if the user never
        // touches the radios; checking a radio also fires the group listener, which sets the same
        // value again. Matching ignores case, and an unrecognised type checks no radio but is
        // still kept.
        typeOfAddress = addressData.type_of_address;
        if (addressData.type_of_address.equalsIgnoreCase("Home")) {
            radioHome.setChecked(true);
        }else if (addressData.type_of_address.equalsIgnoreCase("Office")){
            radioOffice.setChecked(true);
        }else if (addressData.type_of_address.equalsIgnoreCase("Other")){
            radioOtherAddress.setChecked(true);
        }

    }


    private void initialization() {
        tvFname = (CustomTextView) findViewById(R.id.tvFname);
        tvLname = (CustomTextView) findViewById(R.id.tvLname);
        tvFlatNo = (CustomTextView)findViewById(R.id.tvFlatNo);
        tvStreet = (CustomTextView)findViewById(R.id.tvStreet);
        tvPincode = (CustomTextView) findViewById(R.id.tvPincode);
        tvLocality = (CustomTextView)findViewById(R.id.tvLocality);
        tvState = (CustomTextView)findViewById(R.id.tvState);
        tvCity = (CustomTextView)findViewById(R.id.tvCity);
        tvMobile = (CustomTextView)findViewById(R.id.tvMobile);
        edtState = (CustomTextView)findViewById(R.id.edtState);
        edt_city = (CustomTextView)findViewById(R.id.edt_city);

        edt_firstName = (EditText) findViewById(R.id.edt_firstName);
        edt_lastName = (EditText) findViewById(R.id.edt_lastName);
        edt_flatAddress = (EditText) findViewById(R.id.edt_flatAddress);
        edt_street = (EditText) findViewById(R.id.edt_street);
        edt_pincode = (EditText) findViewById(R.id.edt_pincode);
        edt_locality = (EditText) findViewById(R.id.edt_locality);
        edt_mobile_no = (EditText) findViewById(R.id.edt_mobile_no);

        fNameView = findViewById(R.id.fNameView);
        lNameView = findViewById(R.id.lNameView);
        flatNoView = findViewById(R.id.flatNoView);
        streetView = findViewById(R.id.streetView);
        pincodeView = findViewById(R.id.pincodeView);
        localityView = findViewById(R.id.localityView);
        stateView = findViewById(R.id.stateView);
        cityView = findViewById(R.id.cityView);
        mobileView = findViewById(R.id.mobileView);

        radioHome = (RadioButton) findViewById(R.id.radioHome);
        radioOffice = (RadioButton) findViewById(R.id.radioOffice);
        radioOtherAddress = (RadioButton) findViewById(R.id.radioOtherAddress);


        saveAddressFabBtn = (FloatingActionButton)findViewById(R.id.saveAddressFabBtn);
        grpTypesOfAddress = (RadioGroup)findViewById(R.id.grpTypesOfAddress);
        edt_firstName.setOnFocusChangeListener(this);
        edt_lastName.setOnFocusChangeListener(this);
        edt_flatAddress.setOnFocusChangeListener(this);
        edt_street.setOnFocusChangeListener(this);
        edt_pincode.setOnFocusChangeListener(this);
        edt_locality.setOnFocusChangeListener(this);
        edt_mobile_no.setOnFocusChangeListener(this);
        saveAddressFabBtn.setOnClickListener(this);

        edt_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("count is","count is"+s.length());
                // Only a length of exactly six starts a lookup: typing "56000" then "1" calls
                // getCityArea("560001") once, while a seventh character neither looks up nor
                // clears.
                if (s.length() == 6) {
                    getCityArea(s.toString());
                }
                // Any shorter pincode clears city and state, so values from an earlier lookup
                // never stay next to a pincode that no longer matches them.
                if(s.length()<6){
                    edt_city.setText("");
                    edtState.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Maps the checked radio id to the type string; an id matching none of the three leaves
        // the previous value in place.
        grpTypesOfAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("types of address", "types of address" + grpTypesOfAddress.getCheckedRadioButtonId());
                if (checkedId == R.id.radioOffice) {
                    typeOfAddress = "Office";
                }

                if (checkedId == R.id.radioHome) {
                    typeOfAddress = "Home";
                }
                if (checkedId == R.id.radioOtherAddress) {
                    typeOfAddress = "Other";
                }
            }
        });

    }

    /**
     * Posts the pincode to the city-area endpoint; the result arrives in vResponse under
     * GET_CITYAREA_REQ. Without a network it shows a snackbar, sends nothing and leaves city and
     * state as they are.
     */
    public void getCityArea(String pinCode){
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> loginParam = new HashMap<>();
            loginParam.put("pincode", pinCode);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_CITYAREA_REQ, Constant.GET_CITYAREA_URL, loginParam);
        }else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Back navigation in the toolbar closes the screen without saving anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Turns the label and underline of the focused field green and returns them to grey when
        // focus leaves; state and city have no case because no focus listener is set on them.
        switch (v.getId()) {
            case R.id.edt_firstName:
                if (hasFocus) {
                    tvFname.setTextColor(getResources().getColor(R.color.green_for_new));
                    fNameView.setBackgroundColor(getResources().getColor(R.color.green_for_new));
                } else {
                    tvFname.setTextColor(getResources().getColor(R.color.dark_grey_for_new));
                    fNameView.setBackgroundColor(getResources().getColor(R.color.new_grey));
                }
                break;

            case R.id.edt_lastName:
                if (hasFocus) {
                    tvLname.setTextColor(getResources().getColor(R.color.green_for_new));
                    lNameView.setBackgroundColor(getResources().getColor(R.color.green_for_new));
                } else {
                    tvLname.setTextColor(getResources().getColor(R.color.dark_grey_for_new));
                    lNameView.setBackgroundColor(getResources().getColor(R.color.new_grey));
                }
                break;

            case R.id.edt_flatAddress:
                if (hasFocus) {
                    tvFlatNo.setTextColor(getResources().getColor(R.color.green_for_new));
                    flatNoView.setBackgroundColor(getResources().getColor(R.color.green_for_new));
                } else {
                    tvFlatNo.setTextColor(getResources().getColor(R.color.dark_grey_for_new));
                    flatNoView.setBackgroundColor(getResources().getColor(R.color.new_grey));
                }
                break;

            case R.id.edt_street:
                if (hasFocus) {
                    tvStreet.setTextColor(getResources().getColor(R.color.green_for_new));
                    streetView.setBackgroundColor(getResources().getColor(R.color.green_for_new));
                } else {
                    tvStreet.setTextColor(getResources().getColor(R.color.dark_grey_for_new));
                    streetView.setBackgroundColor(getResources().getColor(R.color.new_grey));
                }
                break;
            case R.id.edt_pincode:
                if (hasFocus) {
                    tvPincode.setTextColor(getResources().getColor(R.color.green_for_new));
                    pincodeView.setBackgroundColor(getResources().getColor(R.color.green_for_new));
                } else {
                    tvPincode.setTextColor(getResources().getColor(R.color.dark_grey_for_new));
                    pincodeView.setBackgroundColor(getResources().getColor(R.color.new_grey));
                }
                break;
            case R.id.edt_locality:
                if (hasFocus) {
                    tvLocality.setTextColor(getResources().getColor(R.color.green_for_new));
                    localityView.setBackgroundColor(getResources().getColor(R.color.green_for_new));
                } else {
                    tvLocality.setTextColor(getResources().getColor(R.color.dark_grey_for_new));
                    localityView.setBackgroundColor(getResources().getColor(R.color.new_grey));
                }
                break;
            case R.id.edt_mobile_no:
                if (hasFocus) {
                    tvMobile.setTextColor(getResources().getColor(R.color.green_for_new));
                    mobileView.setBackgroundColor(getResources().getColor(R.color.green_for_new));
                } else {
                    tvMobile.setTextColor(getResources().getColor(R.color.dark_grey_for_new));
                    mobileView.setBackgroundColor(getResources().getColor(R.color.new_grey));
                }
                break;
        }
    }

    @Override
    public void vResponse(int responseCode, String response) {
        // Lookup result: status 200 with a non-null cityArea fills city with the district and
        // fills state; a null area or any other status shows the "not live" alert and leaves both
        // fields untouched.
        if (responseCode == Constant.GET_CITYAREA_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            ResponseMainZipCode responseMainZipCode = gson.fromJson(response, ResponseMainZipCode.class);
            if (responseMainZipCode.status == 200) {
                if(responseMainZipCode.data.cityArea!=null){
                    edt_city.setText(responseMainZipCode.data.cityArea.district);
                    edtState.setText(responseMainZipCode.data.cityArea.state);
                } else {
                    showAlertDialogBox("Currently we are not live in your city!");
                }

            } else {
                showAlertDialogBox("Currently we are not live in your city!");
            }
        }

        // Add result: with status 200 and at least one address returned, a checkout caller stores
        // the first address as JSON plus its id as the selected address, then the screen closes;
        // status 200 with an empty list leaves the screen open with no message.
        if (responseCode == Constant.ADD_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            ResponseMainAddress responseMainAddress = gson.fromJson(response, ResponseMainAddress.class);

            if (responseMainAddress.status == 200) {
                if (responseMainAddress.address_list.addressData.size() > 0) {
                    if (from.equalsIgnoreCase("checkout")) {
                        AddressData addressDatum = responseMainAddress.address_list.addressData.get(0);
                        Utility.writeSharedPreferences(this, "selectedAddress", gson.toJson(addressDatum));
                        Utility.writeSharedPreferences(this, "selectedAddressId", String.valueOf(addressDatum.id));
                    }
                    finish();

                }
            } else {
                showAlertDialogBox("Something happend wrong, Please try again!");
            }
        }

        // Edit result: only status 200 closes the screen; any other status just dismisses the
        // progress dialog and keeps the form open for another try.
        if (responseCode == Constant.EDIT_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            ResponseMainAddress responseMainAddress = gson.fromJson(response, ResponseMainAddress.class);
            if (responseMainAddress.status == 200) {

                finish();
            }
        }

    }

    private void showAlertDialogBox(String msg) {
        // This local AlertDialog shadows the progress-dialog field; the OK button has no action of
        // its own and only closes the alert.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Alert!");
        dialog.setMessage(msg);
        dialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }

    @Override
    public void vErrorMsg(int responseCode, String errorMessage) {
        // the progress dialog is not cancelable, so close it when a request fails
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the field values untrimmed. When no type was picked, "Home" is written back into
     * typeOfAddress before sending, so it stays as the default for any later save.
     */
    private void addAddress() {

        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> loginParam = new HashMap<>();
            loginParam.put("first_name", edt_firstName.getText().toString());
            loginParam.put("last_name", edt_lastName.getText().toString());
            loginParam.put("address", edt_flatAddress.getText().toString());
            loginParam.put("street", edt_street.getText().toString());
            loginParam.put("landmark", edt_locality.getText().toString());
            loginParam.put("mobile_no", edt_mobile_no.getText().toString());
            loginParam.put("city", edt_city.getText().toString());
            loginParam.put("state", edtState.getText().toString());
            loginParam.put("pincode", edt_pincode.getText().toString());
            if (typeOfAddress.equalsIgnoreCase("")) {
                typeOfAddress = "Home";
            }
            loginParam.put("type_of_address", typeOfAddress);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.ADD_ORDER_ADDRESS_REQ, Constant.ADD_ORDER_ADDRESS_URL, loginParam);
        }else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Sends the server id of the edited address with the current field values; it depends on
     * addressData being set from the intent.
     */
    private void updateAddress() {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> loginParam = new HashMap<>();
            loginParam.put("id", String.valueOf(addressData.id));
            loginParam.put("first_name", edt_firstName.getText().toString());
            loginParam.put("last_name", edt_lastName.getText().toString());
            loginParam.put("mobile_no", edt_mobile_no.getText().toString());
            loginParam.put("address", edt_flatAddress.getText().toString());
            loginParam.put("street", edt_street.getText().toString());
            loginParam.put("landmark", edt_locality.getText().toString());
            loginParam.put("city", edt_city.getText().toString());
            loginParam.put("state", edtState.getText().toString());
            loginParam.put("pincode", edt_pincode.getText().toString());
            loginParam.put("type_of_address", typeOfAddress);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.EDIT_ORDER_ADDRESS_REQ, Constant.EDIT_ORDER_ADDRESS_URL, loginParam);
        }else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the save button is registered with this listener; it validates first and then picks
        // update or add from the isEdit flag set from the intent.
        switch (v.getId()) {

            case R.id.saveAddressFabBtn:
                if (isValidate()) {
                    if (isEdit) {
                        updateAddress();
                    } else {
                        addAddress();
                    }

                }
                break;
        }
    }
    /**
     * Checks fields in screen order and stops at the first one that is empty after trimming,
     * marking it with an error and focusing it. Street, city, state and type are not checked, and
     * the pincode is only checked for being non-empty, not for length.
     */
    private boolean isValidate() {
        if (edt_firstName.getText().toString().trim().equalsIgnoreCase("")){
            edt_firstName.setError(getResources().getString(R.string.this_field_is_required));
            edt_firstName.requestFocus();
            return false;
        }
        if (edt_lastName.getText().toString().trim().equalsIgnoreCase("")){
            edt_lastName.setError(getResources().getString(R.string.this_field_is_required));
            edt_lastName.requestFocus();
            return false;
        }
        if (edt_flatAddress.getText().toString().trim().equalsIgnoreCase("")){
            edt_flatAddress.setError(getResources().getString(R.string.this_field_is_required));
            edt_flatAddress.requestFocus();
            return false;
        }
        if (edt_pincode.getText().toString().trim().equalsIgnoreCase("")){
            edt_pincode.setError(getResources().getString(R.string.this_field_is_required));
            edt_pincode.requestFocus();
            return false;
        }
        if (edt_locality.getText().toString().trim().equalsIgnoreCase("")){
            edt_locality.setError(getResources().getString(R.string.this_field_is_required));
            edt_locality.requestFocus();
            return false;
        }
        if (edt_mobile_no.getText().toString().trim().equalsIgnoreCase("")){
            edt_mobile_no.setError(getResources().getString(R.string.this_field_is_required));
            edt_mobile_no.requestFocus();
            return false;
        }

        return true;
    }
}
