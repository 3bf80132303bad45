package com.gq.jsph.mobilehospital.ui.widget;

/**
 * ArticleWebView可挂接的辅助对象；本应用的界面都不挂接
 */
public class WebViewHelper {
}
