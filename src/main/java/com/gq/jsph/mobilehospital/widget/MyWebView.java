/*
 * Adds nothing to WebView; both constructors pass through, so the view can be built in code or
 * inflated from a layout.
 */
package com.gq.jsph.mobilehospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页容器：页面的脚本通过它调用本应用注册的JavaScript接口
 */
public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
