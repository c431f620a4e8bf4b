/*
 * Static facade over ByteUtil, Base64Support and Md5, plus HmacMD5 through JCE; RSACoder uses it
 * for Base64 keys and signatures. The MAC key travels as Base64: initMacKey emits it and
 * encryptHMAC decodes it back, both using KEY_MAC.
 */
package com.obleren.security.vn;

import com.obleren.common.des.util.ByteUtil;
import com.obleren.common.encryption.util.Base64Support;
import com.obleren.common.md5.Md5;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 基础加密组件
 * <P>
 * 类名称：Coder
 * <P>
 * 类描述：BASE64、HMAC、MD5及常用字节转换工具
 */
public class Coder {

	private static final String KEY_MAC = "HmacMD5";

	/**
	 * 功能描述：转换字节成整数
	 */
	public static int getInt(byte b) {
		return ByteUtil.getInt(b);
	}

	/**
	 * 功能描述：转换字节成16进制字符串
	 */
	public static String getHexString(byte b) {
		// Wraps the byte in a one-element array, giving two hex digits; for example, -1 gives ff.
		return ByteUtil.getHexString(new byte[] { b });
	}

	/**
	 * 功能描述：转换字节数组成16进制字符串
	 */
	public static String getHexString(byte[] b) {
		return ByteUtil.getHexString(b);
	}

	/**
	 * 功能描述：16进制字符串转换成字节数组
	 */
	public static byte[] hex2Bytes(String s) {
		return ByteUtil.hex2Bytes(s);
	}

	/**
	 * 功能描述：字节数组截取 业务逻辑说明：从字节偏移位置处以指定长度截取出一个新的字节数组
	 */
	public static byte[] intercept(byte[] b, int offset, int len) {
		// copyOfRange pads with zeros when offset+len passes the end: for 4 bytes with offset 2
		// and len 4, the result is two data bytes then two zeros. An offset past the end throws.
		return ByteUtil.intercept(b, offset, len);
	}

	/**
	 * 功能描述：字节数组截取 业务逻辑说明：从开始偏移为0处以指定长度截取出一个新的字节数组
	 */
	public static byte[] intercept(byte[] b, int len) {
		return ByteUtil.intercept(b, 0, len);
	}

	/**
	 * 功能描述：连接两字节数组
	 */
	public static byte[] concat(byte[] b, byte[] b1) {
		return ByteUtil.concat(b, b1);
	}

	/**
	 * BASE64解密
	 */
	public static byte[] decryptBASE64(String key) throws Exception {
		return Base64Support.fromStr(key);
	}

	/**
	 * BASE64加密（一行）
	 */
	public static String encryptBASE64(byte[] key) throws Exception {
		return Base64Support.toStr(key);
	}

	/**
	 * 初始化HMAC密钥，以BASE64输出
	 */
	public static String initMacKey() throws Exception {
		return encryptBASE64(KeyGenerator.getInstance(KEY_MAC).generateKey().getEncoded());
	}

	/**
	 * HMAC加密（HmacMD5，16字节）
	 * 
	 * @param key BASE64编码的密钥
	 */
	public static byte[] encryptHMAC(byte[] data, String key) throws Exception {
		Mac mac = Mac.getInstance(KEY_MAC);
		// The key string must be Base64 such as initMacKey returns; the decoded bytes, of any
		// length, become the HmacMD5 key, and the result is 16 bytes, as newKeysWork checks.
		mac.init(new SecretKeySpec(decryptBASE64(key), KEY_MAC));
		return mac.doFinal(data);
	}

	/**
	 * MD5加密，结果以十六进制字符串输出
	 */
	public static String encryptMD52HexStr(String plainText) throws Exception {
		return Md5.encode(plainText);
	}
}
