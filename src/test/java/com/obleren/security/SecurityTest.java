/*
 * Drives the security utilities end to end with a sample Student whose stno and student_id are
 * named for protection. Messages pass from SenderSecurityUtil to PlatformSecurityUtil and back.
 * Each side parses the other's output and checks the MAC; the sender side also checks the RSA
 * signature. Each side then decrypts back to JSON with all three fields intact.
 */
package com.obleren.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obleren.security.test.demo.Student;
import com.obleren.security.util.des.DesBaseSecurityUtil;
import com.obleren.security.util.md5.Md5BaseSecurityUtil;
import com.obleren.security.util.rsa.platform.PLReceiveMsgInfo;
import com.obleren.security.util.rsa.platform.PlatformSecurityUtil;
import com.obleren.security.util.rsa.sender.SenderReceiveMsgInfo;
import com.obleren.security.util.rsa.sender.SenderSecurityUtil;
import com.obleren.security.vn.Coder;

import net.sf.json.JSONObject;

import org.junit.Test;

public class SecurityTest {

	/**
	 * The same list is given to both encryptMessage and decryptMessage in each test.
	 */
	private static final String[] PROPS = { "stno", "student_id" };

	private static Student student() {
		Student student = new Student();
		student.setStudent_id("ST0003");
		student.setStname("张三");
		student.setStno("学号No.42");
		return student;
	}

	private static void assertPlainFields(String json) {
		// net.sf.json's getString throws when a key is missing, so a dropped field fails here as
		// well as a changed one.
		JSONObject jsonObj = JSONObject.fromObject(json);
		assertEquals("ST0003", jsonObj.getString("student_id"));
		assertEquals("学号No.42", jsonObj.getString("stno"));
		assertEquals("张三", jsonObj.getString("stname"));
	}

	@Test
	public void md5KnownDigest() throws Exception {
		// The raw digest turned to hex and the hex helper must both give the same known MD5 of
		// abc.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Coder.getHexString(Md5BaseSecurityUtil.encryptMD5("abc".getBytes("UTF-8"))));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5BaseSecurityUtil.encryptMD52HexStr("abc"));
	}

	@Test
	public void desWithKeyRoundTrip() throws Exception {
		byte[] data = "DES 中文".getBytes("UTF-8");
		assertArrayEquals(data, DesBaseSecurityUtil.decrypt(DesBaseSecurityUtil.encrypt(data, "12345678"), "12345678"));
		String hex = DesBaseSecurityUtil.encryptDES2HexStr("DES 中文 ", "12345678");
		assertEquals("DES 中文 ", DesBaseSecurityUtil.decryptHexStrDES(hex, "12345678"));
	}

	@Test
	public void macOnTheKeyFilesMackey() throws Exception {
		PlatformSecurityUtil psu = new PlatformSecurityUtil();
		byte[] data = "message".getBytes("UTF-8");
		byte[] mac = psu.mac(data);
		assertEquals(Coder.getHexString(mac), psu.mac_hex(data));
		// 32 hex characters means a 16-byte MAC.
		assertEquals(32, psu.mac_hex(data).length());
		assertTrue(psu.verifyMac(data, mac));
		// Flipping one bit of the first byte must make the stored MAC fail.
		data[0] ^= 1;
		assertFalse(psu.verifyMac(data, mac));
	}

	@Test
	public void senderToPlatform() throws Exception {
		PlatformSecurityUtil psu = new PlatformSecurityUtil();
		PLReceiveMsgInfo pmi = psu.parseMessageForSender(new SenderSecurityUtil().encryptMessage(student(), PROPS));
		assertTrue(psu.verifyMac(pmi.getData(), pmi.getMac()));
		assertPlainFields(psu.decryptMessage(pmi.getData(), PROPS));
	}

	@Test
	public void platformToSenderAndAChangedByteFails() throws Exception {
		SenderSecurityUtil ssu = new SenderSecurityUtil();
		SenderReceiveMsgInfo smi = ssu.parseMessageFromPlantform(new PlatformSecurityUtil().encryptMessage(student(), PROPS));
		assertTrue(ssu.verifyMac(smi.getData(), smi.getMac()));
		assertTrue(ssu.verifySign(smi.getData(), smi.getSign_base64()));
		assertPlainFields(ssu.decryptMessage(smi.getData(), PROPS));

		// One flipped bit in the received data must break both the MAC and the signature, since
		// the two checks are independent.
		smi.getData()[2] ^= 1;
		assertFalse(ssu.verifyMac(smi.getData(), smi.getMac()));
		assertFalse(ssu.verifySign(smi.getData(), smi.getSign_base64()));
	}
}
