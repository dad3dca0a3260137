/*
 * Declares a two-method contract, applySkin and onSkinChanged, where each method takes no
 * arguments and returns nothing.
 */
package com.tencent.mpay.skin;

public interface SkinChangeable {
	public void applySkin();
	public void onSkinChanged();
}
