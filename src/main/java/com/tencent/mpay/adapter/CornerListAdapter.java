/*
 * Base adapter that gives list rows rounded-corner backgrounds by position. getView turns a
 * drawable id into its entry name, and applyBackground looks that name up as a drawable in
 * appResources under resourcePackageName, falling back to a color of the same name.
 * applyBackground reads appResources and resourcePackageName, which subclasses set, and getView
 * relies on the subclass's getCount, since the base count is 0.
 */
package com.tencent.mpay.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mpay.BaseApplicationImpl;
import com.tencent.mpay.R;

public class CornerListAdapter extends BaseAdapter
{

	protected Resources appResources;
	protected Resources defaultResources;
	protected String resourcePackageName;

	/**
	 * The entry name comes from the application's resources, so it can then be resolved by name
	 * against appResources and resourcePackageName.
	 */
	private String getEntryName(int id)
	{
		return BaseApplicationImpl.getInstance().getResources().getResourceEntryName(id);
	}

	public Drawable getDrawableByName(String style)
	{
		Drawable drawable = null;
		if (0 == 0)
		{
			// getIdentifier returns 0 when no drawable named style exists in resourcePackageName,
			// so drawable stays null and the caller falls back to a color.
			int id = appResources.getIdentifier(style, "drawable", resourcePackageName);

			if (id > 0)
			{
				drawable = appResources.getDrawable(id);
			}
		}
		else
		{
			drawable = defaultResources.getDrawable(0);
		}
		return drawable;
	}

	public void applyBackground(View v, String style)
	{
		// Padding is saved first because setting a background drawable can replace the view's
		// padding with the drawable's own; it is restored at the end.
		int left = v.getPaddingLeft();
		int top = v.getPaddingTop();
		int right = v.getPaddingRight();
		int bottom = v.getPaddingBottom();

		Drawable drawable = getDrawableByName(style);

		if (drawable != null)
		{
			v.setBackgroundDrawable(drawable);
		}
		else
		{
			// The fallback treats style as a color resource name in the same package.
			int id = appResources.getIdentifier(style, "color", resourcePackageName);
			v.setBackgroundColor(appResources.getColor(id));
		}

		v.setPadding(left, top, right, bottom);
	}

	@Override
	public int getCount()
	{
		return 0;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent)
	{
		// A single row gets the layout_selector style; otherwise position 0 gets the top-rounded
		// style, position getCount()-1 the bottom-rounded one and every other row the square one.
		// For 3 rows: 0 up, 1 angle, 2 down.
		if (getCount() == 1)
		{
			applyBackground(v, getEntryName(R.drawable.layout_selector));
		}
		else
		{
			if (position == 0)
			{
				applyBackground(v, getEntryName(R.drawable.wb_concern_bar_bg_halfround_up));
			}
			else if (position == getCount() - 1)
			{
				applyBackground(v, getEntryName(R.drawable.wb_concern_bar_bg_halfround_down));
			}
			else
			{
				applyBackground(v, getEntryName(R.drawable.wb_concern_bar_bg_angle));
			}
		}
		return v;
	}
}
