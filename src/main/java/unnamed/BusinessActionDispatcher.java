/*
 * Adapter that turns the service layer's BusinessActionListener callbacks into calls on one
 * BusinessManager. Each callback passes its arguments unchanged to a matching manager method:
 * verify codes and their timeouts, business responses, send errors, not-logged-in notices and
 * response-wait timeouts. The class keeps no state besides the manager reference, so threading and
 * order come from whoever calls the listener.
 */
package unnamed;

import com.tencent.mpay.manager.BusinessManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessActionListener;

public class BusinessActionDispatcher extends BusinessActionListener {
	final BusinessManager businessManager;
	
	public BusinessActionDispatcher(BusinessManager businessManager)
	{
		super();
		this.businessManager = businessManager;
	}

	@Override
	public void onRecvBusinCode(int busiType, int busiCode,
			String text, int leftTimes, byte[] data,
			String extra) {
		this.businessManager.onVerifyCodeReceived(busiType, busiCode, text, leftTimes, data, extra);
	}

	@Override
	public void onRecvBusinCodeTimeout(FromServiceMsg fromMsg) {
		this.businessManager.onVerifyTimeout(fromMsg);
	}

	@Override
	public void onRecvBusinResp(ToServiceMsg toMsg,
			FromServiceMsg fromMsg) {
		this.businessManager.onResponse(toMsg, fromMsg);
	}

	@Override
	public void onSendMsgError(ToServiceMsg toMsg, int errorCode,
			String errorMsg) {
		this.businessManager.onSendFailed(toMsg, errorCode, errorMsg);
	}

	@Override
	public void onUserNoLogin(String account,
			ToServiceMsg toMsg, FromServiceMsg fromMsg) {
		// A not-logged-in notice reaches the manager as an expired-authentication event.
		this.businessManager.onAuthExpired(account, toMsg, fromMsg);
	}

	@Override
	public void onWaiteRespTimeout(ToServiceMsg toMsg) {
		this.businessManager.onMessageTimeout(toMsg);
	}

}
