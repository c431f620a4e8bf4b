/*
 * Holds the identifiers passed to the factory to pick the Java or iOS encryption implementation.
 */
package com.obleren.common.des.constants;

public class DESConstants {

	/** ==========加密业务标识=========== */
	
	/** java加密默认实现类标识 */
	public static final String JAVA_DES = "JAVAEncrypterDecryptionImpl";
	
	/** ios加密默认实现类标识 */
	public static final String IOS_DES = "IOSEncrypterDecryptionImpl";
}
