/*
 * Base for the DES variants that DESFactory creates by class name; subclasses encrypt and decrypt,
 * and these helpers carry cipher text as lower-case hex through ByteUtil.
 */
package com.obleren.common.des;

import com.obleren.common.des.util.ByteUtil;

import java.nio.charset.StandardCharsets;

/**
 * DES加解密
 * <P>
 * 类名称：AbstractEncrypterDecryption
 * <P>
 * 类描述：各端DES实现的父类，密文以十六进制字符串表示
 */
public abstract class AbstractEncrypterDecryption {

	/**
	 * 加密，结果以十六进制字符串输出
	 */
	public abstract String encryptDES(String plainText, String key) throws Exception;

	/**
	 * 解密十六进制字符串密文
	 */
	public abstract String decryptDES(String cipherText, String key) throws Exception;

	/**
	 * 功能描述：字节数组转换成16进制字符串
	 */
	protected String byte2hex(byte[] b) {
		return ByteUtil.getHexString(b);
	}

	/**
	 * 功能描述：16进制字符串的字节转换成字节数组
	 */
	protected byte[] hex2byte(byte[] hexTextBytes) {
		// Odd-length or non-hex text makes HexFormat.parseHex throw IllegalArgumentException.
		return ByteUtil.hex2Bytes(new String(hexTextBytes, StandardCharsets.UTF_8));
	}
}
