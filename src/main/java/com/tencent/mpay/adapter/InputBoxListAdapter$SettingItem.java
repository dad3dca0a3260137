package com.tencent.mpay.adapter;

/**
 * One row's settings. mode decides which other fields InputBoxListAdapter reads.
 */
public class InputBoxListAdapter$SettingItem
{

	public String title;
	public int mode;
	public boolean checked;
	public boolean enabled;
	public String prompt;
	public int toastRes;
}
