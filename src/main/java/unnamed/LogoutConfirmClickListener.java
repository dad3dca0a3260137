/*
 * Confirm handler for logout. After closing the dialog, it wipes the login state on the
 * AccountManager singleton and flags the pay record and individual screens to reload. It then
 * empties the session token and the cached avatar and shows a success toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.tencent.mpay.activity.MyInfoActivity;
import com.tencent.mpay.activity.PayRecordActivity;
import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.adapter.QQIndividualAdapter;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.session.Session;

/**
 * 注销确认Click Listener
 *
 */
public class LogoutConfirmClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	final AlertDialog dialog;
	
	public LogoutConfirmClickListener(MyInfoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.cancel();
    	// Empty strings rather than null are stored, so these fields stay non-null after logout.
    	AccountManager.getInstance().autoLogin = false;
        AccountManager.getInstance().userName = "";
        AccountManager.getInstance().pin = "";
        AccountManager.getInstance().a2 = "";
        AccountManager.getInstance().avatarUrl = "";
        // The flags are static fields, so they hold across instances of those activities.
        PayRecordActivity.needRefresh = true;
        QQIndividualActivity.needRefresh = true;
//         注销后清除token
        Session.getInstance().setToken("");
        QQIndividualAdapter.qqAvatar = null;
        
        new MyToast(activity, "注销成功!", Toast.LENGTH_LONG).show();
	}
}
