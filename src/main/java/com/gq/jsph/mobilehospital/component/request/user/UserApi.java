/*
 * Server paths for account and card requests, plus two builders of request parameters. session()
 * puts SessionID and UserName from the stored login, and card() starts from that map and adds the
 * card number and the encrypted card password.
 */
package com.gq.jsph.mobilehospital.component.request.user;

import android.content.Context;

import com.gq.jsph.mobilehospital.component.UserSession;
import com.gq.jsph.mobilehospital.model.UserInfo;
import com.gq.jsph.mobilehospital.utils.EncryptUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户账户和诊疗卡的服务器路径
 */
public final class UserApi {
	public static final String LOGIN = "/user/login.do";
	public static final String LOGOUT = "/user/logout.do";
	public static final String SEND_CODE = "/user/sendCode.do";
	public static final String VERIFY_CODE = "/user/verifyCode.do";
	public static final String REGISTER = "/user/register.do";
	public static final String RESET_PASSWORD = "/user/resetPassword.do";
	public static final String CHANGE_PASSWORD = "/user/changePassword.do";
	public static final String BIND_INFO = "/user/bindInfo.do";
	public static final String BIND_CARD = "/card/bind.do";
	public static final String UNBIND_CARD = "/card/unbind.do";
	public static final String BALANCE = "/card/balance.do";

	/** 登录会话的参数：SessionID和UserName */
	public static Map<String, String> session(Context context) {
		// The map is new on each call, so callers may add their own keys to it freely.
		UserInfo info = UserSession.getUserInfo(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("SessionID", info.sessionId);
		params.put("UserName", info.userName);
		return params;
	}

	/** 诊疗卡操作的参数：会话、卡号和加密后的卡密码 */
	public static Map<String, String> card(Context context, String cardNo, String password)
			throws GeneralSecurityException {
		// Starting from session() makes every card request carry the login session as well as the
		// card fields.
		Map<String, String> params = session(context);
		params.put("CardNo", cardNo);
		// If encryption fails, GeneralSecurityException propagates and no map is returned.
		params.put("Password", EncryptUtils.encrypt(password));
		return params;
	}
}
