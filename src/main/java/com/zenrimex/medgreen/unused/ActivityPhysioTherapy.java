/*
 * Shows a list of physiotherapy problems fetched from the server and lets the user pick one before
 * moving on to address selection. onCreate wires the views and calls getPhysioProblem, which shows
 * a blocking progress dialog and starts a request tagged GET_PHYSIO_REQ. The result comes back
 * through vResponse or vErrorMsg, which both close the dialog; a status of 200 fills the list. The
 * chosen problem is stored through getSelectedDieses, and the continue button forwards it as
 * intent extras.
 */
package com.zenrimex.medgreen.unused;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.ActivitySelectAddressDoctor;
import com.zenrimex.medgreen.activity.VolleyCacheRequestClass;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.RecyclerPhysioProblemAdapter;
import com.zenrimex.medgreen.model.ResponseMainPhysio;
import com.zenrimex.medgreen.utilz.CustomTextView;
import com.google.gson.Gson;

import java.util.HashMap;

public class ActivityPhysioTherapy extends AppCompatActivity implements VolleyResponseInterface {

    private RecyclerView recyclerPhysioProblem;
    public Button btnContinue;
    private LinearLayout linearBack;
    private ImageView imgBack;
    private Dialog dialog;

    /**
     * Defaults to 0 and is not checked on its own; it only counts as a selection once deseaseName
     * is non-empty.
     */
    private int deseaseId;

    /**
     * An empty string means nothing is selected yet, and the continue button tests this field
     * rather than the id.
     */
    private String deseaseName = "";
    private CustomTextView txtProblem, txtArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physiotherapy);

        // Non-cancelable progress dialog with a transparent background, shown while the problem
        // list loads and dismissed in both network callbacks.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        // The instance is discarded; only the constructor call with this activity runs before the
        // static Utility helpers below.
        new Utility(this);

        Utility.fabricLog(ActivityPhysioTherapy.class.getSimpleName());


        btnContinue = (Button) findViewById(R.id.btnContinue);
        txtProblem = (CustomTextView) findViewById(R.id.txtProblem);
        txtArea = (CustomTextView) findViewById(R.id.txtArea);
        recyclerPhysioProblem = (RecyclerView) findViewById(R.id.recyclerPhysioProblem);
        linearBack = (LinearLayout) findViewById(R.id.linearBack);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        // Both back controls finish with the left-slide animation, the reverse of the right-slide
        // used when moving forward.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        linearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until getSelectedDieses has stored a non-empty name, deseaseName is still "" and
                // the user gets an alert instead of moving on.
                if(!deseaseName.equalsIgnoreCase("")) {

                    Intent intent = new Intent(ActivityPhysioTherapy.this, ActivitySelectAddressDoctor.class);
                    // The id and name are passed under these exact keys, so the activity that
                    // opens must read the same keys.
                    intent.putExtra("dieses_id", deseaseId);
                    intent.putExtra("dieses_name", deseaseName);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                else{
                    showAlertDialog("Please select your problem","Alert");
                }
            }
        });

        getPhysioProblem();
    }

    /**
     * The message comes first and the title second, so callers pass them in that order; the single
     * Ok button only cancels the dialog.
     */
    public void showAlertDialog(String messgae, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(messgae);
        builder.setCancelable(false);

        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void getPhysioProblem() {
        // With no network only a snackbar appears: the progress dialog is not shown, no request is
        // made and the list stays empty.
        if (Utility.isNetworkAvaliable(ActivityPhysioTherapy.this)) {
            dialog.show();
            HashMap<String, String> paramsList = new HashMap<>();
            // No parameters are sent; the request id passed here is the value vResponse checks to
            // know the reply is the problem list.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(ActivityPhysioTherapy.this, Constant.GET_PHYSIO_REQ, Constant.GET_PHYSIO_PROBLEM_URL, paramsList);
        } else {
            Utility.snackBarShow(ActivityPhysioTherapy.this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void vResponse(int requestType, String s) {
        // Replies with any other request type are ignored, and the progress dialog is left as it
        // is for them.
        if (requestType == Constant.GET_PHYSIO_REQ) {
            if (dialog.isShowing())
                dialog.dismiss();
            Gson gson = new Gson();
            ResponseMainPhysio responseMainPhysio = gson.fromJson(s, ResponseMainPhysio.class);
            // A status of 500 opens the logout dialog; 200 fills the list; any other status only
            // closes the progress dialog.
            if (responseMainPhysio.status == 500) {

                Utility.showLogOutDialog(ActivityPhysioTherapy.this);

            }
            if (responseMainPhysio.status == 200) {

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(ActivityPhysioTherapy.this);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerPhysioProblem.setLayoutManager(mLayoutManager);
                // The adapter gets this activity and the user_diseases list from the parsed
                // response.
                RecyclerPhysioProblemAdapter recyclerPhysioProblemAdapter = new RecyclerPhysioProblemAdapter(ActivityPhysioTherapy.this, responseMainPhysio.data.user_diseases);
                recyclerPhysioProblem.setAdapter(recyclerPhysioProblemAdapter);
            }
        }
    }

    @Override
    public void vErrorMsg(int requestType, String s) {
        // Failures only close the progress dialog and log the message; the user sees no error and
        // the list stays empty.
        if (dialog.isShowing())
            dialog.dismiss();
        Log.e("vErrorMsg", "vErrorMsg" + s);
    }

    /**
     * Each call overwrites the previous choice; the continue button reads these two fields when
     * tapped.
     */
    public void getSelectedDieses(String diesesName, int diesesId) {

        this.deseaseId = diesesId;
        this.deseaseName = diesesName;
    }
}
