/*
 * Dialog button handler for LoginActivity that dismisses the dialog, drops the captcha image and
 * sets the skip-prefill flag back to false.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.activity.LoginActivity;

public class LoginDismissClickListener implements android.content.DialogInterface.OnClickListener{
	final LoginActivity activity;
	public LoginDismissClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        LoginActivity.setCaptchaImage(activity, null);
        LoginActivity.setSkipPrefill(activity, false);
    }
}
