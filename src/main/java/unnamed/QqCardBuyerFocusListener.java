package unnamed;

import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class QqCardBuyerFocusListener implements View.OnFocusChangeListener {
	final ChargeStepActivity stepActivity;


	public QqCardBuyerFocusListener(ChargeStepActivity activity) {
		super();
		this.stepActivity = activity;
	}

	/**
	 * 失去焦点且内容非空时校验输入
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Reads the field's own focus, not the hasFocus argument. A trimmed, non-blank number is
		// checked for its nickname.
		if (!ChargeStepActivity.getQqCardBuyerInput(stepActivity).hasFocus() && !ChargeStepActivity.getQqCardBuyerInput(stepActivity).getText().toString().trim().equals("")) {
			ChargeStepActivity.callCheckNickname(stepActivity, ChargeStepActivity.getQqCardBuyerInput(stepActivity).getText().toString().trim(), ChargeStepActivity.getQqCardBuyerTip(stepActivity));
		}
	}

}
