/*
 * A click on the recommendation title view hides the activity's container layout with GONE. Clicks
 * from views with any other id do nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.AppRecommendActivity;

public class AppRecommendTitleClickListener implements View.OnClickListener {
	
	final AppRecommendActivity activity;
	
	public AppRecommendTitleClickListener(AppRecommendActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		if(v.getId()==R.id.app_recommend_title){
			AppRecommendActivity.getContainerLayout(activity).setVisibility(View.GONE);
		}
	}

}
