/*
 * Lets the user tick product types within one category and returns the ticked ids to the caller.
 * onCreate reads the category id and the comma-separated brand and type ids from the intent.
 * getProductTypes then posts them and, on a status-200 reply, marks each returned type as ticked
 * when its id was passed in, then builds ProductByCategoryAdapter over the list. The adapter and
 * removePosition share storedProductTypeList, and Apply merges the adapter's selection with
 * whatever is left in that list. Apply has something to send only after a successful reply has
 * created the adapter.
 */
package com.zenrimex.medgreen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.RetroApi.ApiService;
import com.zenrimex.medgreen.RetroApi.ServiceBuilder;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.ProductByCategoryAdapter;
import com.zenrimex.medgreen.model.ResponseMainBrandByCategory;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Multi-select of the product types within one category (the filter screen's second list). Reads
 * the same extras as ActivitySelectBrand ("categoryId", "selectedBrand", "SelectedProductType") and
 * returns the chosen type ids comma-joined in "selectedProductTypes" with result code 102 ("" when
 * cleared).
 */
public class ActivitySelectProductType extends AppCompatActivity {
    /**
     * Progress dialog shown while the type list loads; both network callbacks dismiss it.
     */
    private Dialog dialog;
    /**
     * Stays null until a status-200 reply arrives, which is how Apply knows the list never loaded.
     */
    private ProductByCategoryAdapter productByCategoryAdapter;
    public RecyclerView recyclerBrands;
    private int categoryId;
    /**
     * Brand ids from the "selectedBrand" extra, posted as brand[i] next to the category id.
     */
    private List<String> storedBrandList = new ArrayList<>();
    /** The type ids passed in; unticking one of them removes it here (removePosition). */
    private List<String> storedProductTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the brand screen's layout; the toolbar title set below names this list.
        setContentView(R.layout.activity_select_brand);
        Utility.fabricLog(ActivitySelectProductType.class.getSimpleName());
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.select_product_type));
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerBrands = findViewById(R.id.recyclerBrands);
        recyclerBrands.setLayoutManager(new LinearLayoutManager(this));
        CustomTextViewMedium txtApplyFilter = findViewById(R.id.txtApplyFilter);
        CustomTextViewMedium txtClearFilter = findViewById(R.id.txtClearFilter);

        Intent i = getIntent();
        // A missing extra gives 0, which is still posted as category_id.
        categoryId = i.getIntExtra("categoryId", 0);
        // Both extras are optional: null or "" leaves the list empty, and "3,7" adds "3" and "7".
        split(i.getStringExtra("selectedBrand"), storedBrandList);
        split(i.getStringExtra("SelectedProductType"), storedProductTypeList);
        getProductTypes();

        txtApplyFilter.setOnClickListener(v -> {
            // A null adapter means no network, a failed request or a reply other than 200, so
            // there is nothing to choose from.
            if (productByCategoryAdapter == null) {
                Toast.makeText(this, "Please select any product", Toast.LENGTH_SHORT).show();
                return;
            }
            // Ticked types come first in adapter order, then stored ids not already present;
            // contains() keeps each id once. Example: ticked {5,9} and stored [9,2] give "5,9,2".
            List<String> ids = new ArrayList<>();
            for (ResponseMainBrandByCategory.Product_type_list type : productByCategoryAdapter.selected) {
                if (!ids.contains(type.id)) ids.add(type.id);
            }
            for (String id : storedProductTypeList) {
                if (!ids.contains(id)) ids.add(id);
            }
            if (ids.isEmpty()) {
                Toast.makeText(this, "Please select any product", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            // Joined with commas, the same form split() reads, so the caller can pass it back
            // later as "SelectedProductType".
            intent.putExtra("selectedProductTypes", TextUtils.join(",", ids));
            setResult(102, intent);
            finish();
        });
        // Clear uses the same result code 102 as Apply, so the caller tells a cleared result from
        // an applied one by the empty value.
        txtClearFilter.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("selectedProductTypes", "");
            setResult(102, intent);
            finish();
        });
    }

    /**
     * String.split keeps inner empty pieces and drops trailing ones, so "3,,7" adds "3", "" and
     * "7", while "3,7," adds only "3" and "7".
     */
    private static void split(String value, List<String> into) {
        if (value != null && !value.equalsIgnoreCase("")) {
            for (String s : value.split(",")) into.add(s);
        }
    }

    private void getProductTypes() {
        // Without a network the dialog never shows and the adapter stays null.
        if (!Utility.isNetworkAvaliable(this)) {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
            return;
        }
        dialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("category_id", String.valueOf(categoryId));
        // Indexed keys such as brand[0] and brand[1] carry each list in the single flat params
        // map.
        for (int i = 0; i < storedBrandList.size(); i++) {
            params.put("brand[" + i + "]", storedBrandList.get(i));
        }
        for (int i = 0; i < storedProductTypeList.size(); i++) {
            params.put("product_type[" + i + "]", storedProductTypeList.get(i));
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Api-Key", "YOUR_API_KEY");
        headers.put("device-token", FirebaseInstanceId.getInstance().getToken());
        headers.put("device-type", "Android");
        // Id and User-Token are sent only when stored, so a signed-out user sends neither header.
        if (!Utility.getAppPrefString(this, "Id").equalsIgnoreCase("")) {
            headers.put("Id", Utility.getAppPrefString(this, "Id"));
        }
        if (!Utility.getAppPrefString(this, "User-Token").equalsIgnoreCase("")) {
            headers.put("User-Token", Utility.getAppPrefString(this, "User-Token"));
        }
        ApiService apiService = ServiceBuilder.getClient(this).create(ApiService.class);
        apiService.getBrandData(headers, params).enqueue(new Callback<ResponseMainBrandByCategory>() {
            @Override
            public void onResponse(Call<ResponseMainBrandByCategory> call, Response<ResponseMainBrandByCategory> response) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Retrofit gives a null body for a non-2xx HTTP reply; the list then stays empty
                // with no message.
                if (response.body() == null) {
                    return;
                }
                // A body status of 500 opens the logout dialog and leaves the list unfilled.
                if (response.body().status == 500) {
                    Utility.showLogOutDialog(ActivitySelectProductType.this);
                }
                if (response.body().status == 200) {
                    List<ResponseMainBrandByCategory.Product_type_list> types = response.body().data.product_type_list;
                    for (ResponseMainBrandByCategory.Product_type_list type : types) {
                        // Pre-ticks each returned type whose id came in the extra, so earlier
                        // choices show as ticked.
                        type.flag = storedProductTypeList.contains(type.id);
                    }
                    // The adapter gets this same list object, and removePosition can shrink it.
                    productByCategoryAdapter = new ProductByCategoryAdapter(ActivitySelectProductType.this, types, storedProductTypeList);
                    recyclerBrands.setAdapter(productByCategoryAdapter);
                }
            }

            @Override
            public void onFailure(Call<ResponseMainBrandByCategory> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A failure only logs; the screen stays empty and Apply keeps refusing.
                Log.e("response Erro", String.valueOf(t.getMessage()));
            }
        });
    }

    /** Called by ProductByCategoryAdapter when a type that came in ticked is unticked. */
    public void removePosition(int position) {
        // List.remove(int) removes by index, not by value, so position must be an index into
        // storedProductTypeList rather than into the adapter's rows.
        storedProductTypeList.remove(position);
    }
}
