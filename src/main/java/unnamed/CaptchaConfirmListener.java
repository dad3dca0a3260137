/*
 * Handles the captcha dialog's confirm button. It reads the typed code and, when that is not
 * blank, closes the dialog, shows progress and submits the code with the pending text that
 * ChargeLoginCallback.onVerifyCodeReceived saved.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.common.CustomDialog;
import com.tencent.mpay.component.MyToast;

public class CaptchaConfirmListener implements DialogInterface.OnClickListener {
	final ChargeStepActivity activity;
	final CustomDialog.Builder builder;

    public CaptchaConfirmListener(ChargeStepActivity activity, CustomDialog.Builder builder) {
    	this.activity = activity;
    	this.builder = builder;
    }

    public void onClick(DialogInterface dialog, int id) {
    	// Trimming means a code of only spaces counts as empty and gets the toast instead of being
    	// sent.
    	String captchaText = builder.getEditText().getText().toString().trim();
    	
    	if (captchaText == null || captchaText.length() == 0) {
    		new MyToast(activity, "请输入正确的验证码！", Toast.LENGTH_LONG).show();
    	}
    	else {
    		dialog.dismiss();
    	
        	activity.showProgress();
        	// The pending text saved when the captcha arrived is sent along with the typed code.
        	ChargeStepActivity.getLoginManager(activity).sendVerifyCode(ChargeStepActivity.getPendingText(activity), captchaText);
    	}
    	
    	// Runs in both branches, so the next image from ChargeLoginHandler opens a fresh dialog.
    	ChargeStepActivity.setCaptchaImage(activity, null);
    }
}
