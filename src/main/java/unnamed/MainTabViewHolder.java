package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.activity.MainTabActivity;

public final class MainTabViewHolder {
	public ImageView iconView;
	public TextView labelView;
	
	final MainTabActivity activity;
	
	MainTabViewHolder(MainTabActivity activity) {
		this.activity = activity;
	}
	
}
