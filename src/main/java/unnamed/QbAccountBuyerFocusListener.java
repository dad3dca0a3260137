package unnamed;

import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class QbAccountBuyerFocusListener implements View.OnFocusChangeListener {
	final ChargeStepActivity stepActivity;

	public QbAccountBuyerFocusListener(ChargeStepActivity activity) {
		this.stepActivity = activity;
	}

	/**
	 * 失去焦点且内容非空时校验输入
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Reads the field's own focus, not the hasFocus argument. A trimmed, non-blank number is
		// checked for its nickname.
		if (!ChargeStepActivity.getQbAccountBuyerInput(stepActivity).hasFocus() && !ChargeStepActivity.getQbAccountBuyerInput(stepActivity).getText().toString().trim().equals("")) {
			ChargeStepActivity.callCheckNickname(stepActivity, ChargeStepActivity.getQbAccountBuyerInput(stepActivity).getText().toString().trim(), ChargeStepActivity.getQbAccountBuyerTip(stepActivity));
		}
	}
}
