/*
 * Thread that stamps the activity's SMS receiver with the current time and then registers it for
 * incoming-SMS broadcasts.
 */
package unnamed;

import android.content.IntentFilter;

import com.tencent.mpay.activity.ChargeStepActivity;

public class SmsReceiverThread extends Thread {

	private final ChargeStepActivity activity;

	public SmsReceiverThread(final ChargeStepActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		// The start time is set before registering, so the receiver has it before any message
		// arrives.
		ChargeStepActivity.getSmsReceiver(activity).setStartTime(start);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		activity.registerReceiver(ChargeStepActivity.getSmsReceiver(activity), intentFilter);
	}
}
