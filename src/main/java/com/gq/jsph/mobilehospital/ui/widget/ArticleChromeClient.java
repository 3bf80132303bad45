/*
 * Holds its ArticleWebView and overrides nothing, so WebChromeClient's default behavior applies.
 */
package com.gq.jsph.mobilehospital.ui.widget;

import android.webkit.WebChromeClient;

/**
 * 文章网页的WebChromeClient
 */
class ArticleChromeClient extends WebChromeClient {

	private final ArticleWebView view;

	ArticleChromeClient(ArticleWebView view) {
		this.view = view;
	}
}
