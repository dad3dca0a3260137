/*
 * Shows a card balance from a what-1 message. An empty "ExpTime" means the query failed, and a
 * toast asks the user to retry. Any other value, null included, shows the balance entry divided by
 * 100 with the yuan sign.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.component.MyToast;

public class QqCardBalanceHandler extends Handler {
        final ChargeStepActivity activity;

        public QqCardBalanceHandler(ChargeStepActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String expTime = msg.getData().getString("ExpTime");
                if( "".equals(expTime)==true)
                {
                	 new MyToast(activity,"查询QQ卡余额失败，请重试！").show();
                }
                else {
	                // String.valueOf on an int never yields null, so the branch below always runs
	                // here.
	                String strbalance = String.valueOf(msg.getData().getInt("QQCardBalance"));
					if (strbalance != null) {
						// For example, 1234 becomes 12.34 and shows as "12.34元"; a missing entry
						// reads as 0 and shows "0.0元".
						float balance = Float.valueOf(strbalance) / 100;
						ChargeStepActivity.getTipView().setText(balance + "元");
					}
                }
            }
        }
      }
