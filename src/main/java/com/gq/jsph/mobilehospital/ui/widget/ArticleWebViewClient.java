/*
 * Holds its ArticleWebView and overrides nothing, so WebViewClient's default behavior applies.
 */
package com.gq.jsph.mobilehospital.ui.widget;

import android.webkit.WebViewClient;

/**
 * 文章网页的WebViewClient：页面里的链接在本视图内打开
 */
class ArticleWebViewClient extends WebViewClient {

	private final ArticleWebView view;

	ArticleWebViewClient(ArticleWebView view) {
		this.view = view;
	}
}
