package com.tencent.mpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.model.ServiceInf;
import com.tencent.mpay.utils.Utility;

import java.util.Vector;

import unnamed.IconTextViewHolder;

/**
 * Service grid. Positions 0 and 1 come from fixedItems. Later positions look up service info by
 * name resource, and -99 entries draw a blank cell.
 */
public class QQServerViewListAdapter extends BaseAdapter
{

	/**
	 * The count is this array's length. Its first two entries are counted but shown from
	 * fixedItems instead. -99 marks a blank cell.
	 */
	private int[] serviceNameRes =
	{ 2131165228, 2131165229, 2131165247, 2131165231, 2131165235, 2131165251, 2131165239, 2131165243, 2131165253, 2131165269, 2131165273,
			2131165259, 2131165263, 2131165257, 2131165267, 2131165255, 2131165265, 2131165271, 2131165277, 2131165275, 2131165281, -99 };
	
	// 固定的列表项
	private int[][] fixedItems =
	{
	{ 2130837888, 2131165328, 1 },
	{ 2130837889, 2131165329, 9 } };

	private boolean enabled = true;
	private Vector pendingServices = new Vector();
	private Context context;
	private LayoutInflater inflater;
	int lastPosition = 0; 

	public QQServerViewListAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initData();
		initLayout();
	}

	private void initData()
	{
	}

	private void initLayout()
	{
	}

	public Integer getServiceNameRes(int position)
	{
		return serviceNameRes[position];
	}

	public Integer getFixedItem(int row, int col)
	{
		return fixedItems[row][col];
	}

	@Override
	public int getCount()
	{
		return serviceNameRes.length;
	}

	@Override
	public Object getItem(int position)
	{
		return getServiceNameRes(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (convertView == null)
		{
			// Same inflater that LayoutInflater.from returns.
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(2130903085, null);
		}
		if (position < 2)
		{
			// A holder is built on every call, even for recycled views, so the tag always matches
			// the current row.
			IconTextViewHolder holder = new IconTextViewHolder();
			holder.iconView = (ImageView) view.findViewById(2131230758);
			holder.labelView = (TextView) view.findViewById(2131230760);
			view.setTag(holder);
			holder.iconView.setBackgroundResource(fixedItems[position][0]);
			holder.labelView.setText(fixedItems[position][1]);
		}
		else
		{
			IconTextViewHolder holder = new IconTextViewHolder();
			holder.iconView = (ImageView) view.findViewById(2131230758);
			holder.labelView = (TextView) view.findViewById(2131230760);
			view.setTag(holder);
			if(serviceNameRes[position]!=-99){
				// Every listed name must resolve to service info, or the icon lookup fails.
				ServiceInf si = Utility.getServiceInf(context.getResources().getString(serviceNameRes[position]));
				holder.iconView.setBackgroundResource(si.getIconRes());
				holder.labelView.setText(si.getName());
			}else{

				// Resets a recycled view's icon and label for the blank cell.
				holder.iconView.setBackgroundResource(2130837932);
				holder.labelView.setText("");
			}

		}
		return view;
	}
}
