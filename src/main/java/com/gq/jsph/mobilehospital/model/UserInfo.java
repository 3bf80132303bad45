/*
 * Mutable, locally stored login record with public fields that stay null or false until set;
 * sessionId and userName feed UserApi.session().
 */
package com.gq.jsph.mobilehospital.model;

/**
 * 本地保存的登录用户信息
 */
public class UserInfo {
	public String userName;
	public String password;
	public String phone;
	public String userId;
	public String realName;
	/** 绑定的诊疗卡号 */
	public String cardNo;
	public String idCard;
	public String email;
	public boolean rememberPassword;
	public boolean autoLogin;
	/** 登录会话，请求时作为SessionID发送 */
	public String sessionId;
	public String patientId;
	/** 最近一次查询到的诊疗卡余额 */
	public String balance;
}
