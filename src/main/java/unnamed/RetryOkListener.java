/*
 * OK button of the wrong-password dialog. It cancels the dialog and then reopens the confirm
 * dialog through the handler's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

class RetryOkListener implements View.OnClickListener {

	final AlertDialog dialog;
	final PayResultHandler handler;

	RetryOkListener(final PayResultHandler handler, final AlertDialog dialog) {
		super();
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		ChargeStepActivity.callShowConfirmDialog(handler.activity);
	}

}
