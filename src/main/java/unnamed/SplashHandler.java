/*
 * A handler whose handleMessage is empty, so any message sent to it is consumed with no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.SplashActivity;

public class SplashHandler extends Handler {
	final SplashActivity activity;

	public SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

    public void handleMessage(Message msg) {
    }
}
