/*
 * Walks the launch path twice. On the first run the splash leads, after five seconds of idle time,
 * to the user guide, and the guide's skip button leads to the tab host. A second launch in the
 * same test must go from the splash straight to the tabs without the guide.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void firstRunShowsTheGuideThenTheTabsAndALaterRunGoesStraightToTheTabs() {
		Activity splash = Host.launch();
		assertTrue(splash instanceof SplashActivity);
		// The splash only moves on after its delay, so this idle time must cover it.
		Host.idle(5000);
		Activity guide = Host.follow(splash);
		assertTrue(guide instanceof UserGuideActivity);
		guide.findViewById(R.id.skip_btn).performClick();
		Activity tab = Host.follow(guide);
		assertTrue(tab instanceof MpayTab);
		assertTrue(Host.texts(tab).contains("Q币充值"));

		Activity again = Host.launch();
		Host.idle(5000);
		assertEquals(MpayTab.class, Host.follow(again).getClass());
	}
}
