/*
 * Shows the user's orders in a pull-to-refresh list, lets them filter it by order status, and
 * opens an order's details from the list. When the stored "Id" preference is non-empty,
 * onCreateView requests the order list through VolleyCacheRequestClass, and the reply comes back
 * through vResponse. vResponse fills two shared lists: orderTrackingList holds every fetched order
 * and tempOrderTrackingList holds what the adapter shows. The filter dialog rebuilds the shown
 * list from the full one using selectedIdsForFilter, which also keeps the checkbox choices between
 * openings. When the preference is empty, a login layout is shown instead, and its buttons lead to
 * registration or back to home.
 */
package com.zenrimex.medgreen.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.ActivityOrderTrackDetails;
import com.zenrimex.medgreen.activity.MainActivity;
import com.zenrimex.medgreen.activity.NewRegisterActivity;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.TrackOrderAdapter;
import com.zenrimex.medgreen.listener.TrackOrderInterface;
import com.zenrimex.medgreen.model.OrderListResponse;
import com.zenrimex.medgreen.unused.HomeActivityNew;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentTrackOrder extends Fragment implements VolleyResponseInterface, TrackOrderInterface, View.OnClickListener {
    /**
     * Progress dialog shown while a request is in flight; it is non-cancelable, so only vResponse
     * or vErrorMsg close it.
     */
    private Dialog dialog;
    public RecyclerView recyclerOrders;
    public TrackOrderAdapter trackOrderAdapter;
    private String isFromHome;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout loginLayout;
    private CustomTextViewMedium btnLogin;
    private CustomTextViewMedium btnContinue;
    private LinearLayout relativeNoData;
    private AppCompatImageView ivFilter;
    /**
     * Status ids chosen in the filter dialog, kept across openings so the checkboxes can be
     * restored; an empty list means no filter is applied.
     */
    private List<Integer> selectedIdsForFilter=new ArrayList<>();

    /**
     * Every order from the last successful fetch; the filter reads from it but never changes it.
     */
    private List<OrderListResponse.OrderDetails> orderTrackingList=new ArrayList<>();
    /**
     * The subset on screen, handed to the adapter; the code only changes it in place (clear, add,
     * addAll), each time followed by notifyDataSetChanged.
     */
    private List<OrderListResponse.OrderDetails> tempOrderTrackingList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_order, container, false);

        // Built once per view and reused by every request; the transparent window background
        // leaves only the progress layout visible.
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        new Utility(getActivity());
        Utility.fabricLog(FragmentTrackOrder.class.getSimpleName());
        relativeNoData = (LinearLayout) view.findViewById(R.id.relativeNoData);
        loginLayout = (LinearLayout) view.findViewById(R.id.loginLayout);
        ivFilter = (AppCompatImageView) view.findViewById(R.id.ivFilter);
        btnContinue = (CustomTextViewMedium) view.findViewById(R.id.btnContinue);
        btnLogin = (CustomTextViewMedium) view.findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        ivFilter.setOnClickListener(this);
        mSwipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeToRefresh);
        recyclerOrders=(RecyclerView)view.findViewById(R.id.recyclerOrders);

        // SetOnRefreshListener on SwipeRefreshLayout
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                   // Without a stored Id there is nothing to fetch, so a pull only stops the
                   // spinner.
                   if(!Utility.getAppPrefString(getContext(),"Id").equalsIgnoreCase("")){
                       getOrderList1();
                   }
                    // The swipe spinner is stopped at once rather than when the reply arrives;
                    // getOrderList1 shows its own progress dialog while loading.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
        );
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerOrders.setLayoutManager(mLayoutManager);
        // The adapter gets this fragment as its TrackOrderInterface so it can call setOrderDetails
        // back, and it is given tempOrderTrackingList rather than the full list.
        trackOrderAdapter = new TrackOrderAdapter(getActivity(), this,tempOrderTrackingList);
        recyclerOrders.setAdapter(trackOrderAdapter);
        // A non-empty Id preference picks the mode: fetch orders and offer the filter, or hide the
        // filter and show the login layout.
        if(!Utility.getAppPrefString(getContext(),"Id").equalsIgnoreCase("")){
            getOrderList1();
            ivFilter.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }else {
            ivFilter.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void getOrderList() {

        if (Utility.isNetworkAvaliable(getActivity())) {
            dialog.show();
            HashMap<String, String> orderlist = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(FragmentTrackOrder.this, getActivity(), Constant.TRACK_ORDER_REQUEST, Constant.GET_TRACK_ORDER_URL, orderlist);

        } else {
            Utility.snackBarShow(getActivity(), getActivity().getWindow().getDecorView().getRootView(), "No Internet Connection");
        }

    }

    /**
     * Sends an empty parameter map; the reply is tagged with GET_ORDER_LIST_REQUEST, which
     * vResponse matches. Offline, a snackbar is shown and no dialog is opened, so there is nothing
     * to close.
     */
    private void getOrderList1() {

        if (Utility.isNetworkAvaliable(getActivity())) {
            dialog.show();
            HashMap<String, String> orderlist = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(FragmentTrackOrder.this, getActivity(),
                    Constant.GET_ORDER_LIST_REQUEST, Constant.GET_ORDER_LIST_URL, orderlist);

        } else {
            Utility.snackBarShow(getActivity(), getActivity().getWindow().getDecorView().getRootView(), "No Internet Connection");
        }

    }


    @Override
    public void vResponse(int requestCode, String response) {
        if (requestCode == Constant.GET_ORDER_LIST_REQUEST) {
            if (dialog.isShowing())
                dialog.dismiss();
            OrderListResponse orderListResponse = new Gson().fromJson(response, OrderListResponse.class);
            // Status 500 shows the logout dialog; the lists are only filled on status 200.
            if(orderListResponse.status==500){
                Utility.showLogOutDialog(getActivity());
            }
            if (orderListResponse.status == 200) {
                // Both lists are replaced with the full result, so every order is shown even if
                // selectedIdsForFilter still holds earlier choices.
                if (orderListResponse.data.order_trackingList.size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    orderTrackingList.clear();
                    tempOrderTrackingList.clear();
                    orderTrackingList.addAll(orderListResponse.data.order_trackingList);
                    tempOrderTrackingList.addAll(orderListResponse.data.order_trackingList);
                    trackOrderAdapter.notifyDataSetChanged();
                } else {
                    // An empty result only shows the no-data view; both lists keep what they held
                    // before.
                    relativeNoData.setVisibility(View.VISIBLE);
                }


            }


        }
    }

    /**
     * Runs for a failure of any request code, so it closes the progress dialog without checking
     * the code and only logs the message.
     */
    @Override
    public void vErrorMsg(int requestCode, String msg) {
        if (dialog.isShowing())
            dialog.dismiss();
        Log.e("vErrorMsg", "vErrorMsg" + msg);
    }



    @Override
    public void setOrderDetails(OrderListResponse.OrderDetails orderDetails) {

        // Opens the details screen keyed by the tapped order's id, plus a "fromfrag" extra, with a
        // slide-in transition.
        Intent intent = new Intent(getActivity(), ActivityOrderTrackDetails.class);
        intent.putExtra("order_id", orderDetails.getId());
        intent.putExtra("fromfrag", "fromfrag");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onClick(View v) {
         switch (v.getId()){
             case R.id.btnLogin:
                 Intent intent=new Intent(getContext(), NewRegisterActivity.class);
                 // CLEAR_TASK with NEW_TASK clears the current task, so the registration screen
                 // becomes its only activity and Back does not return here.
                 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                 getActivity().startActivity(intent);
                 break;

             case R.id.btnContinue:
                 // Inside MainActivity, home is reached by selecting its bottom-navigation item.
                 // The break skips the fragment transaction below, which serves any other host.
                 if (getActivity() instanceof MainActivity) { MainActivity.bottomNavigationView.setSelectedItemId(R.id.fragmentHomeNew); break; }
                 ((HomeActivityNew) getActivity()).setHomeColor();
                 FragmentHomeNew fragmentHomeNew=new FragmentHomeNew();
                 FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                 mFragmentTransaction.replace(R.id.flContainer, fragmentHomeNew);
                 mFragmentTransaction.commit();
                 break;

             case R.id.ivFilter:
                 showPopupDialog();

                 break;

         }
    }

    /**
     * Builds the filter dialog at 70% of screen width; for example, 1080 px gives (int)(1080 *
     * 0.7f) = 756 px. copyFrom keeps the window's other attributes before the width is set.
     */
    private void showPopupDialog() {
        final Dialog openDialog = new Dialog(getContext());
        openDialog.setContentView(R.layout.layout_order_filter);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(openDialog.getWindow().getAttributes());
        layoutParams.width = (int) (width * 0.7f);
        openDialog.getWindow().setAttributes(layoutParams);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        CustomTextViewMedium txtClear = (CustomTextViewMedium) openDialog.findViewById(R.id.txtClear);
        CustomTextViewMedium txtApply = (CustomTextViewMedium) openDialog.findViewById(R.id.txtApply);
        AppCompatImageView ivCancel = (AppCompatImageView) openDialog.findViewById(R.id.ivCancel);
        CheckBox cbOrderPlaced = (CheckBox) openDialog.findViewById(R.id.cbOrderPlaced);
        CheckBox cbOrderVerified = (CheckBox) openDialog.findViewById(R.id.cbOrderVerified);
        CheckBox cbOrderReadyToDispatch = (CheckBox) openDialog.findViewById(R.id.cbOrderReadyToDispatch);
        CheckBox cbOrderOutOfDelivery = (CheckBox) openDialog.findViewById(R.id.cbOrderOutOfDelivery);
        CheckBox cbOrderDelivered = (CheckBox) openDialog.findViewById(R.id.cbOrderDelivered);
        CheckBox cbOrderCanceled = (CheckBox) openDialog.findViewById(R.id.cbOrderCanceled);

        // Restores the checkboxes from the last applied filter. Ids 1 to 5 map one to one to their
        // boxes, and either 6 or 7 checks the cancelled box, since Apply adds them as a pair.
        if(selectedIdsForFilter.size()>0) {
            if (selectedIdsForFilter.contains(1)) {
                cbOrderPlaced.setChecked(true);
            }
            if (selectedIdsForFilter.contains(2)) {
                cbOrderVerified.setChecked(true);
            }
            if (selectedIdsForFilter.contains(3)) {
                cbOrderReadyToDispatch.setChecked(true);
            }
            if (selectedIdsForFilter.contains(4)) {
                cbOrderOutOfDelivery.setChecked(true);
            }
            if (selectedIdsForFilter.contains(5)) {
                cbOrderDelivered.setChecked(true);
            }
            if (selectedIdsForFilter.contains(6)) {
                cbOrderCanceled.setChecked(true);
            }
            if (selectedIdsForFilter.contains(7)) {
                cbOrderCanceled.setChecked(true);
            }
        }

        // Cancel closes the dialog without touching the filter or the lists.
        ivCancel.setOnClickListener(v -> openDialog.dismiss());

        // Clear drops the filter, empties the shown list, then refetches when an Id is stored so
        // vResponse refills both lists. Without an Id the shown list stays empty.
        txtClear.setOnClickListener(v -> {

            selectedIdsForFilter.clear();
            tempOrderTrackingList.clear();
            trackOrderAdapter.notifyDataSetChanged();
            if(!Utility.getAppPrefString(getContext(),"Id").equalsIgnoreCase("")){
                getOrderList1();
            }
            openDialog.dismiss();


        });

        txtApply.setOnClickListener(v -> {

            // The selection is rebuilt from scratch, so boxes that are now unchecked drop out of
            // the filter.
            selectedIdsForFilter.clear();
            tempOrderTrackingList.clear();
            if(cbOrderPlaced.isChecked()){
                selectedIdsForFilter.add(1);
            }
            if(cbOrderVerified.isChecked()){
                selectedIdsForFilter.add(2);
            }
            if(cbOrderReadyToDispatch.isChecked()){
                selectedIdsForFilter.add(3);
            }
            if(cbOrderOutOfDelivery.isChecked()){
                selectedIdsForFilter.add(4);
            }
            if(cbOrderDelivered.isChecked()){
                selectedIdsForFilter.add(5);
            }
            // the cancelled filter covers both status 6 and 7
            if(cbOrderCanceled.isChecked()){
                selectedIdsForFilter.add(6);
                selectedIdsForFilter.add(7);
            }
            if(selectedIdsForFilter.size()>0){
                // The outer loop runs over selected ids and the inner over all orders, so results
                // are grouped by status id rather than kept in fetch order. For example, selected
                // [2, 5] with statuses "5","2","5" gives the second order first, then the first
                // and third. Each order has one status and the ids are distinct, so no order is
                // added twice.
                for (int i=0;i<selectedIdsForFilter.size();i++){
                    for (int j=0;j<orderTrackingList.size();j++){
                        // Status is a string, so each id is compared as its decimal text.
                        if (orderTrackingList.get(j).getStatus().equalsIgnoreCase(String.valueOf(selectedIdsForFilter.get(i)))){
                            tempOrderTrackingList.add(orderTrackingList.get(j));
                        }
                    }
                }
                // With a filter set, no match shows the no-data view even though orders were
                // fetched.
                if(tempOrderTrackingList.size()==0){
                    relativeNoData.setVisibility(View.VISIBLE);
                }else {
                    relativeNoData.setVisibility(View.GONE);

                }
                trackOrderAdapter.notifyDataSetChanged();
            }else {
                // No box checked means no filter, so the full list is copied back in.
                tempOrderTrackingList.addAll(orderTrackingList);
                trackOrderAdapter.notifyDataSetChanged();
            }
            openDialog.dismiss();
        });

        openDialog.show();
    }

}
