/*
 * Lists the user's saved shipping addresses fetched from the server, keeps one of them as the
 * selected address in shared preferences, and offers edit and delete for each row through a popup
 * menu. Every onResume calls getExistingAddress, and its reply arrives in vResponse, which
 * rebuilds the adapter over orignalList and marks the stored selection, or the first address when
 * none is stored. Row taps reach onResultClick, which moves the selected flag and saves the
 * address as JSON plus its id; when the activity was opened with from set to "checkout" it returns
 * RESULT_OK and closes. Deletion runs from the confirm dialog to deleteAddress and then to
 * vResponse, which clears the stored selection if its id was deleted and reloads the list.
 */
package com.zenrimex.medgreen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.ShippingAddressAdapter;
import com.zenrimex.medgreen.listener.AddressMenuClickListener;
import com.zenrimex.medgreen.listener.ResultClickListener;
import com.zenrimex.medgreen.model.AddressData;
import com.zenrimex.medgreen.model.ResponseMainAddress;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, network-reply, row-tap and row-menu listener, so the adapter and the
 * request helper all call back into this one instance.
 */
public class ShippingAddressActivity extends AppCompatActivity implements View.OnClickListener, VolleyResponseInterface, ResultClickListener, AddressMenuClickListener {

    private Toolbar toolbar;
    private RecyclerView recyclerAddress;
    private FloatingActionButton addAddressFabBtn;
    private LinearLayout noAddressLinearLayout;
    private ShippingAddressAdapter shippingAddressAdapter;
    /**
     * The adapter is built over this same list object, so the positions it reports index directly
     * into this list.
     */
    private List<AddressData> orignalList = new ArrayList<>();
    /**
     * Holds the id confirmed in the delete dialog until the delete reply arrives, so vResponse can
     * tell whether the stored selection was the one removed; it is 0 until a delete is confirmed.
     */
    private int tempDeletedAddressId = 0;
    private Dialog dialog;
    /**
     * Replaced by the intent's "from" extra in getIntentData; the value "checkout" makes a row tap
     * return to the caller.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        // One non-cancelable progress dialog is reused for every request and is dismissed in
        // vResponse or vErrorMsg.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        // The intent and views are set up here, but the list itself is loaded in onResume, which
        // runs after onCreate.
        getIntentData();
        setupToolbar();
        initialization();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initialization() {
        addAddressFabBtn = (FloatingActionButton) findViewById(R.id.addAddressFabBtn);
        noAddressLinearLayout = (LinearLayout) findViewById(R.id.noAddressLinearLayout);
        recyclerAddress = (RecyclerView) findViewById(R.id.recyclerAddress);
        addAddressFabBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up addresses that were added or edited in
        // AddShippingAddressActivity once the user comes back.
        getExistingAddress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addAddressFabBtn:
                // With isEdit false and empty from and addressData extras, the form opens for a
                // new address.
                startActivity(new Intent(this, AddShippingAddressActivity.class).
                        putExtra("isEdit", false).
                        putExtra("from", "").
                        putExtra("addressData", ""));
                break;
        }
    }

    /**
     * Posts an empty parameter map, and the reply comes back through vResponse under
     * GET_ORDER_ADDRESS_REQ. Without a network it only shows a snackbar and leaves the current
     * list as it is.
     */
    private void getExistingAddress() {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            final Map<String, String> reqParams = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_ORDER_ADDRESS_REQ, Constant.GET_ORDER_ADDRESS_URL, reqParams);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }

    @Override
    public void vResponse(int requestCode, String response) {
        if (requestCode == Constant.GET_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            ResponseMainAddress addressList = gson.fromJson(response, ResponseMainAddress.class);
            // Status 500 opens the logout dialog; any status other than 200 leaves the list
            // untouched.
            if (addressList.status == 500) {
                Utility.showLogOutDialog(this);
            }
            if (addressList.status == 200) {
                orignalList = addressList.address_list.addressData;
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerAddress.setLayoutManager(layoutManager);
                // If a selectedAddressId is stored, the address with that id is flagged; if none
                // is stored, the first address is flagged and saved both as JSON and as an id. For
                // example, with stored "7" and ids 3, 7 and 9 the second row is flagged, and with
                // nothing stored id 3 is flagged and stored. A stored id that is not in the list
                // flags no row.
                if (orignalList.size() > 0) {
                    String selectedAddressId = Utility.getAppPrefString(this, "selectedAddressId");
                    if (!selectedAddressId.equalsIgnoreCase("")) {
                        for (int i = 0; i < orignalList.size(); i++) {
                            if (orignalList.get(i).id == Integer.parseInt(selectedAddressId)) {
                                orignalList.get(i).setSelected(true);
                                break;
                            }
                        }
                    } else {
                        orignalList.get(0).setSelected(true);
                        Utility.writeSharedPreferences(this, "selectedAddress", new Gson().toJson(orignalList.get(0)));
                        Utility.writeSharedPreferences(this, "selectedAddressId", String.valueOf(orignalList.get(0).id));
                    }
                    noAddressLinearLayout.setVisibility(View.GONE);
                } else {
                    noAddressLinearLayout.setVisibility(View.VISIBLE);
                }
                // A new adapter is set on every successful load, with this activity as its row-tap
                // and menu listener.
                shippingAddressAdapter = new ShippingAddressAdapter(addressList.address_list.addressData, this, this, this);
                recyclerAddress.setAdapter(shippingAddressAdapter);
            }
        }

        // A successful delete drops the stored selection only when it matches the deleted id, for
        // example stored "7" with tempDeletedAddressId 7; the reload that follows then selects and
        // stores the first remaining address.
        if (requestCode == Constant.DELETE_ORDER_ADDRESS_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            ResponseMainAddress addressList = gson.fromJson(response, ResponseMainAddress.class);
            if (addressList.status == 200) {
                String selectedAddressId = Utility.getAppPrefString(this, "selectedAddressId");
                if (!selectedAddressId.equalsIgnoreCase("")) {
                    if (Integer.parseInt(selectedAddressId) == tempDeletedAddressId) {
                        Utility.removePrefValue(this, "selectedAddress");
                        Utility.removePrefValue(this, "selectedAddressId");
                    }
                }
                getExistingAddress();
            } else {
                showAlertDialogBox("Something happend wrong, Please try again!");
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResultClick(int position) {
        for (int i = 0; i < orignalList.size(); i++) {
            orignalList.get(i).setSelected(false);
        }
        orignalList.get(position).setSelected(true);
        shippingAddressAdapter.notifyDataSetChanged();
        AddressData addressData = orignalList.get(position);
        Utility.writeSharedPreferences(this, "selectedAddress", new Gson().toJson(addressData));
        Utility.writeSharedPreferences(this, "selectedAddressId", String.valueOf(orignalList.get(position).id));
        // From checkout the choice is reported with RESULT_OK and an empty intent, so the
        // selection exists only in preferences.
        if (from.equalsIgnoreCase("checkout")) {
            setResult(RESULT_OK, new Intent());
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    @Override
    public void onAddressMenuClick(int position, View view) {
        openAddressMenu(position, view);
    }

    /**
     * Inflates the edit and delete menu for the row at position; edit sends that address as JSON
     * with isEdit true, while delete asks for confirmation first.
     */
    private void openAddressMenu(final int position, View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_address_option, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_edit:
                        startActivity(new Intent(ShippingAddressActivity.this, AddShippingAddressActivity.class).
                                putExtra("isEdit", true).
                                putExtra("from", "").
                                putExtra("addressData", new Gson().toJson(orignalList.get(position))));
                        break;

                    case R.id.action_delete:
                        openDeleteAddressDialog(position);
                        break;
                }
                return true;
            }
        });
    }

    private void showAlertDialogBox(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert!");
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Confirming stores the id in tempDeletedAddressId before the request is sent, so the reply
     * can compare it with the stored selection; cancelling does nothing.
     */
    private void openDeleteAddressDialog(final int position) {
        new AlertDialog.Builder(this)
                .setTitle("Delete Address")
                .setMessage("Are you sure you want to delete this address?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tempDeletedAddressId = orignalList.get(position).id;
                        deleteAddress(orignalList.get(position).id);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Sends the id as a string parameter; String.valueOf of an int is never empty, so the id is
     * always included.
     */
    private void deleteAddress(int id) {
        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            final Map<String, String> reqParams = new HashMap<>();
            if (!String.valueOf(id).equalsIgnoreCase("")) {
                reqParams.put("id", String.valueOf(id));
            }
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.DELETE_ORDER_ADDRESS_REQ, Constant.DELETE_ORDER_ADDRESS_URL, reqParams);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }
}
