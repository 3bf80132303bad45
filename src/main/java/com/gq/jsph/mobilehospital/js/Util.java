/*
 * Gives page scripts native features: scanning a code, opening hospital navigation, and opening
 * the screen that loads a local page. It is used as a singleton created on first use, and its
 * context and web view come from setContext, which must be called before any script method runs.
 */
package com.gq.jsph.mobilehospital.js;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.ui.navigation.HospitalNavigationActivity;
import com.gq.jsph.mobilehospital.ui.main.LoadHtmlActivity;
import com.gq.jsph.mobilehospital.utils.zxing.android.CaptureActivity;
import com.gq.jsph.mobilehospital.widget.MyWebView;

public class Util {
    private Context mContext;
    private static Util instance = null;
    private MyWebView mWebView;

    /**
     * Synchronized so that first calls from different threads share one instance.
     */
    public static synchronized Util getInstance() {
        if (instance == null) {
            instance = new Util();
        }

        return instance;
    }

    public void setContext(Context context, MyWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    /**
     * 扫一扫
     */
    @JavascriptInterface
    public void orCodeScan() {
        // Only checks the camera permission: when it is missing, the user is told to enable it in
        // settings and no scan starts.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mContext,"请至设置中打开相机权限！",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 启动导航
     */
    @JavascriptInterface
    public void inNavigation() {
        Intent intent = new Intent(mContext, HospitalNavigationActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 本地化源码加载
     */
    @JavascriptInterface
    public void loadHtml() {
        Intent intent = new Intent(mContext, LoadHtmlActivity.class);
        mContext.startActivity(intent);
    }
}
