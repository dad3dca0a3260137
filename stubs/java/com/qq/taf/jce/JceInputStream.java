/*
 * Stand-in for the missing JCE library, written from the app's callers only.
 * JceInputStream reads the tagged format that JceOutputStream writes (the format is described there).
 * Each read looks its tag up among the fields of the current struct, in any order, and skips the rest.
 * An absent optional tag gives the default (numbers) or null (strings, arrays, maps, lists, structs);
 * an absent required tag, a wrong type or damaged bytes throw IllegalStateException.
 * Strings are decoded in the stream's charset. Nothing here throws a checked exception.
 */
package com.qq.taf.jce;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JceInputStream {

	private static final Object ABSENT = new Object();

	private final byte[] buf;
	private final int start;
	private final int end;
	private final Charset charset;

	/** Strings in GBK. */
	public JceInputStream(byte[] buf) {
		this(buf, "GBK");
	}

	/** Strings in the named charset. */
	public JceInputStream(byte[] buf, String charsetName) {
		this(buf, 0, buf.length, Charset.forName(charsetName));
	}

	private JceInputStream(byte[] buf, int start, int end, Charset charset) {
		this.buf = buf;
		this.start = start;
		this.end = end;
		this.charset = charset;
	}

	public byte read(byte def, int tag, boolean required) {
		return (byte) integer(def, tag, required, Byte.MIN_VALUE, Byte.MAX_VALUE);
	}

	public short read(short def, int tag, boolean required) {
		return (short) integer(def, tag, required, Short.MIN_VALUE, Short.MAX_VALUE);
	}

	public int read(int def, int tag, boolean required) {
		return (int) integer(def, tag, required, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public long read(long def, int tag, boolean required) {
		return integer(def, tag, required, Long.MIN_VALUE, Long.MAX_VALUE);
	}

	public String readString(int tag, boolean required) {
		return (String) typed(field(tag, required, null), String.class, tag);
	}

	/** The sample only says that a byte array is wanted. */
	public byte[] read(byte[] sample, int tag, boolean required) {
		return (byte[]) typed(field(tag, required, null), byte[].class, tag);
	}

	/** Gives a HashMap; the sample only says that a map is wanted. */
	@SuppressWarnings("unchecked")
	public <K, V> HashMap<K, V> read(Map<K, V> sample, int tag, boolean required) {
		return (HashMap<K, V>) typed(field(tag, required, null), HashMap.class, tag);
	}

	/**
	 * Gives an ArrayList. Struct elements are built as the class of the sample's first element
	 * when the sample has one, else as the class named in the data.
	 */
	@SuppressWarnings("unchecked")
	public <E> ArrayList<E> read(List<E> sample, int tag, boolean required) {
		return (ArrayList<E>) typed(field(tag, required, sample), ArrayList.class, tag);
	}

	/** Gives a new struct of the sample's class (public no-arg constructor, then readFrom). */
	@SuppressWarnings("unchecked")
	public <T extends JceStruct> T read(T sample, int tag, boolean required) {
		Class<?> want = sample == null ? JceStruct.class : sample.getClass();
		return (T) typed(field(tag, required, sample), want, tag);
	}

	/**
	 * Reads any value by the type in the data: Byte, Short, Integer, Long, String, byte[], HashMap,
	 * ArrayList, a struct of the class named in the data, or null. An absent optional tag gives null.
	 */
	public Object readObject(int tag, boolean required) {
		Object v = field(tag, required, null);
		return v == ABSENT ? null : v;
	}

	private long integer(long def, int tag, boolean required, long min, long max) {
		Object v = field(tag, required, null);
		if (v == ABSENT) {
			return def;
		}
		if (!(v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long)) {
			throw bad("tag " + tag + " is not a number");
		}
		long n = ((Number) v).longValue();
		if (n < min || n > max) {
			throw bad("tag " + tag + " is out of range: " + n);
		}
		return n;
	}

	private Object typed(Object v, Class<?> want, int tag) {
		if (v == ABSENT || v == null) {
			return null;
		}
		if (!want.isInstance(v)) {
			throw bad("tag " + tag + " holds " + v.getClass().getName() + ", not " + want.getName());
		}
		return v;
	}

	private Object field(int tag, boolean required, Object sample) {
		for (int p = start; p < end; p = next(p)) {
			need(p, 2);
			if ((buf[p] & 0xff) == tag) {
				return value(p, sample);
			}
		}
		if (required) {
			throw bad("required tag " + tag + " is missing");
		}
		return ABSENT;
	}

	/** Position of the field after the one at p. */
	private int next(int p) {
		need(p, 2);
		int q = p + 2;
		switch (buf[p + 1]) {
		case JceOutputStream.NULL:
			return q;
		case JceOutputStream.BYTE:
			return q + need(q, 1);
		case JceOutputStream.SHORT:
			return q + need(q, 2);
		case JceOutputStream.INT:
			return q + need(q, 4);
		case JceOutputStream.LONG:
			return q + need(q, 8);
		case JceOutputStream.STRING:
		case JceOutputStream.BYTES:
		case JceOutputStream.MAP:
		case JceOutputStream.LIST:
		case JceOutputStream.STRUCT:
			return q + 4 + blockLength(q);
		default:
			throw bad("unknown type " + buf[p + 1] + " at " + p);
		}
	}

	private Object value(int p, Object sample) {
		int q = p + 2;
		switch (buf[p + 1]) {
		case JceOutputStream.NULL:
			return null;
		case JceOutputStream.BYTE:
			need(q, 1);
			return buf[q];
		case JceOutputStream.SHORT:
			return (short) number(q, 2);
		case JceOutputStream.INT:
			return (int) number(q, 4);
		case JceOutputStream.LONG:
			return number(q, 8);
		case JceOutputStream.STRING:
			return new String(buf, q + 4, blockLength(q), charset);
		case JceOutputStream.BYTES:
			return Arrays.copyOfRange(buf, q + 4, q + 4 + blockLength(q));
		case JceOutputStream.MAP:
			return readMap(sub(q));
		case JceOutputStream.LIST:
			return readList(sub(q), sample);
		case JceOutputStream.STRUCT:
			return readStruct(sub(q), sample);
		default:
			throw bad("unknown type " + buf[p + 1] + " at " + p);
		}
	}

	private static HashMap<Object, Object> readMap(JceInputStream in) {
		HashMap<Object, Object> m = new HashMap<>();
		int p = in.start;
		while (p < in.end) {
			int k = p;
			p = in.next(k);
			if (p >= in.end) {
				throw in.bad("map key without a value");
			}
			int v = p;
			p = in.next(v);
			m.put(in.value(k, null), in.value(v, null));
		}
		return m;
	}

	private static ArrayList<Object> readList(JceInputStream in, Object sample) {
		Object first = null;
		if (sample instanceof List && !((List<?>) sample).isEmpty()) {
			first = ((List<?>) sample).get(0);
		}
		ArrayList<Object> list = new ArrayList<>();
		for (int p = in.start; p < in.end; p = in.next(p)) {
			list.add(in.value(p, first));
		}
		return list;
	}

	private static JceStruct readStruct(JceInputStream in, Object sample) {
		int n = in.blockLength(in.start);
		String name = new String(in.buf, in.start + 4, n, StandardCharsets.UTF_8);
		JceStruct s;
		try {
			Class<?> c = sample instanceof JceStruct ? sample.getClass() : load(name);
			if (!JceStruct.class.isAssignableFrom(c)) {
				throw in.bad(name + " is not a JceStruct");
			}
			s = (JceStruct) c.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create struct " + name, e);
		}
		s.readFrom(new JceInputStream(in.buf, in.start + 4 + n, in.end, in.charset));
		return s;
	}

	private static Class<?> load(String name) throws ClassNotFoundException {
		try {
			return Class.forName(name, true, JceInputStream.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			if (cl == null) {
				throw e;
			}
			return Class.forName(name, true, cl);
		}
	}

	/** The stream over the block (4-byte length, then bytes) at q. */
	private JceInputStream sub(int q) {
		int n = blockLength(q);
		return new JceInputStream(buf, q + 4, q + 4 + n, charset);
	}

	private int blockLength(int q) {
		int n = (int) number(q, 4);
		if (n < 0) {
			throw bad("negative length at " + q);
		}
		need(q + 4, n);
		return n;
	}

	private long number(int q, int size) {
		need(q, size);
		long v = 0;
		for (int i = 0; i < size; i++) {
			v = (v << 8) | (buf[q + i] & 0xff);
		}
		int shift = 64 - 8 * size;
		return (v << shift) >> shift;
	}

	private int need(int q, int size) {
		if (q < start || (long) q + size > end) {
			throw bad("data ends too early at " + q);
		}
		return size;
	}

	private IllegalStateException bad(String what) {
		return new IllegalStateException("JCE data: " + what);
	}
}
