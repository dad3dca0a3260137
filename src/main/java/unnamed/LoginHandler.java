/*
 * Does the UI work that LoginCallbackImpl posts, on the thread that created this handler. Every
 * message first cancels and forgets the progress dialog. Message 0 then toasts and logs the stored
 * login message. Message 1 decodes the stored captcha bytes into a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mpay.activity.LoginActivity;
import com.tencent.mpay.component.MyToast;
import com.tencent.qphone.base.util.QLog;

public class LoginHandler extends Handler {

	final LoginActivity activity;

	public LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is cancelled without a null check, so one must exist whenever a
		// message arrives.
		LoginActivity.getProgressDialog(activity).cancel();
		LoginActivity.setProgressDialog(activity, null);
		switch (msg.what) {
		case 0:
			MyToast toast = new MyToast(activity, LoginActivity.getLoginMessage(activity),
					Toast.LENGTH_LONG);
			toast.show();
			QLog.d(LoginActivity.getTag(), LoginActivity.getLoginMessage(activity));
			break;
		case 1:
			if (LoginActivity.getCaptchaData(activity) != null) {
				QLog.d(LoginActivity.getTag(), "verifyCode:"
						+ LoginActivity.getCaptchaData(activity).length);
				Bitmap bm = BitmapFactory
						.decodeByteArray(LoginActivity.getCaptchaData(activity), 0, LoginActivity
								.getCaptchaData(activity).length);
				// With no captcha dialog open, skipPrefill is set and a new dialog is shown.
				// Otherwise the open dialog's image is replaced, as happens after
				// VerifyCodeRetryListener asks for a new code.
				if (LoginActivity.getCaptchaImage(activity) == null) {
					LoginActivity.setSkipPrefill(activity, true);
					LoginActivity.showCaptchaDialogFor(activity, bm);
				} else {
					LoginActivity.getCaptchaImage(activity).setImageBitmap(bm);
				}
			}
			break;
		}
	}
}
