/*
 * Keeps the push channel alive after login. It sends keepBeat(1) once, then checks about once a
 * second and sends keepBeat(0) whenever more than keepBeatIntervalSeconds have passed. When
 * autoLogin turns false it stops and unregisters push.
 */
package unnamed;

import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.protocol.ProtocolManager;

/**
 * push心跳包
 */
class PushHeartbeatThread extends Thread {

	final LoginCallbackImpl callback;

	PushHeartbeatThread(LoginCallbackImpl callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		callback.activity.protocolManager.keepBeat(1);
		while (AccountManager.getInstance().autoLogin) {
			long end = System.currentTimeMillis();
			if (end - start > ProtocolManager.keepBeatIntervalSeconds * 1000) {
				callback.activity.protocolManager.keepBeat(0);
				start = end;
			} else
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

		}

		callback.activity.protocolManager.unRegisterPush();
	}

}
