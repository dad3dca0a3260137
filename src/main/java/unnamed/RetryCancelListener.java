/*
 * Cancel button of the wrong-password dialog built by PayResultHandler; it only cancels that
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class RetryCancelListener implements View.OnClickListener {

	final AlertDialog dialog;
	final PayResultHandler handler;

	RetryCancelListener(final PayResultHandler handler, final AlertDialog dialog) {
		super();
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
