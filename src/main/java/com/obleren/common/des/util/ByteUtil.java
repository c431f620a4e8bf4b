/*
 * Small byte-array helpers built on Arrays and HexFormat; each returns a new array or string and
 * leaves its inputs unchanged.
 */
package com.obleren.common.des.util;

import java.util.Arrays;
import java.util.HexFormat;

/**
 * 字节工具
 * <P>
 * 类名称：ByteUtil
 * <P>
 * 类描述：字节数组的填充、截取、连接及十六进制转换
 */
public class ByteUtil {

	/**
	 * 功能描述：以指定字节把字节数组填充到指定长度
	 * 
	 * @param mode 填充方式：2 为右补（本项目只用此方式）
	 */
	public static byte[] fillByte(byte[] b, byte fill, int len, int mode) {
		// copyOf already zero-pads to len, so only indexes b.length to len-1 take the fill byte;
		// for example, 5 bytes to len 8 fills indexes 5, 6 and 7. A len below b.length makes fill
		// throw IllegalArgumentException.
		byte[] r = Arrays.copyOf(b, len);
		Arrays.fill(r, b.length, len, fill);
		return r;
	}

	/**
	 * 功能描述：字节数组截取 业务逻辑说明：从字节偏移位置处以指定长度截取出一个新的字节数组
	 */
	public static byte[] intercept(byte[] b, int offset, int len) {
		return Arrays.copyOfRange(b, offset, offset + len);
	}

	/**
	 * 功能描述：连接两字节数组，第一个可为 null
	 */
	public static byte[] concat(byte[] b, byte[] b1) {
		if (b == null) {
			return b1.clone();
		}
		byte[] r = Arrays.copyOf(b, b.length + b1.length);
		System.arraycopy(b1, 0, r, b.length, b1.length);
		return r;
	}

	/**
	 * 功能描述：转换字节数组成16进制字符串
	 */
	public static String getHexString(byte[] b) {
		return HexFormat.of().formatHex(b);
	}

	/**
	 * 功能描述：16进制字符串转换成字节数组
	 */
	public static byte[] hex2Bytes(String s) {
		return HexFormat.of().parseHex(s);
	}

	/**
	 * 功能描述：转换字节成整数（0-255）
	 */
	public static int getInt(byte b) {
		return b & 0xFF;
	}
}
