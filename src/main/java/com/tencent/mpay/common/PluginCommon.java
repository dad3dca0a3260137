package com.tencent.mpay.common;

import android.content.Context;
import android.os.Handler;

import unnamed.PluginQueryThread;

/**
 * Looks for the installed payment plugin on a thread (PluginQueryThread); the answer goes to
 * handler as a Bundle with "isUpdate" 0 (not installed or too old) or 1 (+ packageName, name,
 * action).
 */
public class PluginCommon {
	private Context context;
	public Handler handler;

	public PluginCommon(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public static Context getContext(PluginCommon pluginCommon) {
		return pluginCommon.context;
	}

	public void loadPlugins() {
		new PluginQueryThread(this).start();
	}
}
