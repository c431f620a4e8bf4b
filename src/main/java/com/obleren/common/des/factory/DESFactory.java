/*
 * Creates a DES implementation by reflection: it appends the id to the impl package name and calls
 * the class's no-argument constructor. An unknown id throws ClassNotFoundException, and a class of
 * another type fails the cast.
 */
package com.obleren.common.des.factory;

import com.obleren.common.des.AbstractEncrypterDecryption;

/**
 * DES工厂
 * <P>
 * 类名称：DESFactory
 * <P>
 * 类描述：按 DESConstants 的实现类标识创建 com.obleren.common.des.impl 下的实现
 */
public class DESFactory {

	private static final String IMPL_PACKAGE = "com.obleren.common.des.impl.";

	/**
	 * 参数说明：@param id 实现类标识，见 DESConstants
	 */
	public static AbstractEncrypterDecryption getEncrypterDecryptionInstance(String id) throws Exception {
		return (AbstractEncrypterDecryption) Class.forName(IMPL_PACKAGE + id).getDeclaredConstructor().newInstance();
	}
}
