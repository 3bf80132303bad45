/*
 * Keeps a context and web view passed in through setContext; it has no methods callable from page
 * scripts. getInstance creates a shared Consultion object on first use and returns it.
 */
package com.gq.jsph.mobilehospital.js;

import android.content.Context;

import com.gq.jsph.mobilehospital.widget.MyWebView;

/**
 * @Title:Js调用的Java接口类
 * @Description: JS 会诊调用 Java接口类
 */
public class Method {
    private final String TAG = Consultion.class.getSimpleName();
    private Context mContext;

    private static Consultion instance = null;
    private MyWebView mWebView;

    public Method(){}

    public Method(Context context) {
        this.mContext = context;
    }

    public static synchronized Consultion getInstance() {
        if (instance == null) {
            instance = new Consultion();
        }
        return instance;
    }

    public void setContext(Context context, MyWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }
}
