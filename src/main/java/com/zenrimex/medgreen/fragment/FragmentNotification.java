/*
 * Shows the logged-in user's general notifications, or a login prompt when no user id is stored.
 * onViewCreated builds the progress dialog, binds the views and checks the "Id" preference. With
 * an id it calls getNotification, whose request answers in vResponse or vErrorMsg under
 * GET_NOTIFICATION_REQ. Without one it shows loginLayout and sends nothing. Both callbacks close
 * the dialog opened for the request.
 */
package com.zenrimex.medgreen.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.NewRegisterActivity;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.AccountNotificationAdapter;
import com.zenrimex.medgreen.model.ResponseMainNotification;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.gson.Gson;

import java.util.HashMap;

public class FragmentNotification extends Fragment implements VolleyResponseInterface {

    public RecyclerView recyclerNotification;
    private Dialog dialog;
    private LinearLayout noNotificationLinearLayout, loginLayout;
    private CustomTextViewMedium btnLogin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notification_new, container, false);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog must exist before getNotification runs further down, since getNotification
        // calls show on it.
        dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Utility utility = new Utility(getActivity());
        utility.fabricLog(FragmentNotification.class.getSimpleName());


        recyclerNotification = getView().findViewById(R.id.recyclerNotification);
        noNotificationLinearLayout = getView().findViewById(R.id.noNotificationLinearLayout);
        loginLayout = getView().findViewById(R.id.loginLayout);
        btnLogin = getView().findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NewRegisterActivity.class);
                // NEW_TASK together with CLEAR_TASK starts registration as the only activity in a
                // fresh task, so the back key cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(intent);
            }
        });

        // check userId blank or not
        if (!Utility.getAppPrefString(getContext(), "Id").equalsIgnoreCase("")) {
            // get Account Notification
            getNotification();
            loginLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }


    }

    //server call to get notification
    private void getNotification() {
        // When offline only a snackbar appears. The dialog is never shown, and neither the list
        // nor the empty-state layout changes.
        if (Utility.isNetworkAvaliable(getActivity())) {
            // Cannot be cancelled; vResponse or vErrorMsg dismisses it.
            dialog.show();
            HashMap<String, String> param = new HashMap<>();
            VolleyCacheRequestClass.getInstance()
                    .volleyJsonAPI(this, getActivity(), Constant.GET_NOTIFICATION_REQ, Constant.GET_NOTIFICATION_URL, param);
        } else {
            Utility.snackBarShow(getActivity(), getActivity().getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void vResponse(int requestId, String response) {

        if (requestId == Constant.GET_NOTIFICATION_REQ) {
            // Dismissed before parsing, so the dialog closes for every status.
            if (dialog.isShowing())
                dialog.dismiss();
            ResponseMainNotification model = new Gson().fromJson(response, ResponseMainNotification.class);
            // Status 500 is treated as an ended session and opens the logout dialog. Statuses
            // other than 200 and 500 change nothing on screen.
            if (model.status == 500) {
                Utility.showLogOutDialog(getContext());
            }
            if (model.status == 200) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerNotification.setLayoutManager(linearLayoutManager);

                // With items, the empty-state layout is hidden and an adapter is bound. With zero
                // items, only the empty-state layout is shown and no adapter is set.
                if (model.notificationData.generalNotificationData.size() > 0) {
                    noNotificationLinearLayout.setVisibility(View.GONE);
                    AccountNotificationAdapter notificationAdapter = new AccountNotificationAdapter(getContext(), model.notificationData.generalNotificationData);
                    recyclerNotification.setAdapter(notificationAdapter);
                } else {
                    noNotificationLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }


    @Override
    public void vErrorMsg(int requestId, String error) {
        // Only a failure of the notification request closes the dialog, and no message is shown to
        // the user.
        if (requestId == Constant.GET_NOTIFICATION_REQ) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }
}
