/*
 * Drives the QQ card balance query, opened from the settings row. Each attempt types a card number
 * and password, submits, runs queued work and follows whatever screen the query started. A known
 * card opens the result screen with its number and balance. A wrong password, an unknown card, no
 * answer or malformed input starts nothing and leaves a toast. After every attempt the submit
 * button must be enabled again.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QueryQQCardActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void aKnownCardShowsItsNumberAndBalance() {
		QueryQQCardActivity query = queryScreen();
		Activity result = query(query, "1234567890", "123456789012");
		assertTrue(result instanceof QueryQQCardResultActivity);
		assertEquals("1234567890", Host.text(result, R.id.queryCardResult_account_txt));
		// The balance is shown as a decimal amount, in the same way that a raw 1250 is shown as
		// 12.5 in the last test.
		assertEquals("50.0", Host.text(result, R.id.queryCardResult_amout_txt));
		assertTrue(query.findViewById(R.id.Button_submit).isEnabled());
		// The progress view is hidden again once the answer has arrived.
		assertEquals(View.GONE, query.findViewById(R.id.progress).getVisibility());

		result.findViewById(R.id.Button_back).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void aWrongPasswordAnUnknownCardOrNoAnswerEndsInTheAppsMessage() {
		QueryQQCardActivity query = queryScreen();
		// Null means that no screen was started. The toast then carries the app's own failure
		// text.
		assertNull(query(query, "1234567890", "000000000000"));
		assertEquals("查询QQ卡余额失败，请重试！", Host.lastToast());
		assertTrue(query.findViewById(R.id.Button_submit).isEnabled());

		assertNull(query(query, "9999999999", "123456789012"));
		assertEquals("查询QQ卡余额失败，请重试！", Host.lastToast());

		// no answer: the messaging client's message
		StandInServer.setTimingOut("MPaySvc.QCardBalance");
		assertNull(query(query, "1234567890", "123456789012"));
		assertEquals("信息超时", Host.lastToast());
		assertTrue(query.findViewById(R.id.Button_submit).isEnabled());
	}

	@Test
	public void inputThatIsNoQQCardIsNotSentAndSaysWhatIsMissing() {
		QueryQQCardActivity query = queryScreen();
		// Each row gives a card number, a password and the expected toast. The rows are both
		// fields empty, a password of one space (which counts as missing), and a nine-digit
		// number, one digit short of the ten used elsewhere. None of them may start a screen.
		String[][] cases = {
				{ "", "", "请输入QQ卡号和密码" },
				{ "1234567890", " ", "请输入QQ卡密码" },
				{ "123456789", "123456789012", "请输入正确的QQ卡号和密码" } };
		for (String[] c : cases) {
			assertNull(query(query, c[0], c[1]));
			assertEquals(c[2], Host.lastToast());
			assertTrue(query.findViewById(R.id.Button_submit).isEnabled());
		}
	}

	@Test
	public void backClosesTheQueryAndTheResult() {
		QueryQQCardActivity query = queryScreen();
		query.findViewById(R.id.queryButton).performClick();
		assertTrue(query.isFinishing());

		// Starts the result screen directly with the extras a query would pass. This checks the
		// amount format and the back key without a server.
		Activity result = Host.start(new Intent(RuntimeEnvironment.getApplication(), QueryQQCardResultActivity.class)
				.putExtra("qqNumET", "1234567891").putExtra("QQCardBalance", "1250"));
		assertEquals("12.5", Host.text(result, R.id.queryCardResult_amout_txt));
		// True means the screen handled the back key itself rather than leaving it to the default
		// handling.
		assertTrue(result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(result.isFinishing());
	}

	/** The settings tab's QQ card row, from the app's start. */
	private static QueryQQCardActivity queryScreen() {
		return (QueryQQCardActivity) Host.openFromSettings(R.id.queryqqcard);
	}

	/** Types the card and submits; the screen started, or null. */
	private static Activity query(QueryQQCardActivity query, String no, String password) {
		((TextView) query.findViewById(R.id.qqET)).setText(no);
		((TextView) query.findViewById(R.id.qqCardET)).setText(password);
		query.findViewById(R.id.Button_submit).performClick();
		// Lets the work queued by submit run before following, so that a screen started by the
		// answer is found.
		Host.idle();
		return Host.follow(query);
	}
}
