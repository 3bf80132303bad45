/*
 * Checks strings against two precompiled patterns; null is rejected before matching, and matches()
 * requires the whole string to fit the pattern.
 */
package com.gq.jsph.mobilehospital.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidationUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * An empty string fails because the plus sign needs at least one character.
	 */
	private static final Pattern CREDENTIAL = Pattern.compile("^[A-Za-z0-9]+$");

	/** 11位手机号码 */
	public static boolean isMobileNumber(String text) {
		return text != null && MOBILE.matcher(text).matches();
	}

	/** 用户名或密码：只由字母和数字组成 */
	public static boolean isValidCredential(String text) {
		return text != null && CREDENTIAL.matcher(text).matches();
	}
}
