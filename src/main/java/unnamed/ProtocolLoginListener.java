/*
 * Forwards the login service's listener callbacks to ProtocolManager's login callback object, one
 * to one, with the arguments unchanged. A token-change success is reported as onServiceResult with
 * both the sent and the received message; every other event maps to the callback method of
 * matching meaning. The login callback is looked up again on each event, so replacing it in
 * ProtocolManager redirects later events. If the lookup returns null, the forwarding call throws
 * NullPointerException.
 */
package unnamed;

import com.tencent.mpay.protocol.ProtocolManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.LoginActionListener;

public class ProtocolLoginListener extends LoginActionListener{
	
	final ProtocolManager protocolManager;
	
	public ProtocolLoginListener(ProtocolManager protocolManager) {
		super();
		this.protocolManager = protocolManager;
	}

	public void onChangeTokenSucc(ToServiceMsg toServiceMsg, FromServiceMsg fromServiceMsg) {
		// Passes both messages so the receiver can match the token response to its request.
		ProtocolManager.getLoginCallBack(protocolManager).onServiceResult(toServiceMsg,fromServiceMsg);
	}

	public void onLoginFailed(String username, int resultCode, String wording) {
		ProtocolManager.getLoginCallBack(protocolManager).onLoginError(username,resultCode,wording);
	}

	public void onLoginPassError(String username, String errTip) {
		ProtocolManager.getLoginCallBack(protocolManager).onPasswordError(username,errTip);
	}

	public void onLoginRecvVerifyCode(String username, byte[] verifyCode, String errTip) {
		// The verify-code image bytes are passed through unchanged for the callback to show.
		ProtocolManager.getLoginCallBack(protocolManager).onVerifyCodeReceived(username,verifyCode,errTip);
	}

	public void onLoginSucc(SimpleAccount simpleAccount) {
		ProtocolManager.getLoginCallBack(protocolManager).onLoginSuccess(simpleAccount);
	}
	
	public void onLoginTimeout(String username) {
		ProtocolManager.getLoginCallBack(protocolManager).onLoginTimeout(username);
	}
	
	public void onSendLoginMsgError(String username, int resultCode, String wording) {
		ProtocolManager.getLoginCallBack(protocolManager).onSendLoginMsgError(username,resultCode,wording);
	}
}
