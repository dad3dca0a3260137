/*
 * Resets the fields in onTextChanged, which runs for every edit, including text set from code.
 * Each keystroke repeats the reset, so an edit that restores the old account still leaves the
 * password empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mpay.activity.ChargeStepActivity;

/**
 * 登录帐号: a changed account clears the password and unchecks "remember password".
 */
public class LoginAccountWatcher implements TextWatcher {

	final ChargeStepActivity activity;

	public LoginAccountWatcher(ChargeStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ChargeStepActivity.getLoginPasswordInput(activity).setText("");
		ChargeStepActivity.getRememberPwdBox(activity).setChecked(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
