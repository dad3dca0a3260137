/*
 * A Robolectric test logs in, opens the pay records from the account centre's header and taps rows
 * of the records list. A record row opens its detail page, whose text and back button are checked,
 * while a month header starts nothing. records walks the whole path from login and idles once, so
 * the list has loaded before the test reads it.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.manager.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayDetailActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@After
	public void tearDown() {
		// Login leaves autoLogin true on the shared AccountManager; clearing it keeps the next
		// test from starting logged in.
		AccountManager.getInstance().autoLogin = false;
	}

	/** From the app's start: log in on tab 2, open the account centre, then its pay records. */
	private static PayRecordActivity records(String uin, String password) {
		LoginActivity login = Host.openLogin();
		Host.logIn(login, uin, password);
		MpayTab tab = (MpayTab) Host.follow(login);
		Host.tap(tab, 2);
		// The account centre lives inside the tab host under query_activity, so it is fetched from
		// the local activity manager instead of being followed.
		Activity centre = tab.getLocalActivityManager().getActivity("query_activity");
		((ListView) centre.findViewById(R.id.pull_refresh_list)).getChildAt(0).findViewById(R.id.payrecord).performClick();
		Activity records = Host.follow(centre);
		Host.idle();
		return (PayRecordActivity) records;
	}

	@Test
	public void aRecordsRowOpensItsDetailAndBackClosesIt() {
		PayRecordActivity records = records("10001", "test1234");
		ListView list = (ListView) records.findViewById(R.id.pull_refresh_list);
		// Position 1 is the first record, just below the 2011年11月 header at position 0.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity detail = Host.follow(records);
		assertTrue(detail instanceof PayDetailActivity);
		String texts = Host.texts(detail);
		assertTrue(texts, texts.startsWith("返回 | 交易详情 | 交易状态： | 充值成功 | 充值号码： | 10001 | 状态说明： | 充值成功 | "
				+ "业务名称： | Q币 | 数量： | 10Q币 | 交易时间： | 2011-11-20 10:15:00 | 订单号： | 2011112000001 |"));
		// The back button finishes the detail page.
		detail.findViewById(R.id.paydetail_back).performClick();
		assertTrue(detail.isFinishing());

		// A month header opens nothing.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(null, Host.follow(records));
	}
}
