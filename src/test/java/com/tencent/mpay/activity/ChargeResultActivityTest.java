/*
 * Drives ChargeResultActivity two ways: through a full phone-card order on the charge screen, and
 * directly with Host.start and an intent built by resultIntent. Host.idle(millis) moves the main
 * looper's clock past the countdown, so each timed step, the automatic query included, runs inside
 * the test.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The result screen: an accepted phone-card order still pending counts down and queries
 * MPaySvc.SearchOrder; the order status and the failure reason it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeResultActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void aPendingOrderCountsDownThenQueriesUntilItIsFinished() {
		// With paying on, StandInServer accepts the order, so the result screen shows a pending
		// order and not an unpaid failure.
		StandInServer.setPaying(true);
		ChargeStepActivity c = Host.openCharge(Host.launchToTabs(), 0);
		Host.type(c, R.id.gmQQET, "10001");
		Host.type(c, R.id.gmNumET, "123456789012345");
		Host.type(c, R.id.gmPsdET, "1234567890123456789");
		// Action 0 is ACTION_DOWN, so the 50 amount is picked with a touch event and not with
		// performClick.
		c.findViewById(R.id.gm50But).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
		c.findViewById(R.id.gmCommitBut).performClick();
		Host.idle();
		Activity result = Host.follow(c);
		assertTrue(Host.texts(result).contains("订单处理中 | 请稍后查询充值结果 | 查询结果"));
		// Three seconds in the countdown reads 38 seconds, and the further 40 seconds carry it
		// past zero to the query.
		Host.idle(3000);
		assertTrue(Host.texts(result).contains("正在等待充值结果，38秒"));
		Host.idle(40000);
		// the one automatic query finds it still processing
		assertTrue(Host.texts(result).contains("充值处理中 | 正在查询充值结果... | 查询"));
		// A tap on the action button queries again; this time the answer is a finished order of
		// 50元 with order MP100001.
		result.findViewById(R.id.charge_result_action).performClick();
		Host.idle();
		assertTrue(Host.texts(result).contains("充值完成 | 50元 | 订单号：MP100001 | 完成"));
		result.findViewById(R.id.charge_result_action).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void aFailedOrderSaysWhyAndItsButtonGoesBackToCharge() {
		// Result 0 with busiflow "2" and order MP999999: after 41 seconds, which passes the
		// countdown, the query reports that the order does not exist.
		Activity result = Host.start(resultIntent(0, "2", "MP999999", null, null));
		Host.idle(41000);
		// The screen's texts are the assertion's message, so a failure shows what the screen read.
		assertTrue(Host.texts(result), Host.texts(result).contains("充值失败 | 充值失败：订单不存在 | 重试"));
		result.findViewById(R.id.charge_result_action).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void theFailureReasonIsTheErrorMessageThenTheMessageThenTheCodesText() {
		// The reason falls back in order: a non-empty errmsg wins; an empty errmsg falls through
		// to msg ("其他"); with neither key, the text for code 56 is shown.
		assertTrue(Host.texts(Host.start(resultIntent(56, "5", "", "卡内余额不足(52)", "其他"))).contains("失败原因：卡内余额不足(52)"));
		assertTrue(Host.texts(Host.start(resultIntent(56, "5", "", "", "其他"))).contains("失败原因：其他"));
		assertTrue(Host.texts(Host.start(resultIntent(56, "5", "", null, null))).contains("失败原因：卡内余额不足"));
	}

	/** The intent PayResultHandler starts the result screen with. */
	private static Intent resultIntent(int result, String busiflow, String orderid, String errmsg, String msg) {
		Bundle bundle = new Bundle();
		bundle.putInt("result", result);
		bundle.putString("busiflow", busiflow);
		bundle.putString("orderid", orderid);
		bundle.putInt("cash", 0);
		bundle.putString("uin", "10001");
		bundle.putString("title", "Q币充值");
		// errmsg and msg are left out when null, so the last case tests missing keys and not empty
		// strings.
		if (errmsg != null) {
			bundle.putString("errmsg", errmsg);
		}
		if (msg != null) {
			bundle.putString("msg", msg);
		}
		// The screen reads its values from the Bundle stored under the extra "Bundle".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeResultActivity.class);
		intent.putExtra("Bundle", bundle);
		return intent;
	}
}
