/*
 * Tests the app-recommendation screen, opened from the settings tab of a tab host started as on a
 * later run. The list StandInServer serves is drawn with names, descriptions and icons. A tapped
 * row opens WebViewActivity on that app's download link, and an empty list ends the loading with a
 * toast. Each test calls Host.prepare first, so one test's change to the server data starts over
 * in the next.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.json.JSONObject;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppRecommendActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void theListShowsEachAppWithItsIconAndATapOpensItsPage() {
		AppRecommendActivity apps = appsScreen();
		// The progress bar is already INVISIBLE when appsScreen returns, so the list request has
		// been answered.
		assertEquals(View.INVISIBLE, apps.findViewById(R.id.progress_bar).getVisibility());
		ListView list = (ListView) apps.findViewById(R.id.content_list);
		// populateItems lays out the list's rows, so getChildCount and getChildAt can see them.
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());
		// Row 1 is the second of the two rows, the one checked here and tapped below.
		View row = list.getChildAt(1);
		assertEquals("QQ音乐", ((TextView) row.findViewById(R.id.text_server_name)).getText().toString());
		assertEquals("听歌就用QQ音乐", ((TextView) row.findViewById(R.id.text_server_description)).getText().toString());
		BitmapDrawable icon = (BitmapDrawable) ((ImageView) row.findViewById(R.id.image_item_1)).getDrawable();
		assertEquals(48, icon.getBitmap().getWidth());

		shadowOf(list).performItemClick(1);
		Activity web = Host.follow(apps);
		assertTrue(web instanceof WebViewActivity);
		assertEquals("QQ音乐", ((TextView) web.findViewById(R.id.title_mid_text)).getText().toString());
		// The port is matched with \d+, so the test does not depend on which local port the server
		// uses.
		assertTrue(shadowOf((WebView) web.findViewById(R.id.WebView01)).getLastLoadedUrl()
				.matches("http://127\\.0\\.0\\.1:\\d+/apk/app2\\.apk"));
	}

	@Test
	public void anEmptyListEndsTheLoadingAndSaysSo() throws Exception {
		// data is StandInServer's static JSON, reached by reflection. Swapping appRecommends for
		// an empty array before the screen opens makes the server answer an empty list.
		JSONObject data = ReflectionHelpers.getStaticField(StandInServer.class, "data");
		data.put("appRecommends", new JSONArray());
		AppRecommendActivity apps = appsScreen();
		assertEquals(View.INVISIBLE, apps.findViewById(R.id.progress_bar).getVisibility());
		// With an empty answer the adapter holds no items, and the loading still ends: the
		// progress bar hides and a toast says there is nothing to recommend.
		assertEquals(0, ((ListView) apps.findViewById(R.id.content_list)).getCount());
		assertEquals("拉去成功！没有可推荐应用", Host.lastToast());
	}

	@Test
	public void theTitleStripClosesAndBackLeaves() {
		AppRecommendActivity apps = appsScreen();
		// A tap on the title strip hides container_layout (GONE), and the left title-bar button
		// finishes the screen.
		apps.findViewById(R.id.app_recommend_title).performClick();
		assertEquals(View.GONE, apps.findViewById(R.id.container_layout).getVisibility());
		apps.findViewById(R.id.titlebar_button_left).performClick();
		assertTrue(apps.isFinishing());
	}

	/** The settings tab's recommendations row, from the app's start. */
	private static AppRecommendActivity appsScreen() {
		// R.id.tuijian is the settings row that starts this screen, and the cast fails if another
		// activity comes up.
		return (AppRecommendActivity) Host.openFromSettings(R.id.tuijian);
	}
}
