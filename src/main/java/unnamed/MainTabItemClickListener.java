package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.mpay.activity.MainTabActivity;

public class MainTabItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainTabActivity activity;
	
	public MainTabItemClickListener(MainTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int currentTab = MainTabActivity.getCurrentTab(activity);
		MainTabActivity.setPendingTab(activity, currentTab);
		MainTabActivity.setCurrentTab(activity, position);
		int pendingTab = MainTabActivity.getPendingTab(activity);
		
		if (pendingTab != MainTabActivity.getCurrentTab(activity)) {
			RelativeLayout layout = (RelativeLayout) MainTabActivity.getTabGrid(activity).getChildAt(position);
			// Make it selected style.
			layout.getChildAt(0).setBackgroundResource(MainTabActivity.getTabIconsSelected(activity)[position]);
			for (int i = 0; i < MainTabActivity.getTabTitles(activity).length; i++) {
				if (i != position) {
					RelativeLayout otherLayout = (RelativeLayout) MainTabActivity.getTabGrid(activity).getChildAt(i);
					otherLayout.setBackgroundDrawable(null);
					otherLayout.getChildAt(0).setBackgroundResource(MainTabActivity.getTabIconsNormal(activity)[i]);
				}
			}
			MainTabActivity.openTabFor(activity, position);
		}
		
	}
}
