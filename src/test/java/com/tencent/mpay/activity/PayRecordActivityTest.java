/*
 * Robolectric tests cover the pay records list reached from the account centre: records are
 * grouped under month headers, newest first, with a footer that loads the next page, an empty
 * view, an error view and pull-to-refresh. The helpers chain from centre, which logs in and opens
 * the centre, to records, which opens the list, while payByQqCard places a new order that the list
 * should then show. items flattens the adapter into one comma-joined string, so each list state is
 * a single comparison. tearDown restores the shared autoLogin flag and the static page size that
 * one test lowers.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.component.PullRefreshView;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.QueryPayRecordManager;
import com.tencent.mpay.model.PayRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayRecordActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@After
	public void tearDown() {
		AccountManager.getInstance().autoLogin = false;
		// pageSize is static and aTapOnTheFooterLoadsTheNextPage lowers it to 2, so it is put back
		// to 15 for the next test.
		QueryPayRecordManager.pageSize = 15;
	}

	/** From the app's start: logs in on tab 2 and opens tab 2 again, the account centre. */
	private static QQIndividualActivity centre(String uin, String password) {
		LoginActivity login = Host.openLogin();
		Host.logIn(login, uin, password);
		MpayTab tab = (MpayTab) Host.follow(login);
		Host.tap(tab, 2);
		Host.idle(1000);
		// The account centre sits inside the tab host under query_activity.
		return (QQIndividualActivity) tab.getLocalActivityManager().getActivity("query_activity");
	}

	/** The pay records, from the account centre's header. */
	private static PayRecordActivity records(QQIndividualActivity centre) {
		((ListView) centre.findViewById(R.id.pull_refresh_list)).getChildAt(0).findViewById(R.id.payrecord).performClick();
		PayRecordActivity records = (PayRecordActivity) Host.follow(centre);
		Host.idle(1000);
		return records;
	}

	/** Recharges 10 Q coins with the QQ card 1234567890 from the account centre. */
	private static void payByQqCard(QQIndividualActivity centre) {
		((ListView) centre.findViewById(R.id.pull_refresh_list)).getChildAt(0).findViewById(R.id.qCont).performClick();
		Activity charge = Host.follow(centre);
		((EditText) charge.findViewById(R.id.qqNumET)).setText("1234567890");
		((EditText) charge.findViewById(R.id.qqPsdET)).setText("123456789012");
		charge.findViewById(R.id.qqCommitBut).performClick();
		Host.idle(1000);
		// The order's result intent carries a Bundle whose orderid starts with MP. The numbers
		// count up per order: MP100001, then MP100002.
		Intent result = Host.nextStarted();
		assertTrue(result.getBundleExtra("Bundle").getString("orderid").startsWith("MP"));
	}

	/** The list as month headers, order ids of the records and the footer ("+" while more can load). */
	private static String items(PayRecordActivity records) {
		ListView list = (ListView) records.findViewById(R.id.pull_refresh_list);
		StringBuilder sb = new StringBuilder();
		// A PayRecord becomes its order id. A last item that is not empty becomes "+", the footer
		// while more can load. Anything else is written as is, so an empty last item leaves a
		// trailing comma. With page size 2 the result is
		// 2011年11月,2011112000001,2011年10月,2011100800002,+.
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			boolean last = i == list.getCount() - 1;
			sb.append(item instanceof PayRecord ? ((PayRecord) item).getOrderId() : last && !"".equals(item) ? "+" : item)
					.append(last ? "" : ",");
		}
		return sb.toString();
	}

	/**
	 * Builds the row for this position fresh from the adapter and returns the resource id its
	 * status image was created from.
	 */
	private static int stateIcon(PayRecordActivity records, int position) {
		ListView list = (ListView) records.findViewById(R.id.pull_refresh_list);
		View row = list.getAdapter().getView(position, null, list);
		return shadowOf(((ImageView) row.findViewById(R.id.image_statue)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void recordedOrdersShowAmongTheDataFilesRecordsByMonthNewestFirstAndAPullReloads() {
		StandInServer.setPaying(true);
		QQIndividualActivity centre = centre("10001", "test1234");
		payByQqCard(centre);
		PayRecordActivity records = records(centre);
		// The new order falls under the current month, formatted like the data's headers, ahead of
		// the 2011 records.
		String month = new SimpleDateFormat("yyyy年M月").format(new Date());
		String data = "2011年11月,2011112000001,2011年10月,2011100800002,2011年9月,2011090100003,";
		assertEquals(month + ",MP100001," + data, items(records));
		assertEquals("拉取成功！没有更多记录", Host.lastToast());
		String texts = Host.texts(records);
		assertTrue(texts, texts.contains(month + " | Q币 | "));
		assertTrue(texts, texts.contains("2011年11月 | Q币 | 2011-11-20 | 开通 | 10Q币 | 2011年10月 | Q点 | 2011-10-08 | 开通 | 100Q点"));
		// Position 1 is MP100001, shown as a success. Position 7 is 2011090100003, the last
		// record, shown as a failure.
		assertEquals(R.drawable.status_success, stateIcon(records, 1));
		assertEquals(R.drawable.status_failure, stateIcon(records, 7));

		// A second order of the month joins the first under one header once the list is pulled.
		payByQqCard(centre);
		Host.pull((PullRefreshView) records.findViewById(R.id.pullrefreshview));
		// The drag-refresh flag is already set right after the pull, before the reload is idled
		// through.
		assertTrue(PayRecordActivity.isDragRefreshing());
		Host.idle(1000);
		// The second order, MP100002, is listed before MP100001 under the same month header.
		assertEquals(month + ",MP100002,MP100001," + data, items(records));

		records.findViewById(R.id.payrecord_back).performClick();
		assertTrue(records.isFinishing());
	}

	@Test
	public void aTapOnTheFooterLoadsTheNextPage() {
		QueryPayRecordManager.pageSize = 2;
		// With two records per page, the first load shows two records and the + footer.
		PayRecordActivity records = records(centre("10001", "test1234"));
		assertEquals("2011年11月,2011112000001,2011年10月,2011100800002,+", items(records));
		assertEquals("拉取成功！", Host.lastToast());
		assertTrue(Host.texts(records).contains("100Q点 | 点击加载更多记录"));

		ListView list = (ListView) records.findViewById(R.id.pull_refresh_list);
		// Position 4 is the footer, after header, record, header and record at positions 0 to 3.
		list.performItemClick(list.getChildAt(list.getChildCount() - 1), 4, 4);
		assertEquals(View.VISIBLE, records.findViewById(R.id.payrecord_loading).getVisibility());
		Host.idle(1000);
		assertEquals(View.INVISIBLE, records.findViewById(R.id.payrecord_loading).getVisibility());
		// Once the last page is in, the footer item is empty, so the string ends in a trailing
		// comma.
		assertEquals("2011年11月,2011112000001,2011年10月,2011100800002,2011年9月,2011090100003,", items(records));
		assertEquals("拉取成功！没有更多记录", Host.lastToast());
	}

	@Test
	public void noRecordsShowTheEmptyViewAndAFailureTheErrorViewEachWithARetry() {
		// Account 10003 has no records, so the list shows the empty view with its refresh button.
		PayRecordActivity records = records(centre("10003", "empty1234"));
		assertEquals("拉取成功！无交易记录", Host.lastToast());
		assertTrue(Host.texts(records).contains("暂无交易记录 | 刷新"));
		assertEquals(View.INVISIBLE, records.findViewById(R.id.payrecord_loading).getVisibility());

		// Timing out the record search makes the next refresh fail into the error view.
		StandInServer.setTimingOut("MPaySvc.SearchBlock");
		records.findViewById(R.id.blank_refresh1).performClick();
		assertEquals(View.VISIBLE, records.findViewById(R.id.payrecord_loading).getVisibility());
		Host.idle(1000);
		assertEquals("访问网络超时，请稍后重试！", Host.lastToast());
		assertTrue(Host.texts(records).contains("网络异常，拉取交易记录失败 | 重试"));
		assertEquals(View.INVISIBLE, records.findViewById(R.id.payrecord_loading).getVisibility());

		StandInServer.setTimingOut(null);
		// Clearing earlier toasts means lastToast below can only come from this retry.
		ShadowToast.reset();
		// The error view's retry button reloads, and the empty result brings the empty view back.
		records.findViewById(R.id.payrecord_queenull_refresh).performClick();
		Host.idle(1000);
		assertEquals("拉取成功！无交易记录", Host.lastToast());
		assertTrue(Host.texts(records).contains("暂无交易记录 | 刷新"));
	}
}
