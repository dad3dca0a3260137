/*
 * Logs out from the account dialog. It closes the dialog, resets the stored credentials and the
 * session token to empty strings, and drops the cached avatar. It then raises the refresh flags of
 * two activities, counts the logout, opens MpayTab with open_intent set to 3, and hides the
 * switch-user button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.PayRecordActivity;
import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.adapter.QQIndividualAdapter;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.LogManager;
import com.tencent.mpay.session.Session;

//注销
public class LogoutListener implements OnClickListener {
	final QQIndividualActivity activity;
	final AlertDialog dialog;

	public LogoutListener(QQIndividualActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

    public void onClick(View v) {
        dialog.cancel();
        AccountManager.getInstance().autoLogin = false;
		// Credentials are set to empty strings, not null, so later reads of these fields get empty
		// values.
		AccountManager.getInstance().userName = "";
		AccountManager.getInstance().pin = "";
		AccountManager.getInstance().a2 = "";
        AccountManager.getInstance().avatarUrl = "";
        PayRecordActivity.needRefresh = true;
        QQIndividualActivity.needRefresh = true;
        Session.getInstance().setToken("");
        // Clearing this shared field undoes the bitmap stored by AvatarImageHandler.
        QQIndividualAdapter.qqAvatar = null;
        new MyToast(activity, "注销成功!", Toast.LENGTH_LONG).show();
        Intent intent = new Intent().setClass(activity, MpayTab.class);
        intent.putExtra("open_intent", 3);
        LogManager.getInstance().logoutCount++;
        activity.startActivity(intent);
        // Runs after startActivity; the button is reached through the static getter, not through
        // the stored activity.
        QQIndividualActivity.getSwitchUserButton().setVisibility(View.INVISIBLE);
    }
}
