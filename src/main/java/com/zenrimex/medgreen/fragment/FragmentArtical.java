/*
 * Shows a vertical list of articles fetched from the server and opens a tapped article in
 * ActivityDisplayArtical. onCreateView builds the progress dialog and RecyclerView in initLayout,
 * then starts the request in getArticalList. VolleyCacheRequestClass answers through vResponse or
 * vErrorMsg under Constant.GET_ARTICAL_REQ, and either callback closes the dialog. The adapter
 * calls back into displayArtical through ArticalInterface.
 */
package com.zenrimex.medgreen.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.ActivityDisplayArtical;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.ArticalHorizontalAdapter;
import com.zenrimex.medgreen.listener.ArticalInterface;
import com.zenrimex.medgreen.model.ArticalList;
import com.zenrimex.medgreen.model.ResponseMainArticalList;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.gson.Gson;

import java.util.HashMap;

public class FragmentArtical extends Fragment implements VolleyResponseInterface, ArticalInterface {

    public RecyclerView recyclerArticals;
    public LinearLayout linearBack;
    public ImageView imgSliderImage, imgBack;
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_artical, container, false);

        // Must run before getArticalList, because dialog stays null until initLayout creates it
        // and getArticalList calls dialog.show().
        initLayout(root);

        // get artical list
        getArticalList();

        // log screen name
        Utility utility = new Utility(getActivity());
        utility.fabricLog(FragmentArtical.class.getSimpleName());
        return root;
    }

    private void getArticalList() {

        // When offline no request is made and the dialog is never shown, so the list stays empty
        // and only a snackbar appears.
        if (Utility.isNetworkAvaliable(getActivity())) {
            // The dialog was made non-cancellable in initLayout, so it stays up until vResponse,
            // vErrorMsg or onDestroyView dismisses it.
            dialog.show();
            HashMap<String, String> param = new HashMap<>();
            VolleyCacheRequestClass.getInstance()
                    .volleyJsonAPI(this, getActivity(), Constant.GET_ARTICAL_REQ, Constant.GET_ARTICAL_URL, param);
        } else {
            Utility.snackBarShow(getActivity(), getActivity().getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    private void initLayout(View view) {

        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The back key and outside touches cannot close the progress dialog.
        dialog.setCancelable(false);

        recyclerArticals = view.findViewById(R.id.recyclerArticals);

        //setting layout to display recyclerview as a vertical list
        recyclerArticals.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

    }

    @Override
    public void vResponse(int requestId, String response) {

        if (requestId == Constant.GET_ARTICAL_REQ) {
            // Dismissed before parsing, so the dialog closes whatever status comes back.
            if (dialog.isShowing())
                dialog.dismiss();
            ResponseMainArticalList responseMainArticalList = new Gson().fromJson(response, ResponseMainArticalList.class);
            // Status 500 is handled as an ended session and opens the logout dialog. Any status
            // other than 200 leaves the list without an adapter.
            if (responseMainArticalList.status == 500) {
                Utility.showLogOutDialog(getActivity());
            }
            if (responseMainArticalList.status == 200) {
                // Replaces the manager set in initLayout with another vertical one.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerArticals.setLayoutManager(linearLayoutManager);
                // The fragment is passed as the ArticalInterface, so a tap on a row ends in
                // displayArtical.
                ArticalHorizontalAdapter articalHorizontalAdapter = new ArticalHorizontalAdapter(getActivity(), this, responseMainArticalList.data.articalLists);
                recyclerArticals.setAdapter(articalHorizontalAdapter);
            }
        }


    }


    @Override
    public void vErrorMsg(int requestId, String error) {
        // Only closes the dialog and logs the error; the list stays empty and nothing is retried.
        if (dialog.isShowing())
            dialog.dismiss();
        Log.e("vErrorMsg", "vErrorMsg" + error);

    }

    @Override
    public void onDestroyView() {
        // Closes a dialog that is still showing, so it does not outlive the fragment's view.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroyView();
    }

    //open selected artical
    @Override
    public void displayArtical(ArticalList artical) {

        Intent intent = new Intent(getActivity(), ActivityDisplayArtical.class);
        // The article's url field is sent under "articalUri", together with type "simple".
        intent.putExtra("articalUri", artical.url);
        intent.putExtra("type", "simple");
        startActivity(intent);
        // The transition is set right after startActivity, so the new screen slides in from the
        // right.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
