/*
 * Cancel handler for the logout confirm dialog on MyInfoActivity. Cancelling leaves the
 * AccountManager login state and the session token as they were, unlike the confirm path.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.mpay.activity.MyInfoActivity;

/**
 * 注销取消Click Listener
 *
 */
public class CancelLogoutClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	final AlertDialog dialog;
	
	public CancelLogoutClickListener(MyInfoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.cancel();
	}
}
