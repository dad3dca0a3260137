/*
 * Feeds a grid of menu tiles whose count, titles and icons come either from a built-in table or
 * from the HandLife_Menu shared preferences. getCount reads the stored total, uses 10 when it is
 * 0, and pads an odd total to an even one by setting hasExtraItem. getView draws that padding slot
 * as a blank tile and clears the flag. When the stored total is 0, tiles come from menuItemTable;
 * otherwise the title is the HandLife_Name<position> preference and the icon a PNG file under the
 * app files directory.
 */
package com.tencent.mpay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import unnamed.HandLifeViewHolder;
import com.tencent.mpay.R;

public class HandLifeAdapter extends BaseAdapter
{
	/**
	 * Columns are icon drawable, title string and a third value. Rows are indexed by grid position
	 * when no stored menu exists, and there are ten of them to match getCount's default.
	 */
	private int[][] menuItemTable =
	{
	{ R.drawable.handlife_calls, R.string.handlife_calls_title, 1 },
	{ R.drawable.handlife_lottery_ticket, R.string.handlife_lottery_ticket_title, 1 },
	{ R.drawable.homepay, R.string.handlife_homepay, 1 },
	{ R.drawable.game, R.string.handlife_game, 1 },
	{ R.drawable.plane, R.string.handlife_plane, 1 },
	{ R.drawable.tong, R.string.handlife_shzhtong, 1 },
	{ R.drawable.hotel, R.string.handlife_hotel, 1 },
	{ R.drawable.hui, R.string.handlife_cheapeveryday, 1 },
	{ R.drawable.movie, R.string.handlife_movie, 1 },
	{ R.drawable.lbs, R.string.handlife_nearby, 1 } };
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Set by getCount when it pads an odd total, and cleared by getView once it has drawn the
	 * blank tile.
	 */
	public boolean hasExtraItem = false;
	int lastCount = 0;

	public HandLifeAdapter(Context context)
	{

		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public Bitmap loadMenuIcon(int position)
	{
		Bitmap bitmap = null;
		// The path is the files directory's absolute path followed directly by the file name, so
		// position 3 yields that path with HandLife_Icon3.png appended.
		String HandLife_MenuIcon = context.getFilesDir().getAbsolutePath() + "HandLife_Icon" + position + ".png";
		File file = new File(HandLife_MenuIcon);
		// A missing file only logs and returns null, so the tile shows no image.
		if (!file.exists())
		{
			Log.d("Robin", "文件不存在");
		}
		else
		{
			bitmap = BitmapFactory.decodeFile(HandLife_MenuIcon);
		}
		return bitmap;
	}

	@Override
	public int getCount()
	{
		// HandLife_Totel is the stored menu size; 0 means no stored menu, so the built-in ten rows
		// are used.
		int total = context.getSharedPreferences("HandLife_Menu", Activity.MODE_PRIVATE).getInt("HandLife_Totel", 0);
		if (total == 0)
		{
			total = 10;
		}
		// 如果是奇数默认列表里增加一个空项
		if (total % 2 != 0)
		{
			total++;
			hasExtraItem = true;
		}
		return total;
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
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HandLifeViewHolder holder;
		View view;
		if (convertView == null)
		{
			// A holder is created only for new views; recycled views reuse the holder kept in
			// their tag.
			holder = new HandLifeViewHolder(this);
			// 用布局填充器公布好的布局去展示布局
			view = inflater.inflate(R.layout.handlife_item_gridview, null);
			// 找的标题
			holder.titleView = (TextView) view.findViewById(R.id.text_item_1);
			// 找的图标
			holder.iconView = (ImageView) view.findViewById(R.id.image_item_1);
			holder.position = 0;
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (HandLifeViewHolder) convertView.getTag();
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("HandLife_Menu", Activity.MODE_PRIVATE);
		int total = sharedPreferences.getInt("HandLife_Totel", 0);
		// hasExtraItem is read before getCount runs in this expression, so it reflects an earlier
		// getCount call. For a stored total of 7, position 7 is the padding slot and gets an empty
		// title and the ser_space background.
		if (hasExtraItem && getCount() == position + 1)
		{
			hasExtraItem = false;
			holder.titleView.setText("");
			holder.iconView.setBackgroundResource(R.drawable.ser_space);
		}
		else if (total == 0)
		{
			// 设置导航列表文字
			holder.titleView.setText(menuItemTable[position][1]);
			// 设置导航列表图标
			holder.iconView.setImageResource(menuItemTable[position][0]);
		}
		else
		{
			// 设置导航列表文字
			holder.titleView.setText(sharedPreferences.getString("HandLife_Name" + position, null));
			// 设置导航列表图标
			holder.iconView.setImageBitmap(loadMenuIcon(position));
		}
		return view;
	}

	public static final class ListViewHolder
	{
	}
}
