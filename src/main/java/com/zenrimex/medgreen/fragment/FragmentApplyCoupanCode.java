/*
 * Lists the available coupons and applies one, either typed into the field or tapped in the list.
 * onViewCreated binds the views and starts the list request. applyCouponCode sends the chosen
 * code, and both requests share one progress dialog and one vResponse, which tells them apart by
 * request tag. A 200 reply to the apply request hands the coupon id, name and discount back to the
 * host activity and finishes it. The "from" argument decides whether tapping a listed coupon
 * applies it.
 */
package com.zenrimex.medgreen.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.VolleyCacheRequestClass;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.CoupanCodeAdapter;
import com.zenrimex.medgreen.listener.CouponClickListener;
import com.zenrimex.medgreen.model.ResponseMainApplyCoupon;
import com.zenrimex.medgreen.model.ResponseMainCoupanCode;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class FragmentApplyCoupanCode extends Fragment implements VolleyResponseInterface, CouponClickListener {

    public RecyclerView recyclerCoupanCode;
    public CustomTextViewMedium btnApply;
    public EditText edtCouponCode;
    private CoupanCodeAdapter coupanCodeAdapter;
    public ImageView imgNoInternet;
    private ProgressBar progressBar;
    private Dialog dialog;
    /**
     * Copied from the arguments in onViewCreated and read by OnCouponClick.
     */
    private String from;

    /**
     * For the system, which re-creates the fragment with the arguments it was given.
     */
    public FragmentApplyCoupanCode() {
    }

    /**
     * "from" is compared with "offers" in OnCouponClick and must not be null; it is kept in the
     * arguments, so a re-created fragment has it too.
     */
    public FragmentApplyCoupanCode(String from) {
        Bundle arguments = new Bundle();
        arguments.putString("from", from);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apply_coupan_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Holds the value given to the one-argument constructor; because it lives in the
        // arguments, a fragment re-created by the system gets it back too.
        from = getArguments().getString("from");

        // One non-cancelable dialog covers both the list and the apply request; only vResponse or
        // vErrorMsg dismiss it.
        dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        progressBar = dialog.findViewById(R.id.progressbar);
        // Replaces the progress bar's default spinner with the SpinKit FadingCircle drawable.
        FadingCircle doubleBounce = new FadingCircle();
        progressBar.setIndeterminateDrawable(doubleBounce);

        // getView() returns the view just built by onCreateView, so it is the same as the view
        // parameter here.
        recyclerCoupanCode = getView().findViewById(R.id.recyclerCoupanCode);
        btnApply = getView().findViewById(R.id.btnApply);
        edtCouponCode = getView().findViewById(R.id.edtCouponCode);

        recyclerCoupanCode.requestFocus();

        imgNoInternet = getView().findViewById(R.id.imgNoInternet);
        // The no-internet image doubles as a retry button, but it only reloads the list, not a
        // failed apply.
        imgNoInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCoupanList();
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text is sent as typed, with no trimming or empty check; the server's
                // reply decides whether it is valid.
                applyCouponCode(edtCouponCode.getText().toString());

            }
        });


        // Called after every view is bound, because the offline branch touches imgNoInternet.
        getCoupanList();

        new Utility(getContext());
        Utility.fabricLog(FragmentApplyCoupanCode.class.getName());
    }



    /**
     * Sends one code to the apply endpoint when online; offline it only shows the no-internet
     * image and the dialog stays hidden.
     */
    private void applyCouponCode(String s) {
        if (Utility.isNetworkAvaliable(getContext())) {

            imgNoInternet.setVisibility(View.GONE);
            dialog.show();

            Map<String, String> params = new HashMap<>();
            params.put("code", s);

            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, getContext(), Constant.APPLY_COUPAN_REQ, Constant.APPLY_COUPAN_URL, params);
        } else
            imgNoInternet.setVisibility(View.VISIBLE);
    }

    private void getCoupanList() {
        if (Utility.isNetworkAvaliable(getContext())) {

            imgNoInternet.setVisibility(View.GONE);
            dialog.show();

            Map<String, String> params = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, getContext(), Constant.GET_COUPAN_REQ, Constant.GET_COUPAN_URL, params);
        } else
            imgNoInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void vResponse(int requestPerms, String response) {
        // Two separate checks on the request tag route each reply; the dialog is closed before
        // parsing in both.
        if (requestPerms == Constant.GET_COUPAN_REQ) {

            if (dialog.isShowing())
                dialog.dismiss();

            ResponseMainCoupanCode responseMainCoupanCode = new Gson().fromJson(response, ResponseMainCoupanCode.class);
            // 500: session expired
            if (responseMainCoupanCode.status == 500) {
                // A 500 status also fails the 200 check below, so the list is left as it was.
                Utility.showLogOutDialog(getContext());
            }

            if (responseMainCoupanCode.status == 200) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerCoupanCode.setLayoutManager(layoutManager);

                // The fragment is passed as the adapter's listener, so a tapped coupon calls
                // OnCouponClick with its code.
                coupanCodeAdapter = new CoupanCodeAdapter(getContext(), responseMainCoupanCode.data.coupanDataList, this);
                recyclerCoupanCode.setAdapter(coupanCodeAdapter);
            }
        }

        if (requestPerms == Constant.APPLY_COUPAN_REQ) {

            if (dialog.isShowing())
                dialog.dismiss();

            ResponseMainApplyCoupon responseMainApplyCoupon = new Gson().fromJson(response, ResponseMainApplyCoupon.class);

            if (responseMainApplyCoupon.status == 200) {
                Intent intent = new Intent();
                intent.putExtra("coupon_id", responseMainApplyCoupon.data.coupon_code.id);
                intent.putExtra("coupon_name", responseMainApplyCoupon.data.coupon_code.coupon_cde);
                intent.putExtra("coupon_discount", responseMainApplyCoupon.data.coupon_code.discount);
                // Result code 369 with the three extras; the calling activity must check for that
                // code to read the coupon.
                getActivity().setResult(369, intent);
                getActivity().finish();
            } else {
                // On any non-200 status the field is emptied and the server's message is shown,
                // leaving the user on this screen to try again.
                edtCouponCode.setText("");
                showAlertDialogBox(responseMainApplyCoupon.message.toString());
            }
        }
    }

    private void showAlertDialogBox(String msg) {
        // Plain alert whose single OK button only closes it.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(msg);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    @Override
    public void vErrorMsg(int requestPerms, String errorMsg) {

        // Failures only close the dialog; the no-internet image stays hidden and no message is
        // shown.
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void OnCouponClick(int couponPosition, String code) {

        // The match ignores case, so "Offers" also blocks applying; any other value applies the
        // tapped code through the same path as the Apply button.
        if (from.equalsIgnoreCase("offers")) {

            Toast.makeText(getContext(), "Here, You are not allow to apply code.", Toast.LENGTH_SHORT).show();
        } else {

            applyCouponCode(code);
        }

    }
}
