/*
 * Tests the recharge list screen under Robolectric. It starts the screen, fills its list, taps a
 * row and follows the screen that row starts, then checks the extras that screen received. Last,
 * it flushes the usage log and reads the per-app counter back from shared preferences.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.manager.LogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QQPayActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
		// The log manager is a shared singleton, so it is cleared here to stop counts from earlier
		// tests reaching the counter checked at the end.
		LogManager.getInstance().clear();
	}

	@Test
	public void aRowOpensTheChargeStepWithItsTitleAndAppIdAndRecordsTheAppId() {
		Activity pay = Host.start(new Intent(RuntimeEnvironment.getApplication(), QQPayActivity.class));
		assertTrue(Host.texts(pay).startsWith("充值服务 | Q币充值 | "));
		ListView list = (ListView) pay.findViewById(R.id.listAppQQPay);
		// Lays out the adapter's rows so that the click at position 1 has a row to land on.
		shadowOf(list).populateItems();

		shadowOf(list).performItemClick(1);
		Activity charge = Host.follow(pay);
		assertTrue(charge instanceof ChargeStepActivity);
		assertEquals("Q点充值", charge.getIntent().getStringExtra("title"));
		assertEquals(9, charge.getIntent().getIntExtra("appId", 0));
		assertTrue(Host.texts(charge).contains("Q点充值"));

		// Writes the log into the preferences read below. One tap on the row with app id 9 must
		// give key appId_9 the value 1.
		LogManager.getInstance().flush(pay);
		SharedPreferences log = pay.getSharedPreferences(LogManager.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals(1, log.getInt("appId_9", 0));
	}
}
