/*
 * Cancel handler for the account delete confirm dialog. It only cancels the dialog, leaving the
 * account list, database and stored login untouched.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class CancelDeleteClickListener implements View.OnClickListener {
	final AccountDeleteClickListener deleteListener;
    final AlertDialog dialog;
    
    CancelDeleteClickListener(AccountDeleteClickListener deleteListener, AlertDialog dialog) {
		this.deleteListener = deleteListener;
		this.dialog = dialog;
	}
    
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
	
}
