/*
 * Robolectric tests for the life services screen's grid of service cells. They cover the built-in
 * ten-cell menu shown when the service-set call to StandInServer times out, the menu fetched from
 * StandInServer and saved in the "HandLife_Menu" preferences, and the version rule that decides
 * when a fetched menu replaces the stored one. Each test starts the screen through Host, reads
 * cell titles through the grid adapter, and taps cells to capture the WebViewActivity intent the
 * screen asks for, checking its url and title extras. Logging in through Host changes which link a
 * tap yields, because logged-in links carry the session pin as sid.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.HandLifeMenuManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HandLifeActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
		// the menu manager keeps the context of the first screen that asked, which belongs to an
		// earlier test's application
		ReflectionHelpers.setStaticField(HandLifeMenuManager.class, "instance", null);
	}

	@After
	public void tearDown() {
		// Host.logIn leaves autoLogin set on the shared AccountManager instance, so clearing it
		// lets the next test start logged out.
		AccountManager.getInstance().autoLogin = false;
	}

	@Test
	public void theBuiltInGridOpensEachServicePageWithTheSidWhenLoggedIn() {
		// With the service-set request timing out and no stored menu, the screen falls back to its
		// built-in grid of ten cells.
		StandInServer.setTimingOut("MPaySvc.GetServiceSet");
		Activity life = lifeScreen();
		GridView grid = (GridView) life.findViewById(R.id.grid_view);
		assertEquals(10, grid.getCount());
		assertEquals("掌上生活", ((TextView) life.findViewById(R.id.navigation_label)).getText().toString());
		assertEquals("话费充值 彩票 生活缴费 游戏点卡 机票 深圳通 酒店 天天特价 电影票 周边优惠", titles(life));

		// Cell 8 is the ninth title listed above, and while logged out its link carries no sid.
		Intent page = tap(life, 8);
		assertEquals("http://movies.example/movieList.htm", page.getStringExtra("url"));
		assertEquals("电影票", page.getStringExtra("title"));

		// A fresh screen is started after logging in, so cell 0's link is built with the session
		// pin appended as sid.
		Host.logIn(Host.tabHost());
		String sid = AccountManager.getInstance().pin;
		assertTrue(sid.length() > 0);
		life = lifeScreen();
		page = tap(life, 0);
		assertEquals("https://topup.example/charge-calls.jsp?g_f=19199&sid=" + sid, page.getStringExtra("url"));
		// The page title comes from the cell's link entry rather than its grid label, and here it
		// is shorter than the label.
		assertEquals("话费", page.getStringExtra("title"));
		life.startActivity(page);
		// Starting the captured intent really opens the web view screen, not only an intent that
		// names it.
		assertTrue(Host.follow(life) instanceof WebViewActivity);
	}

	@Test
	public void theServerMenuIsStoredWithItsIconsAndShownInRankOrder() {
		// With no timeout set, the screen takes StandInServer's menu of three services.
		Activity life = lifeScreen();
		GridView grid = (GridView) life.findViewById(R.id.grid_view);
		// three services and a blank cell
		assertEquals(4, grid.getCount());
		// The blank fourth cell adds an empty title after the last separator, which gives the
		// trailing space.
		assertEquals("手机充值 水电煤缴费 彩票 ", titles(life));
		View first = grid.getChildAt(0);
		BitmapDrawable icon = (BitmapDrawable) ((ImageView) first.findViewById(R.id.image_item_1)).getDrawable();
		// A 48-pixel bitmap width shows that the cell holds the icon fetched with the menu.
		assertEquals(48, icon.getBitmap().getWidth());

		Intent page = tap(life, 1);
		// Server links point at the local StandInServer on whatever port it took, and while logged
		// out the logout link is used.
		assertTrue(page.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/page/life2"));
		assertEquals("水电煤缴费", page.getStringExtra("title"));
		// Tapping the blank cell starts no page at all.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertNull(Host.nextStarted());

		Host.logIn(Host.tabHost());
		page = tap(lifeScreen(), 1);
		// Once logged in, the same cell gives its login link instead.
		assertTrue(page.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/page/life2\\?login=1"));
	}

	@Test
	public void onlyANewerVersionReplacesTheMenuAndEqualRanksKeepTheirOrderOnce() throws Exception {
		// The first start fetches the menu and stores it as version 2.
		lifeScreen();
		SharedPreferences menu = RuntimeEnvironment.getApplication().getSharedPreferences("HandLife_Menu", Context.MODE_PRIVATE);
		assertEquals(2, menu.getInt("HandLife_Version", 0));

		// Editing StandInServer's static data changes what the next fetch returns.
		JSONObject set = ((JSONObject) ReflectionHelpers.getStaticField(StandInServer.class, "data")).getJSONObject("serviceSet");
		JSONArray units = set.getJSONArray("units");
		units.getJSONObject(0).put("serviceName", "改名");
		// the same version: the stored menu stays
		assertEquals("手机充值 水电煤缴费 彩票 ", titles(lifeScreen()));

		// Higher ranks come first and equal ranks keep their order: the two rank-5 units lead in
		// their original order, then the added rank-1 unit, then the rank-0 one.
		set.put("version", 3);
		units.getJSONObject(0).put("rank", 1);
		units.getJSONObject(1).put("rank", 5);
		units.getJSONObject(2).put("rank", 5);
		units.remove(0);
		units.put(new JSONObject().put("serviceId", 9).put("serviceName", "加油").put("rank", 0)
				.put("linkUrlLogin", "http://oil.example/?sid={sid}").put("linkUrlLogout", "http://oil.example/"));
		units.put(new JSONObject().put("serviceId", 1).put("serviceName", "改名").put("rank", 1));
		Activity life = lifeScreen();
		assertEquals("水电煤缴费 彩票 改名 加油", titles(life));
		assertEquals(3, menu.getInt("HandLife_Version", 0));
		// HandLife_Totel counts the four stored services, and HandLife_Rank1 holds 5, the rank of
		// the first stored service.
		assertEquals(4, menu.getInt("HandLife_Totel", 0));
		assertEquals(5, menu.getInt("HandLife_Rank1", 0));

		Host.logIn(Host.tabHost());
		// Cell 3 is the added rank-0 service, whose login link has {sid} replaced by the pin.
		assertEquals("http://oil.example/?sid=" + AccountManager.getInstance().pin, tap(lifeScreen(), 3).getStringExtra("url"));

		// a newer version with no services: the built-in grid comes back
		set.put("version", 4);
		set.put("units", new JSONArray());
		assertEquals(10, ((GridView) lifeScreen().findViewById(R.id.grid_view)).getCount());
		// The empty menu's version is still stored, even though the built-in grid is shown.
		assertEquals(4, menu.getInt("HandLife_Version", 0));
	}

	/** The life services screen as it is started (no tab leads to it). */
	private static Activity lifeScreen() {
		// Each call starts a new screen, so the menu and the login state are read afresh.
		return Host.start(new Intent(RuntimeEnvironment.getApplication(), HandLifeActivity.class));
	}

	/** The titles of the grid's cells. */
	private static String titles(Activity life) {
		GridView grid = (GridView) life.findViewById(R.id.grid_view);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < grid.getCount(); i++) {
			// Cells are built through the adapter rather than taken from grid children, so every
			// cell is read whether or not the grid has laid it out.
			View cell = grid.getAdapter().getView(i, null, grid);
			sb.append(i > 0 ? " " : "").append(((TextView) cell.findViewById(R.id.text_item_1)).getText());
		}
		return sb.toString();
	}

	/** Taps a cell; the page asked for. */
	private static Intent tap(Activity life, int position) {
		GridView grid = (GridView) life.findViewById(R.id.grid_view);
		// The view, position and id passed are all the same index, and the intent started next
		// must target WebViewActivity.
		grid.performItemClick(grid.getChildAt(position), position, position);
		Intent next = Host.nextStarted();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}
}
