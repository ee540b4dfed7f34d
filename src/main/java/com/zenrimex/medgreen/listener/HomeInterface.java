package com.zenrimex.medgreen.listener;

import com.zenrimex.medgreen.model.Article_list;

/**
 * Callback pair that shows an Article_list item or opens details by article id.
 */
public interface HomeInterface {
    void displayArtical(Article_list article_list);
    void goToDetails(int articleId);
}
