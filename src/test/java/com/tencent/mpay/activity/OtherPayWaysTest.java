/*
 * Robolectric tests drive the charge screen opened from the home grid: the web wallet and phone
 * bill forms are filled in and submitted, and then the activity they start, or the toasts they
 * raise, is checked against what StandInServer answers. Each test gets its screen through open,
 * which launches the tab host once per test instance and then opens a grid item. answerWallet
 * swaps the server's wallet command for a fixed reply and keeps the first original in
 * walletCommand, and tearDown puts that original back so later tests see the usual answers. The
 * tip test walks five buttons and checks each page it opens.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.common.SmsRecevier;
import com.tencent.qphone.base.remote.FromServiceMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The web wallet and phone bill pages of the charge screen, and the tip pages of each pay way. */
@RunWith(RobolectricTestRunner.class)
public class OtherPayWaysTest {

	/**
	 * Command name the web wallet request goes under; answerWallet and tearDown both key the
	 * server's command map with it.
	 */
	private static final String WALLET = "MPaySvc.RequestPayAccount";

	private MpayTab tab;
	/**
	 * The wallet command that was registered before the first answerWallet call, or null when this
	 * test never replaced it.
	 */
	private StandInServer.Command walletCommand;

	@Before
	public void setUp() {
		Host.prepare();
	}

	@After
	public void tearDown() {
		// The restore runs only when answerWallet ran. It also undoes the error lambda set later
		// in the busy test, because walletCommand was captured before that lambda replaced the
		// command.
		if (walletCommand != null) {
			StandInServer.addCommand(WALLET, walletCommand);
		}
	}

	@Test
	public void theWebWalletOpensItsPayPage() {
		ChargeStepActivity c = open(0);
		c.findViewById(R.id.tenBut).performClick();
		Host.type(c, R.id.tenQQET, "10001");
		c.findViewById(R.id.tenCommitBut).performClick();
		// Idling lets the server's answer be handled before the started activity is read.
		Host.idle();
		Activity web = Host.follow(c);
		assertTrue(web instanceof WebViewActivity);
		String url = web.getIntent().getStringExtra("url");
		// The pay URL must point at the local server on any port, with an order id of TP plus
		// digits. The url doubles as the assertion message so a mismatch prints it.
		assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/page/pay\\?orderid=TP\\d+"));
		// The WebView found anywhere under the decor view must have loaded exactly the url passed
		// in the intent extra.
		assertEquals(url, shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
	}

	@Test
	public void theWebWalletSaysBusyForAnEmptyUrlAndShowsAFailedAnswer() {
		ChargeStepActivity c = open(0);
		c.findViewById(R.id.tenBut).performClick();
		Host.type(c, R.id.tenQQET, "10001");
		// Result 0 with an empty pay URL: the screen stays put and shows the busy toast instead of
		// opening a page.
		answerWallet("0", "", "");
		c.findViewById(R.id.tenCommitBut).performClick();
		Host.idle();
		assertEquals(null, Host.follow(c));
		assertTrue(Host.toasts().contains("系统繁忙，请稍候再试。"));

		// A non-zero result carries its msg into the failed page's text, traced here with result
		// 9.
		answerWallet("9", "", "余额不足");
		c.findViewById(R.id.tenCommitBut).performClick();
		Host.idle();
		assertTrue(Host.texts(Host.follow(c)).contains("充值失败 | 失败原因：余额不足"));

		// a failed request ends the wait with a notice
		StandInServer.addCommand(WALLET, r -> new FromServiceMsg(r.cmd, StandInServer.CODE_SERVER_ERROR, new byte[0]));
		c.findViewById(R.id.tenCommitBut).performClick();
		Host.idle();
		assertEquals("网络异常 请稍后再试", Host.lastToast());
		// After the failed request the commit button is enabled again, so the user can submit once
		// more.
		assertTrue(c.findViewById(R.id.tenCommitBut).isEnabled());
	}

	@Test
	public void thePhoneBillShowsTheCarrierAndPays() {
		ChargeStepActivity c = open(0);
		c.findViewById(R.id.telBut).performClick();
		Host.type(c, R.id.telQQET, "10001");
		// 17712345678 is answered as unsupported, so the carrier line shows the error text instead
		// of a province.
		Host.type(c, R.id.telET, "17712345678");
		Host.idle();
		assertEquals("手机号有误 暂不支持该地区", Host.text(c, R.id.telNumAttr));
		Host.type(c, R.id.telET, "13812345678");
		Host.idle();
		// 13812345678 resolves to a province with a daily limit of 500.
		assertEquals("广东 (每日限额:500)", Host.text(c, R.id.telNumAttr));

		// With paying left off, the first submit gives the unpaid failure page. After
		// setPaying(true), the same submit gives the success page.
		c.findViewById(R.id.telCommitBut).performClick();
		Host.idle();
		assertTrue(Host.texts(Host.follow(c)).contains("充值失败 | 失败原因：未付款"));
		StandInServer.setPaying(true);
		c.findViewById(R.id.telCommitBut).performClick();
		Host.idle();
		assertTrue(Host.texts(Host.follow(c)).contains("充值成功 | 充值成功，可到账户明细中查看"));
		// A phone bill payment leaves an SmsRecevier registered for incoming SMS broadcasts. Only
		// the first matching receiver is checked.
		List<android.content.BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("android.provider.Telephony.SMS_RECEIVED"));
		assertTrue(receivers.size() > 0 && receivers.get(0) instanceof SmsRecevier);
	}

