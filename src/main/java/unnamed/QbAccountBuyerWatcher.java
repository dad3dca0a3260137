package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

/**
 * Q币账户支付页的QQ号: an edit hides the nickname shown for the old number and lets the next check query again.
 */
public class QbAccountBuyerWatcher implements TextWatcher {

	final ChargeStepActivity activity;

	public QbAccountBuyerWatcher(ChargeStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ChargeStepActivity.setNicknameEnabled(true);
		ChargeStepActivity.getQbAccountBuyerTip(activity).setVisibility(View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
