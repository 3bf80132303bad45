/*
 * Encrypts a card password with AES in CBC mode with PKCS5 padding, under a fixed key and IV, and
 * returns single-line Base64.
 */
package com.gq.jsph.mobilehospital.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 诊疗卡密码加密：AES/CBC，与服务器约定的密钥和向量，结果为Base64
 */
public class EncryptUtils {

	/**
	 * AES needs a key of 16, 24 or 32 bytes and CBC an IV of 16 bytes; the key and IV strings here
	 * each encode to 16 bytes.
	 */
	private static final byte[] KEY = "card-secret-key1".getBytes(StandardCharsets.UTF_8);

	private static final byte[] IV = "card-password-iv".getBytes(StandardCharsets.UTF_8);

	public static String encrypt(String text) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		// Padding rounds up to whole 16-byte blocks. A 6-byte password gives 16 bytes, which is 24
		// Base64 characters, while a 16-byte one gives 32 bytes. NO_WRAP keeps the result free of
		// line breaks.
		return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}
}
