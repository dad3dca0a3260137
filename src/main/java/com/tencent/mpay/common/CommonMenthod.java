package com.tencent.mpay.common;

import android.content.Context;

import com.tencent.mpay.protocol.ProtocolManager;

/**
 * Shared access to the app's protocol manager for screens without a login manager of their own.
 */
public class CommonMenthod {
	private static CommonMenthod instance;
	private ProtocolManager protocolManager;

	private CommonMenthod(Context context) {
		protocolManager = new ProtocolManager(context.getApplicationContext());
	}

	public static synchronized CommonMenthod getInstance(Context context) {
		if (instance == null) {
			instance = new CommonMenthod(context);
		}
		return instance;
	}

	public ProtocolManager getProtocolManager() {
		return protocolManager;
	}
}
