/*
 * Groups several unrelated encodings. randomString builds random uppercase hex strings. A
 * reversible additive encoding adds a hex key to a decimal number and carries the result as Base64
 * text. encryptByMd5 hashes values through Md5.
 */
package com.obleren.common.encryption;

import com.obleren.common.md5.Md5;

import java.io.Serializable;
import java.util.Base64;
import java.util.Random;

/**
 *
* Description: 实现各种加密方法的统一接口
 */
public class EncryptionManager implements Serializable {

	private static final long serialVersionUID = -7453194823023863750L;

	private static Random randGen = null;
	private static char[] numbersAndLetters = null;

	/**
	 * Synchronized because the generator and alphabet are shared static state created on the first
	 * call. Returns null when length is below 1.
	 */
	public final static synchronized String randomString(int length) {
		if (length < 1) {
			return null;
		}
		if (randGen == null) {
			randGen = new Random();
			numbersAndLetters = "0123456789ABCDEF".toCharArray();
		}
		char[] randBuffer = new char[length];
		for (int i = 0; i < randBuffer.length; i++) {
			randBuffer[i] = numbersAndLetters[randGen.nextInt(numbersAndLetters.length)];
		}
		return new String(randBuffer);
	}

	/**
	 * @Description:(移动上报解码) 解码a=c-k
	 */
	public static String decryptMobileExport(EncryptionParam param)
			throws Exception {
		String src = param.val;
		byte[] bytes = Base64.getMimeDecoder().decode(src);
		String srcValStr = new String(bytes);
		String key = param.desKey;
		// The decoded text is read as hex and the key is subtracted. For example, "NmU=" decodes
		// to "6e", which is 110, and with key "a" (10) the result is 100.
		long srcVal = Long.parseLong(srcValStr, 16);
		long keyVal = Long.parseLong(key, 16);
		long finalValue = srcVal - keyVal;
		return finalValue + "";
	}

	/**
	 * @Description:(移动上报加密) c=a+k
	 */
	public static String encryptMobileExport(EncryptionParam param)
			throws Exception {
		// val is decimal and desKey is hex. The sum wraps on overflow, and the round trip holds
		// only while the sum is non-negative.
		long value = Long.parseLong(param.val);
		long keyVal = Long.parseLong(param.desKey, 16);
		long finalValue = value + keyVal;
		String hex = Long.toHexString(finalValue).toLowerCase();
		return Base64.getEncoder().encodeToString(hex.getBytes());
	}

	public String encryptByMd5(EncryptionParam param) throws Exception {
		// With no encoding set, Md5.encode is used. Otherwise the charset name goes to Md5.MD5.
		if (null == param.encoding)
			return Md5.encode(param.val);
		else
			return Md5.MD5(param.val, param.encoding);
	}
}
