/*
 * Loads a MAC key string and an RSA private and public key string from a properties file under the
 * classpath root into a static map, which is filled only when an instance is constructed. Instance
 * methods compute and check HMACs with the stored MAC key. The static helpers pass byte, hex,
 * slicing and Base64 work on to Coder. main generates a fresh MAC key and RSA key pair and prints
 * them under the same names init reads from the file.
 */
package com.obleren.security.util.rsa;

import com.obleren.security.vn.Coder;
import com.obleren.security.vn.RSACoder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 私钥加密工具
 * <P>
 * 类名称：RsaBaseSecurityUtil
 * <P>
 * 类描述：读取MAC密钥与RSA密钥对，并提供MAC计算及常用字节转换工具
 */
public class RsaBaseSecurityUtil {

	private static final Logger logger = Logger.getLogger(RsaBaseSecurityUtil.class);

	private static final String fileName = "config/properties/rsa_key.properties";

	private static final String MAC_KEY = "$$MAC_KEY";
	private static final String PUBLIC_KEY = "$$PUBLIC_KEY";
	private static final String PRIVATE_KEY = "$$PRIVATE_KEY";

	/**
	 * Shared by all instances and null until a load succeeds; volatile so a map published by one
	 * thread is visible to the others.
	 */
	private static volatile Map<String, Object> securityUtilKeyMap = null;

	/**
	 * 构造方法
	 */
	protected RsaBaseSecurityUtil() {
		if (securityUtilKeyMap == null) {
			init(RsaBaseSecurityUtil.fileName);
		}
	}

	/**
	 * 初始化加解密所需密钥<BR>
	 * 参数说明：@param fileName 相对于类路径根目录的配置文件路径
	 */
	private Map<String, Object> init(String fileName) {
		InputStream inputStream = null;
		Map<String, Object> keyMap = new HashMap<String, Object>(3);
		// Appends fileName to the filesystem path of the classpath root directory.
		String filePath = this.getClass().getResource("/").getPath() + fileName;

		if (filePath != null) {
			try {
				inputStream = new FileInputStream(filePath);
			} catch (FileNotFoundException e) {
				logger.error("", e);
			}
		}
		Properties props = new Properties();
		try (InputStream in = inputStream) {
			props.load(in);
			// The property names here differ from the $$ map keys they are stored under; a missing
			// property stores null.
			String mackey = props.getProperty("mackey");
			String privateKey = props.getProperty("privateKey");
			String publicKey = props.getProperty("publicKey");
			keyMap.put(RsaBaseSecurityUtil.MAC_KEY, mackey);
			keyMap.put(RsaBaseSecurityUtil.PRIVATE_KEY, privateKey);
			keyMap.put(RsaBaseSecurityUtil.PUBLIC_KEY, publicKey);
			// Published only after all three puts; on IOException the previous map, possibly null,
			// stays in place.
			securityUtilKeyMap = keyMap;
		} catch (IOException e) {
			logger.error("", e);
		}

		return securityUtilKeyMap;
	}

	/**
	 * 功能说明：MAC加密
	 */
	public byte[] mac(byte[] data) throws Exception {
		// The HMAC is keyed with the MAC key string loaded by init, so the result depends on the
		// file read at construction.
		return Coder.encryptHMAC(data, getMackey());
	}

	/**
	 * 功能说明：MAC加密，结果以十六进制字符串输出
	 */
	public String mac_hex(byte[] data) throws Exception {
		return Coder.getHexString(mac(data));
	}

	/**
	 * 验证
	 */
	public boolean verifyMac(byte[] data, byte[] mac) throws Exception {
		byte[] res = Coder.encryptHMAC(data, getMackey());

		// Recomputes the MAC and compares hex renderings, ignoring case; equal byte arrays always
		// give equal hex strings.
		if (Coder.getHexString(mac).equalsIgnoreCase(Coder.getHexString(res))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Protected so subclasses can read the loaded keys; each getter returns whatever init stored,
	 * including null for a missing property.
	 */
	protected String getMackey() {
		return (String) securityUtilKeyMap.get(RsaBaseSecurityUtil.MAC_KEY);
	}

	protected String getPrivateKey() {
		return (String) securityUtilKeyMap.get(RsaBaseSecurityUtil.PRIVATE_KEY);
	}

	protected String getPublicKey() {
		return (String) securityUtilKeyMap.get(RsaBaseSecurityUtil.PUBLIC_KEY);
	}

	/* ************************************以下使用工具类****************************************************** */

	/**
	 * 功能描述：转换字节成整数
	 */
	public static int getInt(byte b) {
		return Coder.getInt(b);
	}

	/**
	 * 功能描述：转换字节成16进制字符串
	 */
	public static String getHexString(byte b) {
		return Coder.getHexString(b);
	}

	/**
	 * 功能描述：转换字节数组成16进制字符串
	 */
	public static String getHexString(byte[] b) {
		return Coder.getHexString(b);
	}

	/**
	 * 功能描述：16进制字符串转换成字节数组
	 */
	public static byte[] hex2Bytes(String s) throws IOException {
		return Coder.hex2Bytes(s);
	}

	/**
	 * 功能描述：字节数组截取 业务逻辑说明：从字节偏移位置处以指定长度截取出一个新的字节数组
	 */
	public static byte[] intercept(byte[] b, int offset, int len) {
		return Coder.intercept(b, offset, len);
	}

	/**
	 * 功能描述：字节数组截取 业务逻辑说明：从开始偏移为0处以指定长度截取出一个新的字节数组
	 */
	public static byte[] intercept(byte[] b, int len) {
		return Coder.intercept(b, len);
	}

	/**
	 * 功能描述：连接两字节数组
	 */
	public static byte[] concat(byte[] b, byte[] b1) {
		return Coder.concat(b, b1);
	}

	public static byte[] decryptBASE64(String key) throws Exception {
		return Coder.decryptBASE64(key);
	}

	public static String encryptBASE64(byte[] key) throws Exception {
		return Coder.encryptBASE64(key);
	}

	/**
	 * 生成新的密钥并输出到控制台
	 */
	private static void buildNewKey() throws Exception {
		// Generates new keys on each call, independent of the properties file, and only prints
		// them.
		String mackey = Coder.initMacKey();

		Map<String, Object> keyMap = RSACoder.initKey();

		String privateKey = RSACoder.getPrivateKey(keyMap);

		String publicKey = RSACoder.getPublicKey(keyMap);

		System.out.println("【mackey】=" + mackey);
		System.out.println("【privateKey】=" + privateKey);
		System.out.println("【publicKey】=" + publicKey);
	}

	/**
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {

		// 系统产生可用密钥
		buildNewKey();

		// Constructing an instance triggers loading rsa_key.properties; the instance itself is not
		// used.
		new RsaBaseSecurityUtil();

	}
}
