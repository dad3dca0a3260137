/*
 * Stand-in for the messaging client's FromServiceMsg: a reply or a push from the stand-in server
 * (standin.StandInServer). Result code 1000 means success.
 */
package com.tencent.qphone.base.remote;

import java.util.HashMap;

public class FromServiceMsg {

	public String serviceCmd;
	private int resultCode;
	private byte[] wupBuffer;
	private HashMap<String, Object> attributes = new HashMap<String, Object>();

	public FromServiceMsg(String serviceCmd, int resultCode, byte[] wupBuffer) {
		this.serviceCmd = serviceCmd;
		this.resultCode = resultCode;
		this.wupBuffer = wupBuffer;
	}

	public int getResultCode() {
		return resultCode;
	}

	public byte[] getWupBuffer() {
		return wupBuffer;
	}

	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	public void addAttribute(String key, Object value) {
		attributes.put(key, value);
	}

	@Override
	public String toString() {
		return "FromServiceMsg{serviceCmd=" + serviceCmd + ", resultCode=" + resultCode + ", wup="
				+ (wupBuffer == null ? 0 : wupBuffer.length) + " bytes}";
	}
}
