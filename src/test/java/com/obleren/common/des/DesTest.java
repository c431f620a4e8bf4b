/*
 * Checks the DES classes made through DESFactory, and MacTool, with a fixed key. It covers round
 * trips for both DES ids, that the two ids give different cipher text for the same input, the
 * error for an unknown id, and that a MAC stops matching when one body bit flips.
 */
package com.obleren.common.des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obleren.common.des.constants.DESConstants;
import com.obleren.common.des.factory.DESFactory;
import com.obleren.common.des.util.MacTool;

import org.junit.Test;

public class DesTest {

	private static final String KEY = "CHANGEME";

	@Test
	public void javaDesRoundTripOfTextNotAMultipleOf8() throws Exception {
		AbstractEncrypterDecryption des = DESFactory.getEncrypterDecryptionInstance(DESConstants.JAVA_DES);
		// 14 bytes is not a multiple of 8, so padding is exercised; the empty string then checks
		// the smallest case.
		String text = "您好Hello123"; // 14 UTF-8 bytes
		assertEquals(text, des.decryptDES(des.encryptDES(text, KEY), KEY));
		assertEquals("", des.decryptDES(des.encryptDES("", KEY), KEY));
	}

	@Test
	public void iosDesKeepsTrailingSpacesAndDiffersFromJava() throws Exception {
		AbstractEncrypterDecryption ios = DESFactory.getEncrypterDecryptionInstance(DESConstants.IOS_DES);
		String text = "我是1234567 ";
		String cipherText = ios.encryptDES(text, KEY);
		assertEquals(text, ios.decryptDES(cipherText, KEY));
		assertNotEquals(cipherText, DESFactory.getEncrypterDecryptionInstance(DESConstants.JAVA_DES).encryptDES(text, KEY));
	}

	@Test(expected = ClassNotFoundException.class)
	public void unknownIdFails() throws Exception {
		DESFactory.getEncrypterDecryptionInstance("NoSuchEncrypterDecryptionImpl");
	}

	@Test
	public void macVerifiesItsBodyAndNotAChangedOne() throws Exception {
		byte[] key = { 0, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77 };
		byte[] body = "three blocks, the last short".getBytes("UTF-8");
		byte[] mac = MacTool.mac(body, key);
		assertEquals(8, mac.length);
		assertTrue(MacTool.verifyMac(body, mac, key));
		// Byte 20 lies in the third 8-byte block (bytes 16 to 23) of the 28-byte body, so the flip
		// lands before the final, short block.
		body[20] ^= 1;
		assertFalse(MacTool.verifyMac(body, mac, key));
	}
}
