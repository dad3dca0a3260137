/*
 * Decodes by packing each character's six bits into an accumulator and emitting a byte once eight
 * are pending. '-' and '_' count as '+' and '/', and the first '=' ends decoding.
 */
package com.tencent.mpay.utils;

/**
 * Standard Base64 decoding (the plugin's pay data); characters outside the alphabet are skipped.
 */
public class Base64 {

	public static byte[] decode(String data) {
		return decode(data.getBytes());
	}

	public static byte[] decode(byte[] data) {
		byte[] out = new byte[data.length * 3 / 4 + 3];
		int len = 0;
		int bits = 0;
		int count = 0;
		for (int i = 0; i < data.length; i++) {
			int c = data[i];
			int v;
			if (c >= 'A' && c <= 'Z') {
				v = c - 'A';
			} else if (c >= 'a' && c <= 'z') {
				v = c - 'a' + 26;
			} else if (c >= '0' && c <= '9') {
				v = c - '0' + 52;
			} else if (c == '+' || c == '-') {
				v = 62;
			} else if (c == '/' || c == '_') {
				v = 63;
			} else if (c == '=') {
				break;
			} else {
				continue;
			}
			bits = (bits << 6) | v;
			count += 6;
			if (count >= 8) {
				count -= 8;
				// For example, with "TWE=" the letters T and W give 12 bits and emit 1238>>4=77
				// ('M'). E leaves 10 bits and emits 79236>>2, whose low byte is 97 ('a').
				out[len++] = (byte) (bits >> count);
			}
		}
		byte[] result = new byte[len];
		System.arraycopy(out, 0, result, 0, len);
		return result;
	}
}
