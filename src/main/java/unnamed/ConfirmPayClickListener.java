/*
 * Handles the confirm button of a pay dialog. It closes the dialog, reads the amount and builds a
 * fixed parameter map for an account payment with busiflow and paytype "8". It then sends the map
 * through the activity's pay manager, and the reply goes to the activity's PayResultHandler.
 */
package unnamed;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.LogManager;
import com.tencent.mpay.utils.Utility;
import com.tencent.mpay.R;

import java.util.HashMap;

public class ConfirmPayClickListener implements View.OnClickListener {

	private final ChargeStepActivity activity;
	private final AlertDialog dialog;

	public ConfirmPayClickListener(final ChargeStepActivity activity, final AlertDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		String amount;
		// App ids 1 and 9 take a typed amount from the text field; every other app id takes the
		// spinner selection.
		if (ChargeStepActivity.getAppId(activity) == 1 || ChargeStepActivity.getAppId(activity) == 9) {
			amount = ChargeStepActivity.getQbAccountAmountInput(activity).getText().toString();
		} else {
			amount = ((Spinner) ChargeStepActivity.getPageQbAccount(activity).findViewById(R.id.spinner))
					.getSelectedItem().toString();

			// Spinner items end with the "个" unit, so "10个" becomes "10"; an item without "个"
			// makes lastIndexOf return -1 and substring throw.
			String count = amount.substring(0, amount.lastIndexOf("个"));
			amount = count;
			Log.d("Mira", "sixth = " + count);
		}
		// ip, paypwd, mobpwd and mobext go out empty here; VerifyCodeConfirmListener sends the
		// same map with mobpwd and mobext filled.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("version", "3.07");
		params.put("busiment", "3");
		params.put("busiflow", "8");
		params.put("appid", String.valueOf(ChargeStepActivity.getAppId(activity)));
		params.put("amount", amount);
		params.put("paytype", "8");
		params.put("buyer", ChargeStepActivity.getQbAccountBuyerInput(activity).getText().toString());
		params.put("payer", AccountManager.getInstance().userName.toString());
		params.put("ip", "");
		params.put("paypwd", "");
		params.put("mobpwd", "");
		params.put("mobext", "");
		params.put("busiext", "");
		params.put("sourceid", "2999");
		params.put("platform", "IND");
		params.put("appversion", Utility.getVersionName(activity));
		params.put("IMEI", Utility.getDeviceId());
		params.put("sid", AccountManager.getInstance().pin);
		// The lock is shown before sending and stays up until PayResultHandler calls stop on the
		// activity.
		activity.lockAndShow("交易中...");
		ChargeStepActivity.getPayManager(activity).sendPayAccountV2Sequenced(ChargeStepActivity.getPayResultHandler(activity), params);
		// Counts every request sent, whatever its result.
		LogManager.getInstance().chargeCount++;	// 计数器加1
	}

}
