package com.tencent.mpay.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import TMPS.SearchHistoryUnit;

import com.tencent.mpay.Host;
import com.tencent.mpay.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayRecordTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	/** The record the app makes for a SearchBlock unit (QueryPayRecordManager.convertRecords). */
	private static PayRecord record(int appid, int status, String paytype, String statusMsg, int amount, String endtime) {
		SearchHistoryUnit unit = new SearchHistoryUnit();
		unit.appid = appid;
		unit.status = status;
		unit.paytype = paytype;
		unit.statusMsg = statusMsg;
		unit.amount = amount;
		unit.buyer = "10001";
		unit.endtime = endtime;
		unit.orderid = "O1";
		PayRecord record = Utility.getPayRecord(appid);
		record.bind(unit);
		return record;
	}

	@Test
	public void statusTextsFollowTheProductThePayTypeAndTheStatus() {
		// Q coins and Q points are recharged, services opened; statuses 6 and 7 succeed.
		assertEquals("充值成功", record(1, 6, "5", "", 10, "2011-11-20 10:15:00").getResultText());
		assertEquals("充值成功", record(9, 7, "8", "", 10, "2011-11-20 10:15:00").getResultText());
		assertEquals("交易失败", record(1, 8, "5", "", 10, "2011-11-20 10:15:00").getResultText());
		assertEquals("开通成功", record(2, 6, "5", "", 1, "2011-11-20 10:15:00").getResultText());
		assertEquals("交易失败", record(2, 5, "5", "", 1, "2011-11-20 10:15:00").getResultText());
		// Pay type 7 only opens an order: status 2 is the order made, anything else failed.
		assertEquals("订单生成", record(1, 2, "7", "", 10, "2011-11-20 10:15:00").getResultText());
		assertEquals("交易失败", record(1, 6, "7", "", 10, "2011-11-20 10:15:00").getResultText());

		// The status line is the server's message, else the text of the status number.
		assertEquals("充值失败", record(2, 8, "2", "", 1, "2011-09-01 08:00:30").getStatusDesc());
		assertEquals("处理中", record(2, 1, "2", null, 1, "2011-09-01 08:00:30").getStatusDesc());
		assertEquals("卡密已使用", record(2, 8, "2", "卡密已使用", 1, "2011-09-01 08:00:30").getStatusDesc());
	}

	@Test
	public void amountsDatesAndMonthsOfARecord() {
		PayRecord coins = record(1, 6, "5", "", 10, "2011-11-20 10:15:00");
		assertEquals("Q币", coins.getName());
		assertEquals("10Q币", coins.getTitle());
		assertEquals("2011-11-20 10:15:00", coins.getDate());
		assertEquals("2011-11-20", coins.getDateText());
		assertEquals("2011年11月", coins.getYearMonth());
		assertEquals("100Q点", record(9, 6, "8", "", 100, "2011-10-08 21:40:12").getTitle());
		assertEquals("30易贝", record(3055, 6, "8", "", 30, "2011-10-08 21:40:12").getTitle());
		PayRecord service = record(2, 6, "2", "", 3, "2011-09-01 08:00:30");
		assertEquals("3个月", service.getTitle());
		assertEquals("2011年9月", service.getYearMonth());
		// A product the app has no record for is left out of the list.
		assertNull(Utility.getPayRecord(3099));
	}
}
