/*
 * Stand-in for the messaging client's HelperCallbacker: told when the app's id is not the one
 * the stand-in server expects (see BaseApplication.onCreate).
 */
package com.tencent.qphone.base.util;

public class HelperCallbacker {

	public HelperCallbacker() {
	}

	public void onInvalidSign() {
	}
}
