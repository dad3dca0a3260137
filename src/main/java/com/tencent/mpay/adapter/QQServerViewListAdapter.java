/*
 * Lists payable services as icon-and-name rows. The first two positions come from fixedItems.
 * Later positions look up a ServiceInf by the string resource in serviceNameRes at that index and
 * show its icon and name, and the trailing -99 entry is drawn as a blank ser_space tile. Count,
 * item and id all follow serviceNameRes, so its length sets the row count.
 */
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
import com.tencent.mpay.R;

import java.util.Vector;

import unnamed.IconTextViewHolder;

public class QQServerViewListAdapter extends BaseAdapter
{

	/**
	 * Indexed by position; getView shows entries 0 and 1 from fixedItems instead. The trailing -99
	 * marks the blank tile and is not a resource id.
	 */
	private int[] serviceNameRes =
	{ R.string.service_name_qb, R.string.service_name_qd, R.string.service_id_XXSQQM, R.string.service_id_LTMCLUB, R.string.service_id_XXJZGW, R.string.service_id_XXQGAME, R.string.service_id_XXQQF, R.string.service_id_XXZXYY, R.string.service_id_PETVIP, R.string.service_id_LKWG, R.string.service_id_AVAVIP,
			R.string.service_id_CFCLUB, R.string.service_id_QQXWZZ, R.string.service_id_DNFHZ, R.string.service_id_QQFCZZ, R.string.service_id_XXQQT, R.string.service_id_QQR2BY, R.string.service_id_QQBOOKBY, R.string.service_id_XXZXGP, R.string.service_id_NBAVIP, R.string.service_id_MZYFF, -99 };
	
	// 固定的列表项
	private int[][] fixedItems =
	{
	{ R.drawable.ser01_2x, R.string.qqpay_qb_title, 1 },
	{ R.drawable.ser02_2x, R.string.qqpay_qd_title, 9 } };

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

	/**
	 * Returns the boxed value; a position outside the array throws.
	 */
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
			// A new inflater is fetched from the system service before inflating, replacing the
			// one made in the constructor.
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.qqserver_listview_item, null);
		}
		// Each bind creates a new holder and overwrites the tag, for new and recycled views alike.
		if (position < 2)
		{
			IconTextViewHolder holder = new IconTextViewHolder();
			holder.iconView = (ImageView) view.findViewById(R.id.image_item_1);
			holder.labelView = (TextView) view.findViewById(R.id.text_server_name);
			view.setTag(holder);
			holder.iconView.setBackgroundResource(fixedItems[position][0]);
			holder.labelView.setText(fixedItems[position][1]);
		}
		else
		{
			IconTextViewHolder holder = new IconTextViewHolder();
			holder.iconView = (ImageView) view.findViewById(R.id.image_item_1);
			holder.labelView = (TextView) view.findViewById(R.id.text_server_name);
			view.setTag(holder);
			if(serviceNameRes[position]!=-99){
				// The resource string is resolved to its text and passed to getServiceInf, and the
				// result is used without a null check, so every id in serviceNameRes except -99
				// must map to a known service.
				ServiceInf si = Utility.getServiceInf(context.getResources().getString(serviceNameRes[position]));
				holder.iconView.setBackgroundResource(si.getIconRes());
				holder.labelView.setText(si.getName());
			}else{

				// Recycled views are reset to the blank icon and an empty label, so no earlier
				// service shows through.
				holder.iconView.setBackgroundResource(R.drawable.ser_space);
				holder.labelView.setText("");
			}

		}
		return view;
	}
}
