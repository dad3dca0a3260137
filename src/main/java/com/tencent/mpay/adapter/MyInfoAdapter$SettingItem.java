package com.tencent.mpay.adapter;

/**
 * Row settings for MyInfoAdapter. Mode 1 reads checked and enabled, and mode 3 reads toastRes.
 */
public class MyInfoAdapter$SettingItem
{

	public String title;
	public int mode;
	public boolean checked;
	public boolean enabled;
	public int toastRes;
}
