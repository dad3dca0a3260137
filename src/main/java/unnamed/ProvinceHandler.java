/*
 * Shows the phone number's region and daily limit that QqInfoQueryCallback.onMobileInfo posts as a
 * what-1 message, in red text. The view is made visible and the province marked enabled. A null or
 * empty province then hides the view again.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;

public class ProvinceHandler extends Handler {
	final ChargeStepActivity activity;

	public ProvinceHandler(ChargeStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (ChargeStepActivity.getProvinceView() != null) {
				ChargeStepActivity.getProvinceView().setTextColor(Color.rgb(206, 0, 0));
				// The text is the province, or a wrong-number note when it is "-". A daily-limit
				// note follows when daylimit is neither null nor "0"; otherwise a
				// region-not-supported note follows. For example, province "A" with daylimit "50"
				// gives "A (每日限额:50)".
				String operator = "";
				if (msg.getData().getString("province") != null) {
					if (msg.getData().getString("province").equals("-"))
						operator += "手机号有误";
					else
						operator += msg.getData().getString("province");
					if (msg.getData().getString("daylimit") != null
							&& !msg.getData().getString("daylimit").equals("0"))
						operator += " (每日限额:"
								+ msg.getData().getString("daylimit") + ")";
					else
						operator += " 暂不支持该地区";
				}

				ChargeStepActivity.getProvinceView().setText(operator);
				ChargeStepActivity.getProvinceView().setVisibility(View.VISIBLE);
				ChargeStepActivity.setProvinceEnabled(true);
				if (msg.getData().getString("province") == null
						|| "".equals(msg.getData().getString("province"))) {
					ChargeStepActivity.getProvinceView().setVisibility(View.GONE);
				}
			}
		}
	}
}
