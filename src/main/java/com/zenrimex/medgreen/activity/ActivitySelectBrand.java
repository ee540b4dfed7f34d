package com.zenrimex.medgreen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.RetroApi.ApiService;
import com.zenrimex.medgreen.RetroApi.ServiceBuilder;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.BrandByCategoryAdapter;
import com.zenrimex.medgreen.model.ResponseMainBrandByCategory;
import com.zenrimex.medgreen.utilz.CustomTextViewMedium;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for choosing brands within one category; the chosen brand ids go back to the caller as
 * one comma-joined string in the "selectedBrands" extra, with result code 101.
 */
public class ActivitySelectBrand extends AppCompatActivity implements VolleyResponseInterface {
    private Dialog dialog;
    private BrandByCategoryAdapter brandByCategoryAdapter;
    public RecyclerView recyclerBrands;
    private Toolbar toolbar;
    private String storedBrand = "";
    /**
     * Despite its name, this list holds the brand ids passed in through "selectedBrand", not
     * product types.
     */
    private List<String> storedProductTypeList = new ArrayList<>();
    private List<String> tempList = new ArrayList<>();
    private List<String> joinnedList = new ArrayList<>();
    private int categoryId;
    private List<ResponseMainBrandByCategory.Brand_list> orignalBrandList = new ArrayList<>();
    public CustomTextViewMedium txtApplyFilter, txtClearFilter;
    private String storedProductType = "";
    private String[] storedProductTypeArrray,storedBrandArray;
    private List<String> selectedProductTypeList = new ArrayList<>();
    private StringBuffer stringBuffer;
    private int  count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);
        // initialize the utility
        Utility utility = new Utility(this);

        //add crash log
        Utility.fabricLog(ActivitySelectBrand.class.getSimpleName());
        //initialize the dialog
        dialog = new Dialog(this);
        //setting the layout for the dialog
        dialog.setContentView(R.layout.progress_dialog);
        // setting the background color to the dialog
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // setting cancelabel to false
        dialog.setCancelable(false);

        //get the id from xml
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerBrands = (RecyclerView) findViewById(R.id.recyclerBrands);
        txtApplyFilter = (CustomTextViewMedium) findViewById(R.id.txtApplyFilter);
        txtClearFilter = (CustomTextViewMedium) findViewById(R.id.txtClearFilter);
        // getting the category id
        Intent i = getIntent();
        // Falls back to 0 when the caller sends no "categoryId"; that 0 is then sent to the server
        // as the category.
        categoryId = i.getIntExtra("categoryId",0);
        // getting the previously selected brand
        storedBrand = i.getStringExtra("selectedBrand");
        storedProductType = i.getStringExtra("SelectedProductType");

        // Both "selectedBrand" and "SelectedProductType" must be present in the intent; a missing
        // extra gives null here and equalsIgnoreCase throws.
        if(!storedBrand.equalsIgnoreCase("")){
            // spliting the selected brands by comma(,)
            storedBrandArray = storedBrand.split(",");
            //looping the stored brands
            for (int i1 = 0; i1 < storedBrandArray.length; i1++) {
                // adding the brand to the storedProduct list
                storedProductTypeList.add(storedBrandArray[i1]);
            }
        }
        // Product types are only passed on as request filters; the apply and clear handlers never
        // send them back.
        if(!storedProductType.equalsIgnoreCase("")){
            // spliting the selected productType by comma(,)
            storedProductTypeArrray = storedProductType.split(",");
            //looping the storrd product type
            for (int i1 = 0; i1 < storedProductTypeArrray.length; i1++) {
                // adding the product to the storedProduct list
                selectedProductTypeList.add(storedProductTypeArrray[i1]);
            }
        }
        // getting the brand
        getBrand();
        /**
         *
         *  here we are performing onclick operation on apply button
         * */
        txtApplyFilter.setOnClickListener(new View.OnClickListener() {
            // Ids are appended with a trailing comma whenever more than one brand is selected, and
            // the last comma is trimmed afterwards; for ids 4 and 9 the buffer holds "4,9," and
            // becomes "4,9".
            @Override
            public void onClick(View view) {
                // initializing the string buffer for the holding the selected products
                 stringBuffer= new StringBuffer();
                 if (brandByCategoryAdapter == null) {
                     Toast.makeText(ActivitySelectBrand.this,"Please Select Any Brand",Toast.LENGTH_SHORT).show();
                     return;
                 }
                 // getting the size of selected brands
                 count = brandByCategoryAdapter.selected.size();
                // if selected brand is not null and size is greter than 0
                 if(brandByCategoryAdapter.selected!=null  && brandByCategoryAdapter.selected.size()>0 ){
                     // looping the selected brand list
                     for(ResponseMainBrandByCategory.Brand_list brand_list: brandByCategoryAdapter.selected){
                         // if selected size  is greater than 1
                         if(brandByCategoryAdapter.selected.size() > 1){
                             // appending the brand id to the string buffer
                             stringBuffer.append(brand_list.id);
                             // appending the separator i.e(,)
                             stringBuffer.append(",");
                         }
                         else{
                             // appending single brand id to the string buffer
                             stringBuffer.append(brand_list.id);
                         }
                     }
                 }
                 // getting the brand ids from the string buffer
                String brandid =stringBuffer.toString();
                // if  string buffer is not null and not empty
                if(brandid !=null && !stringBuffer.toString().equalsIgnoreCase("")){
                    // removing the separator from the last
                    brandid = stringBuffer.toString().replaceAll(",$", "");
                }
                // if selected brand is null and stored Product type list is null
                if(brandByCategoryAdapter.selected == null && storedProductTypeList==null){
                    Toast.makeText(ActivitySelectBrand.this,"Please Select Any Brand",Toast.LENGTH_SHORT).show();
                }//if both the selected brands and the stored product type list are empty
                else if (brandByCategoryAdapter.selected.size() <= 0 && storedProductTypeList.size()<=0){
                    // The result is refused only when nothing is ticked now and nothing was passed
                    // in from before.
                    Toast.makeText(ActivitySelectBrand.this,"Please Select Any Brand",Toast.LENGTH_SHORT).show();
                }
                else{
                    // creating the intent
                    Intent intent = new Intent();
                    // if no brand is selected
                    if(brandByCategoryAdapter.selected.size() <= 0){
                        // putting the stored brand list
                        intent.putExtra("selectedBrands", TextUtils.join(",", storedProductTypeList));
                    }
                    else {
                        // if stored product type list size is greter than 0 then joining the productType list
                        if(storedProductTypeList.size() > 0 ) {
                            // Newly ticked ids come first, then the ids passed in; an id found in
                            // both lists appears twice in the joined string.
                            String[] bebrandid = brandid.split(",");
                            //adding the selected brand ids to temp list
                            for (int i = 0; i < bebrandid.length; i++) {
                                // tempList and joinnedList are fields, so a second tap on apply
                                // without leaving would add the same ids again.
                                tempList.add(bebrandid[i]);
                            }
                            // add the temp list content to the joined list
                            joinnedList.addAll(tempList);
                            // add the stored Product Type list  to the joined list
                            joinnedList.addAll(storedProductTypeList);
                            // concat the joined list with , separator
                            brandid = TextUtils.join(",", joinnedList);
                        }
                        // setting the brand ids string with commna(,)
                        intent.putExtra("selectedBrands", brandid);
                    }
                    // sending result data back to the previous activity
                    setResult(101, intent);
                    // finishing the activity
                    finish();
                }
            }
        });
        /**
         * here bwe are handling the onclick event of clear button
         * */
        txtClearFilter.setOnClickListener(new View.OnClickListener() {
            // Clearing sends an empty "selectedBrands" back with code 101 and closes the screen,
            // so the caller must treat "" as "no brand filter".
            @Override
            public void onClick(View view) {
                // if either the stored product type list or the selected brands are not empty
                if(storedProductTypeList.size() > 0 || (brandByCategoryAdapter != null && brandByCategoryAdapter.selected.size() > 0)){
                    // clearing the stored product type list
                    storedProductTypeList.clear();
                    // clearing the selected brand list
                    if (brandByCategoryAdapter != null) {
                        brandByCategoryAdapter.selected.clear();
                    }
                    // setting the adapter as null
                    recyclerBrands.setAdapter(null);
                    // looping the orignal brand list
                    for(int i = 0; i< orignalBrandList.size(); i++) {
                        // setting the flag as false
                        orignalBrandList.get(i).flag = false;
                    }
                    // setting the brandlist by default
                    LinearLayoutManager l2 = new LinearLayoutManager(ActivitySelectBrand.this);
                    // The adapter is rebuilt over the original list with every flag reset, so no
                    // checkbox stays ticked.
                    l2.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerBrands.setLayoutManager(l2);
                    brandByCategoryAdapter = new BrandByCategoryAdapter(ActivitySelectBrand.this,orignalBrandList,storedProductTypeList);
                    recyclerBrands.setAdapter(brandByCategoryAdapter);
                    brandByCategoryAdapter.notifyDataSetChanged();
                    //showing the toast message
                    Toast.makeText(ActivitySelectBrand.this,"Data Cleared",Toast.LENGTH_SHORT).show();
                    //setting the result back to the previous activity
                    Intent k = new Intent();
                    k.putExtra("selectedBrands","");
                    setResult(101,k);
                    finish();
                }
                else{
                    // Nothing was selected, so there is nothing to clear and the screen stays
                    // open.
                    Toast.makeText(ActivitySelectBrand.this,"Please select any product",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //performing the onclick operation on the toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishing the activity
               finish();
            }
        });
    }
    // function for the hitting the api for getting the brand
    private void getBrand() {
        // if internet is available or not
        if (Utility.isNetworkAvaliable(this)) {
            // showing the progress dialog
            dialog.show();
            // creating the param map
            Map<String, String> params = new HashMap<>();
            // adding the category id into it
            params.put("category_id",String.valueOf(categoryId));

            // looping the selected brand list
            for (int i=0;i< storedProductTypeList.size();i++) {
                // adding the brand to the brand param
                params.put("brand["+i+"]", storedProductTypeList.get(i));
            }
            // Brands and product types go out as indexed form keys, e.g. "brand[0]", "brand[1]",
            // "product_type[0]".
            for (int i=0;i< selectedProductTypeList.size();i++) {
                // adding the product type to the product type param
                params.put("product_type["+i+"]", selectedProductTypeList.get(i));
            }
            // The whole request, including the selected ids, is written to the debug log.
            Log.d("request",new Gson().toJson(params));
            // getting the firebase token
            String refrehesToken = FirebaseInstanceId.getInstance().getToken();
            // create the headers
            Map<String, String> headers = new HashMap<>();
            // Every call sends the device token, the platform name and the app version; the "Id"
            // and "User-Token" headers are added only when stored values exist.
            headers.put("Content-Type", "application/json");
            headers.put("X-Api-Key", "YOUR_API_KEY");
            headers.put("device-token", refrehesToken);
            headers.put("device-type", "Android");
            headers.put("version", String.valueOf(43));
            // Each stored preference is read twice: once to test that it is not empty and once to
            // get the value.
            if (!Utility.getAppPrefString(getApplicationContext(), "Id").equalsIgnoreCase("")) {
                headers.put("Id", Utility.getAppPrefString(getApplicationContext(), "Id"));
            }
            if (!Utility.getAppPrefString(getApplicationContext(), "User-Token").equalsIgnoreCase("")) {
                headers.put("User-Token", Utility.getAppPrefString(getApplicationContext(), "User-Token"));
            }
            //creating the servie builder client
            ApiService apiService = ServiceBuilder.getClient(this).create(ApiService.class);
            // calling the api using server builder
            apiService.getBrandData(headers, params).enqueue(new Callback<ResponseMainBrandByCategory>() {
                @Override
                public void onResponse(Call<ResponseMainBrandByCategory> call, Response<ResponseMainBrandByCategory> response) {
                    // destroy the progress dialog
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // if response is not null
                    if (response.body() != null) {
                        // A body status of 500 is treated as an expired session and shows the
                        // logout dialog.
                        if (response.body().status == 500) {
                            // show  logout dialog
                            Utility.showLogOutDialog(ActivitySelectBrand.this);
                        }
                        // if response status is 200
                        if (response.body().status == 200) {
                                    // Brands that arrive already chosen get their flag set to
                                    // true, so the adapter shows them ticked.
                                    if (storedProductTypeList.size()>0){
                                        // storing the orignal Brand List
                                        orignalBrandList = response.body().data.brand_list;
                                        // looping broand list  from the response of api
                                        for(int i = 0; i<response.body().data.brand_list.size(); i++){
                                            // looping the selected product type list
                                            for(int j = 0; j<storedProductTypeList.size();j++){
                                                // comparing the id with the selected product type list id
                                                if(response.body().data.brand_list.get(i).id.equalsIgnoreCase(storedProductTypeList.get(j))){
                                                    // setting the flag to true
                                                    response.body().data.brand_list.get(i).flag=true;
                                                    // Each brand id is matched at most once; the inner
                                                    // loop stops at the first stored id that equals it.
                                                    break;
                                                }


                                            }
                                        }
                                    }

                                // setting the layout manager to the recyler veiw
                                LinearLayoutManager l2 = new LinearLayoutManager(ActivitySelectBrand.this);
                                // orignalBrandList is only set when brands were passed in;
                                // otherwise it stays empty, and a later clear then rebuilds the
                                // screen with no rows.
                                l2.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerBrands.setLayoutManager(l2);
                                //calling the brand by category adapter and passing the response data to it
                                brandByCategoryAdapter = new BrandByCategoryAdapter(ActivitySelectBrand.this, response.body().data.brand_list,storedProductTypeList);
                                // setting the brandByCategoryAdapted to the recycler view
                                recyclerBrands.setAdapter(brandByCategoryAdapter);

                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseMainBrandByCategory> call, Throwable t) {
                    // destroy the progress dialog
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // A failure with no message logs the text "null".
                    Log.e("response Erro", String.valueOf(t.getMessage()));
                }
            });
        } else {
            // if in case internet is  not available
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
    }
    /**
     * Unused stub required by VolleyResponseInterface; brand data comes through Retrofit instead.
     */
    @Override
    public void vResponse(int requestId, String response) {
            if (requestId == Constant.GET_BRAND_BY_CATEGORY) {
            }
    }
    @Override
    public void vErrorMsg(int requestId, String response) {
       if(dialog.isShowing()){
           //dismissing the dialog
           dialog.dismiss();
       }
    }

    /**
     * Removes the first entry equal in value to the one at this position, which need not be the
     * entry at that position.
     */
    public void removePosition(int position) {
        // removing the position
        storedProductTypeList.remove(storedProductTypeList.get(position));
    }
}
