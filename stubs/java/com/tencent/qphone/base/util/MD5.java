/*
 * Stand-in for the messaging client's MD5 helper: real MD5 of the string's UTF-8 bytes.
 */
package com.tencent.qphone.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/** The digest as 32 lower-case hex digits. */
	public static String toMD5(String s) {
		byte[] digest = toMD5Byte(s);
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16));
			sb.append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	/** The raw 16-byte digest. */
	public static byte[] toMD5Byte(String s) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return md.digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
