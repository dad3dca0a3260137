/*
 * Stand-in for the missing JCE library, written from the app's callers only.
 * JceStruct is the base of every encodable struct: a struct writes its fields to a JceOutputStream
 * and reads them back from a JceInputStream, one tag per field.
 */
package com.qq.taf.jce;

public abstract class JceStruct implements Cloneable {

	public JceStruct() {
	}

	public abstract void writeTo(JceOutputStream os);

	public abstract void readFrom(JceInputStream is);

	/**
	 * Appends a readable form of the fields to sb; structs may override it. This base version adds nothing.
	 */
	public void display(StringBuilder sb, int level) {
	}
}
