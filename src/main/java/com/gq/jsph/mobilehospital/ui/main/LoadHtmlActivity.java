/*
 * Shows one fixed web page in a WebView, with a progress bar, pull-to-refresh and back navigation
 * inside the page. findViewById must run before setEventListener and loadData, because both use
 * the views it binds. The WebViewClient callbacks drive the shared isPageLoading flag and the
 * progress bar, and onRefresh reads that flag. The title-bar button and the hardware back key both
 * finish on the home address and otherwise step back through WebView history. Location requests
 * from the home origin are granted directly, and other origins are asked about in a dialog.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.base.BaseActivity;
import com.gq.jsph.mobilehospital.widget.MyWebView;

public class LoadHtmlActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private final String TAG = LoadHtmlActivity.class.getSimpleName();

    private TextView mTitle; // 取顶部标题控件id
    private MyWebView mWebView;
    private SeekBar mSeekBar; // 进度条动态变化
    private Button mBackBtn;
    private long currentGoBackTime;
    private long lastGoBackTime = -1;
    /**
     * Set true in onPageStarted and false in onPageFinished or onReceivedError; onRefresh only
     * reloads while it is false.
     */
    private boolean isPageLoading; // 判断页面是否加载完毕

    private SwipeRefreshLayout mSwipeLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lefttj:

                String url = mWebView.getUrl();
                // This is a contains test, so any longer URL that starts with the home address
                // also finishes, e.g. the home address followed by "report". Before the first page
                // commits there is no address and no history yet, and the button finishes too.
                if (url == null || url.contains("https://www.tijianzhuanjia.com/wx/index.html?sid=00-7#/main/")) {
                    finish();
                } else {
                    // On a non-home page with no history the click does nothing, whereas the back
                    // key in the same case falls through to default handling.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void findViewById() {
        // The layout must be set before the lookups below, or each lookup returns null and the
        // listener calls on the next lines throw.
        setContentView(R.layout.activity_loadhtml);
        mTitle = (TextView) findViewById(R.id.title); // 初始化页面顶部title
        mWebView = (MyWebView) findViewById(R.id.wv_loadhtml_main); // 获取Webview
        mSeekBar = (SeekBar) findViewById(R.id.sb_progress); // 初始化进度条控件
        mBackBtn = (Button) findViewById(R.id.btn_lefttj);
        mBackBtn.setOnClickListener(this);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void setEventListener() {
        // Each config step dereferences mWebView, so this only works after findViewById has bound
        // it.
        configWebView();
        configWebSettings();
        configJavascriptInterface();
    }

    @Override
    public void loadData() {

        // The same home address is written out in onClick, onKeyDown and isHomeOrigin, so changing
        // it here means changing all of them.
        mWebView.loadUrl("https://www.tijianzhuanjia.com/wx/index.html?sid=00-7#/main/");
    }
    /**
     * 配置WebView支持的java调用js方法
     */
    private void configJavascriptInterface() {
    }

    /**
     * 配置WebView复写父类的方法
     */
    private void configWebView() {
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setVerticalFadingEdgeEnabled(false);
        // 设置显示网页
        mWebView.setWebViewClient(new MyWebViewClient());
        // 设置进度条动态变化
        mWebView.setWebChromeClient(new MyWebChromeClient());
        //设置WebView渲染速度和质量。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, images load together with the page. On older versions they are
            // switched off here and turned on in onPageFinished, so the first page's text is laid
            // out before its images load.
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A software layer turns off hardware acceleration for this view only.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // >20 允许第三方cookie
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // KITKAT_WATCH is API 20, so this runs on API 21 and later, where
            // setAcceptThirdPartyCookies exists; on API 20 it is skipped.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    /**
     * 配置WebView的属性
     */
    private void configWebSettings() {
        // 设置允许JS弹窗
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // Same API 21+ gate: an HTTPS page may then load some HTTP content under the
            // platform's compatibility rules instead of having all of it blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true);
        // Requests go to the network instead of the WebView's HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  // 重新布局，缩小到最小列
        settings.setUseWideViewPort(true);
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        // The name resolves to a file path inside the app's private databases directory, where
        // geolocation permissions are stored.
        settings.setGeolocationDatabasePath(getDatabasePath("GeolocationDatabase").getPath());
        settings.setDomStorageEnabled(true);
        // 设置缓存大小
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
    }

    /**
     * 进度条变化时调用
     *
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is written straight onto the bar, which
            // onPageStarted has reset to 0.
            mSeekBar.setProgress(newProgress);
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The home origin is allowed without asking. The third argument, false, means the
            // decision is not remembered, so each later request comes back here.
            if (isHomeOrigin(origin)) {
                callback.invoke(origin, true, false);
            } else {
                // Every way out of the dialog answers the callback exactly once: allow, deny, or
                // cancel by back press or outside touch, which counts as deny.
                new AlertDialog.Builder(LoadHtmlActivity.this)
                        .setMessage(origin + " 请求获取您的位置，是否允许？")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        private boolean isHomeOrigin(String origin) {
            if (origin == null) {
                return false;
            }
            Uri home = Uri.parse("https://www.tijianzhuanjia.com/wx/index.html?sid=00-7#/main/");
            Uri uri = Uri.parse(origin);
            return home.getScheme().equalsIgnoreCase(String.valueOf(uri.getScheme()))
                    && home.getHost().equalsIgnoreCase(String.valueOf(uri.getHost()))
                    && home.getPort() == uri.getPort();
        }

    }

    /**
     * 处理 webview渲染效果
     *
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//view 对应当前的webview
            // The default returns false, so the WebView itself loads every link inside this view.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Marks a load in progress and shows the bar again from 0, since onPageFinished hid
            // it.
            setPageLoading(true);
            mSeekBar.setProgress(0);
            mSeekBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setPageLoading(false);
            // Stops the pull-to-refresh spinner that a swipe started.
            mSwipeLayout.setRefreshing(false);
            mSeekBar.setVisibility(View.INVISIBLE);
            // Only true before the first page finishes on pre-KitKat devices; after that images
            // stay on.
            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                mWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Clears the flag so a later pull can reload, and stops any spinner.
            setPageLoading(false);
            mSwipeLayout.setRefreshing(false);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时中止连接
            handler.cancel();
        }
    }

    @Override
    public void onRefresh() {
        // A pull during a load is ignored, but the spinner keeps showing until that load's
        // onPageFinished or onReceivedError stops it.
        if (!isPageLoading) {
            mWebView.reload();
        }
    }

    public boolean isPageLoading() {
        return isPageLoading;
    }

    /**
     * 设置页面的加载状态
     */
    public void setPageLoading(boolean isPageLoading) {
        this.isPageLoading = isPageLoading;
    }

    /**
     * 处理系统返回键 改写其返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home address: finish. Otherwise go back and consume the key if there is history. With no
        // history, default handling applies; so it does before the first page commits, when there
        // is no address yet.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // String.valueOf turns a null address into "null", which never contains the home
            // address, so that case takes the canGoBack branch.
            String url = String.valueOf(mWebView.getUrl());

            if (url.contains("https://www.tijianzhuanjia.com/wx/index.html?sid=00-7#/main/")) {
                // finish() does not consume the key; it still falls through to super.onKeyDown
                // below.
                finish();
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    // Consuming the key keeps the activity open while the WebView steps back one
                    // page.
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
