/*
 * Shows a single health encyclopedia article in an ArticleWebView. Callers build the launch intent
 * with createIntent. onCreate sets the title from the "title" extra, shows a spinner and sends a
 * detail request for the "articleId" extra through a RequestTask wired to loaderCallback. The
 * webView field and the package-visible helpers showToast and hideLoading stay reachable from
 * other classes in the package. onDestroy cancels the request and dismisses the spinner.
 */
package com.gq.jsph.mobilehospital.ui.health.pedia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.component.request.RequestTask;
import com.gq.jsph.mobilehospital.component.request.ResponseListener;
import com.gq.jsph.mobilehospital.component.request.api.HealthPediaArticleDetailRequest;
import com.gq.jsph.mobilehospital.ui.basic.MHActivity;
import com.gq.jsph.mobilehospital.ui.widget.ArticleWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class HealthPediaArticleDetailActivity  extends MHActivity   {

    ArticleWebView webView;
    private RequestTask loader;
    private ProgressDialog progressDialog;
    private Toast toast;

    /**
     * One Toast is kept and its text replaced, so repeated messages update the toast on screen
     * instead of stacking new ones.
     */
    final void showToast(int messageId) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(messageId);
        }
        toast.show();
    }

    /**
     * The null check lets onDestroy call this even if the dialog was never created.
     */
    public  final void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns the intent without starting it, so the caller decides how to launch it; the article
     * list builds it with the application context but starts it from its own activity.
     */
    public static Intent createIntent(Context packageContext, String title, String articleId) {
        Intent intent = new Intent(packageContext, HealthPediaArticleDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("articleId", articleId);
        return intent;
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_pedia_article_detail);

        webView = (ArticleWebView) findViewById(R.id.webview);

        setTitleText(getIntent().getStringExtra("title"));

        String articleId = getIntent().getStringExtra("articleId");

        loader = new RequestTask(this.loaderCallback);
        HashMap map = new HashMap();
        map.put("HealthPediaArticleID", articleId);
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(this.getResources().getString(R.string.loading_text));
        progressDialog.show();
        new HealthPediaArticleDetailRequest(loader, map, this.getApplicationContext());
    }

    /**
     * Declared after onCreate but set when the instance is constructed, so onCreate already sees
     * it.
     */
    private ResponseListener loaderCallback = new HealthPediaArticleDetailLoaderCallback(this);

    @Override
    protected void onDestroy() {
        if (this.loader != null) {
            this.loader.cancel();
        }
        // A cancelled request never reaches the callback that dismisses the spinner.
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
