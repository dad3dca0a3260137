/*
 * Toggles the activity's remember-password checkbox by reading its current state and setting the
 * opposite.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

/**
 * 点击记住密码的checkbox和文字，切换checkbox的选中状态
 */
public class RememberPwdToggleListener implements View.OnClickListener {

	private final ChargeStepActivity activity;

	public RememberPwdToggleListener(final ChargeStepActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		// StepMessageHandler sets this same box from the saved "rempsd" preference.
		if (ChargeStepActivity.getRememberPwdBox(activity).isChecked()) {
			ChargeStepActivity.getRememberPwdBox(activity).setChecked(false);
		} else {
			ChargeStepActivity.getRememberPwdBox(activity).setChecked(true);
		}
	}
}
