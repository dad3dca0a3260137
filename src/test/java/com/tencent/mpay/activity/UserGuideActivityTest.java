/*
 * Tests the user guide's page flipping and what the guide does once it has already been shown.
 * Each swipe is built from raw touch events dispatched to the activity, so a page change goes
 * through the guide's own gesture handling. The flipper must stop at the first and last of its
 * four pages rather than wrap around.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void flingsPageForwardAndBackWithinTheFourPages() {
		Activity splash = Host.launch();
		Host.idle(5000);
		UserGuideActivity guide = (UserGuideActivity) Host.follow(splash);
		ViewFlipper flipper = (ViewFlipper) guide.findViewById(R.id.flipper);

		// A left-to-right swipe on the first page leaves it at index 0 rather than wrapping to the
		// last page.
		fling(guide, 100, 300);
		assertEquals(0, flipper.getDisplayedChild());
		// Starting from index 0, these swipes reach 1, 2 and 3, and the fourth one must leave the
		// flipper on index 3, the last page.
		for (int page = 1; page <= 4; page++) {
			fling(guide, 300, 100);
		}
		assertEquals(3, flipper.getDisplayedChild());
		fling(guide, 100, 300);
		assertEquals(2, flipper.getDisplayedChild());
	}

	@Test
	public void theGuideOnceShownGoesStraightOnToTheTabs() {
		assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("first_time", false).commit());
		Activity guide = Host.start(new Intent(RuntimeEnvironment.getApplication(), UserGuideActivity.class));
		assertTrue(guide.isFinishing());
		assertTrue(Host.follow(guide) instanceof MpayTab);
	}

	/** A quick horizontal swipe from x1 to x2, fed to the activity as touch events. */
	private static void fling(Activity activity, float x1, float x2) {
		long down = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, 200, 0));
		// A midway move 10 ms after the down gives the gesture handling a velocity, so the
		// 200-pixel drag finished 10 ms later is read as a fling.
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 200, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x2, 200, 0));
		Host.idle();
	}
}
