/*
 * Tap handler that opens the logout dialog only when the user is auto-logged-in and the activity
 * holds no logout dialog yet. In every other case it shows a not-logged-in toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.tencent.mpay.activity.MyInfoActivity;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.AccountManager;

/**
 * 检查登录Click Listener
 *
 */
public class LoginCheckClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	public LoginCheckClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// The else branch also runs when the user is logged in but a dialog already exists, so
		// that case shows the same toast.
		if (AccountManager.getInstance().autoLogin && MyInfoActivity.getLogoutDialog(activity) == null)
			MyInfoActivity.showLogoutDialog(activity);
	    else
	        new MyToast(activity, "您还没有登录！", Toast.LENGTH_SHORT).show();
	}
}
