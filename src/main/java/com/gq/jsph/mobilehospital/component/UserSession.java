/*
 * Persists the logged-in user as a flat set of keys in one private preferences file, and answers
 * login and card questions by reading that file again on each call. getUserInfo and saveUserInfo
 * mirror each other key for key, so a field added to one must be added to the other. The class
 * also holds the account object from the current run and a helper that hides the keyboard.
 */
package com.gq.jsph.mobilehospital.component;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gq.jsph.mobilehospital.model.UserAccount;
import com.gq.jsph.mobilehospital.model.UserInfo;

/**
 * 登录会话：登录用户的信息保存在"data"偏好设置中，诊疗卡号的键为"patientcard_id"
 */
public class UserSession {

	/** 本次运行中登录或注册返回的账户 */
	public static UserAccount currentUser;

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	/**
	 * Absent keys read as empty strings or false, so a fresh install yields a UserInfo with no
	 * nulls in its string fields.
	 */
	public static UserInfo getUserInfo(Context context) {
		SharedPreferences sp = preferences(context);
		UserInfo info = new UserInfo();
		info.userName = sp.getString("userName", "");
		info.password = sp.getString("password", "");
		info.phone = sp.getString("phone", "");
		info.userId = sp.getString("userId", "");
		info.realName = sp.getString("realName", "");
		info.cardNo = sp.getString("patientcard_id", "");
		info.idCard = sp.getString("idCard", "");
		info.email = sp.getString("email", "");
		info.rememberPassword = sp.getBoolean("rememberPassword", false);
		info.autoLogin = sp.getBoolean("autoLogin", false);
		info.sessionId = sp.getString("sessionId", "");
		info.patientId = sp.getString("patientId", "");
		info.balance = sp.getString("balance", "");
		return info;
	}

	public static void saveUserInfo(Context context, UserInfo info) {
		// commit writes synchronously, and every key is rewritten from info, so a partly filled
		// UserInfo replaces the stored values of the fields it leaves unset.
		preferences(context).edit()
				.putString("userName", info.userName)
				.putString("password", info.password)
				.putString("phone", info.phone)
				.putString("userId", info.userId)
				.putString("realName", info.realName)
				.putString("patientcard_id", info.cardNo)
				.putString("idCard", info.idCard)
				.putString("email", info.email)
				.putBoolean("rememberPassword", info.rememberPassword)
				.putBoolean("autoLogin", info.autoLogin)
				.putString("sessionId", info.sessionId)
				.putString("patientId", info.patientId)
				.putString("balance", info.balance)
				.commit();
	}

	/**
	 * Login is judged only by a non-empty stored session id, not by currentUser.
	 */
	public static boolean isLoggedIn(Context context) {
		return !TextUtils.isEmpty(getUserInfo(context).sessionId);
	}

	/**
	 * A card counts as bound when the patientcard_id entry is non-empty.
	 */
	public static boolean hasBoundCard(Context context) {
		return !TextUtils.isEmpty(getUserInfo(context).cardNo);
	}

	/**
	 * Gives the same answer as hasBoundCard.
	 */
	public static boolean hasCard(Context context) {
		return hasBoundCard(context);
	}

	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (focus != null) {
			InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
