/*
 * Keeps a reference to the recommendation activity but does nothing with messages, since
 * handleMessage has an empty body.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.AppRecommendActivity;

public class AppRecommendHandler extends Handler {
	
	final AppRecommendActivity activity;

	public AppRecommendHandler(AppRecommendActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		
	}
}
