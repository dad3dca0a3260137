package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.common.Check;

/**
 * Rechecks the QQ card number and password after every edit to either one.
 */
public class QqCardInputWatcher implements TextWatcher {

	final ChargeStepActivity stepActivity;

	public QqCardInputWatcher(ChargeStepActivity activity) {
		this.stepActivity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only status 1 forwards the values. The check uses trimmed text, but queryQqCard
		// receives the untrimmed text. Other statuses do nothing.
		int status = Check.matchesLengthPair(ChargeStepActivity.getQqCardNumberInput(stepActivity).getText().toString().trim(), ChargeStepActivity.getQqCardPwdInput(stepActivity).getText().toString().trim());
		if (status == 1) {
			stepActivity.queryQqCard(ChargeStepActivity.getQqCardNumberInput(stepActivity).getText().toString(), ChargeStepActivity.getQqCardPwdInput(stepActivity).getText().toString());
			return;
		}
	}
}
