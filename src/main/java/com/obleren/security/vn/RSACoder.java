/*
 * Generates 1024-bit RSA key pairs and runs PKCS#1 encryption and MD5withRSA signatures with keys
 * passed as Base64 text. initKey returns the pair's halves in a map, and the getters turn them
 * into Base64 X.509 and PKCS#8 encodings. toPublicKey and toPrivateKey parse these back on every
 * call. Each operation builds a fresh Cipher, Signature and KeyFactory, so nothing is held between
 * calls.
 */
package com.obleren.security.vn;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA安全编码组件
 * <P>
 * 类名称：RSACoder
 * <P>
 * 类描述：1024位RSA密钥对的生成、加解密（PKCS#1填充）及MD5withRSA签名，密钥以BASE64表示
 */
public class RSACoder {

	private static final String KEY_ALGORITHM = "RSA";
	private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
	private static final String SIGNATURE_ALGORITHM = "MD5withRSA";

	/**
	 * Map keys under which initKey stores the pair; the getters cast what they find to Key, so a
	 * map built elsewhere needs the same names.
	 */
	private static final String PUBLIC_KEY = "RSAPublicKey";
	private static final String PRIVATE_KEY = "RSAPrivateKey";

	/**
	 * 初始化密钥对（1024位）
	 */
	public static Map<String, Object> initKey() throws Exception {
		KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
		keyPairGen.initialize(1024);
		KeyPair keyPair = keyPairGen.generateKeyPair();

		Map<String, Object> keyMap = new HashMap<String, Object>(2);
		keyMap.put(PUBLIC_KEY, keyPair.getPublic());
		keyMap.put(PRIVATE_KEY, keyPair.getPrivate());
		return keyMap;
	}

	/**
	 * 取得公钥（X.509，BASE64）
	 */
	public static String getPublicKey(Map<String, Object> keyMap) throws Exception {
		return Coder.encryptBASE64(((Key) keyMap.get(PUBLIC_KEY)).getEncoded());
	}

	/**
	 * 取得私钥（PKCS#8，BASE64）
	 */
	public static String getPrivateKey(Map<String, Object> keyMap) throws Exception {
		return Coder.encryptBASE64(((Key) keyMap.get(PRIVATE_KEY)).getEncoded());
	}

	/**
	 * 用公钥加密
	 */
	public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
		// With PKCS#1 padding, one call takes at most 117 bytes for a 1024-bit key (the 128-byte
		// modulus less 11 padding bytes) and gives 128 bytes; longer data makes doFinal throw.
		return doFinal(Cipher.ENCRYPT_MODE, data, toPublicKey(key));
	}

	/**
	 * 用公钥解密
	 */
	public static byte[] decryptByPublicKey(byte[] data, String key) throws Exception {
		// Decrypting with the public key undoes encryptByPrivateKey; the input must be one
		// 128-byte block for a 1024-bit key.
		return doFinal(Cipher.DECRYPT_MODE, data, toPublicKey(key));
	}

	/**
	 * 用私钥加密
	 */
	public static byte[] encryptByPrivateKey(byte[] data, String key) throws Exception {
		return doFinal(Cipher.ENCRYPT_MODE, data, toPrivateKey(key));
	}

	/**
	 * 用私钥解密
	 */
	public static byte[] decryptByPrivateKey(byte[] data, String key) throws Exception {
		return doFinal(Cipher.DECRYPT_MODE, data, toPrivateKey(key));
	}

	/**
	 * 用私钥对信息生成数字签名，以BASE64输出
	 */
	public static String sign(byte[] data, String privateKey) throws Exception {
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initSign(toPrivateKey(privateKey));
		signature.update(data);
		return Coder.encryptBASE64(signature.sign());
	}

	/**
	 * 校验数字签名
	 */
	public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initVerify(toPublicKey(publicKey));
		signature.update(data);
		// Text that is not Base64 throws IllegalArgumentException rather than returning false;
		// changed data under a good signature returns false, as the tests check.
		return signature.verify(Coder.decryptBASE64(sign));
	}

	private static byte[] doFinal(int mode, byte[] data, Key key) throws Exception {
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		cipher.init(mode, key);
		return cipher.doFinal(data);
	}

	private static PublicKey toPublicKey(String key) throws Exception {
		// X509EncodedKeySpec expects the SubjectPublicKeyInfo bytes that getPublicKey emits; a
		// private key string here throws InvalidKeySpecException.
		return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(Coder.decryptBASE64(key)));
	}

	private static PrivateKey toPrivateKey(String key) throws Exception {
		return KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(Coder.decryptBASE64(key)));
	}
}
