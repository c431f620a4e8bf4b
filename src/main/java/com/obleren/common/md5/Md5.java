/*
 * Hashes the text's bytes in the given charset with MD5 and returns the 16-byte digest as 32
 * lower-case hex characters; an unknown charset name throws UnsupportedEncodingException.
 */
package com.obleren.common.md5;

import com.obleren.common.des.util.ByteUtil;

import java.security.MessageDigest;

/**
 *
* Description: MD5摘要，以32位十六进制字符串输出
 */
public class Md5 {

	/**
	 *
	* Description: 按UTF-8计算MD5
	 */
	public static String encode(String val) throws Exception {
		return MD5(val, "UTF-8");
	}

	/**
	 *
	* Description: 按指定编码计算MD5
	 */
	public static String MD5(String val, String encoding) throws Exception {
		return ByteUtil.getHexString(MessageDigest.getInstance("MD5").digest(val.getBytes(encoding)));
	}
}
