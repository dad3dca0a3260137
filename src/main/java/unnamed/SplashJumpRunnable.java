package unnamed;

import android.content.Intent;

import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.SplashActivity;

//跳转首页
public class SplashJumpRunnable implements Runnable {
	final SplashActivity activity;

	public SplashJumpRunnable(SplashActivity activity) {
		this.activity = activity;
	}

    public void run() {
        Intent intent = new Intent(activity, MpayTab.class);
        activity.startActivity(intent);
        activity.finish();
    }
};
