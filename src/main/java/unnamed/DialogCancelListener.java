/*
 * Button listener that cancels the AlertDialog given at construction; the activity reference is
 * not read in onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class DialogCancelListener implements View.OnClickListener {

	private final ChargeStepActivity activity;
	private final AlertDialog dialog;

	public DialogCancelListener(final ChargeStepActivity activity, final AlertDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
