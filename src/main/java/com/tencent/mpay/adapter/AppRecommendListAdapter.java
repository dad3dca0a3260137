/*
 * Binds a list of AppRecommend entries to rows that show a decoded icon, a title and a subtitle.
 * The constructor hands the same list to ArrayAdapter and also keeps it for getCount, so the count
 * and getItem read one list. getView inflates a fresh row on each call and stores a new holder as
 * that row's tag.
 */
package com.tencent.mpay.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.model.AppRecommend;
import com.tencent.mpay.R;

import java.util.List;

import unnamed.AppRecommendViewHolder;

public class AppRecommendListAdapter extends ArrayAdapter
{
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Same list object given to the ArrayAdapter superclass, so its size matches the items getItem
	 * returns.
	 */
	private List recommends = null;

	public int getCount()
	{
		return recommends.size();
	}

	public AppRecommendListAdapter(Context context, List recommends)
	{
		super(context, 0, recommends);
		this.context = context;
		this.recommends = recommends;
		this.inflater = LayoutInflater.from(context);
	}

	public View getView(int position, View cView, ViewGroup parent)
	{
		View view = cView;
		Object obj = getItem(position);
		AppRecommendViewHolder vh = new AppRecommendViewHolder();
		// Entries that are not AppRecommend skip all binding, and the incoming cView is returned
		// unchanged.
		if (obj instanceof AppRecommend)
		{
			AppRecommend item = (AppRecommend) obj;
			// A new row is inflated on every call, so cView is never reused for AppRecommend
			// items.
			view = LayoutInflater.from(this.context).inflate(R.layout.apprecommend_listview_item, null);
			vh.icon = (ImageView) view.findViewById(R.id.image_item_1);
			vh.title = (TextView) view.findViewById(R.id.text_server_name);
			vh.subtitle = (TextView) view.findViewById(R.id.text_server_description);
			view.setTag(vh);
			// 显示图标
			Bitmap bitmap = BitmapFactory.decodeByteArray(item.getIconData(), 0, item.getIconData().length);
			vh.icon.setImageBitmap(bitmap);
			vh.title.setText(item.getTitle());
			vh.subtitle.setText(item.getSubtitle());
		}
		return view;
	}
}
