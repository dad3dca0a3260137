/*
 * Handles the update dialog's confirm button: it cancels the dialog it was built with, then has
 * the UpdateManager start the download.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.mpay.manager.UpdateManager;

public class UpdateConfirmListener implements View.OnClickListener {
	final UpdateManager updateManager;
	final AlertDialog dialog;
	
	public UpdateConfirmListener(UpdateManager updateManager, AlertDialog dialog)
	{
		this.updateManager = updateManager;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		this.dialog.cancel();
		UpdateManager.startDownload(this.updateManager);
	}
}
