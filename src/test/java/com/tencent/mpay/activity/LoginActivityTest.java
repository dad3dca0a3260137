/*
 * Robolectric tests for the login screen against StandInServer accounts: typed and remembered
 * passwords, number and password checks, the picture-code dialog, and the dropdown of saved
 * accounts. Tests log in through Host, then check the last toast, the AccountManager fields, the
 * "Login_Account" preferences and the Mpay table read through DBManager. A successful login starts
 * a heartbeat, so Host.stopHeartbeat runs before and after each test and between logins within one
 * test. The dropdown tests rely on saved login times ordering accounts latest first, and
 * savedAccounts sorts what it reads so its result doesn't depend on table order.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.DBManager;
import com.tencent.mpay.protocol.ProtocolManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() throws InterruptedException {
		// A heartbeat left running by an earlier test is stopped before the host is prepared.
		Host.stopHeartbeat();
		Host.prepare();
	}

	@After
	public void tearDown() throws InterruptedException {
		Host.stopHeartbeat();
	}

	@Test
	public void typedPasswordLogsInSavesTheAccountGetsTheVkeyStartsTheHeartbeatAndOpensTheTabs() throws Exception {
		LoginActivity login = Host.openLogin();
		Host.logIn(login, "10001", "test1234");

		assertEquals("10001登录成功", Host.lastToast());
		AccountManager am = AccountManager.getInstance();
		assertTrue(am.autoLogin);
		assertEquals("10001", am.userName);
		assertEquals("测试用户", am.nickname);
		assertEquals(3, am.accountType);
		// Only the prefixes of these session values are fixed, so the rest of each value isn't
		// compared.
		assertTrue(am.pin.startsWith("S10001"));
		assertTrue(am.a2.startsWith("A2-10001"));
		assertTrue(am.avatarUrl.startsWith("V10001"));
		assertEquals("10001", prefs(login).getString("uin", null));
		assertEquals("10001", savedAccounts(login));
		// the heartbeat thread's first KeepBeat comes back to the login's ProtocolManager
		for (int i = 0; i < 500 && !ProtocolManager.getStatusMessage(login.protocolManager).contains("MPaySvc.KeepBeat"); i++) {
			// Polls up to 500 rounds of 10 ms, about five seconds, idling through Host each round
			// so replies posted back to the main thread get handled.
			Thread.sleep(10);
			Host.idle();
		}
		assertTrue(ProtocolManager.getStatusMessage(login.protocolManager).contains("MPaySvc.KeepBeat"));
		// A successful login moves on to the tab screen.
		assertTrue(Host.follow(login) instanceof MpayTab);
	}

	@Test
	public void badNumbersAnEmptyOrWrongPasswordAndAnUnknownAccountEachEndInTheAppsMessage() {
		LoginActivity login = Host.openLogin();
		// Empty, too short, leading zero, too long and non-digit numbers all get the same toast;
		// each number is passed as the assertion message, so a failing case names itself.
		for (String number : new String[] { "", "1234", "01234", "123456789012", "12a45" }) {
			Host.logIn(login, number, "test1234");
			assertEquals(number, "请输入正确的QQ号码", Host.lastToast());
		}
		Host.logIn(login, "10001", "");
		assertEquals("请输入密码", Host.lastToast());
		Host.logIn(login, "10001", "test12345");
		assertEquals("密码错误，请重新输入", Host.lastToast());
		Host.logIn(login, "99999", "test1234");
		// An account StandInServer doesn't know comes back with an error code shown in the toast,
		// and since no case above logs in, nothing is saved.
		assertEquals("登录失败，错误码：1002", Host.lastToast());
		assertFalse(AccountManager.getInstance().autoLogin);
		assertEquals("", savedAccounts(login));
	}

	@Test
	public void rememberedPasswordComesBackMaskedAndLogsInWithTheSavedMd5() throws Exception {
		LoginActivity login = Host.openLogin();
		CheckBox remember = (CheckBox) login.findViewById(R.id.login_cb_rememberpsd);
		input(login, "10001", "test1234");
		// Clicking login_register_btn toggles the remember box: here it ticks it, and a second
		// click unticks it, as the next test shows.
		login.findViewById(R.id.login_register_btn).performClick();
		assertTrue(remember.isChecked());
		login.findViewById(R.id.login_login_btn).performClick();
		Host.idle();
		assertTrue(AccountManager.getInstance().autoLogin);

		Host.stopHeartbeat();
		login = Host.openLogin();
		assertEquals("10001", Host.text(login, R.id.login_name_input));
		// The remembered password is shown as asterisks, not as the typed text.
		assertEquals("********", Host.text(login, R.id.login_password_input));
		assertTrue(((CheckBox) login.findViewById(R.id.login_cb_rememberpsd)).isChecked());
		// Logging in from the masked field still succeeds, using what was remembered.
		login.findViewById(R.id.login_login_btn).performClick();
		Host.idle();
		assertEquals("10001登录成功", Host.lastToast());
		assertTrue(AccountManager.getInstance().autoLogin);
	}

	@Test
	public void untickingTheBoxForgetsThePasswordAndKeepsOnlyTheNumber() throws Exception {
		LoginActivity login = Host.openLogin();
		input(login, "10001", "test1234");
		login.findViewById(R.id.login_register_btn).performClick();
		login.findViewById(R.id.login_login_btn).performClick();
		Host.idle();
		Host.stopHeartbeat();

		login = Host.openLogin();
		// The remembered state ticks the box when the screen opens, so this click clears it before
		// logging in again.
		login.findViewById(R.id.login_register_btn).performClick();
		assertFalse(((CheckBox) login.findViewById(R.id.login_cb_rememberpsd)).isChecked());
		login.findViewById(R.id.login_login_btn).performClick();
		Host.idle();
		assertTrue(AccountManager.getInstance().autoLogin);
		Host.stopHeartbeat();

		login = Host.openLogin();
		assertEquals("10001", Host.text(login, R.id.login_name_input));
		assertEquals("", Host.text(login, R.id.login_password_input));
		assertFalse(((CheckBox) login.findViewById(R.id.login_cb_rememberpsd)).isChecked());
		// nor does the dropdown bring the password back
		ViewGroup row = rows(login)[0];
		// A touch down on the row is enough to pick that account into the fields.
		touch(row);
		assertEquals("10001", Host.text(login, R.id.login_name_input));
		assertEquals("", Host.text(login, R.id.login_password_input));
	}

	@Test
	public void rightPictureCodeLogsIn() {
		LoginActivity login = Host.openLogin();
		// This account makes StandInServer ask for a picture code, so a dialog opens instead of
		// logging in.
		Host.logIn(login, "10002", "verify1234");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((ImageView) dialog.findViewById(R.id.verifycodeImage)).getDrawable() != null);
		((EditText) dialog.findViewById(R.id.verifycode_edit)).setText(StandInServer.lastPictureCode());
		dialog.findViewById(R.id.alertok).performClick();
		Host.idle();
		assertFalse(dialog.isShowing());
		assertEquals("10002登录成功", Host.lastToast());
		assertEquals("10002", AccountManager.getInstance().userName);
		assertTrue(Host.follow(login) instanceof MpayTab);
	}

	@Test
	public void pictureDialogRefusesAnEmptyCodeRenewsOnATapOrAWrongCodeAndCancelCloses() {
		LoginActivity login = Host.openLogin();
		Host.logIn(login, "10002", "verify1234");
		Dialog first = ShadowDialog.getLatestDialog();
		String code = StandInServer.lastPictureCode();

		// An empty code is refused on the device: a toast appears, the same dialog stays open, and
		// no new picture is requested.
		first.findViewById(R.id.alertok).performClick();
		Host.idle();
		assertEquals("请输入正确的验证码！", Host.lastToast());
		assertTrue(first.isShowing());
		assertEquals(code, StandInServer.lastPictureCode());

		// Tapping the picture asks for a new one, which replaces the first dialog with a new one.
		first.findViewById(R.id.verifycodeImage).performClick();
		Host.idle();
		Dialog second = ShadowDialog.getLatestDialog();
		assertFalse(first.isShowing());
		assertNotSame(first, second);
		assertTrue(second.isShowing());
		assertFalse(code.equals(StandInServer.lastPictureCode()));

		code = StandInServer.lastPictureCode();
		((EditText) second.findViewById(R.id.verifycode_edit)).setText(code + "x");
		second.findViewById(R.id.alertok).performClick();
		Host.idle();
		Dialog third = ShadowDialog.getLatestDialog();
		assertFalse(second.isShowing());
		assertTrue(third.isShowing());
		assertFalse(code.equals(StandInServer.lastPictureCode()));

		// Cancel closes the dialog without logging in.
		third.findViewById(R.id.alertcancel).performClick();
		Host.idle();
		assertFalse(third.isShowing());
		assertFalse(AccountManager.getInstance().autoLogin);
	}

	@Test
	public void dropdownListsSavedAccountsLatestFirstWithFacesPicksAndDeletes() throws Exception {
		LoginActivity login = Host.openLogin();
		input(login, "10001", "test1234");
		login.findViewById(R.id.login_register_btn).performClick();
		login.findViewById(R.id.login_login_btn).performClick();
		Host.idle();
		Host.stopHeartbeat();
		// Login times are saved to the second, so waiting for the next second gives the second
		// account a later time and a fixed order in the dropdown.
		nextSecond();
		login = Host.openLogin();
		Host.logIn(login, "10003", "empty1234");
		Host.stopHeartbeat();

		login = Host.openLogin();
		ViewGroup[] rows = rows(login);
		assertEquals(2, rows.length);
		assertEquals("10003", ((TextView) rows[0].getChildAt(1)).getText().toString());
		assertEquals("10001", ((TextView) rows[1].getChildAt(1)).getText().toString());
		// Faces follow the rows here, with f1 on the first row and f2 on the second.
		assertEquals(R.drawable.f1, faceOf(rows[0]));
		assertEquals(R.drawable.f2, faceOf(rows[1]));

		// Picking the older account closes the popup and restores its remembered password and
		// ticked box.
		touch(rows[1]);
		assertFalse(login.accountPopup.isShowing());
		assertEquals("10001", Host.text(login, R.id.login_name_input));
		assertEquals("********", Host.text(login, R.id.login_password_input));
		assertTrue(((CheckBox) login.findViewById(R.id.login_cb_rememberpsd)).isChecked());

		rows = rows(login);
		// Child 2 of a row is its delete control, and it asks for confirmation before deleting.
		rows[0].getChildAt(2).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确认删除 10003 相关信息吗?", ((TextView) ask.findViewById(R.id.name)).getText().toString());
		ask.findViewById(R.id.btn_delete).performClick();
		Host.idle();
		assertFalse(ask.isShowing());
		assertEquals(1, login.accountList.size());
		assertEquals("10001", savedAccounts(login));
		// 10003 was the last to log in, so deleting it also clears the uin preference that held
		// it.
		assertEquals(null, prefs(login).getString("uin", null));
	}

	@Test
	public void dropdownKeepsTheFiveLatestAndCancellingADeleteKeepsTheAccount() {
		LoginActivity login = Host.openLogin();
		// Seven accounts are inserted directly and their logintime is then set by SQL to seven
		// ascending days, so the order depends on those times alone.
		DBManager db = new DBManager(login.getApplicationContext()).open();
		for (int i = 1; i <= 7; i++) {
			db.insertAccount("2000" + i, null, "0", 0);
		}
		db.close();
		SQLiteDatabase sql = login.openOrCreateDatabase("dbForMpay.db", 0, null);
		for (int i = 1; i <= 7; i++) {
			ContentValues v = new ContentValues();
			v.put("logintime", "2024年01月0" + i + "日   10:00:00");
			sql.update("Mpay", v, "accounts=?", new String[] { "2000" + i });
		}
		sql.close();

		ViewGroup[] rows = rows(login);
		// Opening the dropdown keeps only the five latest, latest first, and the two oldest
		// accounts are gone from the table too.
		assertEquals(5, rows.length);
		for (int i = 0; i < 5; i++) {
			assertEquals("2000" + (7 - i), ((TextView) rows[i].getChildAt(1)).getText().toString());
		}
		assertEquals("20003,20004,20005,20006,20007", savedAccounts(login));

		// Row 4 is the oldest account shown; its deletion is asked for and then cancelled.
		rows[4].getChildAt(2).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btn_cancel).performClick();
		assertFalse(ask.isShowing());
		assertEquals(5, login.accountList.size());
		assertEquals("20003,20004,20005,20006,20007", savedAccounts(login));
	}

	// ---- helpers ----

	private static void input(LoginActivity login, String number, String password) {
		((EditText) login.findViewById(R.id.login_name_input)).setText(number);
		((EditText) login.findViewById(R.id.login_password_input)).setText(password);
	}

	private static SharedPreferences prefs(Activity a) {
		// Login_Account holds the last logged-in number under uin.
		return a.getSharedPreferences("Login_Account", 0);
	}

	/** The accounts column of the saved accounts, in row order. */
	private static String savedAccounts(Activity a) {
		// An empty table gives an empty string, because splitting an empty string yields one empty
		// part, which joins back to nothing.
		DBManager db = new DBManager(a.getApplicationContext()).open();
		Cursor c = db.queryAll(db.getAccountsColumn());
		StringBuilder sb = new StringBuilder();
		// Moving to position -1 places the cursor before the first row, so the loop visits every
		// row.
		for (c.moveToPosition(-1); c.moveToNext();) {
			sb.append(sb.length() == 0 ? "" : ",").append(c.getString(0));
		}
		c.close();
		db.close();
		String[] parts = sb.toString().split(",");
		java.util.Arrays.sort(parts);
		return String.join(",", parts);
	}

	/** Opens the dropdown and returns its rows. */
	private static ViewGroup[] rows(LoginActivity login) {
		login.findViewById(R.id.login_username_dropdown).performClick();
		Host.idle();
		assertTrue(login.accountPopup.isShowing());
		// Rows are built through the adapter, so all of them are read even when the list hasn't
		// laid them out.
		ListView list = LoginActivity.getAccountListView(login);
		ViewGroup[] rows = new ViewGroup[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = (ViewGroup) list.getAdapter().getView(i, null, list);
		}
		return rows;
	}

	private static int faceOf(ViewGroup row) {
		// Robolectric records the resource id a drawable was created from, and that id identifies
		// the face.
		return shadowOf(((ImageView) row.getChildAt(0)).getDrawable()).getCreatedFromResId();
	}

	private static void touch(View v) {
		// A single ACTION_DOWN at (1, 1) picks the row; no up event follows.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/** Saved login times count in seconds: waits for the next one. */
	private static void nextSecond() throws InterruptedException {
		// If the clock reads 12.300 s, s is 12 and the loop sleeps in 20 ms steps until it reads
		// 13.000 s.
		long s = System.currentTimeMillis() / 1000;
		while (System.currentTimeMillis() / 1000 == s) {
			Thread.sleep(20);
		}
	}
}
