/*
 * Handler that reports a failed update check. Whatever message arrives, it shows the same
 * retry-later toast on MyInfoActivity and does nothing else.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.MyInfoActivity;
import com.tencent.mpay.component.MyToast;

/**
 * 检查更新Handler
 *
 */
public class UpdateCheckHandler extends Handler {
	final MyInfoActivity activity;
	
	public UpdateCheckHandler(MyInfoActivity activity) {
		super();
		this.activity = activity;
	}
	
	 @Override
	 public void handleMessage(Message msg) {
	    new MyToast(activity, "检查更新失败，请稍后重试！").show();
	 }
}
