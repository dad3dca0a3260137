/*
 * A click listener that cancels the dialog it was built with. The stored activity is kept but is
 * not used by the click.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.mpay.activity.QQIndividualActivity;

//关闭对话框
public class CloseDialogListener implements OnClickListener {
	final QQIndividualActivity activity;
	final AlertDialog dialog;

	public CloseDialogListener(QQIndividualActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

    public void onClick(View v) {
        dialog.cancel();
    }
}
