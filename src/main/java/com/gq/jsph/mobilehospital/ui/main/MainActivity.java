/*
 * Web home screen: findViewById builds the MyWebView and exposes five native objects to page
 * scripts, loadData opens the configured home address, and setEventListener adds nothing.
 * Consultion and Util are shared singletons given this activity and view before they are
 * registered; Console, MapCall and UpgradeAPK are created fresh for this screen.
 */
package com.gq.jsph.mobilehospital.ui.main;

import android.webkit.WebViewClient;

import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.base.BaseActivity;
import com.gq.jsph.mobilehospital.base.BasePreference;
import com.gq.jsph.mobilehospital.js.Console;
import com.gq.jsph.mobilehospital.js.Consultion;
import com.gq.jsph.mobilehospital.js.MapCall;
import com.gq.jsph.mobilehospital.js.UpgradeAPK;
import com.gq.jsph.mobilehospital.js.Util;
import com.gq.jsph.mobilehospital.widget.MyWebView;

/**
 * 网页版主界面：MyWebView打开BasePreference中的首页地址，页面的脚本通过注册的JavaScript接口
 * （Console、Consultion、MapCall、UpgradeAPK、Util，以类名为接口名）调用本应用
 */
public class MainActivity extends BaseActivity {

	private MyWebView webView;

	@Override
	public void findViewById() {
		setContentView(R.layout.activity_main);
		webView = (MyWebView) findViewById(R.id.web_view);
		// 接口在页面加载之前注册，页面的脚本才能调用
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient()); // 页面里的链接在本视图内打开
		Consultion.getInstance().setContext(this, webView);
		Util.getInstance().setContext(this, webView);
		// Each second argument is the global name the page's scripts call it by, e.g.
		// window.Console.
		webView.addJavascriptInterface(new Console(), "Console");
		webView.addJavascriptInterface(Consultion.getInstance(), "Consultion");
		webView.addJavascriptInterface(new MapCall(this), "MapCall");
		webView.addJavascriptInterface(new UpgradeAPK(this), "UpgradeAPK");
		webView.addJavascriptInterface(Util.getInstance(), "Util");
	}

	@Override
	public void loadData() {
		webView.loadUrl(BasePreference.getInstance().getHomeAddress());
	}

	@Override
	public void setEventListener() {
	}
}
