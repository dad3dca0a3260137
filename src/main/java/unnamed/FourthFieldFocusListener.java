package unnamed;

import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class FourthFieldFocusListener implements View.OnFocusChangeListener {

	final ChargeStepActivity stepActivity;

	public FourthFieldFocusListener(ChargeStepActivity activity) {
		this.stepActivity = activity;
	}

	/**
	 * 失去焦点且内容非空时校验输入
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Relies on the field's own focus rather than the argument. Trimmed text goes to
		// validateField with the fourth field's rule. Blank text is skipped.
		if (!ChargeStepActivity.getQqInputE(stepActivity).hasFocus() && !ChargeStepActivity.getQqInputE(stepActivity).getText().toString().trim().equals("")) {
			ChargeStepActivity.callCheckNickname(stepActivity, ChargeStepActivity.getQqInputE(stepActivity).getText().toString().trim(), ChargeStepActivity.getQqTipViewE(stepActivity));
		}
	}
}
