/*
 * Stand-in for the missing JCE library, written from the app's callers only.
 * HexUtil.bytes2HexStr turns bytes into upper-case hex text ("" for null).
 */
package com.qq.taf.jce;

public final class HexUtil {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	private HexUtil() {
	}

	public static String bytes2HexStr(byte[] b) {
		if (b == null) {
			return "";
		}
		char[] c = new char[b.length * 2];
		for (int i = 0; i < b.length; i++) {
			c[2 * i] = DIGITS[(b[i] >> 4) & 0xf];
			c[2 * i + 1] = DIGITS[b[i] & 0xf];
		}
		return new String(c);
	}
}
