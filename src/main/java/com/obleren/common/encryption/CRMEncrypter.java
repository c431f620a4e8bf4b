/*
 * Encrypts and decrypts strings with Triple DES, using the provider's default mode and padding.
 * The key string's UTF-8 bytes are used directly as the key. encrypt turns the UTF-8 text into
 * ciphertext and returns it through Base64Support. decrypt reverses each step in the opposite
 * order, so it must get the same key string.
 */
package com.obleren.common.encryption;

import com.obleren.common.encryption.util.Base64Support;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 *
* ClassName: CRMEncrypter
*
* @Description: ECRM加解密
 */
public class CRMEncrypter {

	/**
	 * Cipher algorithm used for encryption
	 */
	private static final String alg = "DESede";
	private static final String DEFAULT_CODE = "UTF-8";

	/**
	 *
	* Description: 加密方法
	 */
	public static String encrypt(String str,String key) throws Exception{
		// If left empty, don't encrypt just return ''
		if(null == str || null == key){
			// A null text or key gives an empty string instead of an exception.
			return "";
		}

		// The byte length of the key must suit DESede, or init throws.
		SecretKey myskey = new SecretKeySpec(key.getBytes(DEFAULT_CODE),alg);
		// Create Cipher for DESede (Triple DES)
		Cipher myecipher = Cipher.getInstance(alg);
		// Initialize the cipher
		myecipher.init(Cipher.ENCRYPT_MODE, myskey);
		// Convert string to UTF-8
		byte[] utf8 = str.getBytes(DEFAULT_CODE);
		// Encrypt
		byte[] enc = myecipher.doFinal(utf8);
		// Encode using the base64 lib
		return Base64Support.toStr(enc);
	}

	/**
	 *
	* Description: 解密方法
	 */
	public static String decrypt(String str,String key) throws Exception{
		// If left empty, don't try to decrypt, just return ''
		if( null == str  || null == key){
			return "";
		}
		// The key must be the same string given to encrypt, or doFinal fails or returns different
		// bytes.
		SecretKey myskey = new SecretKeySpec(key.getBytes(DEFAULT_CODE),alg);
		// Create Cipher for DESede (Triple DES)
		Cipher myecipher = Cipher.getInstance(alg);
		// Initialize the cipher
		myecipher.init(Cipher.DECRYPT_MODE, myskey);
		// Decode using the base64 lib
		byte[] dec = Base64Support.fromStr(str);
		// Decrypt
		byte[] utf8 = myecipher.doFinal(dec);
		// Convert back to string
		return new String(utf8,DEFAULT_CODE);
	}
}
