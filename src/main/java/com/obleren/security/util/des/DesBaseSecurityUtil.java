/*
 * Loads three DES key strings from a properties file under the classpath root into one static map,
 * and passes encryption and decryption calls on to DESCoder. The map is filled only as a side
 * effect of constructing an instance, through the protected constructor and init. The static
 * encrypt and decrypt methods never read the map; callers supply the key string themselves. main
 * shows the required order: construct an instance first, then read a key from the map, then run a
 * hex-string round trip with it.
 */
package com.obleren.security.util.des;

import com.obleren.security.vn.DESCoder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class DesBaseSecurityUtil {
	private static final Logger logger = Logger.getLogger(DesBaseSecurityUtil.class);

	/**
	 * Resolved by appending it to the filesystem path of the classpath root directory, not by
	 * loading it as a classpath resource.
	 */
	private static final String fileName = "config/properties/des_key.properties";

	/**
	 * These three constants are lookup keys inside securityUtilKeyMap; they differ from the
	 * property names des_key_1..3 read from the file.
	 */
	private static final String DES_KEY_1 = "$$DES_KEY_1";
	private static final String DES_KEY_2 = "$$DES_KEY_2";
	private static final String DES_KEY_3 = "$$DES_KEY_3";

	/**
	 * Shared by all instances and stays null until a load succeeds; volatile so a map published by
	 * one thread is seen by the others.
	 */
	private static volatile Map<String, Object> securityUtilKeyMap = null;

	/**
	 * 构造方法
	 */
	protected DesBaseSecurityUtil() {
		// Two threads that pass this check at the same moment each run init; each one publishes a
		// complete map, so the last assignment wins.
		if (securityUtilKeyMap == null) {
			init(DesBaseSecurityUtil.fileName);
		}
	}

	/**
	 * 初始化加解密所需密钥<BR>
	 * 
	 * @param fileName 相对于类路径根目录的配置文件路径
	 * @return 密钥表
	 */
	private Map<String, Object> init(String fileName) {
		InputStream inputStream = null;
		// Capacity 3 matches the three entries put below.
		Map<String, Object> keyMap = new HashMap<String, Object>(3);
		// For example, a classes root of /app/classes/ gives
		// /app/classes/config/properties/des_key.properties.
		String filePath = this.getClass().getResource("/").getPath() + fileName;

		if (filePath != null) {
			try {
				inputStream = new FileInputStream(filePath);
			} catch (FileNotFoundException e) {
				logger.error("", e);
			}
		}
		Properties props = new Properties();
		// Try-with-resources closes the stream after loading, whether or not load succeeds.
		try (InputStream in = inputStream) {
			props.load(in);
			// A property absent from the file yields null, and that null is stored in the map as
			// is.
			String des_key_1 = props.getProperty("des_key_1");
			String des_key_2 = props.getProperty("des_key_2");
			String des_key_3 = props.getProperty("des_key_3");
			keyMap.put(DesBaseSecurityUtil.DES_KEY_1, des_key_1);
			keyMap.put(DesBaseSecurityUtil.DES_KEY_2, des_key_2);
			keyMap.put(DesBaseSecurityUtil.DES_KEY_3, des_key_3);
			// Assigned only after all three puts, so readers never see a partly filled map; on
			// IOException the field keeps its previous value.
			securityUtilKeyMap = keyMap;
		} catch (IOException e) {
			logger.error("", e);
		}

		// Returns the shared field rather than keyMap, so after a failed load this is the earlier
		// map or null; the constructor ignores the result.
		return securityUtilKeyMap;
	}

	/**
	 * <p>
	 * 解密
	 * </p>
	 * 
	 * @param data
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public static byte[] decrypt(byte[] data, String key) throws Exception {

		// Uses only the key passed in; securityUtilKeyMap is not consulted.
		return DESCoder.decrypt(data, key);

	}

	/**
	 * <p>
	 * 加密
	 * </p>
	 * 
	 * @param data
	 * @param key
	 * @return
	 * @throws Exception
	 */
	public static byte[] encrypt(byte[] data, String key) throws Exception {

		return DESCoder.encrypt(data, key);

	}

	/**
	 * 加密(加密后作十六进制的字符串输出)
	 * 
	 * @param plainText
	 * @param key
	 * @return String
	 * @throws Exception
	 */
	public static String encryptDES2HexStr(String plainText, String key) throws Exception {

		// The hex output is the form decryptHexStrDES expects back with the same key.
		return DESCoder.encryptDES2HexStr(plainText, key);

	}

	/**
	 * 解密(加密后作十六进制的字符串解密)
	 * 
	 * @param cipherTextHexStr
	 * @param key
	 * @return String
	 * @throws Exception
	 */
	public static String decryptHexStrDES(String cipherTextHexStr, String key) throws Exception {

		return DESCoder.decryptHexStrDES(cipherTextHexStr, key);

	}

	/**
	 * * 测试 main 方法
	 * 
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		String inputStr = "DES\u4e2d\u6587\u7684\u4f60\u80fd\u4e48\uff1f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u7684\u4e2d\u6587\u4f60\u80fd\u4e48\uff1f\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u7684\u4e2d\u6587\u4f60\u80fd\u4e48\uff1f\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u7684\u4e2d\u6587\u4f60\u80fd\u4e48\uff1f\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u7684\u4e2d\u6587\u4f60\u80fd\u4e48\uff1f\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u7684\u4e2d\u6587\u4f60\u80fd\u4e48\uff1f\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u7684\u4e2d\u6587\u4f60\u80fd\u4e48\uff1f\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u5f88\u957f\u7684\u4e2d\u6587\u4f60\u80fd\u4e48\uff1f";
		// Created only for its side effect of loading securityUtilKeyMap; this must run before the
		// next line dereferences the map.
		new DesBaseSecurityUtil();

		String key = (String) DesBaseSecurityUtil.securityUtilKeyMap.get(DES_KEY_1);

		System.err.println("=================================================");

		System.err.println("原文:\t" + inputStr);
		System.err.println("密钥:\t" + key);

		String outputData = DesBaseSecurityUtil.encryptDES2HexStr(inputStr, key);

		System.err.println("加密后:\t" + outputData);

		// Decrypting with the same key should reproduce inputStr; the printed 原文 and 解密后 lines are
		// for comparing them by eye.
		String outputStr = DesBaseSecurityUtil.decryptHexStrDES(outputData, key);

		System.err.println("解密后:\t" + outputStr);

	}

}
