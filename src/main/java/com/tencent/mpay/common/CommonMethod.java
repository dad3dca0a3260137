package com.tencent.mpay.common;

import android.content.Context;

import com.tencent.mpay.protocol.ProtocolManager;

/**
 * Shared access to the app's protocol manager for screens without a login manager of their own.
 */
public class CommonMethod {
	private static CommonMethod instance;
	private ProtocolManager protocolManager;

	private CommonMethod(Context context) {
		protocolManager = new ProtocolManager(context.getApplicationContext());
	}

	public static synchronized CommonMethod getInstance(Context context) {
		if (instance == null) {
			instance = new CommonMethod(context);
		}
		return instance;
	}

	public ProtocolManager getProtocolManager() {
		return protocolManager;
	}
}
