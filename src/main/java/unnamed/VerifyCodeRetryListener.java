/*
 * Asks for a new captcha. It dismisses the dialog, calls showChangeCode, shows progress and sends
 * an empty verify code for the current account.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.activity.LoginActivity;

public class VerifyCodeRetryListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	public VerifyCodeRetryListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showChangeCode();
		activity.showProgress();
		LoginActivity.getLoginManager(activity).sendVerifyCode(
				LoginActivity.getAccount(activity), "");
	}
}
