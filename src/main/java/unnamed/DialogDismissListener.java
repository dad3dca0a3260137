/*
 * Dialog button listener that dismisses whichever dialog sent the click, no matter which button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.activity.ChargeStepActivity;

public class DialogDismissListener implements
		android.content.DialogInterface.OnClickListener {

	private final ChargeStepActivity activity;

	public DialogDismissListener(final ChargeStepActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
