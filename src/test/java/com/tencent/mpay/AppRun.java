package com.tencent.mpay;

import android.app.Activity;
import android.view.MotionEvent;

import com.tencent.mpay.activity.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the system would: launches the launcher activity, lets the splash pass, follows
 * each activity the app starts and prints each screen's class and visible texts. Run it with
 * mvn -q -B test -Dtest=AppRun. The app runs twice in one process: a first run, then a later one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void run() {
		Host.prepare();
		System.out.println("== first run");
		follow(Host.launch());
		System.out.println("== later run");
		follow(Host.launch());
	}

	private static void follow(Activity activity) {
		while (activity != null) {
			print(activity);
			Host.idle(5000);
			Activity next = Host.follow(activity);
			if (next == null && activity instanceof UserGuideActivity) {
				// the user pages through the guide with flings, then leaves it with its skip button
				for (int page = 2; page <= 4; page++) {
					((UserGuideActivity) activity).onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0),
							MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 200, 0), -1000, 0);
					print(activity);
				}
				activity.findViewById(R.id.skip_btn).performClick();
				next = Host.follow(activity);
			}
			activity = next;
		}
	}

	private static void print(Activity activity) {
		System.out.println(activity.getClass().getName() + ": " + Host.texts(activity));
	}
}
