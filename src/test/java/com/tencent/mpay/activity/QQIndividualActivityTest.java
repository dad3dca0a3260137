/*
 * Robolectric tests cover the account centre on tab 2. After login its list holds a header with
 * avatar, nickname and the two balances, then one row per open service. The centre also handles
 * pull-to-refresh, balances that need a tap, a picture code dialog for balances, load failures,
 * logout and switch user. login and centre walk the tab host from sign-in to the centre, answering
 * a sign-in picture if one shows. picture polls for a new picture dialog because that picture is
 * fetched on a thread of its own. started reads the next started intent from Host first and falls
 * back to the activity's shadow.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.adapter.QQIndividualAdapter;
import com.tencent.mpay.common.CustomDialog;
import com.tencent.mpay.component.PullRefreshView;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.FaceIconManager;
import com.tencent.mpay.manager.QueryBalanceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QQIndividualActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
		// A fresh process: the avatar manager (a singleton that keeps its first caller) and the
		// shared avatar start empty.
		ReflectionHelpers.setStaticField(FaceIconManager.class, "instance", null);
		QQIndividualAdapter.qqAvatar = null;
	}

	@After
	public void tearDown() {
		// Login leaves autoLogin true on the shared AccountManager, so it is cleared for the next
		// test.
		AccountManager.getInstance().autoLogin = false;
	}

	/** Logs in on tab 2 (answering the sign-in picture when asked) and returns the new tab host. */
	private static MpayTab login(MpayTab tab, String uin, String password) {
		Host.tap(tab, 2);
		// Before login, tab 2 holds the LoginActivity under query_activity.
		LoginActivity login = (LoginActivity) tab.getLocalActivityManager().getActivity("query_activity");
		Host.logIn(login, uin, password);
		// If the latest dialog is a showing CustomDialog, it is filled with the server's last
		// picture code and confirmed; otherwise login goes straight on.
		Dialog d = ShadowDialog.getLatestDialog();
		if (d instanceof CustomDialog && d.isShowing()) {
			((EditText) d.findViewById(R.id.verifycode_edit)).setText(StandInServer.lastPictureCode());
			d.findViewById(R.id.alertok).performClick();
			Host.idle();
		}
		// The tab host started by the successful login is returned.
		return (MpayTab) Host.follow(login);
	}

	/** Tab 2 when logged in: the account centre. */
	private static QQIndividualActivity centre(MpayTab tab) {
		Host.tap(tab, 2);
		Host.idle(1000);
		return (QQIndividualActivity) tab.getLocalActivityManager().getActivity("query_activity");
	}

	private static View header(QQIndividualActivity centre) {
		return ((ListView) centre.findViewById(R.id.pull_refresh_list)).getChildAt(0);
	}

	private static Intent started(Activity from) {
		Intent next = Host.nextStarted();
		// When Host has no started intent, the activity's own shadow is asked.
		return next != null ? next : shadowOf(from).getNextStartedActivity();
	}

	/** Waits for the balance picture (downloaded on a thread of its own). */
	private static CustomDialog picture(Dialog before) throws InterruptedException {
		// Up to 50 rounds of a 100 ms sleep plus an idle, about five seconds, before failing. The
		// dialog must differ from before, so an older dialog that is still showing is never
		// returned.
		for (int i = 0; i < 50; i++) {
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != before && d instanceof CustomDialog && d.isShowing()) {
				return (CustomDialog) d;
			}
			// The sleep gives the download thread real time, and the idle then processes the main
			// thread's queue.
			Thread.sleep(100);
			Host.idle(100);
		}
		throw new AssertionError("no picture dialog");
	}

	@Test
	public void accountCentreShowsAvatarNicknameBalancesAndOpenServicesAndRefreshesOnAPull() {
		QQIndividualActivity centre = centre(login(Host.launchToTabs(), "10001", "test1234"));
		String texts = Host.texts(centre);
		// The header text holds the nickname, the account in brackets and the balances 12.5 and
		// 3.5.
		assertTrue(texts, texts.contains("测试用户 | (10001) | 交易记录 | 12.5\n Q币 | 3.5\n Q点"));
		ListView list = (ListView) centre.findViewById(R.id.pull_refresh_list);
		// The header and two services: QQGAME is one of the five codes left out.
		assertEquals(3, list.getCount());
		// Rows 1 and 2 are built fresh from the adapter, so their text can be read without being
		// on screen.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("QQ会员", ((TextView) row.findViewById(R.id.serviceName)).getText().toString());
		assertEquals("按月开通", ((TextView) row.findViewById(R.id.serviceLevel)).getText().toString());
		assertEquals("2013-12-31", ((TextView) row.findViewById(R.id.atTermDate)).getText().toString());
		row = list.getAdapter().getView(2, null, list);
		assertEquals("黄钻贵族", ((TextView) row.findViewById(R.id.serviceName)).getText().toString());
		assertTrue(QQIndividualAdapter.qqAvatar != null);
		// The header's face view shows the very bitmap stored in the static qqAvatar.
		assertSame(QQIndividualAdapter.qqAvatar,
				((BitmapDrawable) ((ImageView) header(centre).findViewById(R.id.face)).getDrawable()).getBitmap());
		assertEquals(View.INVISIBLE, centre.findViewById(R.id.QQIndividualCenterLoadingGIFId).getVisibility());

		// From here the server answers balances only on a tap, so the reload after the pull shows
		// 点击查询 in place of both amounts.
		StandInServer.setBalanceOnTap(true);
		Host.pull((PullRefreshView) centre.findViewById(R.id.pullToRefreshView));
		// The centre counts as refreshing right after the pull, until the reload is idled through.
		assertTrue(QQIndividualActivity.isRefreshing(centre));
		Host.idle(1000);
		assertFalse(QQIndividualActivity.isRefreshing(centre));
		assertTrue(Host.texts(centre).contains("(10001) | 交易记录 | 点击查询\n Q币 | 点击查询\n Q点 | QQ会员"));
	}

	@Test
	public void balancePictureIsAnsweredInItsDialogWhichCanAskForANewPicture() throws InterruptedException {
		MpayTab tab = login(Host.launchToTabs(), "10002", "verify1234");
		Dialog signIn = ShadowDialog.getLatestDialog();
		QQIndividualActivity centre = centre(tab);
		CustomDialog first = picture(signIn);
		String code = StandInServer.lastPictureCode();

		// An empty code keeps the dialog open; a wrong one brings a new picture.
		first.findViewById(R.id.alertok).performClick();
		assertTrue(first.isShowing());
		assertEquals("请输入正确的验证码！", Host.lastToast());
		((EditText) first.findViewById(R.id.verifycode_edit)).setText("zzzz");
		first.findViewById(R.id.alertok).performClick();
		assertFalse(first.isShowing());
		CustomDialog second = picture(first);
		// A changed lastPictureCode shows a new picture was issued after the wrong code.
		assertFalse(code.equals(StandInServer.lastPictureCode()));

		// A tap on the picture asks for another one.
		code = StandInServer.lastPictureCode();
		second.findViewById(R.id.verifycodeImage).performClick();
		CustomDialog third = picture(second);
		// The tapped dialog is closed once its replacement shows.
		assertFalse(second.isShowing());
		assertFalse(code.equals(StandInServer.lastPictureCode()));

		((EditText) third.findViewById(R.id.verifycode_edit)).setText(StandInServer.lastPictureCode());
		// The right code shows a progress dialog while balances load. After idling, both dialogs
		// are gone and the balances 5.0 and 0.0 show.
		third.findViewById(R.id.alertok).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Host.idle(1000);
		assertFalse(third.isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(Host.texts(centre).contains("验证用户 | (10002) | 交易记录 | 5.0\n Q币 | 0.0\n Q点"));
	}

	@Test
	public void cancellingTheBalancePictureLeavesTheBalancesToATapAndEndsTheLoad() throws InterruptedException {
		MpayTab tab = login(Host.launchToTabs(), "10002", "verify1234");
		Dialog signIn = ShadowDialog.getLatestDialog();
		QQIndividualActivity centre = centre(tab);
		CustomDialog dialog = picture(signIn);
		// Cancelling closes the dialog, leaves both balances waiting for a tap and hides the
		// loading image.
		dialog.findViewById(R.id.alertcancel).performClick();
		Host.idle(1000);
		assertFalse(dialog.isShowing());
		assertTrue(Host.texts(centre).contains("点击查询\n Q币 | 点击查询\n Q点"));
		assertEquals(View.INVISIBLE, centre.findViewById(R.id.QQIndividualCenterLoadingGIFId).getVisibility());
	}

	@Test
	public void aFailedLoadShowsTheErrorViewAndRetryLoads() {
		MpayTab tab = login(Host.launchToTabs(), "10001", "test1234");
		// Timing out GetBalanceV3 before the centre opens makes its first load fail.
		StandInServer.setTimingOut("MPaySvc.GetBalanceV3");
		QQIndividualActivity centre = centre(tab);
		assertEquals("信息超时", Host.lastToast());
		assertTrue(Host.texts(centre).contains("网络异常，获取账户信息失败 | 重试"));
		assertEquals(View.INVISIBLE, centre.findViewById(R.id.QQIndividualCenterLoadingGIFId).getVisibility());

		StandInServer.setTimingOut(null);
		// The error view's retry shows the loading image until the reload is idled through.
		centre.findViewById(R.id.pullrefresh_empty_errbtn).performClick();
		assertEquals(View.VISIBLE, centre.findViewById(R.id.QQIndividualCenterLoadingGIFId).getVisibility());
		Host.idle(1000);
		assertEquals(View.INVISIBLE, centre.findViewById(R.id.QQIndividualCenterLoadingGIFId).getVisibility());
		String texts = Host.texts(centre);
		assertTrue(texts, texts.contains("(10001) | 交易记录 | 12.5\n Q币 | 3.5\n Q点 | QQ会员"));
		assertFalse(texts.contains("网络异常"));
	}

	@Test
	public void tappingABalanceQueriesItWhileItAsksForATapElseOpensTheRechargeAsDoesAService() {
		// Set before login, so the first load already asks for a tap on both balances.
		StandInServer.setBalanceOnTap(true);
		QQIndividualActivity centre = centre(login(Host.launchToTabs(), "10001", "test1234"));
		assertTrue(Host.texts(centre).contains("点击查询\n Q币 | 点击查询\n Q点"));

		// While the balance asks for a tap, a tap on it queries instead of navigating: a progress
		// dialog shows and nothing starts.
		header(centre).findViewById(R.id.qCont).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, started(centre));
		Host.idle(1000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(Host.texts(centre).contains("12.5\n Q币 | 3.5\n Q点"));

		// Once the balance shows, the same tap opens the charge screen with appId 1; qDot opens it
		// with appId 9.
		header(centre).findViewById(R.id.qCont).performClick();
		Intent coin = started(centre);
		assertEquals(ChargeStepActivity.class.getName(), coin.getComponent().getClassName());
		assertEquals("Q币充值", coin.getStringExtra("title"));
		assertEquals(1, coin.getIntExtra("appId", 0));
		header(centre).findViewById(R.id.qDot).performClick();
		Intent point = started(centre);
		assertEquals("Q点充值", point.getStringExtra("title"));
		assertEquals(9, point.getIntExtra("appId", 0));

		ListView list = (ListView) centre.findViewById(R.id.pull_refresh_list);
		// Service row 1 opens the charge screen with appId 2, price 10 and the pay card page flag
		// set.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent service = started(centre);
		assertEquals(ChargeStepActivity.class.getName(), service.getComponent().getClassName());
		assertEquals("QQ会员", service.getStringExtra("title"));
		assertEquals(2, service.getIntExtra("appId", 0));
		assertEquals(10, service.getIntExtra("price", 0));
		assertTrue(service.getBooleanExtra("showPayCardPage", false));
		// The coin intent also starts a real ChargeStepActivity.
		assertTrue(Host.start(coin) instanceof ChargeStepActivity);
	}

	@Test
	public void logOutAndSwitchUserEachAskThenClearTheAccountAndOpenTab3() {
		QQIndividualActivity centre = centre(login(Host.launchToTabs(), "10001", "test1234"));
		// Tapping the avatar asks before logging out: cancel keeps autoLogin true, and OK logs
		// out.
		header(centre).findViewById(R.id.face).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.getWindow().findViewById(R.id.DialogCancel).performClick();
		assertFalse(ask.isShowing());
		assertTrue(AccountManager.getInstance().autoLogin);
		header(centre).findViewById(R.id.face).performClick();
		ask = ShadowDialog.getLatestDialog();
		ask.getWindow().findViewById(R.id.DialogOK).performClick();
		assertFalse(ask.isShowing());
		assertLoggedOutOnTab3(centre);

		// Account 10003's centre offers a switch-user button. Each tap builds a new dialog, so the
		// second tap is not answered by the dismissed one.
		centre = centre(login(Host.launchToTabs(), "10003", "empty1234"));
		centre.findViewById(R.id.QQIndividualCenterRetryBtnId).performClick();
		ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要切换用户吗？", ((TextView) ask.getWindow().findViewById(R.id.DialogTitle)).getText().toString());
		ask.getWindow().findViewById(R.id.DialogCancel).performClick();
		assertFalse(ask.isShowing());
		centre.findViewById(R.id.QQIndividualCenterRetryBtnId).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotSame(ask, again);
		again.getWindow().findViewById(R.id.DialogOK).performClick();
		assertLoggedOutOnTab3(centre);
	}

	/**
	 * Logging out shows a toast, clears autoLogin, userName and the avatar, and starts the tab
	 * host with open_intent 3, whose current activity is MyInfoActivity.
	 */
	private static void assertLoggedOutOnTab3(QQIndividualActivity centre) {
		assertEquals("注销成功!", Host.lastToast());
		assertFalse(AccountManager.getInstance().autoLogin);
		assertEquals("", AccountManager.getInstance().userName);
		assertEquals(null, QQIndividualAdapter.qqAvatar);
		Intent next = started(centre);
		assertEquals(3, next.getIntExtra("open_intent", 0));
		MpayTab tab = (MpayTab) Host.start(next);
		assertTrue(tab.getLocalActivityManager().getCurrentActivity() instanceof MyInfoActivity);
	}

	@Test
	public void balanceFlagsForAnUnknownAccountAndAnExpiredSession() {
		QQIndividualActivity centre = centre(login(Host.launchToTabs(), "10001", "test1234"));
		// rsp_flag 4 (an account the server does not know): both balances read 0.0.
		QueryBalanceManager.getInstance(centre, centre, null).queryBalance("99999", 0);
		Host.idle(1000);
		// The header still shows 10001; only the balances change to 0.0.
		assertTrue(Host.texts(centre).contains("(10001) | 交易记录 | 0.0\n Q币 | 0.0\n Q点 | QQ会员"));

		// The server no longer knows the session: the account is cleared and tab 3 opens.
		StandInServer.reset();
		Host.pull((PullRefreshView) centre.findViewById(R.id.pullToRefreshView));
		Host.idle(1000);
		assertEquals("用户身份失效，请重新登录", Host.lastToast());
		assertFalse(AccountManager.getInstance().autoLogin);
		assertEquals("", AccountManager.getInstance().userName);
		// The expired session ends in the same cleared account as logout, and only the open_intent
		// 3 extra of the started intent is checked.
		assertEquals(3, started(centre).getIntExtra("open_intent", 0));
	}
}
