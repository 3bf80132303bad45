/*
 * Lets page scripts write to the Android log: each method passes the message to the matching Log
 * level under the class name tag, and log maps to info.
 */
package com.gq.jsph.mobilehospital.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * @Title:Js调用的Java接口类
 * @Description: JS调用Log,控制台调试的日志 Java接口类
 */

public class Console{

    private final String TAG = Console.class.getSimpleName();

    @JavascriptInterface
    public void log(String msg)
    {
        info(msg);
    }
    @JavascriptInterface
    public void verbose(String msg)
    {
        Log.v(TAG, msg);
    }
    @JavascriptInterface
    public void debug(String msg)
    {
        Log.d(TAG, msg);
    }
    @JavascriptInterface
    public void info(String msg)
    {
        Log.i(TAG, msg);
    }
    @JavascriptInterface
    public void warn(String msg)
    {
        Log.w(TAG, msg);
    }
    @JavascriptInterface
    public void error(String msg)
    {
        Log.e(TAG, msg);
    }
}
