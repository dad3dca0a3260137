/*
 * Click handler for MyInfoActivity that opens AboutActivity and then increments the about counter
 * on the shared LogManager singleton, so each tap both navigates and is counted.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tencent.mpay.activity.AboutActivity;
import com.tencent.mpay.activity.MyInfoActivity;
import com.tencent.mpay.manager.LogManager;

/**
 * 关于Click Listener
 *
 */
public class AboutClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	public AboutClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
        Intent intent = new Intent().setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
        LogManager.getInstance().aboutClickCount++;
	}
}
