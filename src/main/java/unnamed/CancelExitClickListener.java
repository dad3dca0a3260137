/*
 * Cancel handler for the exit confirm dialog built for MpayTab. It only cancels the dialog, so the
 * tab activity and the process keep running.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.tencent.mpay.activity.MpayTab;

public class CancelExitClickListener implements View.OnClickListener {
	final MpayTab tab;
    final AlertDialog dialog;
    
    public CancelExitClickListener(MpayTab tab, AlertDialog dialog) {
		this.tab = tab;
		this.dialog = dialog;
	}
    
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
