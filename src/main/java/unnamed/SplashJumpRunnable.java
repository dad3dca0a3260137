/*
 * Leaves the splash screen by starting MpayTab, or UserGuideActivity while the first_time
 * preference is still true, and then finishes the splash activity.
 */
package unnamed;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.SplashActivity;
import com.tencent.mpay.activity.UserGuideActivity;

//跳转首页（首次启动跳转用户引导，first_time由UserGuideActivity记下）
public class SplashJumpRunnable implements Runnable {
	final SplashActivity activity;

	public SplashJumpRunnable(SplashActivity activity) {
		this.activity = activity;
	}

    public void run() {
        Intent intent = new Intent(activity, MpayTab.class);
        // The default of true sends the user to the guide when no value has been stored yet.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_time", true)) {
            intent.setClass(activity, UserGuideActivity.class);
        }
        activity.startActivity(intent);
        // Finishing removes the splash activity from the back stack.
        activity.finish();
    }
}
