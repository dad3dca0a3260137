package unnamed;

import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class PhoneFocusCheckListener implements View.OnFocusChangeListener {

	private final ChargeStepActivity activity;

	public PhoneFocusCheckListener(final ChargeStepActivity activity) {
		super();
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (!ChargeStepActivity.getTargetEdit(activity).hasFocus()
				&& !ChargeStepActivity.getTargetEdit(activity).getText().toString().trim().equals("")) {
			ChargeStepActivity.checkTarget(activity, ChargeStepActivity.getTargetEdit(activity).getText().toString().trim(),
					ChargeStepActivity.getTargetInfoView(activity));
		}
	}
}
