/*
 * Stand-in for the missing UniPacket class, written from the app's callers only.
 * A UniPacket holds a request id, a servant name, a function name and named values. encode() turns
 * them into this stand-in's own bytes, written with com.qq.taf.jce.JceOutputStream:
 *   tag 0 int MAGIC, tag 1 int request id, tag 2 servant name, tag 3 function name,
 *   tag 4 a map from each value's name to the bytes of that value (written alone at tag 0).
 * A value keeps its kind in the bytes (a struct also its class name), so get() gives back a HashMap,
 * an ArrayList, the struct's own class, an Integer, a String and so on.
 * Strings are encoded and decoded in the charset set by setEncodeName (default "GBK").
 * decode() only splits the packet and never throws; damaged bytes make get()/getByClass() throw
 * IllegalStateException. No member throws a checked exception.
 */
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UniPacket {

	/** "UNI1": marks the bytes as a packet of this stand-in. */
	private static final int MAGIC = 0x554e4931;

	private int requestId;
	private String servantName = "";
	private String funcName = "";
	private String encodeName = "GBK";
	/** Values given to put(), encoded by encode(). */
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
	/** Value bytes split off by decode(), decoded by get(). */
	private final HashMap<String, byte[]> received = new HashMap<>();
	private RuntimeException decodeError;

	public UniPacket() {
	}

	/** The flag has no effect in this stand-in. */
	public UniPacket(boolean flag) {
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	public int getRequestId() {
		return requestId;
	}

	public void setServantName(String servantName) {
		this.servantName = servantName;
	}

	public String getServantName() {
		return servantName;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}

	public String getFuncName() {
		return funcName;
	}

	/** The charset of all strings, for encode() and for get() after decode(). */
	public void setEncodeName(String encodeName) {
		this.encodeName = encodeName;
	}

	public String getEncodeName() {
		return encodeName;
	}

	/**
	 * Stores a value under a name; it is encoded by encode(). Accepted: null, Byte, Short, Integer, Long,
	 * String, byte[], Map, Collection (of these or of structs) and JceStruct; anything else throws
	 * IllegalArgumentException.
	 */
	public <T> void put(String name, T value) {
		if (name == null) {
			throw new IllegalArgumentException("name is null");
		}
		if (!JceOutputStream.canWrite(value)) {
			throw new IllegalArgumentException("cannot put " + value.getClass().getName() + " as " + name);
		}
		values.put(name, value);
	}

	public byte[] encode() {
		LinkedHashMap<String, byte[]> parts = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			JceOutputStream one = new JceOutputStream(encodeName);
			one.writeObject(e.getValue(), 0);
			parts.put(e.getKey(), one.toByteArray());
		}
		JceOutputStream os = new JceOutputStream(encodeName);
		os.write(MAGIC, 0);
		os.write(requestId, 1);
		os.write(servantName, 2);
		os.write(funcName, 3);
		os.write(parts, 4);
		return os.toByteArray();
	}

	/**
	 * Reads the id, the names and the value bytes; the values themselves are decoded by get().
	 * Replaces what the packet held before. Never throws.
	 */
	public void decode(byte[] data) {
		values.clear();
		received.clear();
		decodeError = null;
		try {
			if (data == null) {
				throw new IllegalStateException("no data");
			}
			JceInputStream is = new JceInputStream(data, encodeName);
			if (is.read(0, 0, true) != MAGIC) {
				throw new IllegalStateException("not a UniPacket");
			}
			requestId = is.read(0, 1, true);
			servantName = is.readString(2, true);
			funcName = is.readString(3, true);
			for (Map.Entry<Object, Object> e : is.read(new HashMap<Object, Object>(), 4, true).entrySet()) {
				if (!(e.getKey() instanceof String) || !(e.getValue() instanceof byte[])) {
					throw new IllegalStateException("bad value table");
				}
				received.put((String) e.getKey(), (byte[]) e.getValue());
			}
		} catch (RuntimeException e) {
			received.clear();
			decodeError = e;
		}
	}

	/**
	 * The value stored under name, or null when there is none. After decode() each call decodes the
	 * value anew: HashMap, ArrayList, a struct of the class it was put as, Integer, String, and so on.
	 */
	public Object get(String name) {
		check();
		byte[] b = received.get(name);
		if (b == null) {
			return values.get(name);
		}
		return new JceInputStream(b, encodeName).readObject(0, true);
	}

	/**
	 * Like get(), but a struct is built as a new object of the prototype's class (the prototype itself is
	 * left as it is). Null when the name is absent.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getByClass(String name, T prototype) {
		check();
		byte[] b = received.get(name);
		Object v;
		if (b == null) {
			v = values.get(name);
		} else if (prototype instanceof JceStruct) {
			v = new JceInputStream(b, encodeName).read((JceStruct) prototype, 0, true);
		} else {
			v = new JceInputStream(b, encodeName).readObject(0, true);
		}
		if (v != null && prototype != null && !prototype.getClass().isInstance(v)) {
			throw new ClassCastException(name + " holds " + v.getClass().getName() + ", not "
					+ prototype.getClass().getName());
		}
		return (T) v;
	}

	private void check() {
		if (decodeError != null) {
			throw new IllegalStateException("bad UniPacket: " + decodeError.getMessage(), decodeError);
		}
	}
}
