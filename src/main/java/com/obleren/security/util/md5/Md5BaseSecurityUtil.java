/*
 * Computes MD5 digests, either as raw bytes through the JDK MessageDigest or as a hex string
 * through Coder.
 */
package com.obleren.security.util.md5;

import com.obleren.security.vn.Coder;

import java.security.MessageDigest;

/**
 * 摘要加密工具
 * <P>
 * 类名称：Md5BaseSecurityUtil
 * <P>
 * 类描述：摘要加密工具类，可以对数据计算MD5摘要
 */
public class Md5BaseSecurityUtil {

	/**
	 * <p>
	 * MD5加密
	 * </p>
	 * 
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public static byte[] encryptMD5(byte[] data) throws Exception {

		// A new MessageDigest per call means concurrent calls share no state; digest() returns 16
		// bytes for any input, including an empty one.
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(data);
		return md5.digest();

	}

	/**
	 * MD5 API
	 * 
	 * @param plainText
	 *            MD5加密的明文
	 * @return MD5加密后作十六进制的字符串输出
	 * @throws Exception
	 */
	public static String encryptMD52HexStr(String plainText) throws Exception {

		// Coder handles both the string-to-bytes step and the hex encoding.
		return Coder.encryptMD52HexStr(plainText);

	}

	/**
	 * * 测试 main 方法
	 * 
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {

		String inputString = "我很长!我很长!我非常长ABCDEFG";
		String outString = Md5BaseSecurityUtil.encryptMD52HexStr(inputString);
		System.out.println(outString);

	}

}
