/*
 * When the card-buyer field loses focus with non-blank text, passes the trimmed text and the buyer
 * tip view to the activity's nickname check.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class CardBuyerFocusListener implements View.OnFocusChangeListener {
	final ChargeStepActivity activity;
	
    public CardBuyerFocusListener(ChargeStepActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Tests the buyer field's own focus state rather than the hasFocus argument.
		if (!ChargeStepActivity.getCardBuyerInput(activity).hasFocus()) {
			if (!ChargeStepActivity.getCardBuyerInput(activity).getText().toString().trim().equals(""))
				ChargeStepActivity.callCheckNickname(activity, ChargeStepActivity.getCardBuyerInput(activity).getText().toString().trim(), ChargeStepActivity.getCardBuyerTip(activity));
		}
	}
}
