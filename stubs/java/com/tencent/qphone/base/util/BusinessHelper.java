/*
 * Stand-in for the messaging client's BusinessHelper: hands each request to the stand-in server
 * in this process (standin.StandInServer) and gives the reply to this helper's own listener,
 * posted on the main looper (any push the request caused is posted after it). A command the
 * server lets time out (StandInServer.setTimingOut) gets onWaiteRespTimeout instead.
 */
package com.tencent.qphone.base.util;

import android.content.Context;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import standin.StandInServer;

public class BusinessHelper {

	private Context context;
	private int appId;
	private BusinessActionListener listener;

	public BusinessHelper(Context context, int appId, BusinessActionListener listener) {
		this.context = context;
		this.appId = appId;
		this.listener = listener;
	}

	public void sendSsoMsg(String uin, String serviceCmd, byte[] wupBuffer, long timeout) {
		final ToServiceMsg to = new ToServiceMsg(uin, serviceCmd, wupBuffer);
		final BusinessActionListener l = listener;
		if (StandInServer.timesOut(serviceCmd)) {
			if (l != null) {
				StandInServer.post(new Runnable() {
					public void run() {
						l.onWaiteRespTimeout(to);
					}
				});
			}
			return;
		}
		final FromServiceMsg from = StandInServer.handle(to);
		if (l != null) {
			StandInServer.post(new Runnable() {
				public void run() {
					l.onRecvBusinResp(to, from);
				}
			});
		}
		StandInServer.flushPushes();
	}
}
