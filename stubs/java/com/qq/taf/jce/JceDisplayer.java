/*
 * Stand-in for the missing JCE library, written from the app's callers only.
 * JceDisplayer appends one "name: value" line per field to a StringBuilder, indented by one tab per level;
 * maps, lists and structs are shown on the lines below, one level deeper. Used by the structs' display().
 */
package com.qq.taf.jce;

import java.util.Collection;
import java.util.Map;

public class JceDisplayer {

	private final StringBuilder sb;
	private final int level;

	public JceDisplayer(StringBuilder sb, int level) {
		this.sb = sb;
		this.level = level;
	}

	public JceDisplayer display(byte v, String name) {
		return show(v, name);
	}

	public JceDisplayer display(short v, String name) {
		return show(v, name);
	}

	public JceDisplayer display(int v, String name) {
		return show(v, name);
	}

	public JceDisplayer display(long v, String name) {
		return show(v, name);
	}

	public JceDisplayer display(String v, String name) {
		return show(v, name);
	}

	public JceDisplayer display(byte[] v, String name) {
		return show(v, name);
	}

	public JceDisplayer display(Map<?, ?> v, String name) {
		return show(v, name);
	}

	public JceDisplayer display(Collection<?> v, String name) {
		return show(v, name);
	}

	public JceDisplayer display(JceStruct v, String name) {
		return show(v, name);
	}

	private JceDisplayer show(Object v, String name) {
		indent(level);
		sb.append(name).append(": ");
		if (v instanceof byte[]) {
			sb.append(HexUtil.bytes2HexStr((byte[]) v)).append('\n');
		} else if (v instanceof Map) {
			sb.append("{\n");
			JceDisplayer inner = new JceDisplayer(sb, level + 1);
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				inner.show(e.getValue(), String.valueOf(e.getKey()));
			}
			indent(level);
			sb.append("}\n");
		} else if (v instanceof Collection) {
			sb.append("[\n");
			JceDisplayer inner = new JceDisplayer(sb, level + 1);
			int i = 0;
			for (Object o : (Collection<?>) v) {
				inner.show(o, String.valueOf(i++));
			}
			indent(level);
			sb.append("]\n");
		} else if (v instanceof JceStruct) {
			sb.append("{\n");
			((JceStruct) v).display(sb, level + 1);
			indent(level);
			sb.append("}\n");
		} else {
			sb.append(v).append('\n');
		}
		return this;
	}

	private void indent(int n) {
		for (int i = 0; i < n; i++) {
			sb.append('\t');
		}
	}
}
