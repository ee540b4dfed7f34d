/*
 * Lets the user pick, add, edit or delete a delivery address and hands the chosen address back to
 * the calling screen in an extra named AddressData with result code 105. The intent extra flag
 * picks the starting layout: "0" opens the address form alone, and "1" shows the saved-address
 * list and fetches it from the server. Every server call goes through VolleyCacheRequestClass with
 * a request-type constant. The answer comes back in vResponse or vErrorMsg, which switch on that
 * constant. The blocking progress dialog is shown before each call and dismissed in those
 * callbacks. Typing a six-digit pincode fills city and state from a lookup, and Save runs
 * annotation-based form validation before the address is posted.
 */
package com.zenrimex.medgreen.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.AddressListAdapter;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.model.Payment;
import com.zenrimex.medgreen.model.ResponseMainAddress;
import com.zenrimex.medgreen.model.ResponseMainZipCode;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the click, network-response and validation callbacks itself, so this one instance is
 * the listener for the buttons, for VolleyCacheRequestClass results and for the Validator.
 */
public class ActivitySelectAddress extends AppCompatActivity implements
        View.OnClickListener, VolleyResponseInterface, Validator.ValidationListener {

    public Toolbar addressToolbar;
    public ImageView imgBack;
    public RelativeLayout relativeAddAddress;
    public CustomTextView txtDelieveryAddress;
    public LinearLayout linearDelieveryAddress;
    public Button btnContinue, btnCancel;
    public LinearLayout linearBack;
    public RecyclerView recyclerAddress;
    private AddressListAdapter addressListAdapter;
    private Validator validator;
    /**
     * Non-cancelable progress dialog built in initToolbar. Each network method shows it, and each
     * vResponse branch and vErrorMsg dismiss it, so it blocks input while a request is in flight.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    /**
     * Id of the address being edited. editSelectedAddress copies it and updateAddress sends it as
     * id; it stays 0 until an edit is started.
     */
    private int updateAddressId;
    public LinearLayout linearBottom;
    public Button btnSave, btnUpdate;
    @NotEmpty
    public EditText edt_firstName;
    @NotEmpty
    public EditText edt_lastName;
    /**
     * Ten digits with the first from 2 to 9, so a number starting with 0 or 1, or one carrying a
     * country prefix, fails validation.
     */
    @NotEmpty
    @Pattern(regex = "[23456789][0-9]{9}", message = "Please enter valid Phone number")
    public EditText edt_mobile_no;

    @NotEmpty
    public EditText edt_flatAddress;

    public CustomTextView edt_city;

    public CustomTextView edt_state;

    @NotEmpty
    public EditText edt_landmark;

    @NotEmpty
    public EditText edt_locality;

    public EditText edt_street;

    /**
     * Six digits with a non-zero first digit: 110001 passes, while 011001 and 11001 fail.
     */
    @NotEmpty
    @Pattern(regex = "[1-9][0-9]{5}", message = "Should be 6 characters")
    public EditText edt_pincode;

    @Checked
    public RadioGroup grpTypesOfAddress;
    @Checked
    public RadioGroup grpGender;
    public RadioButton radioMale, radioFemale, radioOther;
    public RadioButton radioHome, radioOffice, radioOtherAddress;
    private String gender = "";
    /**
     * Empty until a type radio button is checked; addAddress and updateAddress send Home in that
     * case.
     */
    private String typeOfAddress = "";
    private AddressData addressData = null;
    private Payment paymentData = null;
    private String flag = "";
    @NotEmpty
    public CustomTextView txt_dateofBirth;
    public LinearLayout linearDateOfBirth;
    /**
     * Today's date, refreshed each time the date picker is opened and used as the picker's
     * starting date.
     */
    private int year, month, day;
    private Calendar calendar;
    private DatePicker datePicker;
    /**
     * Address list from the last fetch or delete response; onBackPressed returns a result only
     * when it is non-empty.
     */
    private List<AddressData> orignalList = new ArrayList<>();
    private int estimated_total;
    private int couponId;
    private String couponCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        new Utility(ActivitySelectAddress.this);
        Utility.fabricLog(ActivitySelectAddress.class.getSimpleName());
        if (getIntent().getExtras() != null) {
            flag = getIntent().getStringExtra("flag");
            paymentData = (Payment) getIntent().getSerializableExtra("payment_data");
        }
        // Must run before the flag check, because it binds every view and builds the progress
        // dialog that the branches below and getExistingAddress use.
        initToolbar();
        // Flag 0 is form-only mode, with the list, the add row and the bottom buttons hidden.
        if (flag.equalsIgnoreCase("0")) {
            relativeAddAddress.setVisibility(View.GONE);
            txtDelieveryAddress.setVisibility(View.VISIBLE);
            linearDelieveryAddress.setVisibility(View.VISIBLE);
            recyclerAddress.setVisibility(View.GONE);
            linearBottom.setVisibility(View.GONE);
        } else if (flag.equalsIgnoreCase("1")) {
            txtDelieveryAddress.setVisibility(View.GONE);
            relativeAddAddress.setVisibility(View.GONE);
            linearDelieveryAddress.setVisibility(View.GONE);
            recyclerAddress.setVisibility(View.VISIBLE);
            linearBottom.setVisibility(View.VISIBLE);
            getExistingAddress();
        }
    }

    /**
     * Requests the saved addresses with an empty parameter map, and the response lands in the
     * GET_ORDER_ADDRESS_REQ branch of vResponse. Without a network it only shows a snackbar, and
     * the list stays empty.
     */
    private void getExistingAddress() {
        if (Utility.isNetworkAvaliable(ActivitySelectAddress.this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySelectAddress.this,
                    Constant.GET_ORDER_ADDRESS_REQ,
                    Constant.GET_ORDER_ADDRESS_URL,
                    params);
        } else {
            Utility.snackBarShow(ActivitySelectAddress.this,
                    getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Sets up the whole screen besides the toolbar. This covers the validator and its listener,
     * the progress dialog with a FadingCircle spinner, every view reference and click listener,
     * and the listeners that keep gender, typeOfAddress and city/state in step with the form.
     */
    private void initToolbar() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        dialog = new Dialog(ActivitySelectAddress.this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        // Looked up in the dialog's own layout rather than the activity's, since the spinner lives
        // in progress_dialog.
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressbar);
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);

        addressToolbar = (Toolbar) findViewById(R.id.addressToolbar);
        setSupportActionBar(addressToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        relativeAddAddress = (RelativeLayout) findViewById(R.id.relativeAddAddress);
        relativeAddAddress.setOnClickListener(this);
        txtDelieveryAddress = (CustomTextView) findViewById(R.id.txtDelieveryAddress);
        txt_dateofBirth = (CustomTextView) findViewById(R.id.txt_dateofBirth);

        linearDelieveryAddress = (LinearLayout) findViewById(R.id.linearDelieveryAddress);
        btnContinue = (Button) findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
        btnUpdate = (Button) findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(this);
        /*
        Edit text Initilization
         */
        edt_firstName = (EditText) findViewById(R.id.edt_firstName);
        edt_lastName = (EditText) findViewById(R.id.edt_lastName);
        edt_mobile_no = (EditText) findViewById(R.id.edt_mobile_no);
        edt_flatAddress = (EditText) findViewById(R.id.edt_flatAddress);
        edt_city = (CustomTextView) findViewById(R.id.edt_city);
        edt_state = (CustomTextView) findViewById(R.id.edtState);
        edt_landmark = (EditText) findViewById(R.id.edt_landmark);
        edt_locality = (EditText) findViewById(R.id.edt_locality);
        edt_pincode = (EditText) findViewById(R.id.edt_pincode);
        edt_street = (EditText) findViewById(R.id.edt_street);

        /*
        Radio Button Initilization
         */
        radioMale = (RadioButton) findViewById(R.id.radioMale);
        radioFemale = (RadioButton) findViewById(R.id.radioFemale);
        radioOther = (RadioButton) findViewById(R.id.radioOther);
        radioHome = (RadioButton) findViewById(R.id.radioHome);
        radioOffice = (RadioButton) findViewById(R.id.radioOffice);
        radioOtherAddress = (RadioButton) findViewById(R.id.radioOtherAddress);
        grpGender = (RadioGroup) findViewById(R.id.grpGender);
        grpTypesOfAddress = (RadioGroup) findViewById(R.id.grpTypesOfAddress);
        recyclerAddress = (RecyclerView) findViewById(R.id.recyclerAddress);
        linearBack = (LinearLayout) findViewById(R.id.linearBack);
        linearBack.setOnClickListener(this);
        linearBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        /*
        Date of Birth Linear Layout
         */
        linearDateOfBirth = (LinearLayout) findViewById(R.id.linearDateOfBirth);
        linearDateOfBirth.setOnClickListener(this);

        // Maps the checked gender button to a lowercase label in gender; any other id leaves the
        // label unchanged.
        grpGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radioMale) {
                    gender = "male";
                }
                if (id == R.id.radioFemale) {
                    gender = "female";
                }

                if (id == R.id.radioOther) {
                    gender = "other";
                }
            }
        });

        // Keeps typeOfAddress in step with the checked type button. This also fires when
        // editSelectedAddress checks a button in code, so an edit preloads the type.
        grpTypesOfAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                Log.e("types of address", "types of address" + grpTypesOfAddress.getCheckedRadioButtonId());
                if (id == R.id.radioOffice) {
                    typeOfAddress = "Office";
                }

                if (id == R.id.radioHome) {
                    typeOfAddress = "Home";
                }

                if (id == R.id.radioOtherAddress) {
                    typeOfAddress = "Other";
                }

            }
        });

        // Looks up city and state whenever the text is exactly six characters, and clears both
        // when it is shorter. For example, typing the sixth digit calls getCityArea, deleting one
        // digit empties city and state, and a seventh character does nothing.
        edt_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("count is", "count is" + s.length());
                if (s.length() == 6) {
                    getCityArea(s.toString());
                }
                if (s.length() < 6) {
                    edt_city.setText("");
                    edt_state.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * With a fetched list it finishes with result 105 and the current selection, which is null if
     * no row was picked. With no list it just finishes, so the caller sees the default canceled
     * result.
     */
    @Override
    public void onBackPressed() {
        if (orignalList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("AddressData", addressData);
            setResult(105, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Posts the six-character pincode; the GET_CITYAREA_REQ branch of vResponse then fills city
     * and state or shows an alert.
     */
    public void getCityArea(String s) {
        if (Utility.isNetworkAvaliable(ActivitySelectAddress.this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("pincode", s);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySelectAddress.this,
                    Constant.GET_CITYAREA_REQ,
                    Constant.GET_CITYAREA_URL,
                    params);
        } else {
            Utility.snackBarShow(ActivitySelectAddress.this,
                    getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Called only from onValidationSucceeded, so the annotated fields have already passed
     * validation. The landmark key carries the locality field's text, the same mapping
     * updateAddress and editSelectedAddress use.
     */
    private void addAddress() {
        if (Utility.isNetworkAvaliable(ActivitySelectAddress.this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("first_name", edt_firstName.getText().toString());
            params.put("last_name", edt_lastName.getText().toString());
            params.put("address", edt_flatAddress.getText().toString());
            params.put("street", edt_street.getText().toString());
            params.put("landmark", edt_locality.getText().toString());
            params.put("mobile_no", edt_mobile_no.getText().toString());
            params.put("city", edt_city.getText().toString());
            params.put("state", edt_state.getText().toString());
            params.put("pincode", edt_pincode.getText().toString());
            // Defaults to Home when no type button was checked, and stores that value back into
            // typeOfAddress.
            if (typeOfAddress.equalsIgnoreCase("")) {
                typeOfAddress = "Home";
            }
            params.put("type_of_address", typeOfAddress);
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySelectAddress.this,
                    Constant.ADD_ORDER_ADDRESS_REQ,
                    Constant.ADD_ORDER_ADDRESS_URL,
                    params);
        } else {
            Utility.snackBarShow(ActivitySelectAddress.this,
                    getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.linearBack:
                onBackPressed();
                break;
            // Switches to add mode: Save is shown, Update hidden, the list and bottom bar hidden,
            // and the form shown.
            case R.id.relativeAddAddress:
                btnSave.setVisibility(View.VISIBLE);
                btnUpdate.setVisibility(View.GONE);
                relativeAddAddress.setVisibility(View.GONE);
                recyclerAddress.setVisibility(View.GONE);
                linearBottom.setVisibility(View.GONE);
                txtDelieveryAddress.setVisibility(View.GONE);
                linearDelieveryAddress.setVisibility(View.VISIBLE);
                break;
            // Returns from the form to the list view, restoring the add row and bottom bar.
            case R.id.btnCancel:
                txtDelieveryAddress.setVisibility(View.GONE);
                linearDelieveryAddress.setVisibility(View.GONE);
                relativeAddAddress.setVisibility(View.VISIBLE);
                recyclerAddress.setVisibility(View.VISIBLE);
                linearBottom.setVisibility(View.VISIBLE);
                break;
            // Opens a date picker that starts at today and is capped at the current time through
            // setMaxDate.
            case R.id.linearDateOfBirth:
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                c.set(Calendar.DAY_OF_MONTH, day);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ActivitySelectAddress.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Builds the picked date on top of the current time of day, and
                                // ignores the pick when it falls after c, the moment the picker
                                // was opened.
                                Calendar tempc = Calendar.getInstance();
                                tempc.set(Calendar.MONTH, monthOfYear);
                                tempc.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                tempc.set(Calendar.YEAR, year);
                                if (tempc.after(c)) {
                                    return;
                                }
                                // Writes dd-MM-yyyy with zero padding. monthOfYear is zero-based,
                                // so day 5 with monthOfYear 2 in 1990 shows 05-03-1990.
                                txt_dateofBirth.setText(""
                                        + (dayOfMonth < 10 ? "0" : "") + dayOfMonth + "-"
                                        + ((monthOfYear + 1) < 10 ? "0" : "")
                                        + (monthOfYear + 1) + "-" + year);
                            }
                        }, year, month, day);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;
            // Returns the row chosen through saveSelectedAddress with result 105; with no choice
            // it shows an alert and the screen stays open.
            case R.id.btnContinue:
                if (addressData != null) {
                    Intent intent = new Intent();
                    intent.putExtra("AddressData", addressData);
                    setResult(105, intent);
                    finish();
                } else {
                    showAlertDialogBox("Please select address!");
                }
                break;
            // Checks for a blank pincode first with its own alert. Otherwise validator.validate()
            // calls back onValidationSucceeded, which posts the address, or onValidationFailed.
            case R.id.btnSave:
                if (edt_pincode.getText().toString().trim().equalsIgnoreCase("")) {
                    showAlertDialogBox("Please enter pincode");
                } else {
                    validator.validate();
                }
                break;
            case R.id.btnUpdate:
                updateAddress();
                break;
        }
    }

    /**
     * Sends every field plus the id stored by editSelectedAddress. A blank field shows an alert
     * and the request is not sent.
     */
    private void updateAddress() {
        if (Utility.isNetworkAvaliable(ActivitySelectAddress.this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            if (!String.valueOf(updateAddressId).equalsIgnoreCase("")) {
                params.put("id", String.valueOf(updateAddressId));
            }

            // Each blank field shows an alert and is left out of params, which later makes the
            // size check below stop the request.
            if (!edt_firstName.getText().toString().equalsIgnoreCase("")) {
                params.put("first_name", edt_firstName.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }


            if (!edt_lastName.getText().toString().equalsIgnoreCase("")) {
                params.put("last_name", edt_lastName.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }

            if (!edt_mobile_no.getText().toString().equalsIgnoreCase("")) {
                params.put("mobile_no", edt_mobile_no.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_flatAddress.getText().toString().equalsIgnoreCase("")) {
                params.put("address", edt_flatAddress.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_street.getText().toString().equalsIgnoreCase("")) {
                params.put("street", edt_street.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_locality.getText().toString().equalsIgnoreCase("")) {
                params.put("landmark", edt_locality.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_city.getText().toString().equalsIgnoreCase("")) {
                params.put("city", edt_city.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }

            if (!edt_state.getText().toString().equalsIgnoreCase("")) {
                params.put("state", edt_state.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_pincode.getText().toString().equalsIgnoreCase("")) {
                params.put("pincode", edt_pincode.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }

            // A missing type is not treated as an error; Home is sent instead, so this key is
            // always present.
            if (!typeOfAddress.equalsIgnoreCase("")) {
                params.put("type_of_address", typeOfAddress);
            } else {
                params.put("type_of_address", "Home");
            }
            // id, type_of_address and the nine checked fields give 11 keys when none is empty.
            if (params.size() < 11) {
                // The dialog was shown before the checks, so it must be dismissed here when the
                // request is abandoned.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySelectAddress.this,
                    Constant.EDIT_ORDER_ADDRESS_REQ,
                    Constant.EDIT_ORDER_ADDRESS_URL,
                    params);

        } else {
            Utility.snackBarShow(ActivitySelectAddress.this,
                    getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /*
     * Showing AlertDialog Builder
     */
    private void showAlertDialogBox(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(ActivitySelectAddress.this).create();
        alertDialog.setTitle("Alert!");
        alertDialog.setMessage(message);
        // The handler is empty; the OK button only closes the alert.
        alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                    }
                });
        alertDialog.show();
    }

    @Override
    public void vResponse(int type, String result) {
        if (type == Constant.GET_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainAddress response = new Gson().fromJson(result, ResponseMainAddress.class);
            // Status 500 triggers Utility's logout dialog. A status other than 200 or 500 leaves
            // the list empty with no message.
            if (response.status == 500) {
                Utility.showLogOutDialog(ActivitySelectAddress.this);
            }
            if (response.status == 200) {
                orignalList = response.address_list.addressData;
                linearBottom.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivitySelectAddress.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerAddress.setLayoutManager(linearLayoutManager);
                // A new adapter in mode 1 is built for each response rather than updating an
                // existing one.
                addressListAdapter = new AddressListAdapter(ActivitySelectAddress.this, response.address_list.addressData, 1);
                recyclerAddress.setAdapter(addressListAdapter);
            }
        }
        if (type == Constant.ADD_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainAddress response = new Gson().fromJson(result, ResponseMainAddress.class);
            // On success the first address in the returned list goes back to the caller with
            // result 105. A 200 with an empty list leaves the screen open without a message.
            if (response.status == 200) {
                if(response.address_list.addressData.size()>0) {
                    Intent intent = new Intent();
                    intent.putExtra("AddressData", response.address_list.addressData.get(0));
                    setResult(105, intent);
                    finish();
                }
            } else {
                showAlertDialogBox("Something happend wrong, Please try again!");
            }
        }

        if (type == Constant.DELETE_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainAddress response = new Gson().fromJson(result, ResponseMainAddress.class);
            if (response.status == 200) {
                // Drops the remembered selection when its id no longer appears in the returned
                // list, so Continue cannot return a removed address.
                if (addressData != null) {
                    boolean stillListed = false;
                    for (AddressData item : response.address_list.addressData) {
                        if (item.id == addressData.id) {
                            stillListed = true;
                        }
                    }
                    if (!stillListed) {
                        addressData = null;
                    }
                }
                // A non-empty list replaces orignalList and gets a new adapter; setting the
                // adapter to null first detaches the old one.
                if(response.address_list.addressData.size()>0){
                    orignalList = response.address_list.addressData;
                    recyclerAddress.setAdapter(null);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivitySelectAddress.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerAddress.setLayoutManager(linearLayoutManager);
                    addressListAdapter = new AddressListAdapter(ActivitySelectAddress.this, response.address_list.addressData, 1);
                    recyclerAddress.setAdapter(addressListAdapter);
                    addressListAdapter.notifyDataSetChanged();
                }else{
                    // With no addresses left, onBackPressed decides by orignalList, which this
                    // branch leaves holding the previous list.
                    onBackPressed();
                }
            } else {
                showAlertDialogBox("Something happend wrong, Please try again!");
            }
        }

        if (type == Constant.EDIT_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainAddress response = new Gson().fromJson(result, ResponseMainAddress.class);
            // On success it switches from the form back to the list and shows the returned
            // addresses. orignalList is not replaced here, and a non-200 status shows nothing.
            if (response.status == 200) {
                relativeAddAddress.setVisibility(View.VISIBLE);
                recyclerAddress.setVisibility(View.VISIBLE);
                linearBottom.setVisibility(View.VISIBLE);
                txtDelieveryAddress.setVisibility(View.GONE);
                linearDelieveryAddress.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivitySelectAddress.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerAddress.setLayoutManager(linearLayoutManager);
                addressListAdapter = new AddressListAdapter(ActivitySelectAddress.this, response.address_list.addressData, 1);
                recyclerAddress.setAdapter(addressListAdapter);
            }
        }

        if (type == Constant.GET_CITYAREA_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainZipCode response = new Gson().fromJson(result, ResponseMainZipCode.class);
            // A 200 without cityArea and any other status both show the same alert, and city and
            // state keep whatever they held. On success the district fills the city field.
            if (response.status == 200) {
                if (response.data.cityArea != null) {
                    edt_city.setText(response.data.cityArea.district);
                    edt_state.setText(response.data.cityArea.state);
                } else {
                    showAlertDialogBox("Currently we are not live in your city!");
                }
            } else {
                showAlertDialogBox("Currently we are not live in your city!");
            }
        }
    }

    @Override
    public void vErrorMsg(int type, String error) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Log.e("vErrorMsg", "vErrorMsg" + error);
    }

    /**
     * Remembers the chosen row for Continue and onBackPressed; a delete response clears it again
     * if that row is gone.
     */
    public void saveSelectedAddress(AddressData data) {
        addressData = data;
    }

    /**
     * Switches to update mode, with Update shown and Save hidden, and fills the form from the
     * given address. It keeps the id in updateAddressId for updateAddress.
     */
    public void editSelectedAddress(AddressData selectedAddress) {
        updateAddressId = selectedAddress.id;
        btnUpdate.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);
        relativeAddAddress.setVisibility(View.GONE);
        recyclerAddress.setVisibility(View.GONE);
        linearBottom.setVisibility(View.GONE);
        txtDelieveryAddress.setVisibility(View.VISIBLE);
        linearDelieveryAddress.setVisibility(View.VISIBLE);
        edt_firstName.setText(selectedAddress.first_name);
        edt_lastName.setText(selectedAddress.last_name);
        edt_mobile_no.setText(selectedAddress.mobile_no);
        edt_flatAddress.setText(selectedAddress.address);
        edt_street.setText(selectedAddress.street);
        edt_locality.setText(selectedAddress.landmark);
        edt_city.setText(selectedAddress.city);
        edt_state.setText(selectedAddress.state);
        edt_pincode.setText(selectedAddress.pincode);
        // Checking a type button fires the grpTypesOfAddress listener, which sets typeOfAddress. A
        // value other than Home, Office or Other leaves both the buttons and typeOfAddress
        // unchanged.
        if (selectedAddress.type_of_address.equalsIgnoreCase("Home")) {
            radioHome.setChecked(true);
        } else if (selectedAddress.type_of_address.equalsIgnoreCase("Office")) {
            radioOffice.setChecked(true);
        } else if (selectedAddress.type_of_address.equalsIgnoreCase("Other")) {
            radioOtherAddress.setChecked(true);
        }
    }

    @Override
    public void onValidationSucceeded() {
        addAddress();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
            if (view instanceof RadioButton) {
                ((RadioButton) view).setError(message);
            }
        }
    }

    /**
     * Posts only the address id; the DELETE_ORDER_ADDRESS_REQ branch of vResponse then refreshes
     * the list and the selection.
     */
    public void deleteSelectedAddress(AddressData data) {
        if (Utility.isNetworkAvaliable(ActivitySelectAddress.this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            if (!String.valueOf(data.id).equalsIgnoreCase("")) {
                params.put("id", String.valueOf(data.id));
            }
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySelectAddress.this,
                    Constant.DELETE_ORDER_ADDRESS_REQ,
                    Constant.DELETE_ORDER_ADDRESS_URL,
                    params);

        } else {
            Utility.snackBarShow(ActivitySelectAddress.this,
                    getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }
}
