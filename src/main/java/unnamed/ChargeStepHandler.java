/*
 * Handles a charge step callback by closing the loading dialog if one exists, then showing the
 * bundle's message as a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.component.MyToast;

public class ChargeStepHandler extends Handler {
	final ChargeStepActivity stepActivity;

	public ChargeStepHandler(ChargeStepActivity activity) {
		super();
		this.stepActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// stop() runs only when a loading dialog is present.
		if (ChargeStepActivity.getLoadingDialog(stepActivity) != null) {
			ChargeStepActivity.getLoadingDialog(stepActivity).cancel();
			stepActivity.stop();
		}

		Log.d("ChargeStepActivity", " call back successfully!");
		String message = msg.getData().getString("resultMsg");
		// A bundle without a resultMsg string shows no toast.
		if (message != null) {
			new MyToast(stepActivity, message).show();
		}
	}
}
