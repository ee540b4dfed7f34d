/*
 * Shows the FAQ list fetched from the server. onCreate sets up a progress dialog and the list, and
 * if a network is available it asks the shared Volley helper for the FAQ list, passing an empty
 * parameter map. The reply comes back through vResponse or vErrorMsg, matched by request code.
 * vResponse parses the JSON with Gson and then either fills the list with an adapter or shows the
 * server's message in a snackbar. The dialog is the state that the request and its callbacks
 * share, and both callbacks close it.
 */
package com.zenrimex.medgreen.unused;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.activity.VolleyCacheRequestClass;
import com.zenrimex.medgreen.activity.VolleyResponseInterface;
import com.zenrimex.medgreen.adapter.FAQListAdapter;
import com.zenrimex.medgreen.model.ResponseMainFAQList;

import java.util.HashMap;

/**
 * Lists the frequently asked questions; tapping a question shows its answer (FAQListAdapter).
 */
public class ActivityFAQList extends AppCompatActivity implements VolleyResponseInterface {

    private Dialog dialog;
    private RecyclerView recyclerFAQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_list);

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so Back cannot close it while the request runs; the two callbacks are
        // the only places that dismiss it.
        dialog.setCancelable(false);

        Toolbar toolbar = findViewById(R.id.faqToolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Runs after finish() so the closing screen slides out to the right.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        recyclerFAQ = findViewById(R.id.recyclerFAQ);
        recyclerFAQ.setLayoutManager(new LinearLayoutManager(this));

        if (Utility.isNetworkAvaliable(this)) {
            dialog.show();
            // vResponse uses the request code to recognise this reply. The empty map means no
            // parameters are sent.
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_FAQ_LIST_REQ, Constant.GET_FAQ_LIST_URL, new HashMap<String, String>());
        } else {
            // Without a network no request is sent and the dialog is never shown, so the list
            // keeps no adapter.
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }
        Utility.fabricLog(ActivityFAQList.class.getSimpleName());
    }

    @Override
    public void vResponse(int requestCode, String response) {
        // Replies carrying any other request code are ignored here.
        if (requestCode == Constant.GET_FAQ_LIST_REQ) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            ResponseMainFAQList faqList = new Gson().fromJson(response, ResponseMainFAQList.class);
            // Status 200 is the success case. Any other status comes with a message, which is
            // shown instead of the list.
            if (faqList.status == 200) {
                recyclerFAQ.setAdapter(new FAQListAdapter(this, faqList.data.faq_list));
            } else {
                Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), faqList.message);
            }
        }
    }

    @Override
    public void vErrorMsg(int requestCode, String error) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
