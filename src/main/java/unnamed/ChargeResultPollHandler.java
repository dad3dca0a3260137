/*
 * Drives the charge result screen's countdown: each message either shows the remaining seconds and
 * asks the activity to wait again, or starts a result query.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeResultActivity;

public class ChargeResultPollHandler extends Handler {
	final ChargeResultActivity resultActivity;

	public ChargeResultPollHandler(ChargeResultActivity activity) {
		super();
		this.resultActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A positive count shows the value returned by decrementCountdown between the two string
		// resources, then calls autoWaiting.
		if (ChargeResultActivity.getCountdown(resultActivity) > 0) {
			ChargeResultActivity.getDetailView(resultActivity).setText(resultActivity.getString(R.string.countdown_tag) + ChargeResultActivity.decrementCountdown(resultActivity) + resultActivity.getString(R.string.sec_tag));
			resultActivity.autoWaiting();
		} else if (ChargeResultActivity.getCountdown(resultActivity) < 1 && ChargeResultActivity.getCountdown(resultActivity) > -9) {
			// Counts from 0 down to -8 show the querying text and press search; a count of -9 or
			// lower does nothing, so -3 queries and -9 is ignored.
			ChargeResultActivity.getDetailView(resultActivity).setText(resultActivity.getString(R.string.querying_tag));
			resultActivity.pressSearch();
		}
	}
}
