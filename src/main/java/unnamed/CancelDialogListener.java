/*
 * Cancel button of the confirmation dialog built by DeleteUserClickListener. Clicking it only
 * cancels that dialog and leaves the user list and database untouched.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final DeleteUserClickListener parent;
	final AlertDialog dialog;

	CancelDialogListener(DeleteUserClickListener deleteUserClickListener,
			AlertDialog dlg) {
		parent = deleteUserClickListener;

		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
