/*
 * Bridges the stored login in UserSession to the personal center. One method copies the saved user
 * name, real name, card number and balance into an AccountInfo; the other logs out by overwriting
 * the stored record.
 */
package com.gq.jsph.mobilehospital.component;

import android.content.Context;

import com.gq.jsph.mobilehospital.model.AccountInfo;
import com.gq.jsph.mobilehospital.model.UserInfo;

/**
 * 个人中心读取的账户信息，取自UserSession保存的登录
 */
public class UserInfoManager {

	public static AccountInfo getUserInfo(Context context) {
		UserInfo stored = UserSession.getUserInfo(context);
		AccountInfo info = new AccountInfo();
		info.loginName = stored.userName;
		info.realName = stored.realName;
		info.cardId = stored.cardNo;
		info.balance = stored.balance;
		return info;
	}

	/**
	 * 退出登录：清除保存的登录，只留下登录界面记住的用户名、密码和选项
	 */
	public static void clearUserInfo(Context context) {
		UserInfo stored = UserSession.getUserInfo(context);
		UserInfo kept = new UserInfo();
		kept.userName = stored.userName;
		kept.rememberPassword = stored.rememberPassword;
		// The password survives logout only when remember-password was on; otherwise an empty
		// string is stored.
		kept.password = stored.rememberPassword ? stored.password : "";
		kept.autoLogin = stored.autoLogin;
		// Every field not copied into kept, such as sessionId and cardNo, is written from a fresh
		// UserInfo.
		UserSession.saveUserInfo(context, kept);
		// Drops the in-memory account as well, so code checking currentUser sees no login.
		UserSession.currentUser = null;
	}
}
