/*
 * Stand-in for the missing JCE library, written from the app's callers only.
 * JceUtil.equals compares two field values, as the structs' equals() methods need; byte arrays by content.
 */
package com.qq.taf.jce;

import java.util.Arrays;
import java.util.Objects;

public final class JceUtil {

	private JceUtil() {
	}

	public static boolean equals(byte a, byte b) {
		return a == b;
	}

	public static boolean equals(short a, short b) {
		return a == b;
	}

	public static boolean equals(int a, int b) {
		return a == b;
	}

	public static boolean equals(long a, long b) {
		return a == b;
	}

	public static boolean equals(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}

	public static boolean equals(Object a, Object b) {
		if (a instanceof byte[] && b instanceof byte[]) {
			return Arrays.equals((byte[]) a, (byte[]) b);
		}
		return Objects.equals(a, b);
	}
}