	@Test
	public void thePhoneBillAmountsFollowTheAppId() {
		ChargeStepActivity coin = open(0);
		coin.findViewById(R.id.telBut).performClick();
		Host.type(coin, R.id.telQQET, "10001");
		// A ten-digit number fails the number check before the amount is looked at.
		Host.type(coin, R.id.telET, "1381234567");
		coin.findViewById(R.id.telCommitBut).performClick();
		Host.type(coin, R.id.telET, "13812345678");
		amount(coin, "51");
		coin.findViewById(R.id.telCommitBut).performClick();

		// Grid position 1 reads amounts as ten units per yuan: 510 is over 50 yuan, 5 is under 1
		// yuan, and 15 passes both bounds but is not a multiple of 10.
		ChargeStepActivity point = open(1);
		point.findViewById(R.id.telBut).performClick();
		Host.type(point, R.id.telQQET, "10001");
		Host.type(point, R.id.telET, "13812345678");
		amount(point, "510");
		point.findViewById(R.id.telCommitBut).performClick();
		amount(point, "5");
		point.findViewById(R.id.telCommitBut).performClick();
		amount(point, "15");
		point.findViewById(R.id.telCommitBut).performClick();
		Host.idle();
		assertEquals(java.util.Arrays.asList("请输入正确的手机号码", "单笔充值不能大于50元", "单笔充值不能大于50元",
				"单笔充值不能小于1元", "请输入10的倍数数量"), Host.toasts());
		// None of the rejected submits on the second screen started an activity.
		assertEquals(null, Host.follow(point));
	}

	@Test
	public void eachTipButtonOpensThatPayWaysTips() {
		ChargeStepActivity c = open(2);
		int[] buttons = { R.id.WenXingmBut, R.id.WenXinqqBut, R.id.WenXinmoreBut, R.id.WenXintenBut, R.id.WenXintelBut };
		// types[i] and tips[i] belong to buttons[i]; the three arrays are read in parallel by
		// index.
		int[] types = { 10, 5, 3, 7, 1 };
		String[] tips = { "充值卡支付：", "QQ卡支付：", "更多支付方式：", "财付通支付：", "手机话费支付：" };
		for (int i = 0; i < buttons.length; i++) {
			c.findViewById(buttons[i]).performClick();
			Activity tips1 = Host.follow(c);
			assertTrue(tips1 instanceof WenxinActivity);
			assertEquals(types[i], tips1.getIntent().getIntExtra("typeId", -1));
			// The tips page text starts with the back button, the title and the tip header,
			// followed by that pay way's own heading.
			assertTrue(Host.texts(tips1).startsWith("返回 | 温馨提示 | 【温馨提示】 | " + tips[i]));
		}
	}

	// ---- helpers ----

	/** From the app's start: skips the guide, then taps the home grid item. */
	private ChargeStepActivity open(int position) {
		// A second open in the same test reuses this tab host and only opens another grid item.
		if (tab == null) {
			tab = Host.launchToTabs();
		}
		return Host.openCharge(tab, position);
	}

	/** Lets the stand-in answer the web wallet with this result, pay URL and message. */
	private void answerWallet(final String result, final String url, final String msg) {
		// The original is captured only on the first call, so later calls in the same test never
		// save a replacement as the original.
		if (walletCommand == null) {
			// The command map is read reflectively from the static field commands.
			Map<String, StandInServer.Command> commands = ReflectionHelpers.getStaticField(StandInServer.class, "commands");
			walletCommand = commands.get(WALLET);
		}
		StandInServer.addCommand(WALLET, new StandInServer.Command() {
			public FromServiceMsg run(StandInServer.Request r) {
				// Only result, tenpayurl and msg vary between calls; orderid, cash and busiflow
				// are fixed.
				HashMap<String, String> rsp = new HashMap<String, String>();
				rsp.put("result", result);
				rsp.put("orderid", "");
				rsp.put("cash", "0");
				rsp.put("busiflow", "7");
				rsp.put("tenpayurl", url);
				rsp.put("msg", msg);
				// The map is packed under RequestpayRsp with UTF-8 encoding and returned with code
				// 1000 for the requesting command.
				UniPacket out = new UniPacket(true);
				out.setEncodeName("UTF-8");
				out.put("RequestpayRsp", rsp);
				return new FromServiceMsg(r.cmd, 1000, out.encode());
			}
		});
	}

	/**
	 * Looks mountET up under telRL, so the amount field set is the phone bill form's.
	 */
	private static void amount(Activity c, String s) {
		((EditText) c.findViewById(R.id.telRL).findViewById(R.id.mountET)).setText(s);
	}

	/**
	 * Depth-first search from v, v itself included, returning the first view of the type, or null
	 * when there is none. Children are visited in index order, so a nested match in an earlier
	 * child wins over a later sibling.
	 */
	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
