/*
 * Stand-in for the messaging client's BaseActionListener: receives pushes registered through
 * PushRegistry (a no-op here; the app overrides it).
 */
package com.tencent.qphone.base.util;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;

public class BaseActionListener implements IBaseActionListener {

	public BaseActionListener() {
	}

	public void onActionResult(FromServiceMsg msg) {
	}
}
