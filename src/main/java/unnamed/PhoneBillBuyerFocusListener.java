/*
 * Queries the nickname for the phone-bill page's QQ number once that field has lost focus and
 * holds non-blank text. It passes the trimmed number and the field's tip view to
 * callCheckNickname.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class PhoneBillBuyerFocusListener implements View.OnFocusChangeListener {

	private final ChargeStepActivity activity;

	public PhoneBillBuyerFocusListener(final ChargeStepActivity activity) {
		super();
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// Uses the field's own focus rather than the hasFocus argument, so a focus change on any
		// view carrying this listener can trigger the check.
		if (!ChargeStepActivity.getPhoneBillBuyerInput(activity).hasFocus()
				&& !ChargeStepActivity.getPhoneBillBuyerInput(activity).getText().toString().trim().equals("")) {
			ChargeStepActivity.callCheckNickname(activity, ChargeStepActivity.getPhoneBillBuyerInput(activity).getText().toString().trim(),
					ChargeStepActivity.getPhoneBillBuyerTip(activity));
		}
	}
}
