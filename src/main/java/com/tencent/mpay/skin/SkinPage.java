/*
 * Holds an ordered, mutable list of SkinView objects, which the constructor creates empty.
 */
package com.tencent.mpay.skin;

import java.util.ArrayList;

public class SkinPage {
	public ArrayList<SkinView> views;
	public SkinPage(){
		views = new ArrayList<SkinView>();
	}
}
