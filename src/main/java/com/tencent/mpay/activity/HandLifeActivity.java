/*
 * Shows a grid of life-service entries and opens the tapped one in WebViewActivity, passing a URL
 * and a title as intent extras. The grid adapter is rebuilt in onCreate, on every resume, and
 * whenever the "HandLife_Version" key of the "HandLife_Menu" preferences changes. onCreate
 * registers for those changes and asks HandLifeMenuManager to send the menu version, and onDestroy
 * unregisters. When the stored "HandLife_Totel" count is zero, positions 0–9 map to built-in URLs;
 * otherwise the URL and title are read from those preferences by position. For auto-logged-in
 * users each "{sid}" in the URL is replaced with AccountManager's pin.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.adapter.HandLifeAdapter;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.HandLifeMenuManager;

public class HandLifeActivity extends Activity implements AdapterView.OnItemClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
	private GridView gridView;
	/**
	 * Replaced by setupAdapter on each rebuild; onItemClick reads the count and hasExtraItem of
	 * whichever instance is current.
	 */
	private HandLifeAdapter adapter;

	/**
	 * Replaces every "{sid}" in raw_url with sid, scanning left to right; raw_url must be non-null
	 * because its length is read first. Example with sid "42": "a{sid}b{sid}" matches at index 1
	 * and becomes "a42b{sid}", then the search resumes at 1, matches at 4 and gives "a42b42", and
	 * the next indexOf returns -1.
	 */
	private String replaceSid(String raw_url, String sid) {
		final String search_str = "{sid}";
		int start = 0;
		String raw_link = raw_url;
		// The length check stops the loop once fewer characters remain after start than the
		// placeholder needs.
		while (start + search_str.length() <= raw_link.length()
				&& (start = raw_link.indexOf(search_str, start)) != -1) {
			raw_link = raw_link.substring(0, start)
					+ sid
					+ raw_link.substring(start + search_str.length(),
							raw_link.length());
		}
		return raw_link;
	}

	private void findViews() {
		gridView = (GridView) findViewById(R.id.grid_view);
	}

	private void setTitleText(String string) {
		TextView label = (TextView) findViewById(R.id.navigation_label);
		label.setText(string);
	}

	/**
	 * Each call installs a fresh adapter and re-attaches this activity as click listener; this is
	 * how resumes and menu-version changes refresh the grid.
	 */
	private void setupAdapter() {
		adapter = new HandLifeAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hand_life_activity);
		findViews();
		setupAdapter();
		setTitleText("掌上生活");
		// A newer menu version from the server is stored by the manager and shown through
		// onSharedPreferenceChanged.
		getSharedPreferences("HandLife_Menu", 0).registerOnSharedPreferenceChangeListener(this);
		// new Handler() binds to the looper of the thread running onCreate, the UI thread.
		HandLifeMenuManager.getInstance(this, new Handler()).sendHandLifeMenuVersion();
	}

	/**
	 * Only a change to "HandLife_Version" rebuilds the grid; writes to other keys of the menu
	 * preferences do not.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if ("HandLife_Version".equals(key)) {
			setupAdapter();
		}
	}

	@Override
	protected void onDestroy() {
		getSharedPreferences("HandLife_Menu", 0).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// When the adapter has an extra item, it is the last cell and tapping it does nothing.
		// Example: count 11 with hasExtraItem, position 10 gives 10 + 1 == 11 and returns.
		if (adapter.getCount() == position + 1 && adapter.hasExtraItem) {
			return;
		}

		SharedPreferences newMenu = getSharedPreferences("HandLife_Menu", 0);
		Intent intent = new Intent();
		// A count of 0, which is also the default when no menu has been stored, selects the
		// built-in entries.
		int k = newMenu.getInt("HandLife_Totel", 0);
		// Stays empty unless auto-login is on; only the logged-in branches use it.
		String sid = "";
		if (AccountManager.getInstance().autoLogin) {
			sid = AccountManager.getInstance().pin;
		}
		if (k == 0) {
			if (AccountManager.getInstance().autoLogin) {
				// Positions outside 0–9 match no case, so WebViewActivity is then started without
				// url or title extras.
				switch (position) {
				case 0:
					intent.putExtra("url", replaceSid(
							"https://topup.example/charge-calls.jsp?g_f=19199&sid={sid}",
							sid));
					intent.putExtra("title", "话费");
					break;
				case 1:
					intent.putExtra(
							"url",
							replaceSid(
									"https://lottery.example/?bm=1&sid={sid}&g_f=20000&icfa=&gcfa=&o_icfa=&vb2ctag=1_55_5_847#ssq=choose&foot=false",
									sid));
					intent.putExtra("title", "彩票");
					break;
				case 2:
					intent.putExtra(
							"url",
							replaceSid(
									"http://payments.example/cgi-bin/wapmainv2.0/wm_life_collect.cgi?chv=2&step=LIFE&skey=&tag=WP_SDMF&src=QQBrowser&skey=&chv=2",
									sid));
					intent.putExtra("title", "生活缴费");
					break;
				case 3:
					intent.putExtra(
							"url",
							replaceSid(
									"http://shop.example/t/vb2c/buyMobile.xhtml?g_f=20000&gcfa=1410059&_lp=1",
									sid));
					intent.putExtra("title", "网游");
					break;
				case 4:
					intent.putExtra(
							"url",
							replaceSid(
									"https://flights.example/FlyTicketHome/main/index.php?jpuid=JPUID_PLACEHOLDER&cburl=https%3A%2F%2Ftopup.example%3Fsid%3D{sid}%26g_f%3D20000",
									sid));
					intent.putExtra("title", "机票");
					break;
				case 5:
					intent.putExtra(
							"url",
							replaceSid(
									"https://topup.example/charge-buscard.jsp?g_f=19200&sid={sid}",
									sid));
					intent.putExtra("title", "深圳通");
					break;
				case 6:
					intent.putExtra(
							"url",
							replaceSid(
									"https://travel.example/touch/?attach=qqlvyou_122_13_4&g_f=20000&sid={sid}",
									sid));
					intent.putExtra("title", "订酒店");
					break;
				case 7:
					intent.putExtra(
							"url",
							replaceSid(
									"https://shop.example/t/snapup/listItem.xhtml?g_f=20000&sid={sid}",
									sid));
					intent.putExtra("title", "天天惠");
					break;
				case 8:
					intent.putExtra("url", replaceSid(
							"https://movies.example/movieList.htm?sid={sid}",
							sid));
					intent.putExtra("title", "电影票");
					break;
				case 9:
					intent.putExtra(
							"url",
							replaceSid(
									"https://maps.example/x/?icfa=1311396&g_f=20000&sid={sid}",
									sid));
					intent.putExtra("title", "生活周边");
					break;
				}
			} else {
				// Logged-out entries are the same ten services without a sid parameter.
				switch (position) {
				case 0:
					intent.putExtra("url",
							"http://topup.example/charge-calls.jsp?g_f=19199");
					intent.putExtra("title", "话费");
					break;
				case 1:
					intent.putExtra(
							"url",
							"http://lottery.example/?bm=1&g_f=20000&icfa=&gcfa=&o_icfa=&vb2ctag=1_55_5_847#ssq=choose&foot=false");
					intent.putExtra("title", "彩票");
					break;
				case 2:
					intent.putExtra(
							"url",
							"http://payments.example/cgi-bin/wapmainv2.0/wm_life_collect.cgi?chv=2&step=LIFE&skey=&tag=WP_SDMF&src=QQBrowser&skey=&chv=2");
					intent.putExtra("title", "生活缴费");
					break;
				case 3:
					intent.putExtra(
							"url",
							"http://shop.example/t/vb2c/buyMobile.xhtml?g_f=20000&gcfa=1410059&_lp=1");
					intent.putExtra("title", "网游");
					break;
				case 4:
					intent.putExtra(
							"url",
							"http://flights.example/FlyTicketHome/main/index.php?jpuid=JPUID_PLACEHOLDER&cburl=http%3A%2F%2Ftopup.example%3Fg_f%3D20000");
					intent.putExtra("title", "机票");
					break;
				case 5:
					intent.putExtra("url",
							"http://topup.example/charge-buscard.jsp?g_f=19200");
					intent.putExtra("title", "深圳通");
					break;
				case 6:
					intent.putExtra("url",
							"http://travel.example/touch/?attach=qqlvyou_122_13_4&g_f=20000");
					intent.putExtra("title", "订酒店");
					break;
				case 7:
					intent.putExtra("url",
							"http://shop.example/t/snapup/listItem.xhtml?g_f=20000");
					intent.putExtra("title", "天天惠");
					break;
				case 8:
					intent.putExtra("url",
							"http://movies.example/movieList.htm");
					intent.putExtra("title", "电影票");
					break;
				case 9:
					intent.putExtra("url",
							"http://maps.example/x/?icfa=1311396&g_f=20000");
					intent.putExtra("title", "生活周边");
					break;
				}
			}
		} else {
			if (AccountManager.getInstance().autoLogin) {
				// For position 3 the URL comes from key "HandLife_Url_Login3" and then has its
				// "{sid}" placeholders filled.
				intent.putExtra(
						"url",
						replaceSid(
								newMenu.getString("HandLife_Url_Login"
										+ position, null), sid));
			} else {
				// Logged-out URLs are used exactly as stored, with no substitution.
				intent.putExtra("url", newMenu.getString("HandLife_Url_Logout"
						+ position, null));
			}
			intent.putExtra("title", newMenu.getString("HandLife_Name"
					+ position, null));
		}

		// Both menu sources end here: one WebViewActivity receives the url and title extras and
		// slides in from the left.
		intent.setClass(this, WebViewActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in_demo,
				R.anim.push_left_out_demo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the grid each time the activity returns to the foreground, in addition to the
		// build in onCreate.
		setupAdapter();
	}

}
