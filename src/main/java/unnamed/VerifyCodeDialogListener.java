/*
 * Handles the confirm button of the captcha dialog. An empty entry only shows a toast and leaves
 * the dialog open. Otherwise the dialog closes, progress is shown and the code is sent for the
 * current account.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tencent.mpay.activity.LoginActivity;
import com.tencent.mpay.common.CustomDialog;
import com.tencent.mpay.component.MyToast;

public class VerifyCodeDialogListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;
	final CustomDialog.Builder builder;

	public VerifyCodeDialogListener(LoginActivity activity,
			CustomDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String verifyCode = builder.getEditText().getText().toString().trim();
		if (verifyCode == null || verifyCode.length() == 0) {
			MyToast toast = new MyToast(activity, "请输入正确的验证码！",
					Toast.LENGTH_LONG);
			toast.show();
		} else {
			dialog.dismiss();
			
			activity.showProgress();
			LoginActivity.getLoginManager(activity).sendVerifyCode(
					LoginActivity.getAccount(activity), verifyCode);
		}
		// The image reference and skipPrefill are reset in both cases, so the handler opens a new
		// dialog for the next captcha even if this one stays open.
		LoginActivity.setCaptchaImage(activity, null);
		LoginActivity.setSkipPrefill(activity, false);
	}
}
