/*
 * Carries the value, hex key and optional charset name, which EncryptionManager reads straight
 * from the public fields.
 */
package com.obleren.common.encryption;

import java.io.Serializable;

/**
 *
* Description: 加密参数
 */
public class EncryptionParam implements Serializable{

	private static final long serialVersionUID = 1L;

	public String val;

	public String desKey;

	public String encoding;

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
