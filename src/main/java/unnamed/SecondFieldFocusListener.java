package unnamed;

import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class SecondFieldFocusListener implements View.OnFocusChangeListener {
	final ChargeStepActivity stepActivity;

	public SecondFieldFocusListener(ChargeStepActivity activity) {
		this.stepActivity = activity;
	}

	/**
	 * 失去焦点且内容非空时校验输入
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Uses the field's own focus state instead of the argument. Trimmed text is validated with
		// the second field's rule. Whitespace-only text is skipped.
		if (!ChargeStepActivity.getQqInputD(stepActivity).hasFocus() && !ChargeStepActivity.getQqInputD(stepActivity).getText().toString().trim().equals("")) {
			ChargeStepActivity.callCheckNickname(stepActivity, ChargeStepActivity.getQqInputD(stepActivity).getText().toString().trim(), ChargeStepActivity.getQqTipViewD(stepActivity));
		}
	}
}
