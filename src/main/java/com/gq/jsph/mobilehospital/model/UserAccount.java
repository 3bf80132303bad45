/*
 * Account returned by login or registration. The constructor copies nine string fields from the
 * JSON with optString, so a missing key yields an empty string, and keeps them final. The two
 * preference flags are not read from the JSON; they start false, and callers set them afterwards.
 */
package com.gq.jsph.mobilehospital.model;

import org.json.JSONObject;

/**
 * 登录或注册时服务器返回的用户账户
 */
public class UserAccount {
	private final String userName;
	private final String phone;
	private final String userId;
	private final String realName;
	private final String cardNo;
	private final String idCard;
	private final String email;
	private final String token;
	private final String patientId;
	private boolean rememberPassword;
	private boolean autoLogin;

	/**
	 * Key names must match the server's response exactly: a key misspelled on either side becomes
	 * an empty string rather than an error.
	 */
	public UserAccount(JSONObject json) {
		userName = json.optString("userName");
		phone = json.optString("phone");
		userId = json.optString("userId");
		realName = json.optString("realName");
		cardNo = json.optString("cardNo");
		idCard = json.optString("idCard");
		email = json.optString("email");
		token = json.optString("token");
		patientId = json.optString("patientId");
	}

	public String getUserName() {
		return userName;
	}

	public String getPhone() {
		return phone;
	}

	public String getUserId() {
		return userId;
	}

	public String getRealName() {
		return realName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getEmail() {
		return email;
	}

	/** 登录会话 */
	public String getToken() {
		return token;
	}

	/** 病人编号，查询检验报告时使用 */
	public String getPatientId() {
		return patientId;
	}

	public boolean isRememberPassword() {
		return rememberPassword;
	}

	public void setRememberPassword(boolean rememberPassword) {
		this.rememberPassword = rememberPassword;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}
}
