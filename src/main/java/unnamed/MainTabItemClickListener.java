/*
 * Tab tap handler that records the old tab as previous and makes the tapped position current. When
 * the tab changed, it restyles the grid cells directly and opens the tab through
 * MpayTab.doOpenTab.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.mpay.activity.MpayTab;

public class MainTabItemClickListener implements AdapterView.OnItemClickListener {
	
	final MpayTab activity;
	
	public MainTabItemClickListener(MpayTab activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int currentTab = MpayTab.getCurrentTab(activity);
		// Previous is saved before current is overwritten, so the check below compares old with
		// new; for example, tapping 2 while on 0 gives previous 0 and current 2.
		MpayTab.setPreviousTab(activity, currentTab);
		MpayTab.setCurrentTab(activity, position);
		int previousTab = MpayTab.getPreviousTab(activity);
		
		// Tapping the tab that is already current changes nothing and does not reopen it.
		if (previousTab != MpayTab.getCurrentTab(activity)) {
			RelativeLayout layout = (RelativeLayout) MpayTab.getTabGrid(activity).getChildAt(position);
			// Make it selected style.
			layout.getChildAt(0).setBackgroundResource(MpayTab.getTabIconsSelected(activity)[position]);
			for (int i = 0; i < MpayTab.getTabTitles(activity).length; i++) {
				if (i != position) {
					RelativeLayout otherLayout = (RelativeLayout) MpayTab.getTabGrid(activity).getChildAt(i);
					// Every other cell loses its background and gets its normal icon; child 0 of
					// each cell is treated as the icon view.
					otherLayout.setBackgroundDrawable(null);
					otherLayout.getChildAt(0).setBackgroundResource(MpayTab.getTabIconsNormal(activity)[i]);
				}
			}
			MpayTab.doOpenTab(activity, position);
		}
		
	}
}
