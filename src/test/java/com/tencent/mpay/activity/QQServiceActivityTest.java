/*
 * Tests the home grid of services. Tapping a cell of each kind must start the charge step with the
 * right extras, and a blank cell must start nothing. The banner from the automatic check must
 * show, open its page and close, and the version check must stay silent or offer an update. The
 * usage log counts taps per app id and is cleared before each test. The tap helper reads the
 * started intent from the host's queue and does not launch it, except where the charge screen
 * itself is checked.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.manager.LogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QQServiceActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
		LogManager.getInstance().clear();
	}

	@Test
	public void eachKindOfGridItemOpensTheChargeStepWithItsExtrasAndRecordsTheAppId() {
		QQServiceActivity home = home();
		GridView grid = (GridView) home.findViewById(R.id.GridView);

		// a fixed item: title and app id only
		Bundle qCoin = tap(grid, 0);
		assertEquals("Q币充值", qCoin.getString("title"));
		assertEquals(1, qCoin.getInt("appId"));
		// A fixed item carries only these two extras, with no price and no page flags, unlike the
		// services tapped below.
		assertEquals(2, qCoin.size());
		// a service of price 10: the pay card page shows
		assertExtras(tap(grid, 2), "QQ紫钻", 11, 10, true, true);
		// another price: no pay card page
		assertExtras(tap(grid, 10), "AVA会员", 3013, 30, false, true);
		// app id 3008: no phone bill page
		assertExtras(tap(grid, 20), "魔钻月费", 3008, 10, true, false);
		// the blank cell opens nothing
		grid.performItemClick(null, 21, 21);
		// The queue of started intents stays empty, so this returns null.
		assertNull(Host.nextStarted());

		// This is the second tap on cell 2, so its counter below is 2, while cells 0 and 20 stay
		// at 1.
		grid.performItemClick(null, 2, 2);
		Activity charge = Host.follow(home);
		assertTrue(charge instanceof ChargeStepActivity);
		assertTrue(Host.texts(charge).contains("QQ紫钻"));

		LogManager.getInstance().flush(home);
		SharedPreferences log = home.getSharedPreferences(LogManager.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals(1, log.getInt("appId_1", 0));
		assertEquals(2, log.getInt("appId_11", 0));
		assertEquals(1, log.getInt("appId_3008", 0));
	}

	@Test
	public void theBannerOfTheAutomaticCheckShowsOpensItsLinkAndCloses() throws Exception {
		QQServiceActivity home = home();
		View banner = home.findViewById(R.id.title_right_btn);
		View close = home.findViewById(R.id.title_right_text);
		// The banner arrives from work off the main thread. The loop polls up to 500 times at 20
		// ms, about 10 seconds, and runs queued main-thread work each round until the close
		// control shows.
		for (int i = 0; i < 500 && close.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20);
			Host.idle();
		}
		assertEquals(View.VISIBLE, close.getVisibility());
		// A positive intrinsic width shows that a loaded image, not an empty drawable, was set as
		// the banner's background.
		assertTrue(banner.getBackground().getIntrinsicWidth() > 0);

		banner.performClick();
		Activity web = Host.follow(home);
		assertTrue(web instanceof WebViewActivity);
		// The link points at the local server on whatever port it opened, and ends in the banner
		// page path.
		assertTrue(web.getIntent().getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/page/banner"));
		assertEquals(1, LogManager.getInstance().bannerClickCount);

		close.performClick();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void theAutomaticCheckIsSilentWhenUpToDateAndAsksWhenNot() {
		home();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().isEmpty());
		assertNull(ShadowDialog.getLatestDialog());

		// The server now reports a newer version, so the check made by the next home screen must
		// show a dialog.
		StandInServer.setLatestVersion("1.1", 1);
		home();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("发现新版本，是否现在更新？", ((TextView) dialog.findViewById(R.id.alerttext)).getText().toString());
	}

	/** The home screen as the tab host shows it on a later run. */
	private static QQServiceActivity home() {
		// The tab host's current local activity is the screen of the selected tab. The cast fails
		// with ClassCastException if that screen is of another class.
		return (QQServiceActivity) Host.tabHost().getLocalActivityManager().getCurrentActivity();
	}

	private static Bundle tap(GridView grid, int position) {
		// A null view is passed, so the grid's listener must rely only on position and id.
		grid.performItemClick(null, position, position);
		Intent next = Host.nextStarted();
		// A null from nextStarted, meaning nothing was started, fails here with a
		// NullPointerException before the extras are read.
		assertEquals(ChargeStepActivity.class.getName(), next.getComponent().getClassName());
		return next.getExtras();
	}

	private static void assertExtras(Bundle extras, String title, int appId, int price, boolean payCard,
			boolean telCharge) {
		assertEquals(title, extras.getString("title"));
		assertEquals(appId, extras.getInt("appId"));
		assertEquals(price, extras.getInt("price"));
		assertEquals(payCard, extras.getBoolean("showPayCardPage"));
		assertEquals(telCharge, extras.getBoolean("showTelChargePage"));
	}
}
