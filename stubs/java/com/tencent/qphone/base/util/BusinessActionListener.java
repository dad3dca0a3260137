/*
 * Stand-in for the messaging client's BusinessActionListener: the callbacks of a BusinessHelper.
 * The stand-in server only answers through onRecvBusinResp; the other callbacks are no-ops here.
 */
package com.tencent.qphone.base.util;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

public class BusinessActionListener {

	public BusinessActionListener() {
	}

	public void onRecvBusinResp(ToServiceMsg toMsg, FromServiceMsg fromMsg) {
	}

	public void onSendMsgError(ToServiceMsg toMsg, int errorCode, String errorMsg) {
	}

	public void onWaiteRespTimeout(ToServiceMsg toMsg) {
	}

	public void onUserNoLogin(String uin, ToServiceMsg toMsg, FromServiceMsg fromMsg) {
	}

	public void onRecvBusinCode(int busiType, int busiCode, String text, int leftTimes, byte[] data,
			String extra) {
	}

	public void onRecvBusinCodeTimeout(FromServiceMsg msg) {
	}
}
