package unnamed;

import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class ThirdFieldFocusListener implements View.OnFocusChangeListener {
	final ChargeStepActivity stepActivity;

	public ThirdFieldFocusListener(ChargeStepActivity activity) {
		this.stepActivity = activity;
	}

	/**
	 * 失去焦点且内容非空时校验输入
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Checks the field's own focus, not hasFocus. Trimmed text is validated against the third
		// field's rule. Input of only spaces is treated as empty.
		if (!ChargeStepActivity.getQqInputV(stepActivity).hasFocus() && !ChargeStepActivity.getQqInputV(stepActivity).getText().toString().trim().equals("")) {
			ChargeStepActivity.callCheckNickname(stepActivity, ChargeStepActivity.getQqInputV(stepActivity).getText().toString().trim(), ChargeStepActivity.getQqTipViewV(stepActivity));
		}
	}

}
