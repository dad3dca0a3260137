/*
 * Groups SkinItem entries under a view id. The list starts empty, and toString prints the id
 * followed by the items.
 */
package com.tencent.mpay.skin;

import java.util.ArrayList;

public class SkinView {
	public String id;
	public ArrayList<SkinItem> items;
	public SkinView(){
		items = new ArrayList<SkinItem>();
	}
	public String toString(){
		return "id:" + id + " " + items.toString();
	}
}
