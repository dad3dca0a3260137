package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mpay.activity.ChargeStepActivity;

/**
 * 充值卡卡号: an edit marks the number changed, so CardNumberFocusListener works out the card type
 * again when the field loses focus.
 */
public class CardTextWatcher implements TextWatcher {

	final ChargeStepActivity activity;

	public CardTextWatcher(ChargeStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ChargeStepActivity.setCardNumberChanged(activity, true);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
