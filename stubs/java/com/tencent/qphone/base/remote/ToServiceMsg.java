/*
 * Stand-in for the messaging client's ToServiceMsg: the request a helper hands to the stand-in
 * server (standin.StandInServer). The app only passes it through its callbacks.
 */
package com.tencent.qphone.base.remote;

public class ToServiceMsg {

	public String uin;
	public String serviceCmd;
	private byte[] wupBuffer;

	public ToServiceMsg(String uin, String serviceCmd, byte[] wupBuffer) {
		this.uin = uin;
		this.serviceCmd = serviceCmd;
		this.wupBuffer = wupBuffer;
	}

	public byte[] getWupBuffer() {
		return wupBuffer;
	}

	@Override
	public String toString() {
		return "ToServiceMsg{uin=" + uin + ", serviceCmd=" + serviceCmd + ", wup="
				+ (wupBuffer == null ? 0 : wupBuffer.length) + " bytes}";
	}
}
