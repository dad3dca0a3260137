/*
 * Fills the QQ card amount field from a spinner selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.mpay.activity.ChargeStepActivity;

public class ItemCountSelectionListener implements AdapterView.OnItemSelectedListener {
	final ChargeStepActivity stepActivity;

	public ItemCountSelectionListener(ChargeStepActivity activity) {
		this.stepActivity = activity;
	}
	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {

		// Position 0 leaves the field untouched; any other position writes position plus one, so
		// position 2 sets 3.
		if (position != 0) {
			ChargeStepActivity.getQqCardAmountInput(stepActivity).setText(String.valueOf(position + 1));
		}
	}

	/**
	 * Clearing the selection leaves the amount as it was.
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
