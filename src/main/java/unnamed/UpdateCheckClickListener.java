/*
 * Click handler that shows an in-progress toast, counts the tap on LogManager, and then asks
 * MyInfoActivity to check for an update, so the toast appears before the check starts.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.tencent.mpay.activity.MyInfoActivity;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.LogManager;

/**
 * 检查更新Click Listener
 *
 */
public class UpdateCheckClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	public UpdateCheckClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
	    new MyToast(activity, "正在检查更新...", Toast.LENGTH_LONG).show();
	    LogManager.getInstance().updateCheckClickCount++;
	    MyInfoActivity.checkForUpdate(activity);
	}
}
