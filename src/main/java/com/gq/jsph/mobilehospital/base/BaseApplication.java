/*
 * Starts the app process. It keeps the application context in a static field and sets up the
 * preference singleton. Only in the main process does it initialise the messaging library and try
 * to reconnect a saved user. Reconnecting takes two background requests: checkPatientHasNetNO
 * posts the saved user name. On a success header it either connects with the stored token or calls
 * getRongCloundToken to fetch a token and connect. The user name and token come from the LoginData
 * and RongLoginData preference files, which the web page fills through Consultion.
 */
package com.gq.jsph.mobilehospital.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.rongcloudneed.NLog;
import com.gq.jsph.mobilehospital.rongcloudneed.RongUtil;
import com.gq.jsph.mobilehospital.rongcloudneed.SealAppContext;
import com.gq.jsph.mobilehospital.utils.HttpRequestThread;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.common.RongException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title:Application基类
 * @Description: Application基类
 */
public class BaseApplication extends Application {

	private final String TAG = BaseApplication.class.getSimpleName();

	/**
	 * Set once in onCreate; getAppContext returns null before that.
	 */
	private static Context context;

	/**
	 * Set by checkPatientHasNetNO and later sent as userID by getRongCloundToken, so the token
	 * request relies on that earlier call.
	 */
	private String mUserName;
	private String patientCard;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first so that getAppContext and both request callbacks have a context to use.
		context = getApplicationContext();
		//初始化preference
		BasePreference.initilize(this);
		// 仅在主进程中初始化融云
		if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
			// 初始化IMKit
			RongIM.init(this);

			// A failed push-manifest check is only printed; startup goes on to the reconnect
			// attempt.
			try {
				Log.i("BaseApplication","检查融云后台推送配置是否正确！！！");
				RongPushClient.checkManifest(getApplicationContext());
			} catch (RongException e) {
				e.printStackTrace();
			}

			// Starts the reconnect chain after RongIM.init; it sends nothing when no user name has
			// been saved.
			checkPatientHasNetNO();

			NLog.setDebug(true);//开启调试日志

			SealAppContext.init(this);


		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Finds this process's name by matching its pid among the running app processes. It returns
	 * null when no entry matches, so the main-process check in onCreate is false.
	 */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	public static Context getAppContext(){
		return context;
	}

	/**
	 * The user name comes from LoginData, written by Consultion.setUserName; a fresh install has
	 * none, so no request is made.
	 */
	public void checkPatientHasNetNO(){
		SharedPreferences sp = context.getSharedPreferences("LoginData", MODE_PRIVATE);
		String userName = sp.getString("userName", "");
		if(!userName.isEmpty()){
			mUserName = userName;

			JSONObject jsonData = null;

			try {
				jsonData = new JSONObject();
				jsonData.put("userName", userName);
			}catch (JSONException err){
			}

			HttpRequestThread searchThread = new HttpRequestThread("http://app.hospital.example/online/searchRongCloud.do", httpCallbackSearchRongCloud, jsonData,context.getApplicationContext());
			searchThread.start();
		}
	}

	/**
	 * Handles the reply to the user check. The header field holds a JSON string that is parsed a
	 * second time. Only the string "0" in resultCode counts as success, because a numeric 0 does
	 * not equal it. On success a saved token is reused for connect; with none saved, a new token
	 * is requested.
	 */
	protected HttpRequestThread.HttpRequestCallback httpCallbackSearchRongCloud = new HttpRequestThread.HttpRequestCallback() {
		@Override
		public void callbackSucceed(JSONObject jsonData) {
			String sContent;

			try
			{
				sContent = jsonData.getString("header");
				JSONObject header = new JSONObject(sContent);

				if ("0".equals(header.get("resultCode")))
				{
					SharedPreferences sp = getSharedPreferences("RongLoginData", MODE_PRIVATE);
					String token = sp.getString("loginToken", "");    //第一次进入时此处会为空
					if(token.isEmpty()){
						getRongCloundToken();
					}else{
						RongUtil rongUtil = new RongUtil();
						rongUtil.connect(token,TAG,context);
					}

				}
				else
				{
					Toast.makeText(context, "不需要连接融云", Toast.LENGTH_SHORT).show();
				}
			}
			catch (JSONException err)
			{
				err.getMessage();
			}
		}

		@Override
		public void callbackFailed() {
			Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Posts mUserName as userID on a background thread; the reply goes to httpCallbackGetToken.
	 */
	public void getRongCloundToken(){
		JSONObject jsonData = null;
		try {
			jsonData = new JSONObject();
			jsonData.put("userID", mUserName);
		}catch (JSONException err){
		}

		HttpRequestThread tokenThread = new HttpRequestThread("http://app.hospital.example/getRongCloudToken.do", httpCallbackGetToken, jsonData,context.getApplicationContext());
		tokenThread.start();
	}

	/**
	 * Expects header and content both as JSON strings. When resultCode is "0", the token from
	 * content is passed straight to connect. Any JSON error ends the handler with no connect and
	 * no message.
	 */
	protected HttpRequestThread.HttpRequestCallback httpCallbackGetToken = new HttpRequestThread.HttpRequestCallback() {
		@Override
		public void callbackSucceed(JSONObject jsonData) {
			String sContent;
			String sContentData;
			JSONObject content;
			try
			{
				sContent = jsonData.getString("header");
				sContentData = jsonData.getString("content");
				JSONObject header = new JSONObject(sContent);
				content = new JSONObject(sContentData);
				if ("0".equals(header.get("resultCode")))
				{
					String token = content.get("token").toString();

					RongUtil rongUtil = new RongUtil();
					rongUtil.connect(token,TAG,context);
				}
			}
			catch (JSONException err)
			{
				err.getMessage();
			}
		}

		@Override
		public void callbackFailed() {
			Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
		}
	};
}
