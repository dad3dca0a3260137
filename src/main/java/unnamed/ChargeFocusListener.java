/*
 * Focus listener for the charge step screen; onFocusChange has an empty body, so focus changes on
 * its view trigger nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class ChargeFocusListener implements View.OnFocusChangeListener {

	private final ChargeStepActivity activity;

	public ChargeFocusListener(final ChargeStepActivity activity) {
		super();
		this.activity = activity;
	}
	public void onFocusChange(View view, boolean hasFocus) {
	}
}
