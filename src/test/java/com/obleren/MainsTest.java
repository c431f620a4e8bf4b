/*
 * Runs each demo main program with System.out and System.err redirected into one buffer. It then
 * picks labelled lines out of the text and checks their format, or round-trips them through the
 * library. The RSA test feeds the printed keys back into RSACoder and Coder, so it proves the
 * printed text is usable, not just present.
 */
package com.obleren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obleren.common.des.util.MacTool;
import com.obleren.security.test.RsaBaseSecurityTest;
import com.obleren.security.util.des.DesBaseSecurityUtil;
import com.obleren.security.util.md5.Md5BaseSecurityUtil;
import com.obleren.security.util.rsa.RsaBaseSecurityUtil;
import com.obleren.security.vn.Coder;
import com.obleren.security.vn.RSACoder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Each main program, run as from the README, and what it prints (System.out and System.err).
 */
public class MainsTest {

	private interface Main {
		void run() throws Exception;
	}

	/**
	 * Both streams are restored in finally, so a failing main does not leave later tests writing
	 * into this buffer; the capture writes UTF-8 to match the UTF-8 decoding at the end, so
	 * Chinese output comes back intact.
	 */
	private static String output(Main main) throws Exception {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(buffer, true, "UTF-8");
		System.setOut(capture);
		System.setErr(capture);
		try {
			main.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString("UTF-8");
	}

	private static String line(String output, String label) {
		// MULTILINE makes ^ and $ match at each line, and the label is quoted so that marks such
		// as 【 or a tab match literally; group 1 is the rest of the first line starting with the
		// label.
		Matcher m = Pattern.compile("^" + Pattern.quote(label) + "(.*)$", Pattern.MULTILINE).matcher(output);
		assertTrue(label, m.find());
		return m.group(1);
	}

	@Test
	public void macTool() throws Exception {
		String out = output(() -> MacTool.main(new String[0]));
		// ebody must consist of whole 16-hex-digit groups, that is whole 8-byte blocks, and mac
		// must be exactly one such group.
		assertTrue(line(out, "ebody=").matches("([0-9a-f]{16})+"));
		assertTrue(line(out, "mac=").matches("[0-9a-f]{16}"));
		assertEquals("true", line(out, "vflag="));
		// The trailing space in the expected text shows decryption keeps it.
		assertEquals("您好Hello我是1234567他爷爷的大人 ", line(out, "dbody="));
	}

	@Test
	public void md5() throws Exception {
		assertEquals("a5a97aa2b214f88cdcfe83fe00cf9cd0", output(() -> Md5BaseSecurityUtil.main(new String[0])).trim());
	}

	@Test
	public void desWithTheKeyFile() throws Exception {
		String out = output(() -> DesBaseSecurityUtil.main(new String[0]));
		assertTrue(line(out, "密钥:\t").length() >= 8);
		assertTrue(line(out, "加密后:\t").matches("[0-9a-f]+"));
		assertEquals(line(out, "原文:\t"), line(out, "解密后:\t"));
	}

	@Test
	public void newKeysWork() throws Exception {
		String out = output(() -> RsaBaseSecurityUtil.main(new String[0]));
		String privateKey = line(out, "【privateKey】="), publicKey = line(out, "【publicKey】=");
		byte[] data = "new keys".getBytes("UTF-8");
		assertTrue(RSACoder.verify(data, publicKey, RSACoder.sign(data, privateKey)));
		assertArrayEquals(data, RSACoder.decryptByPrivateKey(RSACoder.encryptByPublicKey(data, publicKey), privateKey));
		assertEquals(16, Coder.encryptHMAC(data, line(out, "【mackey】=")).length);
	}

	@Test
	public void senderAndPlatformExchange() throws Exception {
		String out = output(() -> RsaBaseSecurityTest.main(new String[0]));
		assertEquals("true", line(out, "【PL<-SENDER】check mac_flag="));
		assertEquals("true", line(out, "【SENDER<-PL】check mac_flag="));
		assertEquals("true", line(out, "【SENDER<-PL】check sign_flag="));
		assertTrue(out.contains("\"stno\":\"我TM也不告诉你dfalkfu@#123eqwd\",\"student_id\":\"ST0002\""));
		assertTrue(out.contains("\"stno\":\"我不告诉你12345ABCDE\",\"student_id\":\"ST0001\""));
	}
}
