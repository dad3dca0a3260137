/*
 * Holds a public name/value string pair and prints both for debugging.
 */
package com.tencent.mpay.skin;

public class SkinItem {
	public String name;
	public String value;
	@Override
	public String toString(){
		return "name:" + name + " value:" + value;
	}
}
