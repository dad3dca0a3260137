/*
 * Checks that each flush adds LogManager's in-memory counts to the values kept in the
 * SharedPreferences file PREFS_NAME, and that clear() zeroes those counts in between.
 */
package com.tencent.mpay.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mpay.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

	@Before
	public void setUp() {
		Host.prepare();
		LogManager.getInstance().clear();
	}

	@Test
	public void countsBeforeTheHomeScreenAndEachFlushAddsToTheKeptCountsThenClears() {
		Context app = RuntimeEnvironment.getApplication();
		LogManager log = LogManager.getInstance();
		log.aboutClickCount++;
		log.reportAppId(2);
		log.record(2);
		log.stayTime = 40;
		log.flush(app);
		log.clear();
		assertEquals(0, log.aboutClickCount);
		log.flush(app);

		log.aboutClickCount++;
		log.record(7);
		log.flush(app);
		SharedPreferences kept = app.getSharedPreferences(LogManager.PREFS_NAME, Context.MODE_PRIVATE);
		// aboutClickCount was flushed as 1, then as 0 after clear(), then as 1 again: 1 + 0 + 1 =
		// 2.
		assertEquals(2, kept.getInt("aboutClickCount", 0));
		// appId_2 reaches 2 from the reportAppId(2) and record(2) calls made before the first
		// flush.
		assertEquals(2, kept.getInt("appId_2", 0));
		assertEquals(1, kept.getInt("appId_7", 0));
		assertEquals(40, kept.getLong("stayTime", 0));
		assertEquals(0, kept.getInt("feedbackClickCount", -1));
	}
}
