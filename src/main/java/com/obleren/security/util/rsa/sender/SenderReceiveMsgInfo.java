/*
 * Holds what the sender side splits out of a platform message: the data bytes, a Base64 signature
 * for verifySign and a MAC for verifyMac, both checked over the same data.
 */
package com.obleren.security.util.rsa.sender;

/**
 * 发送端接收到的信息：【data】,【sign(base64)】,【mac】
 */
public class SenderReceiveMsgInfo {

	private byte[] data;

	private String sign_base64;

	private byte[] mac;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getSign_base64() {
		return sign_base64;
	}

	public void setSign_base64(String sign_base64) {
		this.sign_base64 = sign_base64;
	}

	public byte[] getMac() {
		return mac;
	}

	public void setMac(byte[] mac) {
		this.mac = mac;
	}
}
