/*
 * Stand-in for the messaging client's LoginActionListener: the callbacks of a LoginHelper
 * (no-ops here; the app overrides them).
 */
package com.tencent.qphone.base.util;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;

public class LoginActionListener {

	public LoginActionListener() {
	}

	public void onLoginSucc(SimpleAccount account) {
	}

	public void onLoginFailed(String uin, int resultCode, String wording) {
	}

	public void onLoginPassError(String uin, String errTip) {
	}

	public void onLoginRecvVerifyCode(String uin, byte[] verifyCodeImage, String errTip) {
	}

	public void onLoginTimeout(String uin) {
	}

	public void onSendLoginMsgError(String uin, int resultCode, String wording) {
	}

	public void onChangeTokenSucc(ToServiceMsg to, FromServiceMsg from) {
	}
}
