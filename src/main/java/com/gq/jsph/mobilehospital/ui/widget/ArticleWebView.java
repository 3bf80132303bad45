/*
 * A WebView set up for showing articles: each constructor runs the same setup, which turns on
 * cookies, JavaScript, storage and cache-first loading, turns off zoom, and attaches the article
 * page and chrome clients.
 */
package com.gq.jsph.mobilehospital.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ArticleWebView extends WebView {

    WebViewHelper helper = null;

    public ArticleWebView(Context context) {
        super(context);
        configure();
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public ArticleWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configure();
    }

    private void configure() {
        CookieManager.getInstance().setAcceptCookie(true);

        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Serves any cached copy, even an expired one, and goes to the network only when nothing
        // is cached, so changed articles may not appear until the cache is cleared.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // Zoom controls and zoom support are both turned off, so readers stay at the default zoom
        // set just above.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(false);

        requestFocus();

        setWebViewClient(new ArticleWebViewClient(this));
        setWebChromeClient(new ArticleChromeClient(this));
    }

}
