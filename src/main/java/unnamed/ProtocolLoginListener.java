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
		protocolManager.getLoginCallBack().onChangeTokenSucc(toServiceMsg,fromServiceMsg);
	};

	public void onLoginFailed(String username, int resultCode, String wording) {
		protocolManager.getLoginCallBack().onLoginFailed(username,resultCode,wording);
	};

	public void onLoginPassError(String username, String errTip) {
		protocolManager.getLoginCallBack().onLoginPassError(username,errTip);
	};

	public void onLoginRecvVerifyCode(String username, byte[] verifyCode, String errTip) {
		protocolManager.getLoginCallBack().onLoginRecvVerifyCode(username,verifyCode,errTip);
	};

	public void onLoginSucc(SimpleAccount simpleAccount) {
		protocolManager.getLoginCallBack().onLoginSucc(simpleAccount);
	};
	
	public void onLoginTimeout(String username) {
		protocolManager.getLoginCallBack().onLoginTimeout(username);
	};
	
	public void onSendLoginMsgError(String username, int resultCode, String wording) {
		protocolManager.getLoginCallBack().onSendLoginMsgError(username,resultCode,wording);
	};
}
