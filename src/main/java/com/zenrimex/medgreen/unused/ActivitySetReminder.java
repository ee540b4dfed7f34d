/*
 * Screen for listing, adding, editing and deleting two kinds of server-stored reminders: medicine
 * reminders (reminder_type 1) and doctor appointments (reminder_type 2). On start it requests the
 * allowed morning, noon and night time windows and the reminder list for the current tab. Each
 * request goes through VolleyCacheRequestClass and reports back to vResponse or vErrorMsg, which
 * branch on the request constant. The isVisible field selects the tab; it decides which form
 * addMedicineReminder reads, which reminder_type is requested and which RecyclerView gets the
 * list. Time windows from the timing response are turned into spinner choices by getCalendar and
 * getTime, spaced by each window's gap, and one shared progress dialog is shown before every
 * request and closed by its response.
 */
package com.zenrimex.medgreen.unused;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.VolleyCacheRequestClass;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.AddMedicineReminderAdapter;
import com.zenrimex.medgreen.adapter.SetReminderSpinnerAdapter;
import com.zenrimex.medgreen.adapter.SpinnerEverydayAdapter;
import com.zenrimex.medgreen.model.Morning;
import com.zenrimex.medgreen.model.Night;
import com.zenrimex.medgreen.model.Noon;
import com.zenrimex.medgreen.model.Reminder;
import com.zenrimex.medgreen.model.ResponseMainAddReminder;
import com.zenrimex.medgreen.model.ResponseMainGetTiming;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for every panel and button, its own Volley callback for
 * every request, and the item listener for the repeat spinner, so each of these interactions ends
 * up in onClick, vResponse, vErrorMsg or onItemSelected.
 */
public class ActivitySetReminder extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface, AdapterView.OnItemSelectedListener {
    public CustomTextView edt_EveryDay,
            txtMorning, txtNoon, txtEvening,
            txtDoctorMorning, txtDoctorNoon, txtDoctorEvening,
            txtStartDate, txtDoctorAppointmentDate, txtDoctorAppointmentTime;
    public LinearLayout linearEveryday,
            linearButton,
            linearMorning, linearNoon, linearEvening,
            linearDoctorMorning, linearDoctorNoon, linearDoctorEvening,
            linearBack, linearMedicine,
            linearDoctor,
            linearDoctorButton,
            linearUpdate, linearReminder, linearReminderText, linearDoctorReminder, linearDoctorReminderText;
    public Spinner spinnerEveryday, spnMorning, spnNoon, spnEvening, spn_doctor_morning, spn_doctor_noon, spn_doctor_evening;
    private RecyclerView recyclerMedicine, recyclerDoctor;
    public Button btnCancel, btnSave, btnUpdate, btnDoctorCancel, btnDoctorSave;
    public RelativeLayout relativeAddAddress, relativeDoctorReminder;
    public PopupWindow popupWindowDogs;
    private AddMedicineReminderAdapter addMedicineReminderAdapter;
    public ImageView imgBack, imgMorning, imgMorningActive, imgNoonActive, imgNoon, imgEveningActive, imgEvening, imgMedicine, imgDoctor,
            imgDoctorMorning, imgDoctorMorningActive, imgDoctorNoon, imgDoctorNoonActive, imgDoctorEvening, imgDoctorEveningActive;
    public Calendar c;
    String[] popUpContents;
    /**
     * Tab selector: 1 means the medicine tab and any other value (the code sets 2) means the
     * doctor tab. getReminder, addMedicineReminder, editReminder, btnUpdate and both list branches
     * of vResponse all read it, so it must be set before those run.
     */
    public int isVisible = 1;
    private Dialog dialog;
    /**
     * doctorNoon and doctorEvening are recomputed inside addMedicineReminder from the doctor noon
     * and evening spinners each time a doctor reminder is sent.
     */
    public String doctorMorning = "", doctorNoon = "", doctorEvening = "";
    /**
     * Times of the medicine slots as last loaded by editReminder, cleared to empty when a slot is
     * switched off; the request body itself is built from the spinners, not from these strings.
     */
    public String medicineMorning = "", medicineNoon = "", medicineEvening = "";
    public EditText edtMedicineName, edtDotorName;
    /**
     * Repeat choice for medicine reminders, kept in step with the repeat spinner by
     * onItemSelected. addMedicineReminder maps its four values to the codes 1 to 4, and
     * editReminder maps a saved code back to a spinner position.
     */
    public String executeReminder = "Everyday";


    /**
     * Default date for the date pickers, refilled with today's date each time a date field is
     * tapped.
     */
    private int year;
    private int month;
    private int day;

    /**
     * A true flag means the slot is currently switched off, so the next tap on that slot switches
     * it on; tapping again sets it back to true and clears the slot.
     */
    private boolean isMorning = true, isNoon = true, isEvening = true;

    /**
     * Id of the reminder being edited, or 0 for a new one. It is sent as the "id" parameter only
     * when nonzero, and a successful add or update response puts it back to 0.
     */
    public int id = 0;
    /**
     * The reminder handed to deleteReminder, kept so the delete response can remove that same item
     * from the adapter.
     */
    private Reminder reminderList;
    private List<Reminder> reminderListData;

    /**
     * Time windows from the timing request, null until a response with status 200 arrives. Every
     * slot tap checks its window for null and re-requests the timing instead of opening a spinner.
     */
    private Morning morning;
    private Noon noon;
    private Night evening;

    //Spinner data list
    public String[] everyday = new String[]{"Everyday", "EveryWeek", "EveryTwoWeek", "EveryMonth"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before initLayout runs, because initLayout looks up every view
        // with findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_reminder);
        new Utility(this);
        Utility.fabricLog(ActivitySetReminder.class.getSimpleName());
        // initLayout must come first: it builds the progress dialog that getTiming and getReminder
        // show, and it binds the views those requests update.
        initLayout();
        getTiming();
        // isVisible is still 1 here, so the first list request asks for medicine reminders
        // (reminder_type 1).
        getReminder();
        // The repeat spinner shows the four values of the everyday array, so its positions 0 to 3
        // match the execute_reminder codes 1 to 4 minus one.
        SpinnerEverydayAdapter arrayAdapter = new SpinnerEverydayAdapter(getApplicationContext(), everyday);
        spinnerEveryday.setAdapter(arrayAdapter);

    }

