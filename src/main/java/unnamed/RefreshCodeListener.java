/*
 * Handles the captcha dialog's refresh button: closes the dialog, calls the activity's
 * showChangeCode, then sends an empty code with the pending text saved for the last captcha.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.activity.ChargeStepActivity;

public class RefreshCodeListener implements DialogInterface.OnClickListener {
	final ChargeStepActivity activity;
	
    public RefreshCodeListener(ChargeStepActivity activity) {
    	this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    	activity.showChangeCode();	
    	ChargeStepActivity.getLoginManager(activity).sendVerifyCode(ChargeStepActivity.getPendingText(activity), "");
    }
}
