/*
 * Lets page scripts open directions in an installed map app, or open a URL in whatever app handles
 * it.
 */
package com.gq.jsph.mobilehospital.js;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.gq.jsph.mobilehospital.utils.AmapUtil;

public class MapCall {
    private Context mContext;
    private AmapUtil mapUtil = new AmapUtil();

    public MapCall(){}

    public MapCall(Context context) {
        this.mContext = context;
    }

    /**
     * Tries Baidu Maps first, then Gaode, each with fixed route parameters. It returns 1 after
     * handing off to one of them and 0 when neither package is installed.
     */
    @JavascriptInterface
    public int call(){
        boolean baiduInstalled = mapUtil.isInstalled("com.baidu.BaiduMap", mContext);
        if (baiduInstalled) {
            //跳转百度地图
            mapUtil.goToBaiduNaviActivity(mContext, "我的位置", "32.055085,118.773746", "transit", "南京", "南京", "南京", "", "", "companyName|appName");
        } else {
            boolean gaodeInstalled = mapUtil.isInstalled("com.autonavi.minimap", mContext);
            if (gaodeInstalled) {
                //跳转高德地图
                mapUtil.goToGaodeNaviActivity(mContext, "autonavi", "", "", "我的位置", "32.049185","118.766485", "示例医院", "0", "0", "1", "1");
            } else {
                return 0;
            }
        }

        return 1;
    }

    /**
     * Opens the URL with ACTION_VIEW so the system picks the app, using the context from the
     * one-argument constructor.
     */
    @JavascriptInterface
    public void loadUrl(String url){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        mContext.startActivity(intent);
    }


}
