/*
 * Handler that tells the user their login is no longer valid by showing a long toast asking them
 * to log in again, for every message whatever its what value.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.QueryBalanceManager;

public class BalanceSessionExpiredHandler extends Handler {
	final QueryBalanceManager balanceManager;
	
	public BalanceSessionExpiredHandler(QueryBalanceManager manager)
	{
		super();
		this.balanceManager = manager;
	}
	
	public void handleMessage(Message msg) {
		// The manager's context is cast to the activity class, so any other context type throws
		// ClassCastException here.
		new MyToast((QQIndividualActivity) QueryBalanceManager.getContext(this.balanceManager), "用户身份失效，请重新登录", Toast.LENGTH_LONG).show();
	}
}
