package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

/**
 * 财付通页的QQ号: an edit hides the nickname shown for the old number and lets the next check query again.
 */
public class TenpayBuyerWatcher implements TextWatcher {

	final ChargeStepActivity activity;

	public TenpayBuyerWatcher(ChargeStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ChargeStepActivity.setNicknameEnabled(true);
		ChargeStepActivity.getTenpayBuyerTip(activity).setVisibility(View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
