package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.common.Check;

/**
 * Rechecks both fields of the pair whenever the watched text changes.
 */
public class DualFieldWatcherAlt implements TextWatcher {
	final ChargeStepActivity stepActivity;

	public DualFieldWatcherAlt(ChargeStepActivity activity) {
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

		// Status 1 alone triggers onFieldsChanged. Trimmed values are checked, but the raw field
		// text is forwarded. Any other status is ignored.
		int status = Check.matchesLengthPair(ChargeStepActivity.getQqCardPayerInput(stepActivity).getText().toString().trim(), ChargeStepActivity.getQqCardPwdInput(stepActivity).getText().toString().trim());
		if (status == 1) {
			stepActivity.queryQqCard(ChargeStepActivity.getQqCardPayerInput(stepActivity).getText().toString(), ChargeStepActivity.getQqCardPwdInput(stepActivity).getText().toString());
			return;
		}
	}
}
