/*
 * Drives ChargeStepActivity the way a user would: typing with Host.type, tapping, swiping the page
 * layout and answering dialogs. StandInServer answers logins, nickname lookups, SMS and picture
 * codes, card values and payments; payments stay unpaid until setPaying(true). One tab host per
 * test comes from open and is reused for each later charge screen. AccountManager.getInstance() is
 * shared state, so tearDown turns autoLogin off for the tests that follow, and the code-login test
 * turns it off itself before it opens the second screen.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.component.HorizonScrollLayout;
import com.tencent.mpay.manager.AccountManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The charge screen, reached from the home grid: its tabs, the phone prepaid card, the QQ card,
 * paying from the account balance with the login inside the screen, session expiry, nicknames.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeStepActivityTest {

	/** Home grid positions: 0 Q币充值 (app id 1), 1 Q点充值 (9), 2 QQ紫钻 (a monthly service). */
	private static final int COIN = 0;
	private static final int POINT = 1;
	private static final int MONTHLY = 2;

	/**
	 * Set on the first call to open; later calls in the same test tap the home grid of the same
	 * tab host.
	 */
	private MpayTab tab;

	@Before
	public void setUp() {
		Host.prepare();
	}

	@After
	public void tearDown() {
		AccountManager.getInstance().autoLogin = false;
	}

	@Test
	public void theScreenFollowsTheProductAndSwitchesPagesByTabAndBySwipe() {
		ChargeStepActivity coin = open(COIN);
		String texts = Host.texts(coin);
		assertTrue(texts.startsWith("返回 | Q币充值 | 充值卡 | QQ卡 | 更多 | 财付通 | 手机话费 |"));
		// The coin product hides the balance-tab button, which the monthly product shows as Q币账户.
		assertEquals(View.GONE, coin.findViewById(R.id.qbBut).getVisibility());

		ChargeStepActivity monthly = open(MONTHLY);
		assertTrue(Host.texts(monthly).startsWith("返回 | QQ紫钻 | 充值卡 | Q币账户 | QQ卡 | 更多 | 财付通 | 手机话费 |"));
		assertTrue(Host.texts(monthly).contains("10元/月"));
		// Page indexes follow the tab strip: 0 card, 1 balance, 2 the qqcardBut page, 3 more.
		HorizonScrollLayout pages = monthly.findViewById(R.id.tab_content_viewflipper);
		monthly.findViewById(R.id.qqcardBut).performClick();
		Host.idle();
		assertEquals(2, pages.getDisplayedChild());
		// A finger moving left (250 to 40) moves one page forward, from 2 to 3; each swipe from 40
		// to 250 moves one page back, so two of them land on page 1.
		swipe(pages, 250, 40);
		assertEquals(3, pages.getDisplayedChild());
		// The tab colours follow a swipe as well as a tap: moreBut takes the selected colour and
		// qqcardBut loses it.
		assertEquals(selectedColor(), ((Button) monthly.findViewById(R.id.moreBut)).getCurrentTextColor());
		assertFalse(selectedColor() == ((Button) monthly.findViewById(R.id.qqcardBut)).getCurrentTextColor());
		swipe(pages, 40, 250);
		swipe(pages, 40, 250);
		assertEquals(1, pages.getDisplayedChild());
		// swiped to the balance page when logged out: the login form, asked for once
		assertEquals(1, ((ViewFlipper) monthly.findViewById(R.id.qbViewFlipper)).getDisplayedChild());
		assertEquals(1, count(Host.toasts(), "请先登录！"));
	}

	@Test
	public void phoneCardGroupsThePasswordByCardTypeAndShowsTheUnpaidAnswer() {
		ChargeStepActivity c = open(COIN);
		// With the 15-digit card number, the 19-digit password is grouped in fours from the left:
		// 1234 5678 9012 3456 789.
		Host.type(c, R.id.gmQQET, "10001");
		Host.type(c, R.id.gmNumET, "123456789012345");
		Host.type(c, R.id.gmPsdET, "1234567890123456789");
		assertEquals("1234 5678 9012 3456 789", Host.text(c, R.id.gmPsdET));
		// A 10-digit card number regroups the password already typed: two digits first, then
		// fours, giving 12 3456 7890 1234 5678 9.
		Host.type(c, R.id.gmNumET, "1234567890");
		assertEquals("12 3456 7890 1234 5678 9", Host.text(c, R.id.gmPsdET));
		Host.type(c, R.id.gmPsdET, "12345678");
		assertEquals("12 3456 78", Host.text(c, R.id.gmPsdET));
		// Only the password is grouped; the card number keeps its digits as typed.
		assertEquals("1234567890", Host.text(c, R.id.gmNumET));

		// StandInServer is not paying, so the commit ends on the result screen as unpaid, and the
		// commit button is enabled again afterwards.
		c.findViewById(R.id.gmCommitBut).performClick();
		Host.idle();
		Activity result = Host.follow(c);
		assertTrue(result instanceof ChargeResultActivity);
		assertTrue(Host.texts(result).contains("充值失败 | 失败原因：未付款 | 继续充值"));
		assertTrue(c.findViewById(R.id.gmCommitBut).isEnabled());

		// a backspace just after a group's space takes the digit before it and keeps the rest
		EditText password = c.findViewById(R.id.gmPsdET);
		password.setSelection(3);
		// The cursor stands after "12 "; deleting index 2, the space, takes the 2, and the
		// remaining 1345678 regroups as 13 4567 8.
		password.getText().delete(2, 3);
		assertEquals("13 4567 8", password.getText().toString());
	}

	@Test
	public void phoneCardChecksEndInMessages() {
		ChargeStepActivity c = open(COIN);
		// A number that begins with 0 gives the first message, 请输入正确的qq号.
		Host.type(c, R.id.gmQQET, "0123");
		c.findViewById(R.id.gmCommitBut).performClick();
		Host.type(c, R.id.gmQQET, "10001");
		Host.type(c, R.id.gmNumET, "123456789012345");
		// A card number with no password gives the second message, and the 8-digit password with
		// the 15-digit number gives the third.
		c.findViewById(R.id.gmCommitBut).performClick();
		Host.type(c, R.id.gmPsdET, "12345678");
		c.findViewById(R.id.gmCommitBut).performClick();
		Host.idle();
		// without drops every nickname-lookup failure, since leaving a number field also starts a
		// lookup that can fail for these numbers and would interleave its toast.
		assertEquals(list("请输入正确的qq号", "请输入正确的充值卡号和卡密", "请输入正确的充值卡号和卡密"),
				without(Host.toasts(), "获取昵称失败"));
		// No commit passed its checks, so no screen was started.
		assertEquals(null, Host.follow(c));
	}

	@Test
	public void qqCardShowsItsValueAndPaysWhatTheSpinnerSets() {
		ChargeStepActivity c = open(MONTHLY);
		// Logs in first through the balance page's form; the card value is then looked up as the
		// card fields are left.
		login(c, "10001", "test1234");
		c.findViewById(R.id.qqcardBut).performClick();
		Host.type(c, R.id.qqNumET, "1234567890");
		Host.type(c, R.id.qqPsdET, "123456789012");
		Host.idle();
		// Host.idle lets the card-value answer arrive, and it is shown as 50.0元.
		assertEquals("50.0元", Host.text(c, R.id.balanceResultText));

		c.findViewById(R.id.qqCommitBut).performClick();
		Host.idle();
		assertTrue(Host.texts(Host.follow(c)).contains("充值失败 | 失败原因：未付款：测试服务器未放行扣款"));

		StandInServer.setPaying(true);
		((Spinner) c.findViewById(R.id.qqRL).findViewById(R.id.spinner)).setSelection(2);
		c.findViewById(R.id.qqCommitBut).performClick();
		Host.idle();
		String paid = Host.texts(Host.follow(c));
		assertTrue(paid, paid.contains("Q币充值成功 | 30.0Q币 | 订单号：MP100001"));

		ChargeStepActivity coin = open(COIN);
		Spinner count = coin.findViewById(R.id.qqSP);
		count.setSelection(4);
		Host.idle();
		// On the coin product, position 4 of the count spinner writes 5 into the amount field.
		assertEquals("5", ((EditText) coin.findViewById(R.id.qqRL).findViewById(R.id.mountET)).getText().toString());
	}

	@Test
	public void qqCardChecksEndInMessages() {
		ChargeStepActivity c = open(POINT);
		// The messages come in this order: no password, a 9-digit card number, amount 9, amount 0.
		c.findViewById(R.id.qqcardBut).performClick();
		Host.type(c, R.id.qqQQET, "10001");
		c.findViewById(R.id.qqCommitBut).performClick();
		Host.type(c, R.id.qqPsdET, "123456789012");
		Host.type(c, R.id.qqNumET, "123456789");
		c.findViewById(R.id.qqCommitBut).performClick();
		Host.type(c, R.id.qqNumET, "1234567890");
		EditText amount = c.findViewById(R.id.qqRL).findViewById(R.id.mountET);
		amount.setText("9");
		c.findViewById(R.id.qqCommitBut).performClick();
		amount.setText("0");
		c.findViewById(R.id.qqCommitBut).performClick();
		Host.idle();
		assertEquals(list("请输入QQ卡密码", "请输入正确的QQ卡号和密码", "单笔充值不能小于1元", "请输入所需要充值的数量"),
				without(Host.toasts(), "获取昵称失败"));
	}

	@Test
	public void balancePaysAfterTheLoginWithTheSmsCodeAndSaysWhenTheCodeIsWrong() {
		ChargeStepActivity c = open(MONTHLY);
		// Logged out, the balance tab flips qbViewFlipper to child 1, the login form, and asks to
		// log in exactly once.
		c.findViewById(R.id.qbBut).performClick();
		Host.idle();
		ViewFlipper flipper = c.findViewById(R.id.qbViewFlipper);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals(1, count(Host.toasts(), "请先登录！"));
		login(c, "10001", "test1234");
		// After the login the flipper shows child 0, the pay form, with the logged-in number
		// filled into qbQQET.
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals("10001", Host.text(c, R.id.qbQQET));

		c.findViewById(R.id.qbCommitBut).performClick();
		Host.idle();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("您是否用Q币账户支付？", ((TextView) confirm.findViewById(R.id.alerttext)).getText().toString());
		// Confirming opens the SMS-code dialog, and sendCode fills the latest dialog and taps its
		// OK.
		confirm.findViewById(R.id.alertok).performClick();
		Host.idle();
		sendCode("000000");
		Dialog wrong = ShadowDialog.getLatestDialog();
		assertEquals("密码输入错误,请重新输入", ((TextView) wrong.findViewById(R.id.alerttext)).getText().toString());
		// OK on the error dialog brings up a new code dialog, which sendCode then fills with the
		// code StandInServer sent last.
		wrong.findViewById(R.id.alertok).performClick();
		Host.idle();
		sendCode(StandInServer.lastSmsCode());
		assertTrue(Host.texts(Host.follow(c)).contains("充值失败 | 失败原因：未付款：测试服务器未放行扣款"));

		// Paying is now on, so the same steps end in a paid order of 10.0 Q币.
		StandInServer.setPaying(true);
		c.findViewById(R.id.qbCommitBut).performClick();
		Host.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.alertok).performClick();
		Host.idle();
		sendCode(StandInServer.lastSmsCode());
		assertTrue(Host.texts(Host.follow(c)).contains("Q币充值成功 | 10.0Q币 | 订单号：MP100001"));
	}

	@Test
	public void theLoginAsksThePictureCodeAndRemembersTheAccount() {
		ChargeStepActivity c = open(MONTHLY);
		c.findViewById(R.id.qbBut).performClick();
		Host.idle();
		// StandInServer asks for a picture code for this account, and rememberPaw makes the app
		// keep it.
		Host.type(c, R.id.qqNumber, "10002");
		Host.type(c, R.id.qqPassword, "verify1234");
		((CheckBox) c.findViewById(R.id.rememberPaw)).setChecked(true);
		c.findViewById(R.id.login).performClick();
		Host.idle();
		Dialog picture = ShadowDialog.getLatestDialog();
		((EditText) picture.findViewById(R.id.verifycode_edit)).setText(StandInServer.lastPictureCode());
		picture.findViewById(R.id.alertok).performClick();
		Host.idle();
		assertEquals("10002", AccountManager.getInstance().userName);
		assertEquals(0, ((ViewFlipper) c.findViewById(R.id.qbViewFlipper)).getDisplayedChild());
		// With autoLogin off, the next charge screen shows the login form with the remembered
		// account and not the pay form.
		AccountManager.getInstance().autoLogin = false;

		ChargeStepActivity again = open(MONTHLY);
		again.findViewById(R.id.qbBut).performClick();
		Host.idle();
		assertEquals("10002", Host.text(again, R.id.qqNumber));
		// The remembered password is shown as eight asterisks and not as the real text.
		assertEquals("********", Host.text(again, R.id.qqPassword));
		Host.type(again, R.id.qqNumber, "");
		again.findViewById(R.id.popupwindow).performClick();
		ListView accounts = ChargeStepActivity.getPopupList(again);
		assertEquals(1, accounts.getAdapter().getCount());
		// The adapter builds the row itself, and a touch down on it puts the remembered account
		// back into both fields.
		View item = accounts.getAdapter().getView(0, null, accounts);
		item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("10002", Host.text(again, R.id.qqNumber));
		assertEquals("********", Host.text(again, R.id.qqPassword));
		// Clearing userName means the final check can only pass if the remembered login sets it
		// again.
		AccountManager.getInstance().userName = "";
		again.findViewById(R.id.login).performClick();
		Host.idle();
		// This login asks for a picture code again, so the latest dialog takes lastPictureCode.
		sendCode(StandInServer.lastPictureCode());
		assertEquals("10002", AccountManager.getInstance().userName);
	}

	@Test
	public void anOverdueSessionClearsTheAccountAndOpensTheSettingsTab() {
		ChargeStepActivity c = open(MONTHLY);
		login(c, "10001", "test1234");
		// reset drops the session the login created, so the next payment request is answered as an
		// expired session.
		StandInServer.reset();
		c.findViewById(R.id.qbCommitBut).performClick();
		Host.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.alertok).performClick();
		Host.idle();
		Activity next = Host.follow(c);
		assertTrue(next instanceof MpayTab);
		// The tab host started with open_intent 3, the settings tab, while the account is cleared
		// and a toast asks for a new login.
		assertEquals(3, next.getIntent().getIntExtra("open_intent", -1));
		assertFalse(AccountManager.getInstance().autoLogin);
		assertEquals("", AccountManager.getInstance().userName);
		assertTrue(Host.toasts().contains("用户身份失效，请重新登录"));
	}

	@Test
	public void leavingAQqFieldShowsThatAccountsNickname() {
		ChargeStepActivity c = open(MONTHLY);
		Host.type(c, R.id.gmQQET, "10003");
		Host.idle();
		// Leaving the field looks up 10003, which StandInServer names 空账户; 99999 fails, hides
		// qqName and adds a toast.
		assertEquals("空账户", Host.text(c, R.id.qqName));
		Host.type(c, R.id.gmQQET, "99999");
		Host.idle();
		assertEquals(View.GONE, c.findViewById(R.id.qqName).getVisibility());
		assertTrue(Host.toasts().contains("获取昵称失败"));

		login(c, "10001", "test1234");
		// The nickname is set only in AccountManager; seeing it on the card page shows that the
		// logged-in number takes that value.
		AccountManager.getInstance().nickname = "自己";
		c.findViewById(R.id.qqcardBut).performClick();
		Host.type(c, R.id.qqQQET, "10001");
		Host.idle();
		assertEquals("自己", Host.text(c, R.id.qCardQQName));
	}

	// ---- helpers ----

	/** From the app's start: skips the guide, then taps the home grid item. */
	private ChargeStepActivity open(int position) {
		// The tab host is made once and reused, so each charge screen in a test comes from the
		// same tab host.
		if (tab == null) {
			tab = Host.launchToTabs();
		}
		return Host.openCharge(tab, position);
	}

	/**
	 * Opens the balance tab so its login form shows, types the account, taps login and idles until
	 * the answer arrives.
	 */
	private static void login(ChargeStepActivity c, String uin, String password) {
		c.findViewById(R.id.qbBut).performClick();
		Host.idle();
		Host.type(c, R.id.qqNumber, uin);
		Host.type(c, R.id.qqPassword, password);
		c.findViewById(R.id.login).performClick();
		Host.idle();
	}

	/**
	 * Fills and confirms whichever dialog was shown last, whether it asks for an SMS or a picture
	 * code.
	 */
	private static void sendCode(String code) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.verifycode_edit)).setText(code);
		dialog.findViewById(R.id.alertok).performClick();
		Host.idle();
	}

	private static void swipe(HorizonScrollLayout pages, int fromX, int toX) {
		long t = android.os.SystemClock.uptimeMillis();
		// Integer division: from 250 to 40 the step is -70, so the moves go to 180, 110 and 40
		// before the finger lifts at toX.
		int step = (toX - fromX) / 3;
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		for (int i = 1; i <= 3; i++) {
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + step * i, 100, 0));
		}
		pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
		// One second of looper time lets the page scroll settle before the displayed child is
		// read.
		Host.idle(1000);
	}

	private static int selectedColor() {
		return RuntimeEnvironment.getApplication().getResources().getColor(R.color.pay_channel_tab_btn_sel);
	}

	/**
	 * Counts exact matches, so a toast shown twice counts 2.
	 */
	private static int count(List<String> texts, String s) {
		int n = 0;
		for (String t : texts) {
			n += t.equals(s) ? 1 : 0;
		}
		return n;
	}

	private static List<String> without(List<String> texts, String s) {
		List<String> rest = new ArrayList<String>(texts);
		// remove(Object) drops only the first match and returns false once none is left, so the
		// loop drops all of them.
		while (rest.remove(s)) {
		}
		return rest;
	}

	private static List<String> list(String... s) {
		// List.equals compares element by element in order, so this list can be checked against
		// the ArrayList that without returns.
		return java.util.Arrays.asList(s);
	}
}
