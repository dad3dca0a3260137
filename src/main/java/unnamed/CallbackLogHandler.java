/*
 * A handler that only writes a debug log line for each message; it reads neither the message nor
 * the stored activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mpay.activity.QQServiceActivity;

//日志回调
public class CallbackLogHandler extends Handler {
	final QQServiceActivity activity;

	public CallbackLogHandler(QQServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Log.d("Tag", " call back successfully!");
	}
}
