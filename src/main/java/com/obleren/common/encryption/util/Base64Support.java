/*
 * Wraps the standard Base64 codec: encoding gives one line with no breaks, and decoding throws
 * IllegalArgumentException on characters outside the basic alphabet, line breaks included.
 */
package com.obleren.common.encryption.util;

import java.util.Base64;

/**
 *
* Description: BASE64编码支持
 */
public class Base64Support {

	/**
	 *
	* Description: 字节数组编码成BASE64字符串（一行）
	 */
	public static String toStr(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	/**
	 *
	* Description: BASE64字符串解码成字节数组
	 */
	public static byte[] fromStr(String s) {
		return Base64.getDecoder().decode(s);
	}
}
