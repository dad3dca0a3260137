/*
 * Handler that shows a long "please log in again" toast for every message, using the PayManager's
 * context cast to the charge-step activity, which throws if the context is any other type.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.PayManager;

public class PaySessionExpiredHandler extends Handler {
	final PayManager payManager;
	
	public PaySessionExpiredHandler(PayManager payManager)
	{
		super();
		this.payManager = payManager;
	}
	
	public void handleMessage(Message msg) {
		new MyToast((ChargeStepActivity) PayManager.getContext(this.payManager), "用户身份失效，请重新登录", Toast.LENGTH_LONG).show();
	}
}
