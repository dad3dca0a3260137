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
		if (!ChargeStepActivity.getQqInputF(activity).hasFocus()
				&& !ChargeStepActivity.getQqInputF(activity).getText().toString().trim().equals("")) {
			ChargeStepActivity.callCheckNickname(activity, ChargeStepActivity.getQqInputF(activity).getText().toString().trim(),
					ChargeStepActivity.getPhoneTipViewA(activity));
		}
	}
}
