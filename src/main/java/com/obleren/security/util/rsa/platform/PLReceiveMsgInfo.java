/*
 * Holds what the platform side splits out of a sender's message: the data bytes, and the MAC that
 * verifyMac checks them against.
 */
package com.obleren.security.util.rsa.platform;

/**
 * 平台端接收到的信息：【data】,【mac】
 */
public class PLReceiveMsgInfo {

	private byte[] data;

	private byte[] mac;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getMac() {
		return mac;
	}

	public void setMac(byte[] mac) {
		this.mac = mac;
	}
}
