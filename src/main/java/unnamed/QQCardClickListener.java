/*
 * Click handler for MyInfoActivity that starts the card query activity from a fresh explicit
 * intent and increments the card click counter on the LogManager singleton.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tencent.mpay.activity.MyInfoActivity;
import com.tencent.mpay.activity.QueryQQCardActivity;
import com.tencent.mpay.manager.LogManager;

/**
 * QQ卡查询Click Listener
 *
 */
public class QQCardClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	public QQCardClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
    	final Intent intent = new Intent();
    	intent.setClass(activity, QueryQQCardActivity.class);
    	activity.startActivity(intent);
    	LogManager.getInstance().qqCardClickCount++;
	}
}
