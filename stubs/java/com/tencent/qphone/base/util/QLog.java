/*
 * Stand-in for the messaging client's QLog: logs through android.util.Log.
 */
package com.tencent.qphone.base.util;

import android.util.Log;

public class QLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
