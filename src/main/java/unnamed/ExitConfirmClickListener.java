/*
 * Exit confirm handler. It closes the dialog, writes out the pending LogManager data through the
 * tab and clears it, finishes the tab activity, and then kills the app process.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Process;
import android.view.View;

import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.manager.LogManager;

public class ExitConfirmClickListener implements View.OnClickListener{
	final MpayTab tab;
    final AlertDialog dialog;
    
    public ExitConfirmClickListener(MpayTab tab, AlertDialog dialog) {
		this.tab = tab;
		this.dialog = dialog;
	}
    
	@Override
	public void onClick(View v) {
		dialog.cancel();
        LogManager.getInstance().flush(tab);
        LogManager.getInstance().clear();    
        tab.finish();
        // Flush must come before clear and before the process is killed, or the counts held in
        // memory would be lost.
        Process.killProcess(Process.myPid());
	}
}
