/*
 * Binds a list of SettingItem entries to InputBoxListItem rows, configuring each row by the item's
 * mode and then letting CornerListAdapter give it a position-based rounded background. The
 * constructor sets appResources and resourcePackageName from the context, which the base class
 * needs to look up background styles. The shared checkedListener is attached only to mode-1 rows.
 */
package com.tencent.mpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tencent.mpay.component.InputBoxListItem;
import com.tencent.mpay.R;

import java.util.List;

public class InputBoxListAdapter extends CornerListAdapter
{

	/**
	 * Must hold SettingItem instances, because getSettingItem casts each element.
	 */
	private List items;
	private LayoutInflater inflater;
	private CompoundButton.OnCheckedChangeListener checkedListener;

	public InputBoxListAdapter(Context context, List items, CompoundButton.OnCheckedChangeListener checkedListener)
	{
		this.items = items;
		this.checkedListener = checkedListener;
		inflater = LayoutInflater.from(context);
		appResources = context.getResources();
		resourcePackageName = context.getPackageName();
	}

	/**
	 * items comes from the constructor. An index out of range throws.
	 */
	public SettingItem getSettingItem(int t)
	{
		return (SettingItem) items.get(t);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getSettingItem(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent)
	{
		InputBoxListItem itemView = null;
		if (v == null)
		{
			// The root of the settingsitem layout must be an InputBoxListItem for this cast; a
			// recycled v is cast the same way.
			itemView = (InputBoxListItem) inflater.inflate(R.layout.settingsitem, null);
		}
		else
		{
			itemView = (InputBoxListItem) v;
		}

		SettingItem item = getSettingItem(position);
		itemView.setTitle(item.title);
		// Mode 1 is a toggle with checked state and listener, with test_red text when enabled and
		// black otherwise. Mode 2 shows an optional prompt. Mode 3 adds an optional prompt and a
		// toast resource when toastRes is positive. Any other mode, including the default 0,
		// becomes mode 0.
		if (item.mode == 1)
		{
			itemView.setMode(1);
			itemView.setChecked(item.checked);
			itemView.setOnCheckedChangeListener(checkedListener);
			if (item.enabled)
				itemView.setTextEnableColor(R.color.test_red);
			else
				itemView.setTextEnableColor(R.color.black);
		}
		else if (item.mode == 2)
		{
			itemView.setMode(2);
			if (!TextUtils.isEmpty(item.prompt))
				itemView.setPrompt(item.prompt);
		}
		else if (item.mode == 3)
		{
			itemView.setMode(3);
			if (!TextUtils.isEmpty(item.prompt))
			{
				itemView.setPrompt(item.prompt);
			}
			if (item.toastRes > 0)
			{
				itemView.setToastRes(item.toastRes);
			}
		}
		else
		{
			itemView.setMode(0);
		}
		// Checked state is applied for every mode, after the mode is set.
		itemView.setChecked(item.checked);
		// The base getView applies the corner background using this adapter's getCount and returns
		// the same view.
		return super.getView(position, itemView, parent);
	}

	/**
	 * mode selects the row behavior in getView; prompt is read only for modes 2 and 3, and
	 * toastRes only for mode 3.
	 */
	public static class SettingItem
	{

		public String title;
		public int mode;
		public boolean checked;
		public boolean enabled;
		public String prompt;
		public int toastRes;
	}
}
