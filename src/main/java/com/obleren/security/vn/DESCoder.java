/*
 * Static DES entry points that all delegate to IOSEncrypterDecryptionImpl, so bytes and hex text
 * go through the same DES/ECB/PKCS5Padding cipher, and a message encrypted one way decrypts the
 * other way after hex conversion.
 */
package com.obleren.security.vn;

import com.obleren.common.des.impl.IOSEncrypterDecryptionImpl;

import javax.crypto.Cipher;

/**
 * DES安全编码组件
 * <P>
 * 类名称：DESCoder
 * <P>
 * 类描述：DES/ECB/PKCS5Padding，密钥取密钥文本的UTF-8字节
 */
public class DESCoder {

	/**
	 * 解密
	 */
	public static byte[] decrypt(byte[] data, String key) throws Exception {
		// The data length must be a multiple of 8, or doFinal throws IllegalBlockSizeException.
		return IOSEncrypterDecryptionImpl.doFinal(Cipher.DECRYPT_MODE, data, key);
	}

	/**
	 * 加密
	 */
	public static byte[] encrypt(byte[] data, String key) throws Exception {
		return IOSEncrypterDecryptionImpl.doFinal(Cipher.ENCRYPT_MODE, data, key);
	}

	/**
	 * 加密(加密后作十六进制的字符串输出)
	 */
	public static String encryptDES2HexStr(String plainText, String key) throws Exception {
		return new IOSEncrypterDecryptionImpl().encryptDES(plainText, key);
	}

	/**
	 * 解密(加密后作十六进制的字符串解密)
	 */
	public static String decryptHexStrDES(String cipherTextHexStr, String key) throws Exception {
		return new IOSEncrypterDecryptionImpl().decryptDES(cipherTextHexStr, key);
	}
}
