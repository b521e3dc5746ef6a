package fentavia;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Scrambles the credentials and settings kept in the map files and in
 * Data/resettime.DAT, and reads them back. The result is one line of Base64
 * text, so it never holds a '$' or a line break.
 */
public class PasswordEncryption {

	private final SecretKeySpec key = new SecretKeySpec("MeshNmsFileKey16".getBytes(), "AES");

	/**
	 * @param text	text to be scrambled
	 * @return the scrambled text
	 */
	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
	}

	/**
	 * @param text	text scrambled by encrypt
	 * @return the original text
	 */
	public String decrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
	}
}
