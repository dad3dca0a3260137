package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.MainTabActivity;

public class MainTabAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	final MainTabActivity activity;
	
	public MainTabAdapter(MainTabActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return MainTabActivity.getTabIconsNormal(activity).length;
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
			view = inflater.inflate(R.layout.main_tab_icon_item, null);
			viewHolder = new MainTabViewHolder(activity);
			viewHolder.iconView = (ImageView) view.findViewById(R.id.mpay_tab_iv);
			viewHolder.labelView = (TextView) view.findViewById(R.id.mpay_tab_tv);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (MainTabViewHolder)convertView.getTag();
		}
		
		viewHolder.iconView.setBackgroundResource(MainTabActivity.getTabIconsNormal(activity)[position]);
		viewHolder.labelView.setText(MainTabActivity.getTabTitles(activity)[position]);
		
		return view;
	}

}
