/*
 * Gives page scripts access to chat: saving the login name and token, connecting, opening a
 * one-to-one chat, and logging out or disconnecting. The shared instance from getInstance has no
 * context, so setContext must run before any method that uses mContext. The values saved here are
 * the ones BaseApplication reads on the next start to reconnect without the page.
 */
package com.gq.jsph.mobilehospital.js;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.gq.jsph.mobilehospital.rongcloudneed.RongUtil;
import com.gq.jsph.mobilehospital.widget.MyWebView;

import io.rong.imkit.RongIM;

/**
 * @Title:Js调用的Java接口类
 * @Description: JS 会诊调用 Java接口类
 */
public class Consultion {
    private final String TAG = Consultion.class.getSimpleName();
    private Context mContext;

    private static Consultion instance = null;
    private MyWebView mWebView;

    public Consultion(){}

    public Consultion(Context context) {
        this.mContext = context;
    }

    /**
     * Creates the shared instance on first use; synchronized so that concurrent first calls get
     * one object.
     */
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

    /**
     * 调用Rong链接
     * @param token
     */
    @JavascriptInterface
    public void connectRongIm(String token){
        // Saving the token under RongLoginData/loginToken lets the next app start reuse it instead
        // of requesting a new one.
        SharedPreferences sp = mContext.getSharedPreferences("RongLoginData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("loginToken", token);
        editor.commit();

        RongUtil rongUtil = new RongUtil();
        rongUtil.connect(token,TAG,mContext);
    }

    /**
     *  开始单独的会话
     *  @param targetUserId 会话目标的用户 id
     *  @param title 会话标题
     */
    @JavascriptInterface
    public void startPrivateChat(String targetUserId , String title){

        // Runs only when the library instance exists; otherwise the call does nothing.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().startPrivateChat(mContext, targetUserId, title);
            RongIM.getInstance().enableNewComingMessageIcon(true);
            RongIM.getInstance().enableUnreadMessageIcon(true);
        }
    }

    /**
     * 断开与IMKit的链接，并停止接收推送消息。
     */
    @JavascriptInterface
    public void logout(){
        RongIM.getInstance().logout();
    }

    /**
     * 断开与IMKit的链接。
     */
    @JavascriptInterface
    public void disconnect(){
        RongIM.getInstance().disconnect();
    }

    /**
     * 保存本地用户名
     * @param userName
     */
    @JavascriptInterface
    public void setUserName(String userName){
        // BaseApplication starts its reconnect requests only when this name is non-empty.
        SharedPreferences sp = mContext.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userName", userName);
        editor.commit();
    }

}
