/*
 * Stand-in for the messaging client's BaseApplication: starts the stand-in server
 * (standin.StandInServer, with its loopback HTTP stand-in) and tells getHelpCallbacker() when
 * getAppid() is not the app id in the server's data file.
 */
package com.tencent.qphone.base.util;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import standin.StandInServer;

public class BaseApplication extends Application {

	private static BaseApplication instance;
	private boolean testMode;

	public BaseApplication() {
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		StandInServer.start();
		if (getAppid() != StandInServer.appId()) {
			final HelperCallbacker callbacker = getHelpCallbacker();
			if (callbacker != null) {
				StandInServer.post(new Runnable() {
					public void run() {
						callbacker.onInvalidSign();
					}
				});
			}
		}
	}

	public int getAppid() {
		return 0;
	}

	public HelperCallbacker getHelpCallbacker() {
		return new HelperCallbacker();
	}

	public ArrayList needInitSubServie() {
		return new ArrayList();
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	public static Context getContext() {
		return instance;
	}
}
