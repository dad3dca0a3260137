/*
 * Shows a mixed list of pay records, header labels and placeholder rows. An entry found in
 * specialItems is drawn as a tag header with its text and is disabled for clicks. A PayRecord gets
 * a full row with icon, name, date, title and a status icon. Any other entry is taken as a String:
 * a non-empty one shows the wait layout and an empty one the bottom layout. Every call inflates a
 * new view.
 */
package com.tencent.mpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.model.PayRecord;
import com.tencent.mpay.R;

import java.util.List;

public class PayRecordViewListAdapter extends ArrayAdapter
{
	private List specialItems = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Static, so it holds the list from the most recently created adapter and is shared by all
	 * instances.
	 */
	private static List records = null;

	public PayRecordViewListAdapter(Context context, List records, List specialItems)
	{
		super(context, 0, records);
		this.specialItems = specialItems;
		this.context = context;
		this.records = records;
		this.inflater = LayoutInflater.from(context);
	}

	public View getView(int position, View cView, ViewGroup parent)
	{
		View view = cView;
		Object obj = getItem(position);

		// 如果是特殊项
		if (specialItems.contains(getItem(position)))
		{
			view = LayoutInflater.from(this.context).inflate(R.layout.payrecord_listview_item_tag, null);
			((TextView) view.findViewById(R.id.text_tag)).setText((CharSequence) getItem(position));
		}
		else if (obj instanceof PayRecord)
		{
			PayRecord item = (PayRecord) obj;
			view = LayoutInflater.from(this.context).inflate(R.layout.payrecord_listview_item, null);
			// 显示图标
			((ImageView) view.findViewById(R.id.icon)).setImageBitmap(item.getIcon(context.getResources()));
			((TextView) view.findViewById(R.id.text_server_name)).setText(item.getName());
			((TextView) view.findViewById(R.id.text_server_stopdata)).setText(item.getDateText());
			((TextView) view.findViewById(R.id.text_service_state)).setText("开通");
			((TextView) view.findViewById(R.id.text_service_sprice)).setText(item.getTitle());
			ImageView stateView = (ImageView) view.findViewById(R.id.image_statue);
			// 显示状态图标
			if (item.getResultText().contains("生成"))
			{
				stateView.setImageResource(R.drawable.order_success);
			}
			else if (item.getResultText().contains("成功"))
			{
				stateView.setImageResource(R.drawable.status_success);
			}
			else if (item.getResultText().contains("失败"))
			{
				stateView.setImageResource(R.drawable.status_failure);
			}
			else
			{
				stateView.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			// Entries reaching here are cast to String, so any other type throws
			// ClassCastException. A null entry makes the equals check false and shows the wait
			// layout.
			if (!"".equals((String) obj))
				view = LayoutInflater.from(this.context).inflate(R.layout.wait, null);
			else
				view = LayoutInflater.from(this.context).inflate(R.layout.bottom, null);
		}
		return view;
	}

	/**
	 * 只有特殊项不可被单击
	 */
	@Override
	public boolean isEnabled(int position)
	{
		// 如果是特殊项，不可被单击
		if (specialItems.contains(getItem(position)))
			return false;
		// All other rows defer to ArrayAdapter, which enables them.
		return super.isEnabled(position);
	}

	public static class PayRecordViewItem
	{
	}
}
