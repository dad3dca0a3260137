/*
 * Binds SettingItem entries to MicroBlogSettingItem rows, setting each row's title and
 * mode-specific state. It extends CornerListAdapter but returns the row from its own getView
 * without calling the base one, so no corner background is applied. Mode 1 rows get no change
 * listener, and no prompt is set.
 */
package com.tencent.mpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mpay.component.MicroBlogSettingItem;
import com.tencent.mpay.R;

import java.util.List;

public class MyInfoAdapter extends CornerListAdapter
{
	private List items;
	private LayoutInflater inflater;

	public MyInfoAdapter(Context context, List items)
	{
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent)
	{
		MicroBlogSettingItem itemView = null;
		if (v == null)
		{
			// The root of my_info_item must be a MicroBlogSettingItem for this cast.
			itemView = (MicroBlogSettingItem) inflater.inflate(R.layout.my_info_item, null);
		}
		else
		{
			itemView = (MicroBlogSettingItem) v;
		}

		SettingItem item = getSettingItem(position);
		itemView.setTitle(item.title);
		// Mode 1 shows checked state with a text color picked by enabled; mode 3 sets toastRes
		// only when it is positive; unknown modes fall back to 0.
		if (item.mode == 1)
		{
			itemView.setMode(1);
			itemView.setChecked(item.checked);
			if (item.enabled)
				itemView.setTextEnableColor(R.color.test_red);
			else
				itemView.setTextEnableColor(R.color.black);
		}
		else if (item.mode == 2)
		{
			itemView.setMode(2);
		}
		else if (item.mode == 3) 
		{
			itemView.setMode(3);
			if (item.toastRes > 0) 
			{
				itemView.setToastRes(item.toastRes);
			}
		}
		else
		{
			itemView.setMode(0);
		}
		// Checked state is applied again for every mode, after the mode is set.
		itemView.setChecked(item.checked);
		return itemView;
	}

	public static class SettingItem
	{

		public String title;
		public int mode;
		public boolean checked;
		public boolean enabled;
		public int toastRes;
	}
}
