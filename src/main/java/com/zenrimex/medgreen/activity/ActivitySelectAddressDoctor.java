/*
 * Lets the user pick, add or edit a delivery address before moving on to a doctor list for the
 * condition passed in the launching Intent. onCreate builds the views, then requests the saved
 * addresses. Every network call goes through VolleyCacheRequestClass with a request code, and the
 * answer comes back to vResponse, which branches on that code. Each request shows the shared
 * progress dialog, and vResponse or vErrorMsg dismisses it. Radio listeners keep gender and
 * typeOfAddress in sync with the form, and typing a six-digit pincode fills city and state from a
 * lookup. saveSelectedAddress and editSelectedAddress take an AddressData from outside the class:
 * the first stores the choice for Continue, the second opens the form in update mode.
 */
package com.zenrimex.medgreen.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.AddressListDoctorAdapter;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.model.Payment;
import com.zenrimex.medgreen.model.ResponseMainAddress;
import com.zenrimex.medgreen.model.ResponseMainZipCode;
import com.zenrimex.medgreen.unused.ActivityDoctorList;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own clicks, receives Volley results through vResponse and vErrorMsg, and receives
 * Saripaar validation results for the Save path.
 */
public class ActivitySelectAddressDoctor extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface, Validator.ValidationListener {

    public Toolbar addressToolbar;
    public ImageView imgBack;
    public RadioButton radioMale, radioFemale, radioOther, radioHome, radioOffice, radioOtherAddress;
    public Button btnContinue, btnCancel, btnSave, btnUpdate;
    /**
     * An empty string means no radio button has been chosen yet. The group listeners in
     * initToolbar set these values, and the add and update requests read them.
     */
    private String gender = "", typeOfAddress = "";
    public RelativeLayout relativeAddAddress;
    public CustomTextView txtDelieveryAddress;
    public LinearLayout linearDelieveryAddress, linearBack, linearBottom, linearDateOfBirth;
    public RecyclerView recyclerAddress;

    private AddressListDoctorAdapter addressListAdapter;

    /**
     * These Saripaar annotations are the rules that validator.validate() applies, and it runs only
     * when Save passes its own gender and pincode checks. Success calls addAddress. Failure marks
     * the offending views in onValidationFailed.
     */
    @Checked
    public RadioGroup grpGender, grpTypesOfAddress;

    @NotEmpty
    public EditText edt_firstName;

    @NotEmpty
    public EditText edt_lastName;

    @NotEmpty
    public CustomTextView txt_dateofBirth;

    /**
     * Matches ten digits whose first digit is 7, 8 or 9. For example, "9876543210" passes, while
     * "6876543210" and a nine-digit number fail.
     */
    @Pattern(message = "Please enter valid Phone number", regex = "[789][0-9]{9}")
    public EditText edt_mobile_no;

    @NotEmpty
    public EditText edt_flatAddress;

    @NotEmpty
    public EditText edt_street;

    @NotEmpty
    public EditText edt_landmark;

    /**
     * City and state carry no rule here; the pincode lookup in vResponse fills them in.
     */
    public CustomTextView edt_city, edt_state;

    /**
     * Matches six digits with a non-zero first digit. For example, "400001" passes, while "012345"
     * and "40001" fail.
     */
    @Pattern(message = "Should be 6 characters", regex = "[1-9][0-9]{5}")
    public EditText edt_pincode;

    private Validator validator;

    /**
     * Read from the launching Intent and forwarded unchanged to the next screen on Continue. The
     * id becomes 0 when the extra is absent.
     */
    private int deasesId;
    private String deasesName;

    /**
     * Stays null until saveSelectedAddress runs, and Continue refuses to proceed while it is null.
     */
    private AddressData addressData = null;
    private Payment paymentData=null;

    private int couponId, estimated_total;
    private String couponCode;
    /**
     * A single non-cancellable progress dialog shared by every request in this class.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    /**
     * Holds the id of the address being edited, set by editSelectedAddress and sent as "id" by
     * updateAddress. It stays 0 until an edit starts.
     */
    private int updateAddressId;

