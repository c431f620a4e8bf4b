/*
 * Exercises CRMEncrypter and EncryptionManager through their public entry points. It covers a
 * round trip with a 24-character key, empty results for null text or key, and mobile export
 * tolerating a trailing newline. It also covers MD5 with default and named encoding, and random
 * upper-case hex strings.
 */
package com.obleren.common.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EncryptionTest {

	@Test
	public void tripleDesRoundTripAndNullGivesEmpty() throws Exception {
		String key = "123456789012345678901234";
		String text = "三重DES text 123";
		assertEquals(text, CRMEncrypter.decrypt(CRMEncrypter.encrypt(text, key), key));
		assertEquals("", CRMEncrypter.encrypt(null, key));
		assertEquals("", CRMEncrypter.decrypt(text, null));
	}

	@Test
	public void mobileExportRoundTripAlsoWithLineBreak() throws Exception {
		EncryptionParam param = new EncryptionParam();
		param.val = "13800138000";
		param.desKey = "1a2b3c";
		String encoded = EncryptionManager.encryptMobileExport(param);
		// A newline after the encoded value must still decode to the original number.
		param.val = encoded + "\n";
		assertEquals("13800138000", EncryptionManager.decryptMobileExport(param));
	}

	@Test
	public void md5WithDefaultAndNamedEncoding() throws Exception {
		EncryptionParam param = new EncryptionParam();
		param.val = "abc";
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new EncryptionManager().encryptByMd5(param));
		param.encoding = "UTF-8";
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new EncryptionManager().encryptByMd5(param));
	}

	@Test
	public void randomStringOfHexCharacters() {
		assertTrue(EncryptionManager.randomString(20).matches("[0-9A-F]{20}"));
		// Length 0 yields null, not an empty string.
		assertNull(EncryptionManager.randomString(0));
	}
}
