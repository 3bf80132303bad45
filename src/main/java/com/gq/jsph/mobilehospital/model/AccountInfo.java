/*
 * Holder of account fields; BalanceRequest fills cardId and balance.
 */
package com.gq.jsph.mobilehospital.model;

/**
 * 账户信息：登录名、真实姓名、诊疗卡号和余额
 */
public class AccountInfo {
	public String loginName;
	public String realName;
	public String cardId;
	public String balance;
}
