package com.tencent.mpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.model.PayRecord;

import java.util.List;

/**
 * List that mixes header items from specialItems, PayRecord rows and string spacer rows. Each kind
 * gets its own layout.
 */
public class PayRecordViewListAdapter extends ArrayAdapter
{
	private List specialItems = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Static, so every constructor replaces the list shared by all instances.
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
		// A new view is inflated on every call, and cView is never reused. This means the
		// INVISIBLE state set below cannot carry over to another row.
		View view = cView;
		Object obj = getItem(position);

		// 如果是特殊项
		if (specialItems.contains(getItem(position)))
		{
			view = LayoutInflater.from(this.context).inflate(2130903081, null);
			((TextView) view.findViewById(2131231032)).setText((CharSequence) getItem(position));
		}
		else if (obj instanceof PayRecord)
		{
			PayRecord item = (PayRecord) obj;
			view = LayoutInflater.from(this.context).inflate(2130903080, null);
			// 显示图标
			((ImageView) view.findViewById(2131231026)).setImageBitmap(item.getIcon(context.getResources()));
			((TextView) view.findViewById(2131230760)).setText(item.getName());
			((TextView) view.findViewById(2131231028)).setText(item.getDateText());
			((TextView) view.findViewById(2131231029)).setText("开通");
			((TextView) view.findViewById(2131231030)).setText(item.getTitle());
			ImageView stateView = (ImageView) view.findViewById(2131231031);
			// 显示状态图标
			if (item.getResultText().contains("生成"))
			{
				stateView.setImageResource(2130837867);
			}
			else if (item.getResultText().contains("成功"))
			{
				stateView.setImageResource(2130837945);
			}
			else if (item.getResultText().contains("失败"))
			{
				stateView.setImageResource(2130837944);
			}
			else
			{
				stateView.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			// Anything left is cast to String, so any other type throws. Non-empty and empty
			// strings get different layouts.
			if (!"".equals((String) obj))
				view = LayoutInflater.from(this.context).inflate(2130903095, null);
			else
				view = LayoutInflater.from(this.context).inflate(2130903047, null);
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
		return super.isEnabled(position);
	}

}
