/*
 * Each message first calls the activity's stop(), then shows the bundle's "resultMsg" string as a
 * long toast. When that key is absent, getString returns null and no toast appears.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mpay.activity.QueryQQCardActivity;
import com.tencent.mpay.component.MyToast;

public class QQCardQueryErrorHandler extends Handler {
	final QueryQQCardActivity activity;

	public QQCardQueryErrorHandler(QueryQQCardActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
        activity.stop();
        String resultMsg = msg.getData().getString("resultMsg");
        if (resultMsg != null)
            new MyToast(activity, resultMsg, Toast.LENGTH_LONG).show();
    }
}
