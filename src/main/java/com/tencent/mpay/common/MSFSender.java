package com.tencent.mpay.common;

import com.tencent.mpay.protocol.ProtocolManager;

import java.util.HashMap;

/**
 * Sends LoginManager's requests through its ProtocolManager.
 */
public class MSFSender {

	private ProtocolManager protocolManager;

	public MSFSender(ProtocolManager protocolManager) {
		this.protocolManager = protocolManager;
	}

	/**
	 * The messaging client has no plain text channel; nothing is sent.
	 */
	public void sendTextRequest(String type, String uri) {
	}

	/**
	 * The messaging client has no plain binary channel; nothing is sent.
	 */
	public void sendBinaryRequest(String type, byte[] data) {
	}

	/**
	 * Asks for the custom signature after login (method 9, {"RequestCustomSig": ...}); the
	 * answer comes back as login.chgTok.
	 */
	public boolean sendRequest(String uin, int method, HashMap para, int timeout) {
		return protocolManager.changeToken(uin, method, para, timeout);
	}
}
