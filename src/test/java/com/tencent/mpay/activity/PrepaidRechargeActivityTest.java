/*
 * Robolectric tests cover the mobile recharge screen, started directly by intent. Typing a number
 * asks the server for its province and daily limit, and touching a face value shows a price.
 * Submit checks the number, then the amount, before a progress dialog and a charge request that
 * opens the pay page. type and touch each idle after their input, so server answers are handled
 * before the assertions. StandInServer.setTimingOut makes one named command go unanswered; the
 * last test uses it to check each failure message and that the screen recovers. Contacts serves
 * one row to the contact picker flow.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrepaidRechargeActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void aNumberAndAFaceValueShowProvinceAndPriceAndSubmitOpensThePayPage() {
		Activity recharge = rechargeScreen();
		// The remaining balance, 50.0, is filled in when the screen starts.
		assertEquals("50.0", Host.text(recharge, R.id.PrepaidRechargeBalance));

		type(recharge, "13800138000");
		// The state line is the 归属地 prefix plus the province and daily limit.
		assertEquals("归属地:广东 (每日限额:500)", Host.text(recharge, R.id.PrepaidRechargeState));
		touch(recharge, R.id.PrepaidRechargeFaceValue50);
		// The 50 face value is priced as a range from 49.75 to 50.
		assertEquals("49.75 ~ 50元", Host.text(recharge, R.id.PrepaidRechargeTimes));

		// Submit shows the 交易中 progress dialog first. Once the answer is idled through, the dialog
		// is closed and the button can be pressed again.
		recharge.findViewById(R.id.PrepaidRechargeButton).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("交易中...", shadowOf((ProgressDialog) progress).getMessage().toString());
		Host.idle();
		Activity pay = Host.follow(recharge);
		assertTrue(pay instanceof WebViewActivity);
		assertEquals("财付通", Host.text(pay, R.id.title_mid_text));
		assertTrue(shadowOf((WebView) pay.findViewById(R.id.WebView01)).getLastLoadedUrl()
				.matches("http://127\\.0\\.0\\.1:\\d+/page/pay\\?orderid=MC500001"));
		assertFalse(progress.isShowing());
		assertTrue(recharge.findViewById(R.id.PrepaidRechargeButton).isEnabled());
	}

	@Test
	public void anUnknownNumberIsMarkedAndItsChargeFailsWithTheServersMessage() {
		Activity recharge = rechargeScreen();
		// 13000000000 is complete, but the server marks it wrong: its face value gets no price,
		// and the charge is refused with the server's message as a toast.
		type(recharge, "13000000000");
		assertEquals("归属地:手机号有误", Host.text(recharge, R.id.PrepaidRechargeState));
		touch(recharge, R.id.PrepaidRechargeFaceValue30);
		// no price for it
		assertEquals("", Host.text(recharge, R.id.PrepaidRechargeTimes));

		recharge.findViewById(R.id.PrepaidRechargeButton).performClick();
		Host.idle();
		assertNull(Host.follow(recharge));
		assertEquals("不支持该手机号码", Host.lastToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(recharge.findViewById(R.id.PrepaidRechargeButton).isEnabled());
	}

	@Test
	public void onlyACompleteNumberIsQueriedAndSubmitChecksNumberThenAmount() {
		Activity recharge = rechargeScreen();
		// With ten digits there is no province query, the state stays empty, and submit toasts the
		// number error.
		type(recharge, "1390000000");
		assertEquals("", Host.text(recharge, R.id.PrepaidRechargeState));
		recharge.findViewById(R.id.PrepaidRechargeButton).performClick();
		assertEquals("请输入正确的手机号码", Host.lastToast());

		// An eleven-digit number that begins with 2 is toasted as invalid and still not queried.
		type(recharge, "23900000000");
		assertEquals("手机号码不合法", Host.lastToast());
		assertEquals("", Host.text(recharge, R.id.PrepaidRechargeState));

		// each complete number is asked about
		type(recharge, "13900000000");
		assertEquals("归属地:北京 (每日限额:300)", Host.text(recharge, R.id.PrepaidRechargeState));
		// No daily limit comes back for 15000000000, so only the province shows.
		type(recharge, "15000000000");
		assertEquals("归属地:上海", Host.text(recharge, R.id.PrepaidRechargeState));
		// With a number but no face value chosen, submit asks for an amount and opens no dialog.
		recharge.findViewById(R.id.PrepaidRechargeButton).performClick();
		assertEquals("请输入所需要充值的数量", Host.lastToast());
		assertNull(ShadowDialog.getLatestDialog());

		// a price of the face value itself shows alone
		touch(recharge, R.id.PrepaidRechargeFaceValue30);
		// A price equal to the face value shows as the single value 30.0元 instead of a range.
		assertEquals("30.0元", Host.text(recharge, R.id.PrepaidRechargeTimes));

		// no price for an incomplete number
		type(recharge, "1500000000");
		touch(recharge, R.id.PrepaidRechargeFaceValue50);
		// The number error toast appears, and the earlier 30.0元 price is kept.
		assertEquals("请输入正确的手机号码", Host.lastToast());
		assertEquals("30.0元", Host.text(recharge, R.id.PrepaidRechargeTimes));
	}

	@Test
	public void theContactButtonPicksAPhoneNumber() {
		// Registers Contacts under the com.android.contacts authority, so the returned data URI
		// resolves to it.
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		Activity recharge = rechargeScreen();
		recharge.findViewById(R.id.PrepaidRechargeButton2).performClick();
		// The contact button starts a GET_CONTENT pick for phone items and expects a result.
		Intent pick = shadowOf(recharge).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("vnd.android.cursor.item/phone", pick.getType());

		shadowOf(recharge).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
		// Handing back data/7 fills the phone field with the provider row's number, which is then
		// queried for its province.
		Host.idle();
		assertEquals("13912345678", Host.text(recharge, R.id.PrepaidRechargePhone));
		assertEquals("归属地:北京 (每日限额:300)", Host.text(recharge, R.id.PrepaidRechargeState));
	}

	@Test
	public void aSecondVisitGetsItsOwnAnswersAndAFailedQuotaQuerySaysSo() {
		// The first screen is finished before the second starts, and the second still gets balance
		// and province answers of its own.
		rechargeScreen().finish();
		Activity again = rechargeScreen();
		assertEquals("50.0", Host.text(again, R.id.PrepaidRechargeBalance));
		type(again, "13800138000");
		assertEquals("归属地:广东 (每日限额:500)", Host.text(again, R.id.PrepaidRechargeState));

		StandInServer.setTimingOut("MPaySvc.QueryChargeDiscountQuota");
		Activity third = rechargeScreen();
		// With the quota query timing out, the balance stays empty and a failure toast shows.
		assertEquals("", Host.text(third, R.id.PrepaidRechargeBalance));
		assertEquals("获取剩余金额失败", Host.lastToast());

		// a failed province query says so and asks again on the next edit
		StandInServer.setTimingOut("MPaySvc.QueryDayLimit");
		type(third, "13800138000");
		assertEquals("获取号码归属地失败", Host.lastToast());
		assertEquals("", Host.text(third, R.id.PrepaidRechargeState));
		StandInServer.setTimingOut(null);
		// Typing the same number again repeats the query now that timeouts are off.
		type(third, "13800138000");
		assertEquals("归属地:广东 (每日限额:500)", Host.text(third, R.id.PrepaidRechargeState));

		// a charge that gets no answer ends, and submit can be pressed again
		StandInServer.setTimingOut("MPaySvc.MobileCharge");
		touch(third, R.id.PrepaidRechargeFaceValue50);
		third.findViewById(R.id.PrepaidRechargeButton).performClick();
		Host.idle();
		// The unanswered charge still closes its progress dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(third.findViewById(R.id.PrepaidRechargeButton).isEnabled());
	}

	/** The mobile recharge screen as it is started (no tab leads to it). */
	private static Activity rechargeScreen() {
		return Host.start(new Intent(RuntimeEnvironment.getApplication(), PrepaidRechargeActivity.class));
	}

	/**
	 * Replaces the whole phone field text, then idles so any province answer is shown before the
	 * caller asserts.
	 */
	private static void type(Activity recharge, String number) {
		((TextView) recharge.findViewById(R.id.PrepaidRechargePhone)).setText(number);
		Host.idle();
	}

	/** Puts a finger on a face value button. */
	private static void touch(Activity recharge, int id) {
		// A down event then an up event at point (1,1) with the same timestamps, dispatched
		// straight to the button; face values are driven by touch here, not by performClick.
		long now = SystemClock.uptimeMillis();
		View button = recharge.findViewById(id);
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		Host.idle();
	}

	/** The contacts app's side: one picked phone number. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Every query, whatever its uri or selection, returns one row with id 7 and number
		 * 13912345678, under the columns _id, display_name and number.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "display_name", "number" });
			c.addRow(new Object[] { 7, "张三", "13912345678" });
			return c;
		}

		/**
		 * The reported type matches the one the pick intent asks for.
		 */
		public String getType(Uri uri) {
			return "vnd.android.cursor.item/phone";
		}

		/**
		 * Writes change nothing: insert returns null, and delete and update report zero rows.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
