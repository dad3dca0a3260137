/*
 * Tests the bottom tab bar of the host. Each tab must show its screen, with only that tab's icon
 * and text in the selected style. An open_intent extra must pick the tab both when the host is
 * created and when the running host gets a new intent. The back key must ask before leaving. The
 * two drawable tables give the expected icon for each tab index.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.LogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabHostTest {

	/**
	 * Indexed by tab position 0 to 3. This table holds the pressed icon for the selected tab, and
	 * NORMAL holds the icon for each of the others.
	 */
	private static final int[] SELECTED = { R.drawable.tab_main_pressed, R.drawable.tab_order_pressed,
			R.drawable.tab_query_pressed, R.drawable.tab_setting_pressed };
	private static final int[] NORMAL = { R.drawable.tab_main, R.drawable.tab_order_normal,
			R.drawable.tab_query_normal, R.drawable.tab_setting_normal };

	@Before
	public void setUp() {
		Host.prepare();
		LogManager.getInstance().clear();
	}

	@After
	public void tearDown() {
		// The account manager is a singleton that outlives each test, so this flag is reset to
		// keep it from reaching the next test.
		AccountManager.getInstance().autoLogin = false;
	}

	@Test
	public void eachTabOpensItsScreenAndIsMarkedSelected() {
		// Marks the guide as already seen, so that the splash leads straight to the tabs.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("first_time", false).commit();
		Activity splash = Host.launch();
		Host.idle(5000);
		MpayTab tab = (MpayTab) Host.follow(splash);
		assertSelected(tab, 0, QQServiceActivity.class);

		// Tabs 0 and 1 map to the same screen class, so only the icon check in assertSelected
		// tells them apart.
		Class<?>[] screens = { QQServiceActivity.class, QQServiceActivity.class, LoginActivity.class,
				MyInfoActivity.class };
		// Visits the tabs from last to first, so each step changes the selection and the walk ends
		// back on the first tab.
		for (int position : new int[] { 3, 2, 1, 0 }) {
			Host.tap(tab, position);
			assertSelected(tab, position, screens[position]);
		}
	}

	@Test
	public void openIntentPicksTheTabAlsoWhenTheHostAlreadyRuns() {
		ActivityController<MpayTab> host = Robolectric.buildActivity(MpayTab.class,
				new Intent(RuntimeEnvironment.getApplication(), MpayTab.class).putExtra("open_intent", 2)).setup();
		Host.idle();
		MpayTab tab = host.get();
		assertSelected(tab, 2, LoginActivity.class);

		// the login screen sends the host back without open_intent: the same tab, now the account
		Host.logIn(current(tab), "10001", "test1234");
		// Hands the intent started by the login screen to the running host, as the system does for
		// an activity that is already on top.
		host.newIntent(Host.nextStarted());
		Host.idle();
		// After login, the same tab shows the account screen in place of the login screen.
		assertSelected(tab, 2, QQIndividualActivity.class);

		// switching user sends open_intent 3
		current(tab).findViewById(R.id.QQIndividualCenterRetryBtnId).performClick();
		// Confirming the switch-user dialog starts the host again, this time with open_intent 3.
		ShadowDialog.getLatestDialog().findViewById(R.id.DialogOK).performClick();
		Intent back = Host.nextStarted();
		assertEquals(3, back.getIntExtra("open_intent", 0));
		host.newIntent(back);
		Host.idle();
		assertSelected(tab, 3, MyInfoActivity.class);
	}

	@Test
	public void backAsksThenOkKeepsTheUsageCountersAndFinishesAndCancelStays() {
		MpayTab tab = Host.tabHost();
		GridView grid = (GridView) current(tab).findViewById(R.id.GridView);
		// One tap on the first cell records app id 1. That count must still be in preferences
		// after the user confirms leaving.
		grid.performItemClick(grid.getChildAt(0), 0, 0);

		back(tab);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出手机支付吗？", ((TextView) dialog.findViewById(R.id.alerttext)).getText().toString());
		// Cancel only closes the dialog, and the host keeps running.
		dialog.findViewById(R.id.alertcancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(tab.isFinishing());

		back(tab);
		ShadowDialog.getLatestDialog().findViewById(R.id.alertok).performClick();
		assertTrue(tab.isFinishing());
		// The count from the tap above is in the log preferences once OK has finished the host.
		SharedPreferences log = tab.getSharedPreferences(LogManager.PREFS_NAME, Context.MODE_PRIVATE);
		assertEquals(1, log.getInt("appId_1", 0));
	}

	private static void back(Activity activity) {
		// Both halves of the key press are sent, because a screen may act on either the down or
		// the up event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static Activity current(MpayTab tab) {
		// The tab host runs each tab's screen as a local activity, and the current one is the
		// screen of the selected tab.
		return tab.getLocalActivityManager().getCurrentActivity();
	}

	/** The tab's screen shows, and only its icon and title are in the selected style. */
	private static void assertSelected(MpayTab tab, int selected, Class<?> screen) {
		assertEquals(screen, current(tab).getClass());
		GridView grid = (GridView) tab.findViewById(R.id.grid_view);
		// All four cells are checked, so a tab left in the selected style from an earlier step
		// also fails.
		for (int i = 0; i < 4; i++) {
			View item = grid.getChildAt(i);
			int icon = shadowOf(item.findViewById(R.id.mpay_tab_iv).getBackground()).getCreatedFromResId();
			int color = ((TextView) item.findViewById(R.id.mpay_tab_tv)).getCurrentTextColor();
			assertEquals(i == selected ? SELECTED[i] : NORMAL[i], icon);
			// Selected text is opaque white (0xffffffff), and any other colour counts as the
			// normal style.
			assertEquals(i == selected, color == 0xffffffff);
		}
	}
}