    /**
     * Requests the configured morning, noon and night windows with an empty parameter map. The
     * answer arrives in vResponse under GET_TIMING_REQ and fills the morning, noon and evening
     * fields.
     */
    private void getTiming() {
        if (Utility.isNetworkAvaliable(this)) {
            // The dialog cannot be cancelled, so it stays up until vResponse or vErrorMsg
            // dismisses it.
            dialog.show();
            Map<String, String> params = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySetReminder.this, Constant.GET_TIMING_REQ, Constant.GET_TIMING_URL, params);
        } else {
            // With no network no request is sent and the time windows stay as they were, null on
            // first launch.
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Builds the add or update request from whichever form the current tab shows and sends it
     * under ADD_REMINDER_REQ. A nonzero id makes the same request carry the id of the reminder
     * being edited; the reply is handled in vResponse.
     */
    private void addMedicineReminder() {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();

            // Medicine form: reminder_type 1, with the repeat code, name, start date and the three
            // slot times taken from their spinners.
            if (isVisible == 1) {
                Log.e("start date", "start date" + txtStartDate.getText().toString());
                Log.e("morning", "morning" + medicineMorning);

                // Only an edit sets id to a nonzero value, so a new reminder is sent without an
                // "id" key.
                if (id != 0)
                    params.put("id", String.valueOf(id));
                params.put("reminder_type", "1");

                // Maps the spinner text to a numeric code: Everyday is 1, EveryWeek 2,
                // EveryTwoWeek 3, EveryMonth 4. editReminder reverses this by selecting position
                // code minus one, so the order of the everyday array and these codes must stay
                // aligned.
                if (executeReminder.equalsIgnoreCase("Everyday")) {
                    params.put("execute_reminder", "1");
                } else if (executeReminder.equalsIgnoreCase("EveryWeek")) {
                    params.put("execute_reminder", "2");
                } else if (executeReminder.equalsIgnoreCase("EveryTwoWeek")) {
                    params.put("execute_reminder", "3");
                } else if (executeReminder.equalsIgnoreCase("EveryMonth")) {
                    params.put("execute_reminder", "4");
                }
                // An empty name or empty start date leaves that key out of the request instead of
                // sending an empty value.
                if (!edtMedicineName.getText().toString().equalsIgnoreCase(""))
                    params.put("title", edtMedicineName.getText().toString());
                if (!txtStartDate.getText().toString().equalsIgnoreCase(""))
                    params.put("reminder_date", txtStartDate.getText().toString());
                // A slot is sent only when its spinner is shown, which setMorningActive does and
                // setMorning undoes. A hidden spinner sends a single space as the slot time, and
                // editReminder later trims such a value to empty and treats the slot as off.
                if (spnMorning.getVisibility() == View.GONE) {
                    params.put("morning_time", " ");
                } else
                    params.put("morning_time", spnMorning.getSelectedItem().toString());
                if (spnNoon.getVisibility() == View.GONE) {
                    params.put("afternoon_time", " ");
                } else
                    params.put("afternoon_time", spnNoon.getSelectedItem().toString());
                if (spnEvening.getVisibility() == View.GONE) {
                    params.put("night_time", " ");
                } else
                    params.put("night_time", spnEvening.getSelectedItem().toString());


            } else {
                // Doctor form: reminder_type 2 and a fixed execute_reminder code of 1, with the
                // doctor name as title and the appointment date and time.
                if (id != 0)
                    params.put("id", String.valueOf(id));
                params.put("reminder_type", "2");
                params.put("execute_reminder", "1");
                if (!edtDotorName.getText().toString().equalsIgnoreCase("") || edtDotorName.getText().toString() != "SAFE_PARCELABLE_NULL_STRING")
                    params.put("title", edtDotorName.getText().toString());
                else
                    params.put("title", "");

                // Date and time are sent as displayed, for example a day, month and year joined by
                // dashes, and an hour and minute with AM or PM.
                params.put("reminder_date", txtDoctorAppointmentDate.getText().toString());

                // The appointment time picked with the time picker travels in the morning_time
                // key; editReminder reads it back from the same key into the appointment time
                // field.
                params.put("morning_time", (txtDoctorAppointmentTime.getText().toString()));
                // A doctor noon or evening time counts only if that slot is highlighted, which is
                // shown by its active icon, and its spinner has a selected item; otherwise it
                // falls back to empty and a single space is sent.
                doctorNoon = (imgDoctorNoonActive.getVisibility() == View.VISIBLE && spn_doctor_noon.getSelectedItem() != null) ? spn_doctor_noon.getSelectedItem().toString() : "";
                doctorEvening = (imgDoctorEveningActive.getVisibility() == View.VISIBLE && spn_doctor_evening.getSelectedItem() != null) ? spn_doctor_evening.getSelectedItem().toString() : "";
                if (!doctorNoon.equalsIgnoreCase("") && doctorNoon != "SAFE_PARCELABLE_NULL_STRING")
                    params.put("afternoon_time", (doctorNoon));
                else
                    params.put("afternoon_time", " ");

                if (!doctorEvening.equalsIgnoreCase("") && doctorEvening != "SAFE_PARCELABLE_NULL_STRING")
                    params.put("night_time", (doctorEvening));
                else
                    params.put("night_time", " ");

            }
            // Every branch above ends in the same endpoint; whether this is an add or an update
            // depends only on whether "id" was put into params.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySetReminder.this, Constant.ADD_REMINDER_REQ, Constant.ADD_REMINDER_URL, params);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /**
     * Creates the shared progress dialog, binds every view of the layout to its field and
     * registers this activity as the click listener of every tappable view. onCreate calls it
     * once, before any request.
     */
    public void initLayout() {

        // The dialog uses a transparent window background so only the progress layout shows, and
        // it is not cancellable, so only the Volley callbacks can close it.
        dialog = new Dialog(ActivitySetReminder.this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);


        linearMedicine = findViewById(R.id.linearMedicine);
        linearDoctor = findViewById(R.id.linearDoctor);

        recyclerMedicine = findViewById(R.id.recyclerMedicine);
        recyclerDoctor = findViewById(R.id.recyclerDoctor);


        linearUpdate = findViewById(R.id.linearUpdate);
        linearMorning = findViewById(R.id.linearMorning);
        linearNoon = findViewById(R.id.linearNoon);
        linearEvening = findViewById(R.id.linearEvening);
        linearReminder = findViewById(R.id.linearReminder);
        linearReminderText = findViewById(R.id.linearReminderText);

        linearDoctorMorning = findViewById(R.id.linearDoctorMorning);
        linearDoctorNoon = findViewById(R.id.linearDoctorNoon);
        linearDoctorEvening = findViewById(R.id.linearDoctorEvening);
        linearDoctorReminder = findViewById(R.id.linearDoctorReminder);
        linearDoctorReminderText = findViewById(R.id.linearDoctorReminderText);


        spinnerEveryday = findViewById(R.id.spinnereEveryday);
        // Registering here makes onItemSelected keep executeReminder in step with the spinner.
        spinnerEveryday.setOnItemSelectedListener(this);
        spnEvening = findViewById(R.id.spn_evening);
        spnMorning = findViewById(R.id.spn_morning);
        spnNoon = findViewById(R.id.spn_noon);

        spn_doctor_morning = findViewById(R.id.spn_doctor_morning);
        spn_doctor_noon = findViewById(R.id.spn_doctor_noon);
        spn_doctor_evening = findViewById(R.id.spn_doctor_evening);

        linearBack = findViewById(R.id.linearBack);
        linearButton = findViewById(R.id.linearButton);
        linearDoctorButton = findViewById(R.id.linearDoctorButton);

        // Every panel, text field, button and image registered here is handled by the switch in
        // onClick, keyed on the view id.
        linearDoctorEvening.setOnClickListener(this);
        linearDoctorNoon.setOnClickListener(this);
        linearDoctorMorning.setOnClickListener(this);
        linearDoctorButton.setOnClickListener(this);
        linearEvening.setOnClickListener(this);
        linearNoon.setOnClickListener(this);
        linearMorning.setOnClickListener(this);
        linearMedicine.setOnClickListener(this);
        linearDoctor.setOnClickListener(this);
        linearBack.setOnClickListener(this);
        linearButton.setOnClickListener(this);

        edtDotorName = findViewById(R.id.edt_doctor_name);
        edtMedicineName = findViewById(R.id.edt_medicine_name);

        txtStartDate = findViewById(R.id.txt_start_date);
        txtStartDate.setOnClickListener(this);

        txtDoctorAppointmentDate = findViewById(R.id.doctorAppointmentDate);
        txtDoctorAppointmentDate.setOnClickListener(this);

        txtDoctorAppointmentTime = findViewById(R.id.doctorAppointmentTime);
        txtDoctorAppointmentTime.setOnClickListener(this);

        edt_EveryDay = findViewById(R.id.edt_EveryDay);
        edt_EveryDay.setOnClickListener(this);

        txtMorning = findViewById(R.id.txtMorning);
        txtNoon = findViewById(R.id.txtNoon);
        txtEvening = findViewById(R.id.txtEvening);

        txtDoctorMorning = findViewById(R.id.txtDoctorMorning);
        txtDoctorNoon = findViewById(R.id.txtDoctorNoon);
        txtDoctorEvening = findViewById(R.id.txtDoctorEvening);
        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.btnSave);
        btnUpdate = findViewById(R.id.btnUpdate);
        btnDoctorCancel = findViewById(R.id.btnDoctorCancel);
        btnDoctorSave = findViewById(R.id.btnDoctorSave);

        btnDoctorCancel.setOnClickListener(this);
        btnDoctorSave.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        relativeAddAddress = findViewById(R.id.relativeAddAddress);
        relativeAddAddress.setOnClickListener(this);
        relativeDoctorReminder = findViewById(R.id.relativeDoctorReminder);
        relativeDoctorReminder.setOnClickListener(this);



        imgDoctor = findViewById(R.id.imgDoctor);
        imgMedicine = findViewById(R.id.imgMedicine);
        imgMorning = findViewById(R.id.imgMorning);
        imgMorningActive = findViewById(R.id.imgMorningActive);
        imgNoon = findViewById(R.id.imgNoon);
        imgNoonActive = findViewById(R.id.imgNoonActive);
        imgEvening = findViewById(R.id.imgEvening);
        imgEveningActive = findViewById(R.id.imgEveningActive);

        imgDoctorMorning = findViewById(R.id.imgDoctorMorning);
        imgDoctorMorningActive = findViewById(R.id.imgDoctorMorningActive);
        imgDoctorNoon = findViewById(R.id.imgDoctorNoon);
        imgDoctorNoonActive = findViewById(R.id.imgNoonDoctorActive);
        imgDoctorEvening = findViewById(R.id.imgDoctorEvening);
        imgDoctorEveningActive = findViewById(R.id.imgDoctorEveningActive);

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
    }

    /**
     * Dispatches every registered click by view id. It switches tabs, opens the add forms, toggles
     * or picks time slots, opens the date and time pickers, and sends saves and updates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The back panel and the back image both close the activity.
            case R.id.linearBack:
                finish();
                break;

            case R.id.imgBack:
                finish();
                break;
            // Opens an empty medicine form: clears the name and start date, shows all three slots
            // as off with their spinners hidden, hides both lists and the doctor form, and shows
            // the medicine form with its Save and Cancel buttons.
            case R.id.relativeAddAddress:
                edtMedicineName.setText("");
                txtStartDate.setText("");
                setMorning();
                setEvening();
                setNoon();
                recyclerDoctor.setVisibility(View.GONE);
                recyclerMedicine.setVisibility(View.GONE);
                linearReminder.setVisibility(View.VISIBLE);
                linearReminderText.setVisibility(View.VISIBLE);
                linearButton.setVisibility(View.VISIBLE);
                linearDoctorReminder.setVisibility(View.GONE);
                linearDoctorReminderText.setVisibility(View.GONE);
                linearDoctorButton.setVisibility(View.GONE);
                break;

            // Opens an empty doctor form: clears the name, date and time fields, hides both lists
            // and the medicine form, and shows the doctor form and its buttons.
            case R.id.relativeDoctorReminder:
                edtDotorName.setText("");
                txtDoctorAppointmentDate.setText("");
                txtDoctorAppointmentTime.setText("");
                recyclerDoctor.setVisibility(View.GONE);
                recyclerMedicine.setVisibility(View.GONE);
                linearReminder.setVisibility(View.GONE);
                linearReminderText.setVisibility(View.GONE);
                linearButton.setVisibility(View.GONE);
                linearDoctorReminder.setVisibility(View.VISIBLE);
                linearDoctorReminderText.setVisibility(View.VISIBLE);
                linearDoctorButton.setVisibility(View.VISIBLE);

                break;
            // Doctor slots work as one choice out of three: tapping evening fills and opens its
            // spinner, highlights evening in green with its active icon, and puts morning and noon
            // back to their plain look. addMedicineReminder later sends a noon or evening time
            // only for the slot whose active icon is showing.
            case R.id.linearDoctorEvening:

                // Without loaded windows the timing is requested again and the tap does nothing
                // else, so the user has to tap once more after the response arrives.
                if (evening == null) {
                    getTiming();
                    break;
                }
                setAdapterDoctorEvening(evening);
                // performClick opens the spinner's dropdown straight away, so one tap both selects
                // the slot and shows its times.
                spn_doctor_evening.performClick();
                linearDoctorMorning.setBackgroundColor(getResources().getColor(R.color.activitybackground));
                linearDoctorMorning.setBackground(getResources().getDrawable(R.drawable.edit_text_gray_border_left));
                txtDoctorMorning.setTextColor(getResources().getColor(R.color.black));
                imgDoctorMorningActive.setVisibility(View.GONE);
                imgDoctorMorning.setVisibility(View.VISIBLE);
                linearDoctorNoon.setBackgroundColor(getResources().getColor(R.color.activitybackground));
                txtDoctorNoon.setTextColor(getResources().getColor(R.color.black));
                imgDoctorNoon.setVisibility(View.VISIBLE);
                imgDoctorNoonActive.setVisibility(View.GONE);
                linearDoctorEvening.setBackgroundColor(getResources().getColor(R.color.new_green));
                linearDoctorEvening.setBackground(getResources().getDrawable(R.drawable.edit_text_green_border_right));
                txtDoctorEvening.setTextColor(getResources().getColor(R.color.white));
                imgDoctorEvening.setVisibility(View.GONE);
                imgDoctorEveningActive.setVisibility(View.VISIBLE);
                break;

            // Same pattern as the evening case: noon is highlighted and its spinner opened, while
            // morning and evening go back to the plain look.
            case R.id.linearDoctorNoon:
                if (noon == null) {
                    getTiming();
                    break;
                }
                setAdapterDoctorNoon(noon);
                spn_doctor_noon.performClick();
                linearDoctorMorning.setBackgroundColor(getResources().getColor(R.color.activitybackground));
                linearDoctorMorning.setBackground(getResources().getDrawable(R.drawable.edit_text_gray_border_left));
                txtDoctorMorning.setTextColor(getResources().getColor(R.color.black));
                imgDoctorMorningActive.setVisibility(View.GONE);
                imgDoctorMorning.setVisibility(View.VISIBLE);
                linearDoctorNoon.setBackgroundColor(getResources().getColor(R.color.new_green));
                txtDoctorNoon.setTextColor(getResources().getColor(R.color.white));
                imgDoctorNoon.setVisibility(View.GONE);
                imgDoctorNoonActive.setVisibility(View.VISIBLE);
                linearDoctorEvening.setBackgroundColor(getResources().getColor(R.color.activitybackground));
                linearDoctorEvening.setBackground(getResources().getDrawable(R.drawable.edit_text_gray_border_right));
                txtDoctorEvening.setTextColor(getResources().getColor(R.color.black));
                imgDoctorEvening.setVisibility(View.VISIBLE);
                imgDoctorEveningActive.setVisibility(View.GONE);
                break;
            // Same pattern for morning, which gets the green left-border drawable while noon and
            // evening are reset.
            case R.id.linearDoctorMorning:
                if (morning == null) {
                    getTiming();
                    break;
                }
                setAdapterDoctorMorning(morning);
                spn_doctor_morning.performClick();
                linearDoctorMorning.setBackgroundColor(getResources().getColor(R.color.new_green));
                linearDoctorMorning.setBackground(getResources().getDrawable(R.drawable.edit_text_green_border_left));
                txtDoctorMorning.setTextColor(getResources().getColor(R.color.white));
                imgDoctorMorningActive.setVisibility(View.VISIBLE);
                imgDoctorMorning.setVisibility(View.GONE);
                linearDoctorNoon.setBackgroundColor(getResources().getColor(R.color.activitybackground));
                txtDoctorNoon.setTextColor(getResources().getColor(R.color.black));
                imgDoctorNoon.setVisibility(View.VISIBLE);
                imgDoctorNoonActive.setVisibility(View.GONE);
                linearDoctorEvening.setBackgroundColor(getResources().getColor(R.color.activitybackground));
                linearDoctorEvening.setBackground(getResources().getDrawable(R.drawable.edit_text_gray_border_right));
                txtDoctorEvening.setTextColor(getResources().getColor(R.color.black));
                imgDoctorEvening.setVisibility(View.VISIBLE);
                imgDoctorEveningActive.setVisibility(View.GONE);


                break;

            // Cancel only hides the form and shows the list again; the form fields keep their
            // values until the add panel clears them.
            case R.id.btnCancel:
                linearReminder.setVisibility(View.GONE);
                linearReminderText.setVisibility(View.GONE);
                linearButton.setVisibility(View.GONE);
                recyclerMedicine.setVisibility(View.VISIBLE);

                break;
            case R.id.btnDoctorCancel:
                linearDoctorReminder.setVisibility(View.GONE);
                linearDoctorReminderText.setVisibility(View.GONE);
                linearDoctorButton.setVisibility(View.GONE);
                recyclerDoctor.setVisibility(View.VISIBLE);

                break;

            // Switches to the medicine tab: sets isVisible to 1, hides every doctor view and
            // button, marks the medicine tab as selected, and reloads the list.
            case R.id.linearMedicine:
                isVisible = 1;
                linearDoctorButton.setVisibility(View.GONE);
                linearButton.setVisibility(View.GONE);
                linearUpdate.setVisibility(View.GONE);
                recyclerMedicine.setVisibility(View.VISIBLE);
                recyclerDoctor.setVisibility(View.GONE);
                linearMedicine.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                imgMedicine.setVisibility(View.VISIBLE);
                linearDoctor.setBackgroundColor(getResources().getColor(R.color.new_green));
                imgDoctor.setVisibility(View.GONE);
                relativeAddAddress.setVisibility(View.VISIBLE);
                relativeDoctorReminder.setVisibility(View.GONE);
                linearDoctorReminder.setVisibility(View.GONE);
                linearDoctorReminderText.setVisibility(View.GONE);
                linearDoctorButton.setVisibility(View.GONE);
                // Reloads the list with reminder_type 1, because isVisible was set before this
                // call.
                getReminder();
                break;

            // Switches to the doctor tab: sets isVisible to 2, hides the medicine form and list,
            // shows the doctor list and its add panel, and reloads the list with reminder_type 2.
            case R.id.linearDoctor:
                isVisible = 2;
                linearDoctorButton.setVisibility(View.GONE);
                linearButton.setVisibility(View.GONE);
                linearUpdate.setVisibility(View.GONE);
                recyclerMedicine.setVisibility(View.GONE);
                recyclerDoctor.setVisibility(View.VISIBLE);
                relativeAddAddress.setVisibility(View.GONE);
                relativeDoctorReminder.setVisibility(View.VISIBLE);
                linearReminder.setVisibility(View.GONE);
                linearReminderText.setVisibility(View.GONE);
                linearButton.setVisibility(View.GONE);
                linearMedicine.setBackgroundColor(getResources().getColor(R.color.new_green));
                imgMedicine.setVisibility(View.GONE);
                linearDoctor.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                imgDoctor.setVisibility(View.VISIBLE);
                relativeAddAddress.setVisibility(View.GONE);
                relativeDoctorReminder.setVisibility(View.VISIBLE);
                getReminder();
                break;

            // Toggles the morning slot. When it is off (isMorning true) and the windows are
            // loaded, it fills the spinner from the morning window, opens it and shows the slot as
            // active; when it is on, it clears medicineMorning and hides the slot's spinner. The
            // noon and evening cases below follow the same steps.
            case R.id.linearMorning:
                if (isMorning) {
                    // The flag is only flipped after the null check, so a tap made before the
                    // timing arrives leaves the slot off.
                    if (morning == null) {
                        getTiming();
                        break;
                    }
                    isMorning = false;
                    setAdapterMorning(morning);
                    spnMorning.performClick();
                    setMorningActive();
                } else {
                    medicineMorning = "";
                    isMorning = true;
                    setMorning();
                }
                break;

            case R.id.linearNoon:
                if (isNoon) {
                    if (noon == null) {
                        getTiming();
                        break;
                    }
                    isNoon = false;
                    setAdapterNoon(noon);
                    spnNoon.performClick();
                    setNoonActive();
                } else {
                    isNoon = true;
                    medicineNoon = "";
                    setNoon();
                }
                break;

            case R.id.linearEvening:
                if (isEvening) {
                    if (evening == null) {
                        getTiming();
                        break;
                    }
                    isEvening = false;
                    setAdapterEvening(evening);
                    spnEvening.performClick();
                    setEveningActive();
                } else {
                    isEvening = true;
                    medicineEvening = "";
                    setEvening();
                }
                break;

            // The form is hidden and the list shown first; the list is then rebuilt when the
            // ADD_REMINDER_REQ response arrives.
            case R.id.btnSave:
                recyclerMedicine.setVisibility(View.VISIBLE);
                recyclerDoctor.setVisibility(View.GONE);
                linearReminder.setVisibility(View.GONE);
                linearReminderText.setVisibility(View.GONE);
                linearButton.setVisibility(View.GONE);
                // isVisible is still 1 on the medicine tab, so addMedicineReminder builds the
                // medicine request.
                addMedicineReminder();
                break;

            // Same request method as the medicine save; it builds the doctor request because the
            // doctor tab sets isVisible to 2.
            case R.id.btnDoctorSave:
                recyclerMedicine.setVisibility(View.GONE);
                recyclerDoctor.setVisibility(View.VISIBLE);
                linearDoctorReminder.setVisibility(View.GONE);
                linearDoctorReminderText.setVisibility(View.GONE);
                linearDoctorButton.setVisibility(View.GONE);
                addMedicineReminder();
                break;

            // Update is shared by both tabs: it hides whichever form isVisible points to, then
            // sends the request. The id stored by editReminder makes it an update of that
            // reminder.
            case R.id.btnUpdate:
                if (isVisible == 1) {
                    recyclerMedicine.setVisibility(View.VISIBLE);
                    recyclerDoctor.setVisibility(View.GONE);
                    linearReminder.setVisibility(View.GONE);
                    linearReminderText.setVisibility(View.GONE);
                    linearButton.setVisibility(View.GONE);
                    linearUpdate.setVisibility(View.GONE);
                } else {
                    recyclerMedicine.setVisibility(View.GONE);
                    recyclerDoctor.setVisibility(View.VISIBLE);
                    linearDoctorReminder.setVisibility(View.GONE);
                    linearDoctorReminderText.setVisibility(View.GONE);
                    linearDoctorButton.setVisibility(View.GONE);
                    linearUpdate.setVisibility(View.GONE);
                }
                addMedicineReminder();
                break;

            // Opens a date picker seeded with today's date and writes the chosen date into the
            // start date field.
            case R.id.txt_start_date:
                c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog ad = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months count from 0, so 1 is added: choosing the first month
                        // of the year shows it as 1, giving day-month-year such as 7-1 followed by
                        // the year.
                        txtStartDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                    }
                }, year, month, day);
                ad.show();
                break;

            // Same picker for the doctor appointment date, writing the same day-month-year format
            // into the appointment date field.
            case R.id.doctorAppointmentDate:
                c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog Doctorad = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        txtDoctorAppointmentDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                    }
                }, year, month, day);
                Doctorad.show();
                break;

            // Opens a 12-hour time picker seeded with the current hour and minute and writes the
            // chosen time into the appointment time field.
            case R.id.doctorAppointmentTime:
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The chosen hour and minute are copied into a Calendar so AM_PM and the
                        // 12-hour HOUR field can be read from it instead of being computed by
                        // hand.
                        Calendar datetime = Calendar.getInstance();
                        datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        datetime.set(Calendar.MINUTE, selectedMinute);
                        String amPm = "";
                        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                            amPm = "AM";
                        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                            amPm = "PM";
                        // Calendar.HOUR is 0 for both midnight and noon, so 0 is shown as 12:
                        // selectedHour 0 gives "12" with AM, and selectedHour 12 gives "12" with
                        // PM.
                        String strHrsToShow = (datetime.get(Calendar.HOUR) == 0) ? "12" : datetime.get(Calendar.HOUR) + "";
                        // The minute is not zero-padded: selectedHour 21 and selectedMinute 5 give
                        // HOUR 9, PM and the text "9:5 PM".
                        txtDoctorAppointmentTime.setText(strHrsToShow + ":" + datetime.get(Calendar.MINUTE) + " " + amPm);
                    }
                }, hour, minute, false);
                mTimePicker.show();
                break;

            default:
                break;
        }
    }

    /**
     * Puts a plain ArrayAdapter over the everyday array on the repeat spinner, using the same item
     * layout for the closed view and the dropdown.
     */
    private void setSpinner() {

        ArrayAdapter aa = new ArrayAdapter(this, R.layout.simple_spinner_item, everyday);
        aa.setDropDownViewResource(R.layout.simple_spinner_item);
        spinnerEveryday.setAdapter(aa);
    }

    /**
     * Shows the noon slot as on: green background, white text, active icon and visible spinner.
     * The visible spinner is what makes addMedicineReminder send its selected time.
     */
    public void setNoonActive() {
        linearNoon.setBackgroundColor(getResources().getColor(R.color.new_green));
        txtNoon.setTextColor(getResources().getColor(R.color.white));
        imgNoonActive.setVisibility(View.VISIBLE);
        imgNoon.setVisibility(View.GONE);
        spnNoon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the evening slot as on, using the green drawable with a right border, and reveals its
     * spinner.
     */
    public void setEveningActive() {
        linearEvening.setBackgroundColor(getResources().getColor(R.color.new_green));
        linearEvening.setBackground(getResources().getDrawable(R.drawable.edit_text_green_border_right));
        txtEvening.setTextColor(getResources().getColor(R.color.white));
        imgEvening.setVisibility(View.GONE);
        imgEveningActive.setVisibility(View.VISIBLE);
        spnEvening.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the evening slot as off and hides its spinner, so addMedicineReminder sends a single
     * space for night_time.
     */
    public void setEvening() {
        linearEvening.setBackground(getResources().getDrawable(R.drawable.edit_text_gray_border_right));
        txtEvening.setTextColor(getResources().getColor(R.color.black));
        imgEvening.setVisibility(View.VISIBLE);
        imgEveningActive.setVisibility(View.GONE);
        spnEvening.setVisibility(View.GONE);
    }

    /**
     * Shows the noon slot as off; its hidden spinner makes addMedicineReminder send a single space
     * for afternoon_time.
     */
    public void setNoon() {
        linearNoon.setBackgroundColor(getResources().getColor(R.color.activitybackground));
        txtNoon.setTextColor(getResources().getColor(R.color.black));
        imgNoonActive.setVisibility(View.GONE);
        imgNoon.setVisibility(View.VISIBLE);
        spnNoon.setVisibility(View.GONE);
    }

    /**
     * Shows the morning slot as off with the gray left-border drawable and hides its spinner.
     */
    public void setMorning() {
        linearMorning.setBackground(getResources().getDrawable(R.drawable.edit_text_gray_border_left));
        txtMorning.setTextColor(getResources().getColor(R.color.black));
        imgMorningActive.setVisibility(View.GONE);
        imgMorning.setVisibility(View.VISIBLE);
        spnMorning.setVisibility(View.GONE);
    }

    /**
     * Shows the morning slot as on: green left-border drawable, white text, active icon and
     * visible spinner.
     */
    public void setMorningActive() {
        linearMorning.setBackgroundColor(getResources().getColor(R.color.new_green));
        linearMorning.setBackground(getResources().getDrawable(R.drawable.edit_text_green_border_left));
        txtMorning.setTextColor(getResources().getColor(R.color.white));
        imgMorningActive.setVisibility(View.VISIBLE);
        imgMorning.setVisibility(View.GONE);
        spnMorning.setVisibility(View.VISIBLE);
    }


    /**
     * Fills the doctor evening spinner with times from the window's start_time to end_time, spaced
     * gap minutes apart. The five methods below do the same for the other doctor and medicine
     * spinners; each expects a non-null window, which the click handlers check before calling.
     */
    private void setAdapterDoctorEvening(Night eve) {
        String start = eve.start_time;
        String end = eve.end_time;
        int gap = eve.gap;
        Calendar starttime = getCalendar(start);
        Calendar endtime = getCalendar(end);
        // getTime moves the start Calendar forward as it builds the list, so each call parses
        // fresh Calendars from the strings instead of reusing one.
        SetReminderSpinnerAdapter mAdapter = new SetReminderSpinnerAdapter(this, R.layout.spinner_item, getTime(starttime, endtime, gap));
        spn_doctor_evening.setAdapter(mAdapter);
    }

    private void setAdapterDoctorNoon(Noon noo) {
        String start = noo.start_time;
        String end = noo.end_time;
        int gap = noo.gap;
        Calendar starttime = getCalendar(start);
        Calendar endtime = getCalendar(end);
        SetReminderSpinnerAdapter mAdapter = new SetReminderSpinnerAdapter(this, R.layout.spinner_item, getTime(starttime, endtime, gap));
        spn_doctor_noon.setAdapter(mAdapter);
    }

    private void setAdapterDoctorMorning(Morning mor) {
        String start = mor.start_time;
        String end = mor.end_time;
        int gap = mor.gap;
        Calendar starttime = getCalendar(start);
        Calendar endtime = getCalendar(end);
        SetReminderSpinnerAdapter mAdapter = new SetReminderSpinnerAdapter(this, R.layout.spinner_item, getTime(starttime, endtime, gap));
        spn_doctor_morning.setAdapter(mAdapter);
    }

    private void setAdapterEvening(Night eve) {
        String start = eve.start_time;
        String end = eve.end_time;
        int gap = eve.gap;
        Calendar starttime = getCalendar(start);
        Calendar endtime = getCalendar(end);
        SetReminderSpinnerAdapter mAdapter = new SetReminderSpinnerAdapter(this, R.layout.spinner_item, getTime(starttime, endtime, gap));
        spnEvening.setAdapter(mAdapter);
    }

    private void setAdapterNoon(Noon noo) {
        String start = noo.start_time;
        String end = noo.end_time;
        int gap = noo.gap;
        Calendar starttime = getCalendar(start);
        Calendar endtime = getCalendar(end);
        SetReminderSpinnerAdapter mAdapter = new SetReminderSpinnerAdapter(this, R.layout.spinner_item, getTime(starttime, endtime, gap));
        spnNoon.setAdapter(mAdapter);
    }

    /**
     * editReminder also calls this and the other two medicine adapter methods directly with the
     * stored windows, so the timing response must have arrived before a reminder is edited.
     */
    private void setAdapterMorning(Morning Mor) {
        String start = Mor.start_time;
        String end = Mor.end_time;
        int gap = Mor.gap;
        Calendar starttime = getCalendar(start);
        Calendar endtime = getCalendar(end);
        SetReminderSpinnerAdapter mAdapter = new SetReminderSpinnerAdapter(this, R.layout.spinner_item, getTime(starttime, endtime, gap));
        spnMorning.setAdapter(mAdapter);
    }


    /**
     * Parses a window bound written with a dot between hours and minutes plus AM or PM. The parsed
     * Date has only time fields, so start and end fall on the same base day and compare by time of
     * day. If parsing fails the stack trace is printed and the Calendar keeps the current date and
     * time.
     */
    private Calendar getCalendar(String time) {
        Calendar c = null;
        try {
            c = Calendar.getInstance();
            SimpleDateFormat sf = new SimpleDateFormat("hh.mm a");
            Date d = sf.parse(time);
            if (d != null)
                c.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Lists the spinner times from start to end in gap-minute steps, formatted with a colon. Start
     * 08.00 AM, end 10.00 AM and gap 30 give 08:00 AM, 08:30 AM, 09:00 AM, 09:30 AM and 10:00 AM.
     * When the gap does not divide the span, the last entry passes the end: start 08.00 AM, end
     * 09.00 AM and gap 40 give 08:00 AM, 08:40 AM and 09:20 AM. gap must be positive for the loop
     * to stop, and starttime is changed in place.
     */
    public ArrayList<String> getTime(Calendar starttime, Calendar endtime, int gap) {
        ArrayList<String> timeinterval = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

        // The start time is always the first choice, even when start equals end.
        timeinterval.add(sdf.format(starttime.getTime()));
        //End time calendar is checked only for minute and hour
        if (endtime.before(starttime)) {
            endtime.add(Calendar.DATE, 1);
        }
        while (starttime.before(endtime)) {
            starttime.add(Calendar.MINUTE, gap);
            timeinterval.add(sdf.format(starttime.getTime()));
        }
        return timeinterval;
    }

    /**
     * Handles every successful Volley response by request id: the timing windows, the reminder
     * list, a delete result and an add or update result. The timing, list and add replies are read
     * with Gson, while the delete reply is read with JSONObject.
     */
    @Override
    public void vResponse(int ServiceId, String response) {
        if (ServiceId == Constant.GET_TIMING_REQ) {
            // The timing and list requests share one dialog, and both can be in flight at once
            // during onCreate, so each branch dismisses it only when it is still showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainGetTiming obj = new Gson().fromJson(response, ResponseMainGetTiming.class);
            // Status 500 on the timing request opens the app's logout dialog, and only status 200
            // stores the windows; any other status leaves the previous windows in place.
            if (obj.status == 500) {
                Utility.showLogOutDialog(ActivitySetReminder.this);
            }
            if (obj.status == 200) {
                morning = obj.data.morning;
                noon = obj.data.noon;
                evening = obj.data.night;
            }
        }
        // Reminder list reply: on status 200 a fresh vertical layout manager and adapter are built
        // and put on the list of the current tab. The adapter is created with 1 for the medicine
        // list and 2 for the doctor list.
        if (ServiceId == Constant.GET_REMINDER_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainAddReminder obj = new Gson().fromJson(response, ResponseMainAddReminder.class);
            if (obj.status == 200) {
                reminderListData = obj.data.reminder;

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // The reply is placed by the current isVisible, not by the type that was
                // requested, so switching tabs changes which list a pending reply fills.
                if (isVisible == 1) {
                    recyclerMedicine.setLayoutManager(linearLayoutManager);
                    addMedicineReminderAdapter = new AddMedicineReminderAdapter(this, obj.data.reminder, 1);
                    recyclerMedicine.setAdapter(addMedicineReminderAdapter);
                    addMedicineReminderAdapter.notifyDataSetChanged();
                } else {
                    recyclerDoctor.setLayoutManager(linearLayoutManager);
                    addMedicineReminderAdapter = new AddMedicineReminderAdapter(this, obj.data.reminder, 2);
                    recyclerDoctor.setAdapter(addMedicineReminderAdapter);
                    addMedicineReminderAdapter.notifyDataSetChanged();
                }
            }
        }

        // Delete reply: the JSON status is read as a string, and only "200" removes the reminder
        // stored by deleteReminder from the current adapter. A malformed reply only prints its
        // stack trace.
        if (ServiceId == Constant.DELETE_REMINDER_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                JSONObject mainObj = new JSONObject(response);
                String status = mainObj.getString("status");

                if (status.equalsIgnoreCase("200")) {
                    addMedicineReminderAdapter.remove(reminderList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Add or update reply: on status 200 the returned list replaces the one shown on the
        // current tab and id goes back to 0, so the next save creates a new reminder.
        if (ServiceId == Constant.ADD_REMINDER_REQ) {
            dialog.dismiss();

            ResponseMainAddReminder obj = new Gson().fromJson(response, ResponseMainAddReminder.class);
            if (obj.status == 200) {
                reminderListData = obj.data.reminder;

                id = 0;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                if (isVisible == 1) {
                    recyclerMedicine.setLayoutManager(linearLayoutManager);
                    addMedicineReminderAdapter = new AddMedicineReminderAdapter(this, obj.data.reminder, 1);
                    recyclerMedicine.setAdapter(addMedicineReminderAdapter);
                    addMedicineReminderAdapter.notifyDataSetChanged();
                    // A returned list of exactly one reminder, which is the case after the first
                    // one is saved, shows the lead-time notice: five minutes before a medicine
                    // slot, one hour before a doctor appointment.
                    if (reminderListData.size() == 1)
                        showAlertDialogBox("We will remind you before 5 minutes of schedule time");
                } else {
                    recyclerDoctor.setLayoutManager(linearLayoutManager);
                    addMedicineReminderAdapter = new AddMedicineReminderAdapter(this, obj.data.reminder, 2);
                    recyclerDoctor.setAdapter(addMedicineReminderAdapter);
                    addMedicineReminderAdapter.notifyDataSetChanged();
                    if (reminderListData.size() == 1)
                        showAlertDialogBox("We will remind you before 1 hour of schedule time");

                }
            }
        }
    }

    /**
     * Shows a message with a single OK button; the button's listener does nothing, and the dialog
     * closes when the button is pressed.
     */
    private void showAlertDialogBox(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }


    /**
     * Any failed request, whatever its id, dismisses the progress dialog if it is showing and
     * shows the same generic message; no state is changed, so the user can simply repeat the
     * action.
     */
    @Override
    public void vErrorMsg(int ServiceId, String error) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "Something went wrong, please try again");
    }

    //Get Reminder list
    private void getReminder() {
        // Requests the reminders of the current tab: reminder_type 1 when isVisible is 1,
        // otherwise 2. The answer fills the list in vResponse under GET_REMINDER_REQ.
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            if (isVisible == 1)
                params.put("reminder_type", "1");
            else
                params.put("reminder_type", "2");
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySetReminder.this, Constant.GET_REMINDER_REQ, Constant.GET_REMINDER_URL, params);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    //Delete reminder
    public void deleteReminder(Reminder reminder) {
        // The reminder is stored before the network check, so the delete response can later remove
        // exactly this item from the adapter.
        reminderList = reminder;
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            // Only the id is sent; the server reply is handled in vResponse under
            // DELETE_REMINDER_REQ.
            params.put("id", String.valueOf(reminder.id));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivitySetReminder.this, Constant.DELETE_REMINDER_REQ, Constant.DELETE_REMINDER_URL, params);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    //Edit Reminder
    public void editReminder(Reminder reminder) {
        // Opens the form of the current tab filled with a saved reminder: both lists and both Save
        // button rows are hidden and the Update row is shown, so the next save goes through
        // btnUpdate.
        recyclerMedicine.setVisibility(View.GONE);
        recyclerDoctor.setVisibility(View.GONE);
        linearUpdate.setVisibility(View.VISIBLE);
        linearButton.setVisibility(View.GONE);
        linearDoctorButton.setVisibility(View.GONE);
        // For a medicine reminder each slot is turned on or off by whether its saved time is empty
        // after trimming. A slot saved as a single space trims to empty and stays off.
        if (isVisible == 1) {
            linearReminder.setVisibility(View.VISIBLE);
            linearReminderText.setVisibility(View.VISIBLE);
            linearDoctorReminder.setVisibility(View.GONE);
            linearDoctorReminderText.setVisibility(View.GONE);
            Log.e("afternoon_time Time", "afternoon_time Time" + reminder.afternoon_time);
            Log.e("night_time Time", "night_time Time" + reminder.night_time);
            if (!reminder.morning_time.trim().equalsIgnoreCase("") && reminder.morning_time != "SAFE_PARCELABLE_NULL_STRING") {
                isMorning = false;
                // The spinner is filled from the stored morning window here so that setSelected
                // below can find the saved time among its items; a null window at this point means
                // the timing never arrived.
                setAdapterMorning(morning);
                setMorningActive();
            } else {
                isMorning = true;
                setMorning();
            }
            if (!reminder.afternoon_time.trim().equalsIgnoreCase("") && reminder.afternoon_time != "SAFE_PARCELABLE_NULL_STRING") {
                isNoon = false;
                setAdapterNoon(noon);
                setNoonActive();
            } else {
                isNoon = true;
                setNoon();
            }
            if (!reminder.night_time.trim().equalsIgnoreCase("") && reminder.night_time != "SAFE_PARCELABLE_NULL_STRING") {
                isEvening = false;
                setAdapterEvening(evening);
                setEveningActive();
            } else {
                isEvening = true;
                setEvening();
            }
            // Keeping the id makes addMedicineReminder send it, turning the next save into an
            // update of this reminder.
            id = reminder.id;
            // The saved execute_reminder code, 1 to 4, becomes the spinner position 0 to 3; a
            // value that is not a number makes parseInt throw. The selection then updates
            // executeReminder through onItemSelected.
            spinnerEveryday.setSelection(Integer.parseInt(reminder.execute_reminder) - 1);
            edtMedicineName.setText(reminder.title);
            txtStartDate.setText(reminder.reminder_date);
            // A saved slot time selects the matching spinner item and is kept in medicineMorning;
            // an empty slot clears that string. Noon and evening below follow the same steps.
            if (!reminder.morning_time.trim().equalsIgnoreCase("") && reminder.morning_time != "SAFE_PARCELABLE_NULL_STRING") {
                setSelected(spnMorning, reminder.morning_time);
                medicineMorning = reminder.morning_time;
                Log.e("OUT EDIIIIT", "Morning Time" + reminder.morning_time);
            } else
                medicineMorning = "";

            if (!reminder.afternoon_time.trim().equalsIgnoreCase("") && reminder.afternoon_time != "SAFE_PARCELABLE_NULL_STRING") {
                setSelected(spnNoon, reminder.afternoon_time);
                medicineNoon = reminder.afternoon_time;
            } else
                medicineNoon = "";

            if (!reminder.night_time.trim().equalsIgnoreCase("") && reminder.night_time != "SAFE_PARCELABLE_NULL_STRING") {
                setSelected(spnEvening, reminder.night_time);
                medicineEvening = reminder.night_time;
            } else
                medicineEvening = "";

        } else {
            // For a doctor reminder only the name, date and appointment time are restored. The
            // time comes from morning_time because addMedicineReminder sends the appointment time
            // under that key.
            linearReminder.setVisibility(View.GONE);
            linearReminderText.setVisibility(View.GONE);
            linearDoctorReminder.setVisibility(View.VISIBLE);
            linearDoctorReminderText.setVisibility(View.VISIBLE);
            id = reminder.id;
            edtDotorName.setText(reminder.title);
            txtDoctorAppointmentDate.setText(reminder.reminder_date);
            txtDoctorAppointmentTime.setText(reminder.morning_time);
        }
    }

    /**
     * Selects the first item of the spinner whose text equals the given value exactly. The spinner
     * must already carry a SetReminderSpinnerAdapter, or the cast fails. When no item matches, the
     * current selection is left as it is, which happens if the saved time is not one of the gap
     * steps of the window.
     */
    public void setSelected(Spinner viewById, String fruitName) {
        SetReminderSpinnerAdapter adapter = (SetReminderSpinnerAdapter) viewById.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItem(position).equals(fruitName)) {
                viewById.setSelection(position);
                return;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

        // The position indexes the same everyday array the spinner adapter was built from, so
        // executeReminder always holds one of the four repeat values that addMedicineReminder maps
        // to a code.
        executeReminder = everyday[position];

    }

    /**
     * With nothing selected, executeReminder keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
