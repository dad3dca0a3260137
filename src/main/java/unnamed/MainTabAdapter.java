/*
 * Grid adapter for the MpayTab tab bar. The cell count comes from the normal-icon array. Each cell
 * shows the selected or normal icon and a white or gray title, depending on whether its position
 * is the current tab. The selected-icon and title arrays are indexed by the same position, so they
 * need at least as many entries as the normal-icon array.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.MpayTab;

public class MainTabAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	final MpayTab activity;
	
	public MainTabAdapter(MpayTab activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// The tab count follows the normal-icon array; for example, four icons yield four cells at
		// positions 0..3.
		return MpayTab.getTabIconsNormal(activity).length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainTabViewHolder viewHolder;
		View view;
		
//		if convertView isn't null, we can reuse it directly, no need to re-inflate it
		if(convertView == null) {
			// Inflated with a null parent, so the root layout params from the XML are not applied
			// against the grid.
			view = inflater.inflate(R.layout.main_tab_icon_item, null);
			viewHolder = new MainTabViewHolder(activity);
			viewHolder.iconView = (ImageView) view.findViewById(R.id.mpay_tab_iv);
			viewHolder.labelView = (TextView) view.findViewById(R.id.mpay_tab_tv);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (MainTabViewHolder)convertView.getTag();
		}
		
		// 当前标签用选中的图标和白色文字
		if (position == MpayTab.getCurrentTab(activity)) {
			viewHolder.iconView.setBackgroundResource(MpayTab.getTabIconsSelected(activity)[position]);
			viewHolder.labelView.setTextColor(Color.WHITE);
		} else {
			viewHolder.iconView.setBackgroundResource(MpayTab.getTabIconsNormal(activity)[position]);
			viewHolder.labelView.setTextColor(Color.GRAY);
		}
		viewHolder.labelView.setText(MpayTab.getTabTitles(activity)[position]);
		
		return view;
	}

}
