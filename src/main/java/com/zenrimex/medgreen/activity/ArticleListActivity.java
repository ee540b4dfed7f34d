/*
 * Shows a list of articles fetched from the server and opens a tapped article's URL in a separate
 * display screen. onCreate builds the progress dialog, toolbar and RecyclerView with an adapter
 * over an empty list, then requests the articles. vResponse refills that same list and notifies
 * the adapter, and displayArtical starts the display screen with the chosen article's URL.
 */
package com.zenrimex.medgreen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrimex.medgreen.Constant;
import com.zenrimex.medgreen.R;
import com.zenrimex.medgreen.Utility;
import com.zenrimex.medgreen.adapter.ArticleAdapter;
import com.zenrimex.medgreen.listener.HomeInterface;
import com.zenrimex.medgreen.model.Article_list;
import com.zenrimex.medgreen.model.ResponseMainArticleList;
import com.zenrimex.medgreen.vollley.VolleyCacheRequestClass;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleListActivity extends AppCompatActivity implements VolleyResponseInterface , HomeInterface {

    protected RecyclerView rvArticles;
    protected Toolbar toolbar;
    /**
     * The adapter keeps a reference to this exact list, so responses change its contents in place
     * instead of assigning a new list.
     */
    private List<Article_list> article_list = new ArrayList<>();
    private ArticleAdapter articleAdapter;
    private Dialog dialog;
    protected View view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_article_list);

        initView();

        getArticles();
    }

    private void initView(){
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so both network callbacks dismiss it, and only when it is showing.
        dialog.setCancelable(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        view = (View) findViewById(R.id.view);


        rvArticles = (RecyclerView) findViewById(R.id.rvArticles);
        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener((View.OnClickListener) v -> onBackPressed());
        rvArticles.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this activity both as context and as its listener, along with a
        // fixed tag string.
        articleAdapter = new ArticleAdapter(article_list, ArticleListActivity.this, ArticleListActivity.this, "AllArticleList");
        rvArticles.setAdapter(articleAdapter);
    }

    @Override
    public void vResponse(int responseCode, String response) {
        if (responseCode == Constant.GET_ARTICLE_LIST) {
            if (dialog.isShowing())
                dialog.dismiss();

            ResponseMainArticleList responseMainArticleList = new Gson().fromJson(response, ResponseMainArticleList.class);
            // Any status other than 200 keeps the current list on screen unchanged.
            if (responseMainArticleList.getStatus() == 200) {
                article_list.clear();
                article_list.addAll(responseMainArticleList.getArticle_list());
                articleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void vErrorMsg(int responseCode, String errorMessage) {
        if (dialog.isShowing())
            dialog.dismiss();


        Log.e("Error message", "Error message" + errorMessage);
    }

    @Override
    public void goToDetails(int position) {

    }

    /**
     * Requests the article list with an empty parameter map; the reply comes back through
     * vResponse under GET_ARTICLE_LIST, and without a network only a snackbar is shown.
     */
    private void getArticles() {
        if (Utility.isNetworkAvaliable(this)) {
            HashMap<String, String> headers = new HashMap<>();
            VolleyCacheRequestClass.getInstance().volleyJsonAPI(this, Constant.GET_ARTICLE_LIST, Constant.ARTICLE_LIST_URL, headers);
        } else {
            Utility.snackBarShow(this, getWindow().getDecorView().getRootView(), "No Internet Connection");
        }

    }

    @Override
    public void displayArtical(Article_list article_list) {
        Intent intent = new Intent(ArticleListActivity.this, ActivityDisplayArtical.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("articalUri", article_list.url);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
