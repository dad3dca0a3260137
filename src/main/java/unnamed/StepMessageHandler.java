/*
 * Runs the charge step messages by what code. 0 hides the keyboard. 1 advances a step unless a
 * one-shot skip flag is set. 2 shows either the logged-in page or a login form filled from the
 * "Login_Account" preferences. Any other code is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ViewFlipper;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.AccountManager;

/**
 * 处理充值步骤过程中的消息
 */
public class StepMessageHandler extends Handler {

	private final ChargeStepActivity activity;

	public StepMessageHandler(final ChargeStepActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SharedPreferences settings;

		Log.d("ChargeStepActivity", "Message->" + msg.what);
		switch (msg.what) {
		case 0:
			activity.hideKeyBoard();
			break;
		case 1:
			// The skip flag is used once: one message 1 is swallowed and clears the flag, and the
			// next message 1 advances.
			if (ChargeStepActivity.isSkipNext(activity) == false) {
				ChargeStepActivity.performNext(activity);
			}else{
				ChargeStepActivity.setSkipNext(activity, false);
			}
			break;
		case 2:
			// The flipper is looked up on first use and kept on the activity.
			if(ChargeStepActivity.getLoginFlipper(activity) == null){
				ChargeStepActivity.setLoginFlipper(activity, (ViewFlipper) activity.findViewById(R.id.qbViewFlipper));
			}
			if (AccountManager.getInstance().autoLogin == true) {
				// Child 0 is shown for auto-login and child 1 is the login form.
				ChargeStepActivity.getLoginFlipper(activity).setDisplayedChild(0);
			} else {
				new MyToast(activity, "请先登录！").show();
				ChargeStepActivity.getLoginFlipper(activity).setDisplayedChild(1);
				ChargeStepActivity.callInitLoginViews(activity);
				
				settings = activity.getSharedPreferences("Login_Account", Activity.MODE_PRIVATE);
				// The saved uin and password go into the activity even when absent, in which case
				// they become null.
				ChargeStepActivity.setLoginUin(activity, settings.getString("uin", null));
				ChargeStepActivity.setLoginPwd(activity, settings.getString("password", null));
				if (ChargeStepActivity.getLoginUin(activity) != null) {
					ChargeStepActivity.getLoginAccountInput(activity).setText(ChargeStepActivity.getLoginUin(activity));
				}
				// The password is filled only if the remember flag is also set, otherwise the
				// field is cleared. The checkbox below mirrors that same flag.
				if (ChargeStepActivity.getLoginPwd(activity) != null && settings.getBoolean("rempsd", false)) {
					ChargeStepActivity.getLoginPasswordInput(activity).setText(ChargeStepActivity.getLoginPwd(activity));
				} else {
					ChargeStepActivity.getLoginPasswordInput(activity).setText("");
				}
				ChargeStepActivity.getRememberPwdBox(activity).setChecked(settings.getBoolean("rempsd", false));
			}
			break;
		default:
			break;
		}
	}
}
