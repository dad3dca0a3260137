/*
 * Receives the card query result and first stops the activity's waiting state. For what 0 it
 * either opens QueryQQCardResultActivity with the card number and balance or shows a failure
 * toast. Any other what value only stops the waiting state.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.QueryQQCardActivity;
import com.tencent.mpay.activity.QueryQQCardResultActivity;
import com.tencent.mpay.component.MyToast;

//查询结果
public class QueryResultHandler extends Handler {
	final QueryQQCardActivity activity;

	public QueryResultHandler(QueryQQCardActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
        activity.stop();
        if (msg.what == 0){
            // An empty ExpTime means failure. A missing key gives null, which does not equal "",
            // so that case is treated as success.
            if (!"".equals(msg.getData().getString("ExpTime"))) {
                Intent qqCardResultIntent = new Intent().setClass(activity, QueryQQCardResultActivity.class);
                qqCardResultIntent.putExtra("qqNumET", QueryQQCardActivity.getCardNumberEdit().getText().toString() + "");
                // The int balance becomes a string extra, and an absent key passes "0".
                qqCardResultIntent.putExtra("QQCardBalance", msg.getData().getInt("QQCardBalance") + "");
                activity.startActivity(qqCardResultIntent);
            }
            else{
                new MyToast(activity, "查询QQ卡余额失败，请重试！").show();
            }
        }
    }
}
