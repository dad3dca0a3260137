/*
 * Shows the final state of a charge on the result screen, based on the "result" code in a
 * message's bundle. Codes 6 and 7 show the finished state with the order number and the amount.
 * Codes 3, 5, 8, 9, 10, 12 and 13 show a failure with a status message from Check and a retry
 * action. Any other code shows an in-progress state with an inquiry action. In each case the
 * action button gets both a label and a tag taken from string resources.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeResultActivity;
import com.tencent.mpay.common.Check;

public class ChargeResultHandler extends Handler {

	final ChargeResultActivity resultActivity;

	public ChargeResultHandler(ChargeResultActivity activity) {
		super();
		this.resultActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message.getData creates an empty Bundle when none was set. A message without data
		// therefore reads result 0 and falls into the in-progress branch.
		Bundle responseData = msg.getData();

		if (responseData != null) {
			int response = responseData.getInt("result");

			// Hidden first, so only the finished branch shows the amount again.
			ChargeResultActivity.getAmountView(resultActivity).setVisibility(View.GONE);// 隐藏金额

			if (response == 6 || response == 7) {
				// The finished and failed branches both set the countdown to -10; the in-progress
				// branch leaves it unchanged.
				ChargeResultActivity.setCountdown(resultActivity, -10);// 设置倒计时
				ChargeResultActivity.getStatusView(resultActivity).setText(resultActivity.getString(R.string.finish_tag));
				ChargeResultActivity.getDetailView(resultActivity).setText(resultActivity.getString(R.string.ordernumber_tag) + responseData.getString("orderid"));
				ChargeResultActivity.getStatusIcon(resultActivity).setImageResource(R.drawable.done);
				ChargeResultActivity.getSecondaryIcon(resultActivity).setImageResource(R.drawable.approve_3_);
				ChargeResultActivity.getSecondaryIcon(resultActivity).setVisibility(View.VISIBLE);
				// The amount is the integer "cash" value followed by the currency label.
				ChargeResultActivity.getAmountView(resultActivity).setText(responseData.getInt("cash") + resultActivity.getString(R.string.btn_yuan));
				ChargeResultActivity.getAmountView(resultActivity).setVisibility(View.VISIBLE);
				ChargeResultActivity.getActionButton(resultActivity).setText(resultActivity.getString(R.string.done_tag));
				ChargeResultActivity.getActionButton(resultActivity).setTag(resultActivity.getString(R.string.returnButton));
			} else if (response == 3 || response == 5 || response == 8 || response == 9 || response == 10
					|| response == 12
					|| response == 13) {

				ChargeResultActivity.getStatusView(resultActivity).setText(resultActivity.getString(R.string.status_tag2));
				ChargeResultActivity.setCountdown(resultActivity, -10);
				ChargeResultActivity.getDetailView(resultActivity).setText(
						resultActivity.getString(R.string.faillst_tag) + Check.getOrderStatusMessage(responseData.getInt("result")));
				ChargeResultActivity.getStatusIcon(resultActivity).setImageResource(R.drawable.fail);
				ChargeResultActivity.getSecondaryIcon(resultActivity).setImageResource(R.drawable.contacting_server);
				ChargeResultActivity.getSecondaryIcon(resultActivity).setVisibility(View.VISIBLE);
				ChargeResultActivity.getActionButton(resultActivity).setText(resultActivity.getString(R.string.retry_tag));
				ChargeResultActivity.getActionButton(resultActivity).setTag(resultActivity.getString(R.string.reCharge));
			} else {
				ChargeResultActivity.getStatusView(resultActivity).setText(resultActivity.getString(R.string.status_tag));
				ChargeResultActivity.getStatusIcon(resultActivity).setImageResource(R.drawable.contacting_server_2_);
				// INVISIBLE rather than GONE, so the secondary icon keeps its space in the layout.
				ChargeResultActivity.getSecondaryIcon(resultActivity).setVisibility(View.INVISIBLE);
				ChargeResultActivity.getActionButton(resultActivity).setText(resultActivity.getString(R.string.inquiry_tag));
				ChargeResultActivity.getActionButton(resultActivity).setTag(resultActivity.getString(R.string.searchButton));
			}
		}
	}
}
