/*
 * A screen that loads the physiotherapists for one problem and lets the user send any of them a
 * visit inquiry. onCreate reads the problem id and the address from the intent, then asks for the
 * list. Both the list request and the inquiry request go through VolleyCacheRequestClass. Their
 * replies come back to vResponse or vErrorMsg, which tell them apart by request code. One progress
 * dialog serves both requests: each send shows it, and each reply or error dismisses it.
 */
package com.zenrimex.medgreen.unused;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.VolleyCacheRequestClass;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.RecyclerDoctorListAdapter;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.model.ResponseMainDoctorList;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The physiotherapists for the problem chosen in ActivityPhysioTherapy ("dieses_id",
 * "dieses_name"), for a home visit at the address chosen in ActivitySelectAddressDoctor
 * ("selected_address"). "Send inquiry" on a row (RecyclerDoctorListAdapter) sends the inquiry.
 */
public class ActivityDoctorList extends AppCompatActivity implements VolleyResponseInterface {

    /**
     * Shared, non-cancelable progress dialog. It is shown before each request and closed in both
     * callbacks.
     */
    private Dialog dialog;
    /**
     * 0 when the intent has no dieses_id extra. In that case "0" is what both requests send.
     */
    private int diesesId;
    /**
     * Read once in onCreate and reused for every inquiry. The intent must carry it, because
     * sendInquiry reads its id.
     */
    private AddressData selectedAddress;
    private RecyclerView recyclerDoctorList;
    private CustomTextView txtNoDoctor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        new Utility(this);
        Utility.fabricLog(ActivityDoctorList.class.getSimpleName());

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        // A transparent window background, so only the progress layout itself is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The user cannot dismiss it while a request runs. Only vResponse or vErrorMsg close it.
        dialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        txtNoDoctor = findViewById(R.id.txtNoDoctor);
        recyclerDoctorList = findViewById(R.id.recyclerDoctorList);
        recyclerDoctorList.setLayoutManager(new LinearLayoutManager(this));

        diesesId = getIntent().getIntExtra("dieses_id", 0);
        selectedAddress = (AddressData) getIntent().getSerializableExtra("selected_address");
        ((CustomTextViewMedium) findViewById(R.id.txtProblemName)).setText(getIntent().getStringExtra("dieses_name"));
        // Runs after diesesId is read, because the request sends it.
        getDoctorList();
    }

    private void getDoctorList() {
        // When offline, the dialog is not shown and nothing is sent. Only a snackbar appears, and
        // the list stays empty.
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            // Volley params are strings, so the id is converted; for example, 12 is sent as "12".
            params.put("dieses_id", String.valueOf(diesesId));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_DOCTOR_LIST_REQ, Constant.GET_DOCTOR_LIST_URL, params);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    /** Asks the chosen physiotherapist for a visit at the selected address. */
    public void sendInquiry(ResponseMainDoctorList.Doctor_list doctor) {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            Map<String, String> params = new HashMap<>();
            // Volley params are strings, so the doctor id is sent as its decimal text.
            params.put("doctor_id", String.valueOf(doctor.id));
            params.put("dieses_id", String.valueOf(diesesId));
            // Every inquiry from this screen carries the same address and the same problem id as
            // the list request.
            params.put("address_id", String.valueOf(selectedAddress.id));
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.SEND_INQUIRY_REQ, Constant.SEND_INQUIRY_URL, params);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void vResponse(int requestCode, String response) {
        // Dismissing first, whatever the request code, keeps any reply from leaving the dialog on
        // screen.
        if (dialog.isShowing())
            dialog.dismiss();
        if (requestCode == Constant.GET_DOCTOR_LIST_REQ) {
            // A malformed reply makes Gson throw, and nothing here catches it.
            ResponseMainDoctorList doctors = new Gson().fromJson(response, ResponseMainDoctorList.class);
            // Any status other than 200 leaves both the list and the empty-state text as they
            // were.
            if (doctors.status == 200) {
                // The empty-state text appears only for an empty list; for example, 0 doctors
                // gives VISIBLE and 3 gives GONE. A null data or doctor_list throws here.
                txtNoDoctor.setVisibility(doctors.data.doctor_list.size() > 0 ? View.GONE : View.VISIBLE);
                // A new adapter each time, which replaces any previous one. The adapter gets this
                // activity so a row can call sendInquiry.
                recyclerDoctorList.setAdapter(new RecyclerDoctorListAdapter(this, doctors.data.doctor_list));
            }
        }
        if (requestCode == Constant.SEND_INQUIRY_REQ) {
            try {
                // Read as plain JSON rather than a model class, because only status and message
                // are used.
                JSONObject reply = new JSONObject(response);
                // 500 opens the logout dialog. Any other status shows the server's message in an
                // alert.
                if (reply.getInt("status") == 500) {
                    Utility.showLogOutDialog(this);
                } else {
                    new AlertDialog.Builder(this).setMessage(reply.getString("message")).setPositiveButton("OK", null).show();
                }
            } catch (JSONException e) {
                // A reply that is not JSON, or lacks status or message, is only logged, so the
                // user sees nothing.
                Log.e("sendInquiry", e.toString());
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        if (dialog.isShowing())
            dialog.dismiss();
        // A failure from either request is only logged. The user gets no message, and the screen
        // keeps its current state.
        Log.e("vErrorMsg", "vErrorMsg" + error);
    }
}
