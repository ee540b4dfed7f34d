/*
 * Hosts a vertical list of medicine search results. onCreate inflates the layout, finds the
 * RecyclerView and gives it a vertical LinearLayoutManager and the medicalSearchAdapter field. The
 * click and Volley callbacks have empty bodies, so this class neither fetches nor reacts to data.
 */
package com.zenrimex.medgreen.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.MedicalWellnessSearchAdapter;

public class SearchResultMedicineActivity extends AppCompatActivity implements VolleyResponseInterface, View.OnClickListener {
    public RecyclerView recyclerSearchMedicineResult;
    private MedicalWellnessSearchAdapter medicalSearchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_medicine);
        new Utility(this);
        Utility.fabricLog(SearchResultMedicineActivity.class.getSimpleName());
        // Looked up by the id recyclerSerchMedicineResult in activity_search_result_medicine; the
        // cast expects that view to be a RecyclerView.
        this.recyclerSearchMedicineResult = (RecyclerView) findViewById(R.id.recyclerSerchMedicineResult);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerSearchMedicineResult.setLayoutManager(linearLayoutManager);
        this.recyclerSearchMedicineResult.setAdapter(this.medicalSearchAdapter);
    }

    public void onClick(View view) {
    }

    public void vResponse(int requestCode, String jsonObject) {
    }

    public void vErrorMsg(int requestCode, String error) {
    }
}
