/*
 * When any message arrives, closes the activity's progress dialog and clears the reference. Unlike
 * ChargeLoginHandler it checks for null first, so repeated messages have no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.ChargeStepActivity;

public class ProgressDismissHandler extends Handler {
    final ChargeStepActivity activity;

    public ProgressDismissHandler(ChargeStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (ChargeStepActivity.getProgressDialog(activity) != null) {
            ChargeStepActivity.getProgressDialog(activity).cancel();
            ChargeStepActivity.setProgressDialog(activity, null);
        }
    }
}
