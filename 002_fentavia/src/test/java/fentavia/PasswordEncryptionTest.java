/*
 * Checks that PasswordEncryption gives back the exact input for empty, dollar-bearing, multi-line,
 * non-ASCII and long texts. For each of these texts the scrambled form must hold no $ or line end,
 * and a fresh instance must scramble the same text to the same result.
 */
package fentavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PasswordEncryptionTest {

	@Test
	public void roundTripIsExactOnOneLineWithoutDollar() throws Exception {
		PasswordEncryption pe = new PasswordEncryption();
		String[] texts = {"", "-", "public", "snmpv3passphrase", "a$$b$", "line\nbreak", "\u00e9t\u00e9 \u6771\u4eac",
				"0123456789012345678901234567890123456789012345678901234567890123456789"};
		for (String text : texts) {
			String scrambled = pe.encrypt(text);
			assertFalse(scrambled.contains("$") || scrambled.contains("\n") || scrambled.contains("\r"));
			assertEquals(text, pe.decrypt(scrambled));
			assertEquals(scrambled, new PasswordEncryption().encrypt(text));
		}
	}
}
