/*
 * Holds one per-instance RemoteCallbackList, Android's registry for callback interfaces reached
 * across processes.
 */
package com.tencent.mpay.manager.callback;

import android.os.RemoteCallbackList;

public class CallbackHelper {
	private RemoteCallbackList callbackList =  new RemoteCallbackList();

}
