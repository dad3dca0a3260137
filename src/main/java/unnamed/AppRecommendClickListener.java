/*
 * Click handler for MyInfoActivity that starts AppRecommendActivity from a fresh explicit intent,
 * then increments the recommend counter on the LogManager singleton. The counter rises as soon as
 * startActivity returns.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tencent.mpay.activity.AppRecommendActivity;
import com.tencent.mpay.activity.MyInfoActivity;
import com.tencent.mpay.manager.LogManager;

/**
 * 应用推荐Click Listener
 *
 */
public class AppRecommendClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	public AppRecommendClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
    	final Intent intent = new Intent();
    	intent.setClass(activity, AppRecommendActivity.class);
    	activity.startActivity(intent);
    	LogManager.getInstance().appRecommendClickCount++;
	}
}
