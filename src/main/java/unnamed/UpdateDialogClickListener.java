/*
 * Button listener for the update dialog. It always cancels the dialog, then stops there for
 * buttonType 1 and ends the whole process for any other value.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.mpay.manager.UpdateManager;

public class UpdateDialogClickListener implements View.OnClickListener {
	final UpdateManager updateManager;
	final AlertDialog dialog;
	final int buttonType;// 1 - only dismiss the dialog, otherwise exit the process
	
	public UpdateDialogClickListener(UpdateManager updateManager, AlertDialog dialog, int buttonType)
	{
		this.updateManager = updateManager;
		this.dialog = dialog;
		this.buttonType = buttonType;
	}
	
	public void onClick(View view) {
		this.dialog.cancel();
		if (buttonType==1){			
			this.dialog.dismiss();
		}else{
			// Any buttonType other than 1, such as 0 or 2, reaches this exit.
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
