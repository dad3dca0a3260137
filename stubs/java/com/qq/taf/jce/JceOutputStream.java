/*
 * Stand-in for the missing JCE library, written from the app's callers only.
 * JceOutputStream writes this stand-in's own tagged binary format. Each field is:
 *   1 byte tag (0..255), 1 byte type, then the value.
 * Values by type: BYTE 1 byte, SHORT 2, INT 4, LONG 8 (big-endian); NULL nothing;
 * STRING, BYTES, MAP, LIST and STRUCT a 4-byte length and then that many bytes:
 *   STRING  the text in the stream's charset
 *   BYTES   the raw bytes
 *   MAP     fields in pairs: key with tag 0, value with tag 1
 *   LIST    one field with tag 0 per element
 *   STRUCT  a 4-byte length and the class name (UTF-8), then the struct's own fields
 * Every value carries its type, so JceInputStream can find a tag in any order and skip unknown ones.
 * Nothing here throws a checked exception.
 */
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {

	static final int BYTE = 1;
	static final int SHORT = 2;
	static final int INT = 3;
	static final int LONG = 4;
	static final int STRING = 5;
	static final int BYTES = 6;
	static final int MAP = 7;
	static final int LIST = 8;
	static final int STRUCT = 9;
	static final int NULL = 10;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Charset charset;

	/** Strings in GBK. */
	public JceOutputStream() {
		this("GBK");
	}

	/** Strings in the named charset. */
	public JceOutputStream(String charsetName) {
		this(Charset.forName(charsetName));
	}

	private JceOutputStream(Charset charset) {
		this.charset = charset;
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}

	public void write(byte v, int tag) {
		head(tag, BYTE);
		out.write(v);
	}

	public void write(short v, int tag) {
		head(tag, SHORT);
		number(v, 2);
	}

	public void write(int v, int tag) {
		head(tag, INT);
		number(v, 4);
	}

	public void write(long v, int tag) {
		head(tag, LONG);
		number(v, 8);
	}

	/** null is written as "". */
	public void write(String v, int tag) {
		head(tag, STRING);
		block(v == null ? new byte[0] : v.getBytes(charset));
	}

	/** null is written as an empty array. */
	public void write(byte[] v, int tag) {
		head(tag, BYTES);
		block(v == null ? new byte[0] : v);
	}

	/** null is written as an empty map; null keys and values are kept as null. */
	public void write(Map<?, ?> v, int tag) {
		JceOutputStream body = new JceOutputStream(charset);
		if (v != null) {
			for (Map.Entry<?, ?> e : v.entrySet()) {
				body.writeObject(e.getKey(), 0);
				body.writeObject(e.getValue(), 1);
			}
		}
		head(tag, MAP);
		block(body.toByteArray());
	}

	/** null is written as an empty list. */
	public void write(Collection<?> v, int tag) {
		JceOutputStream body = new JceOutputStream(charset);
		if (v != null) {
			for (Object o : v) {
				body.writeObject(o, 0);
			}
		}
		head(tag, LIST);
		block(body.toByteArray());
	}

	/** A null struct is written as NULL and read back as null. */
	public void write(JceStruct v, int tag) {
		if (v == null) {
			head(tag, NULL);
			return;
		}
		JceOutputStream body = new JceOutputStream(charset);
		body.block(v.getClass().getName().getBytes(StandardCharsets.UTF_8));
		v.writeTo(body);
		head(tag, STRUCT);
		block(body.toByteArray());
	}

	/**
	 * Writes any supported value by its run-time type: null, Byte, Short, Integer, Long, String, byte[],
	 * Map, Collection or JceStruct. Anything else throws IllegalArgumentException.
	 */
	public void writeObject(Object v, int tag) {
		if (v == null) {
			head(tag, NULL);
		} else if (v instanceof Byte) {
			write(((Byte) v).byteValue(), tag);
		} else if (v instanceof Short) {
			write(((Short) v).shortValue(), tag);
		} else if (v instanceof Integer) {
			write(((Integer) v).intValue(), tag);
		} else if (v instanceof Long) {
			write(((Long) v).longValue(), tag);
		} else if (v instanceof String) {
			write((String) v, tag);
		} else if (v instanceof byte[]) {
			write((byte[]) v, tag);
		} else if (v instanceof Map) {
			write((Map<?, ?>) v, tag);
		} else if (v instanceof Collection) {
			write((Collection<?>) v, tag);
		} else if (v instanceof JceStruct) {
			write((JceStruct) v, tag);
		} else {
			throw new IllegalArgumentException("cannot encode " + v.getClass().getName() + " at tag " + tag);
		}
	}

	/** True for the run-time types writeObject accepts at the top level. */
	public static boolean canWrite(Object v) {
		return v == null || v instanceof Byte || v instanceof Short || v instanceof Integer
				|| v instanceof Long || v instanceof String || v instanceof byte[] || v instanceof Map
				|| v instanceof Collection || v instanceof JceStruct;
	}

	private void head(int tag, int type) {
		if (tag < 0 || tag > 255) {
			throw new IllegalArgumentException("tag out of range: " + tag);
		}
		out.write(tag);
		out.write(type);
	}

	private void number(long v, int size) {
		for (int i = size - 1; i >= 0; i--) {
			out.write((int) (v >>> (8 * i)));
		}
	}

	private void block(byte[] b) {
		number(b.length, 4);
		out.write(b, 0, b.length);
	}
}
