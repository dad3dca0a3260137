/*
 * Holds the icon and title views of one tab cell, found once at inflate time and stored as the
 * view tag by MainTabAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.activity.MpayTab;

public final class MainTabViewHolder {
	public ImageView iconView;
	public TextView labelView;
	
	final MpayTab activity;
	
	MainTabViewHolder(MpayTab activity) {
		this.activity = activity;
	}
	
}
