/*
 * Closes the captcha dialog and clears the activity's captcha image view, so ChargeLoginHandler
 * opens a new dialog when the next captcha arrives.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.activity.ChargeStepActivity;

public class CaptchaCancelListener implements DialogInterface.OnClickListener {
	final ChargeStepActivity activity;
	
    public CaptchaCancelListener(ChargeStepActivity activity) {
    	this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
    	dialog.dismiss();
        ChargeStepActivity.setCaptchaImage(activity, null);
    }
}
