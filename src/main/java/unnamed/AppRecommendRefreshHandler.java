/*
 * Refreshes the recommended-app list on the handler's thread whenever any message arrives. It
 * hides the activity's progress bar, tells the list adapter that its data changed, and shows a
 * short toast when the recommendation list is empty.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tencent.mpay.activity.AppRecommendActivity;
import com.tencent.mpay.component.MyToast;

//刷新推荐应用列表
public class AppRecommendRefreshHandler extends Handler {
	
	final AppRecommendActivity activity;
	
	public AppRecommendRefreshHandler(AppRecommendActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		AppRecommendActivity.getProgressBar().setVisibility(View.INVISIBLE);
		AppRecommendActivity.getListAdapter().notifyDataSetChanged();
		if(AppRecommendActivity.getRecommendList().isEmpty()){
			new MyToast(activity, "拉去成功！没有可推荐应用", Toast.LENGTH_SHORT).show();
		}
	}
}