    private Calendar calendar;
    /**
     * Set to today's date when the date-of-birth picker opens, and used as the picker's starting
     * selection.
     */
    private int year, month, day;
    private DatePicker datePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_doctor);
        new Utility(this);
        Utility.fabricLog(ActivitySelectAddressDoctor.class.getSimpleName());
        // Must run before getExistingAddress, because it creates the progress dialog that the
        // request shows.
        initToolbar();

        Intent intent = getIntent();
        deasesId = intent.getIntExtra("dieses_id", 0);
        deasesName = intent.getStringExtra("dieses_name");
        getExistingAddress();
    }

    /**
     * Sends an empty parameter map. The list arrives in the GET_ORDER_ADDRESS_REQ branch of
     * vResponse. When offline, only a snackbar appears and the dialog is never shown.
     */
    private void getExistingAddress() {
        if (Utility.isNetworkAvaliable(this)) {
            // Shown before the request; vResponse or vErrorMsg dismisses it when the call ends.
            dialog.show();
            Map<String, String> map = new HashMap<>();

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_ORDER_ADDRESS_REQ, Constant.GET_ORDER_ADDRESS_URL, map);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Does far more than the toolbar: it creates the validator and the progress dialog, binds
     * every view and attaches every listener, so it must run before any request or click.
     */
    private void initToolbar() {
        validator = new Validator(this);
        validator.setValidationListener(this);

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With cancelling off, the user cannot close the dialog while a request is pending; only
        // the response or error handlers close it.
        dialog.setCancelable(false);
        progressBar = dialog.findViewById(R.id.progressbar);
        FadingCircle doubleBounce = new FadingCircle();
        progressBar.setIndeterminateDrawable(doubleBounce);


        addressToolbar = findViewById(R.id.addressToolbar);
        setSupportActionBar(addressToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
        relativeAddAddress = findViewById(R.id.relativeAddAddress);
        relativeAddAddress.setOnClickListener(this);
        txtDelieveryAddress = findViewById(R.id.txtDelieveryAddress);
        txt_dateofBirth = findViewById(R.id.txt_dateofBirth);
        linearDelieveryAddress = findViewById(R.id.linearDelieveryAddress);
        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(this);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);
        btnUpdate = findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(this);

        edt_firstName = findViewById(R.id.edt_firstName);
        edt_lastName = findViewById(R.id.edt_lastName);
        edt_mobile_no = findViewById(R.id.edt_mobile_no);
        edt_flatAddress = findViewById(R.id.edt_flatAddress);
        edt_city = findViewById(R.id.edt_city);
        edt_state = findViewById(R.id.edtState);
        edt_landmark = findViewById(R.id.edt_landmark);
        edt_pincode = findViewById(R.id.edt_pincode);
        edt_street = findViewById(R.id.edt_street);

        radioMale = findViewById(R.id.radioMale);
        radioFemale = findViewById(R.id.radioFemale);
        radioOther = findViewById(R.id.radioOther);

        radioHome = findViewById(R.id.radioHome);
        radioOffice = findViewById(R.id.radioOffice);
        radioOtherAddress = findViewById(R.id.radioOtherAddress);

        grpGender = findViewById(R.id.grpGender);
        grpTypesOfAddress = findViewById(R.id.grpTypesOfAddress);
        recyclerAddress = findViewById(R.id.recyclerAddress);

        linearBack = findViewById(R.id.linearBack);
        linearBack.setOnClickListener(this);
        linearBottom = findViewById(R.id.layout_bottom);

        linearDateOfBirth = findViewById(R.id.linearDateOfBirth);
        linearDateOfBirth.setOnClickListener(this);

        // RadioButton.setChecked in editSelectedAddress also fires this listener, so loading an
        // address for editing updates gender too.
        grpGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radioMale) {
                    gender = "male";
                }
                if (i == R.id.radioFemale) {
                    gender = "female";
                }
                if (i == R.id.radioOther) {
                    gender = "other";
                }
            }
        });

        // Maps the checked button to the string sent as type_of_address. An id that matches none
        // of the three buttons leaves the previous value in place.
        grpTypesOfAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Log.e("types of address", "types of address" + grpTypesOfAddress.getCheckedRadioButtonId());
                if (i == R.id.radioOffice) {
                    typeOfAddress = "Office";
                }
                if (i == R.id.radioHome) {
                    typeOfAddress = "Home";
                }
                if (i == R.id.radioOtherAddress) {
                    typeOfAddress = "Other";
                }
            }
        });

        // When the text reaches exactly six characters it starts a city lookup, and below six it
        // clears the city. For example, typing "40000" clears the city, and the next digit, giving
        // "400001", sends the lookup. editSelectedAddress also fires this watcher when it loads a
        // six-character pincode.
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
                // Only the city is cleared here; the state keeps its last value.
                if (s.length() < 6) {
                    edt_city.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sends the pincode as the only parameter. The result lands in the GET_CITYAREA_REQ branch of
     * vResponse, which fills city and state.
     */
    public void getCityArea(String pinCode) {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("pincode", pinCode);

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_CITYAREA_REQ, Constant.GET_CITYAREA_URL, map);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Reached only through onValidationSucceeded. It sends every form field, and unlike
     * updateAddress it does no emptiness checks of its own.
     */
    private void addAddress() {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("first_name", edt_firstName.getText().toString());
            map.put("last_name", edt_lastName.getText().toString());
            map.put("date_of_birth", txt_dateofBirth.getText().toString());
            map.put("mobile_no", edt_mobile_no.getText().toString());
            map.put("gender", gender);
            map.put("address", edt_flatAddress.getText().toString());
            map.put("street", edt_street.getText().toString());
            // Landmark is sent as typed in the field.
            map.put("landmark", edt_landmark.getText().toString());
            map.put("city", edt_city.getText().toString());
            map.put("state", edt_state.getText().toString());
            map.put("pincode", edt_pincode.getText().toString());
            // Writes the default back into the field itself, so typeOfAddress stays "Home" for
            // later requests until a radio button changes it.
            if (typeOfAddress.equalsIgnoreCase(""))
                typeOfAddress = "Home";
            map.put("type_of_address", typeOfAddress);

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.ADD_ORDER_ADDRESS_REQ, Constant.ADD_ORDER_ADDRESS_URL, map);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Each empty field shows an alert and is left out of the map. If any field was empty, the
     * request is not sent.
     */
    private void updateAddress() {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> map = new HashMap<>();
            // String.valueOf of an int is never empty, so "id" is always put, and it is "0" when
            // no address has been loaded for editing.
            if (!String.valueOf(updateAddressId).equalsIgnoreCase("")) {
                map.put("id", String.valueOf(updateAddressId));
            }
            if (!edt_firstName.getText().toString().equalsIgnoreCase("")) {
                map.put("first_name", edt_firstName.getText().toString());
            } else {
                // Each empty field raises its own alert, so three empty fields stack three
                // dialogs.
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_lastName.getText().toString().equalsIgnoreCase("")) {
                map.put("last_name", edt_lastName.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!txt_dateofBirth.getText().toString().equalsIgnoreCase("")) {
                map.put("date_of_birth", txt_dateofBirth.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_mobile_no.getText().toString().equalsIgnoreCase("")) {
                map.put("mobile_no", edt_mobile_no.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!gender.equalsIgnoreCase("")) {
                map.put("gender", gender);
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_flatAddress.getText().toString().equalsIgnoreCase("")) {
                map.put("address", edt_flatAddress.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_street.getText().toString().equalsIgnoreCase("")) {
                map.put("street", edt_street.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            // Landmark is always put, empty or not, so it still counts toward the thirteen keys.
            map.put("landmark", edt_landmark.getText().toString());
            if (!edt_city.getText().toString().equalsIgnoreCase("")) {
                map.put("city", edt_city.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_state.getText().toString().equalsIgnoreCase("")) {
                map.put("state", edt_state.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            if (!edt_pincode.getText().toString().equalsIgnoreCase("")) {
                map.put("pincode", edt_pincode.getText().toString());
            } else {
                showAlertDialogBox("Please fillup the details");
            }
            // Unlike addAddress, the "Home" default here goes only into the map, and the
            // typeOfAddress field stays empty.
            if (!typeOfAddress.equalsIgnoreCase("")) {
                map.put("type_of_address", typeOfAddress);
            } else {
                map.put("type_of_address", "Home");
            }

            // id, landmark, type_of_address and the ten checked fields give 13 keys when none is empty.
            if (map.size() < 13) {
                // The progress dialog was shown before the checks began, so it has to be dismissed
                // here when the request is skipped.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.EDIT_ORDER_ADDRESS_REQ, Constant.EDIT_ORDER_ADDRESS_URL, map);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Dispatches on the clicked view's id. Add, Cancel and edit mode all switch between the list
     * layout and the form layout by toggling visibilities.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.linearBack:
                finish();
                break;
            // Opens the form in add mode, with Save shown and Update hidden, and hides the list,
            // the bottom bar and the header text that edit mode shows.
            case R.id.relativeAddAddress:
                btnSave.setVisibility(View.VISIBLE);
                btnUpdate.setVisibility(View.GONE);
                relativeAddAddress.setVisibility(View.GONE);
                recyclerAddress.setVisibility(View.GONE);
                linearBottom.setVisibility(View.GONE);
                txtDelieveryAddress.setVisibility(View.GONE);
                linearDelieveryAddress.setVisibility(View.VISIBLE);
                break;
            // Cancel hides the form and brings the list views back.
            case R.id.btnCancel:
                txtDelieveryAddress.setVisibility(View.GONE);
                linearDelieveryAddress.setVisibility(View.GONE);
                relativeAddAddress.setVisibility(View.VISIBLE);
                recyclerAddress.setVisibility(View.VISIBLE);
                linearBottom.setVisibility(View.VISIBLE);
                break;
            // Gender is checked first, then pincode, then the Saripaar rules, and only the first
            // failing check reports. For example, a missing gender alerts even if the pincode is
            // also empty.
            case R.id.btnSave:
                if (gender.equalsIgnoreCase("")) {
                    showAlertDialogBox("Please select gender type");

                } else if (edt_pincode.getText().toString().equalsIgnoreCase("")) {
                    showAlertDialogBox("Please enter pincode");
                } else {
                    validator.validate();
                }
                break;
            // Update skips the Saripaar rules, so the phone and pincode patterns are not checked
            // on this path; only emptiness is checked inside updateAddress.
            case R.id.btnUpdate:
                updateAddress();
                break;
            // Forwards the condition id and name from onCreate along with the chosen address.
            // Without a selection, it shows an alert instead.
            case R.id.btnContinue:
                if (addressData != null) {
                    Intent intent = new Intent(this, ActivityDoctorList.class);
                    intent.putExtra("dieses_id", deasesId);
                    intent.putExtra("dieses_name", deasesName);
                    intent.putExtra("selected_address", addressData);
                    startActivity(intent);
                } else {
                    showAlertDialogBox("Please select address!");
                }
                break;
            case R.id.linearDateOfBirth:
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // Today's date, used as the picker's starting selection and, through c, as the
                // limit for the future-date check.
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                c.set(Calendar.DATE, day);

                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                Calendar c1 = Calendar.getInstance();
                                c1.set(Calendar.MONTH, monthOfYear);
                                c1.set(Calendar.DATE, dayOfMonth);
                                c1.set(Calendar.YEAR, year);

                                // ignore dates in the future
                                if (c1.after(c)) {
                                    return;
                                }
                                // Formats the date as day-month-year with two-digit day and month.
                                // For example, day 5 with monthOfYear 2 (March, since months count
                                // from zero) and year 1990 gives "05-03-1990".
                                txt_dateofBirth.setText(((dayOfMonth < 10) ? "0" : "") + dayOfMonth + "-" + (((monthOfYear + 1) >= 10) ? "" : "0")
                                        + (monthOfYear + 1) + "-" + year);
                            }
                        }, year, month, day);
                // Stops the picker from offering dates after the current moment, in addition to
                // the check inside onDateSet.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;
        }
    }

    /**
     * Builds a one-button alert. The OK handler is empty, so pressing it only closes the dialog.
     */
    private void showAlertDialogBox(String alertMsg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert!");
        alertDialog.setMessage(alertMsg);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    /**
     * Each branch dismisses the progress dialog and then handles the result for its own request
     * code. Statuses other than those tested change nothing on screen.
     */
    @Override
    public void vResponse(int requestCode, String response) {

        if (requestCode == Constant.GET_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainAddress responseMainAddress = new Gson().fromJson(response, ResponseMainAddress.class);
            // A status of 500 hands off to Utility.showLogOutDialog, and the 200 branch below is
            // then skipped.
            if (responseMainAddress.status == 500) {
                Utility.showLogOutDialog(this);
            }
            // Shows the list views and replaces the adapter with a new one built from the returned
            // address_list.
            if (responseMainAddress.status == 200) {
                relativeAddAddress.setVisibility(View.VISIBLE);
                recyclerAddress.setVisibility(View.VISIBLE);
                linearBottom.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerAddress.setLayoutManager(layoutManager);
                addressListAdapter = new AddressListDoctorAdapter(this, responseMainAddress.address_list.addressData);
                recyclerAddress.setAdapter(addressListAdapter);
            }
        }

        // The add response is not parsed. The form is hidden, and getExistingAddress shows the
        // dialog again and reloads the list.
        if (requestCode == Constant.ADD_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            txtDelieveryAddress.setVisibility(View.GONE);
            linearDelieveryAddress.setVisibility(View.GONE);

            addressListAdapter.notifyDataSetChanged();
            getExistingAddress();
        }

        // Expects the edit response to carry the updated address list, which it rebuilds the same
        // way the initial load does, closing the form.
        if (requestCode == Constant.EDIT_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainAddress responseMainAddress = new Gson().fromJson(response, ResponseMainAddress.class);
            if (responseMainAddress.status == 200) {
                relativeAddAddress.setVisibility(View.VISIBLE);
                recyclerAddress.setVisibility(View.VISIBLE);
                linearBottom.setVisibility(View.VISIBLE);

                txtDelieveryAddress.setVisibility(View.GONE);
                linearDelieveryAddress.setVisibility(View.GONE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerAddress.setLayoutManager(layoutManager);
                addressListAdapter = new AddressListDoctorAdapter(this, responseMainAddress.address_list.addressData);
                recyclerAddress.setAdapter(addressListAdapter);
            }
        }

        // Fills the city with the district and fills the state. A status other than 200, or a
        // missing cityArea, shows the same not-available alert.
        if (requestCode == Constant.GET_CITYAREA_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainZipCode responseMainZip = new Gson().fromJson(response, ResponseMainZipCode.class);

            if (responseMainZip.status == 200) {
                if (responseMainZip.data.cityArea != null) {
                    edt_city.setText(responseMainZip.data.cityArea.district);
                    edt_state.setText(responseMainZip.data.cityArea.state);
                } else {
                    showAlertDialogBox("Currently we are not live in your city!");
                }
            } else {
                showAlertDialogBox("Currently we are not live in your city!");
            }
        }
    }

    /**
     * Only dismisses the progress dialog and logs the message, so the screen stays as it was when
     * the request was sent.
     */
    @Override
    public void vErrorMsg(int requestCode, String errorMsg) {
        if (dialog.isShowing())
            dialog.dismiss();
        Log.e("vErrorMsg", "vErrorMsg" + errorMsg);
    }

    @Override
    public void onValidationSucceeded() {
        addAddress();
    }

    /**
     * Stores the row to forward on Continue. Passing null clears the selection, and Continue then
     * alerts again.
     */
    public void saveSelectedAddress(AddressData addressData) {
        this.addressData = addressData;
    }

    /**
     * Switches the form into update mode and copies the address into it. The setChecked calls fire
     * the group listeners, which set gender and typeOfAddress. Setting a six-character pincode
     * fires the lookup, and its answer then overwrites the city and state loaded here.
     */
    public void editSelectedAddress(AddressData addressData) {
        this.updateAddressId = addressData.id;
        btnUpdate.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);

        relativeAddAddress.setVisibility(View.GONE);
        recyclerAddress.setVisibility(View.GONE);
        linearBottom.setVisibility(View.GONE);
        txtDelieveryAddress.setVisibility(View.VISIBLE);
        linearDelieveryAddress.setVisibility(View.VISIBLE);

        edt_firstName.setText(addressData.first_name);
        edt_lastName.setText(addressData.last_name);
        txt_dateofBirth.setText(addressData.date_of_birth);
        edt_mobile_no.setText(addressData.mobile_no);
        // Any gender other than "male" or "female", ignoring case, checks Other.
        if (addressData.gender.equalsIgnoreCase("male")) {
            radioMale.setChecked(true);
        } else if (addressData.gender.equalsIgnoreCase("female")) {
            radioFemale.setChecked(true);
        } else {
            radioOther.setChecked(true);
        }

        edt_flatAddress.setText(addressData.address);
        edt_street.setText(addressData.street);
        edt_landmark.setText(addressData.landmark);
        edt_city.setText(addressData.city);
        edt_state.setText(addressData.state);
        edt_pincode.setText(addressData.pincode);

        // A type that matches none of the three checks no button, so typeOfAddress keeps whatever
        // value it held before.
        if (addressData.type_of_address.equalsIgnoreCase("Home")) {
            radioHome.setChecked(true);
        } else if (addressData.type_of_address.equalsIgnoreCase("Office")) {
            radioOffice.setChecked(true);
        } else if (addressData.type_of_address.equalsIgnoreCase("Other")) {
            radioOtherAddress.setChecked(true);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only EditText and RadioButton views get an error marker. Errors on other views, such as
        // the RadioGroups or the date text, show nothing.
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
}
