package com.tencent.mpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.R;

/**
 * The constructor fills itemTable. Each row holds a label, a tag, an icon and two values that are
 * only stored in the holder.
 */
public class QQPayAdapter extends BaseAdapter
{
	private LayoutInflater inflater;

	private int[][] itemTable;

	/**
	 * One row per currency: title, second line, icon, name, appId.
	 */
	public QQPayAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);
		itemTable = new int[][] {
				{ R.string.qqpay_qb_title, R.string.qqpay_qb_intro, R.drawable.ser01_2x, R.string.service_name_qb, 1 },
				{ R.string.qqpay_qd_title, R.string.qqpay_qd_intro, R.drawable.ser02_2x, R.string.service_name_qd, 9 } };
	}

	public int getItemValue(int row, int column)
	{
		return itemTable[row][column];
	}

	@Override
	public int getCount()
	{
		return itemTable.length;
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
		View itemView = convertView;
		// A recycled convertView is bound again to this position.
		if (convertView == null)
		{
			itemView = inflater.inflate(R.layout.pay_item_listview, null);
		}
		TextView labelView = (TextView) itemView.findViewById(R.id.text_item_1);
		TextView tagView = (TextView) itemView.findViewById(R.id.text_item_2);
		ImageView iconView = (ImageView) itemView.findViewById(R.id.image_item_1);
		labelView.setText(itemTable[position][0]);
		tagView.setText(itemTable[position][1]);
		iconView.setImageResource(itemTable[position][2]);
		ListViewHolder holder = new ListViewHolder(this);
		holder.labelRes = itemTable[position][3];
		holder.tagRes = itemTable[position][4];
		itemView.setTag(holder);
		return itemView;
	}

	/**
	 * Holds the two extra table values for one QQPayAdapter row.
	 */
	public static final class ListViewHolder
	{
		final QQPayAdapter adapter;

		public int labelRes;
		public int tagRes;

		public ListViewHolder(QQPayAdapter adapter)
		{
			this.adapter = adapter;
		}
	}
}
