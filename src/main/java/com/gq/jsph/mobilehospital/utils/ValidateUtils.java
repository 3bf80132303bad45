/*
 * Passes phone and password checks straight to ValidationUtils, so both classes accept exactly the
 * same input.
 */
package com.gq.jsph.mobilehospital.utils;

/**
 * 找回和修改密码界面的输入校验，规则与ValidationUtils相同
 */
public class ValidateUtils {

	public static boolean isValidPhone(String text) {
		return ValidationUtils.isMobileNumber(text);
	}

	public static boolean isValidPassword(String text) {
		return ValidationUtils.isValidCredential(text);
	}
}
