/*
 * Builds one DES decrypting Cipher from the key in the constructor and reuses it for every call;
 * decrypt turns the hex text into bytes and runs doFinal on them.
 */
package com.quatevex.sqlite.dao;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 解密：密文为十六进制字符串，密钥取给定字符串的 UTF-8 字节，不足 8 字节补 0
 */
public class DesUtils {

	private Cipher decryptCipher;

	public DesUtils(String strKey) {
		try {
			// Arrays.copyOf also truncates: a 10-byte key keeps only its first 8 bytes.
			byte[] key = Arrays.copyOf(strKey.getBytes(StandardCharsets.UTF_8), 8);
			decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			decryptCipher.init(Cipher.DECRYPT_MODE,
					SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String decrypt(String strIn) throws Exception {
		byte[] in = new byte[strIn.length() / 2];
		for (int i = 0; i < in.length; i++) {
			// The cast keeps the low 8 bits, so "ff" gives -1; a trailing odd digit is never read
			// because in.length rounds down, and a non-hex pair throws NumberFormatException.
			in[i] = (byte) Integer.parseInt(strIn.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(decryptCipher.doFinal(in), StandardCharsets.UTF_8);
	}
}
