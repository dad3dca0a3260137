/*
 * Tests the in-app browser. It checks how the address and title are chosen, how back walks the
 * page history before closing, and how JavaScript alert, confirm and prompt become dialogs whose
 * buttons answer the page. It also checks how a download is saved to external storage and offered
 * for opening, and how reaching the recharge-done page ends the screen. The page engine is
 * Robolectric's shadow, so the tests call its client callbacks and push history entries by hand.
 * Check.enabled, which the last test expects to be on, is reset after every test.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.common.Check;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInHttp;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@After
	public void tearDown() {
		// Check.enabled is a static flag that the recharge-done page turns on. Without this reset
		// it would carry into the next test.
		Check.enabled = false;
	}

	@Test
	public void thePageOpensWithItsTitleAndBackWalksThePagesBeforeClosing() {
		WebViewActivity web = feedbackPage();
		WebView view = (WebView) web.findViewById(R.id.WebView01);
		assertEquals("意见反馈", Host.text(web, R.id.title_mid_text));
		// The shadow records loads but builds no history from them, so each address is pushed to
		// history by hand for back to walk.
		String first = shadowOf(view).getLastLoadedUrl();
		assertEquals("https://wap.portal.example/g/s?sid=ANONYMOUS_SID_PLACEHOLDER&aid=wapsupport&fid=535", first);
		shadowOf(view).pushEntryToHistory(first);

		// a link on the page opens in the same view
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://wap.portal.example/next"));
		assertEquals("http://wap.portal.example/next", shadowOf(view).getLastLoadedUrl());
		shadowOf(view).pushEntryToHistory("http://wap.portal.example/next");

		// The first back returns to the earlier page and keeps the screen open. With one entry
		// left, the second back closes it.
		back(web);
		assertFalse(web.isFinishing());
		assertEquals(first, view.getUrl());
		back(web);
		assertTrue(web.isFinishing());
	}

	@Test
	public void aUrlWithoutSchemeGetsHttpAndAnUntitledPageShowsThePageTitle() {
		// The empty title extra makes the screen show the title that the page reports.
		WebViewActivity web = open("wap.portal.example/help", "");
		WebView view = (WebView) web.findViewById(R.id.WebView01);
		assertEquals("http://wap.portal.example/help", shadowOf(view).getLastLoadedUrl());
		WebChromeClient chrome = shadowOf(view).getWebChromeClient();
		chrome.onReceivedTitle(view, "帮助");
		assertEquals("帮助", Host.text(web, R.id.title_mid_text));
		// the pay site's own title is not shown
		chrome.onReceivedTitle(view, "财付通收银台");
		// The ignored title does not clear the header, so the earlier text stays.
		assertEquals("帮助", Host.text(web, R.id.title_mid_text));

		web = open("wap.portal.example/help", "标题");
		// A non-empty title from the intent is kept, whatever title the page reports.
		shadowOf((WebView) web.findViewById(R.id.WebView01)).getWebChromeClient().onReceivedTitle(view, "帮助");
		assertEquals("标题", Host.text(web, R.id.title_mid_text));

		// With no url extra, the screen falls back to its default payment address.
		web = open(null, null);
		assertEquals("http://payment.example", shadowOf((WebView) web.findViewById(R.id.WebView01)).getLastLoadedUrl());
	}

	@Test
	public void javaScriptAlertConfirmAndPromptShowDialogsThatAnswerThePage() {
		WebViewActivity web = feedbackPage();
		WebView view = (WebView) web.findViewById(R.id.WebView01);
		WebChromeClient chrome = shadowOf(view).getWebChromeClient();

		// Each Answer records what a dialog sent back to the page, and its result stays null until
		// then.
		Answer alert = new Answer();
		assertTrue(chrome.onJsAlert(view, "u", "已提交", new JsResult(alert)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("已提交", shadowOf(dialog).getMessage().toString());
		// The page gets no answer until a button is pressed.
		assertNull(alert.result);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(alert.result.getResult());

		Answer yes = new Answer();
		assertTrue(chrome.onJsConfirm(view, "u", "确定吗？", new JsResult(yes)));
		assertEquals("确定吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(yes.result.getResult());
		JsResult no = new JsResult(new Answer());
		chrome.onJsConfirm(view, "u", "确定吗？", no);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		// The negative button cancels the confirm, so the result itself is checked here rather
		// than the receiver.
		assertTrue(shadowOf(no).wasCancelled());

		Answer typed = new Answer();
		// The prompt uses its own layout, which shows the message and the page's default text in
		// separate fields.
		assertTrue(chrome.onJsPrompt(view, "u", "您的名字", "小明", new JsPromptResult(typed)));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的名字", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
		EditText input = (EditText) dialog.findViewById(R.id.etBoy);
		assertEquals("小明", input.getText().toString());
		// The page must get the edited text, not its default.
		input.setText("小红");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("小红", ((JsPromptResult) typed.result).getStringResult());

		JsPromptResult cancelled = new JsPromptResult(new Answer());
		chrome.onJsPrompt(view, "u", "您的名字", "", cancelled);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shadowOf(cancelled).wasCancelled());
		JsPromptResult dismissed = new JsPromptResult(new Answer());
		chrome.onJsPrompt(view, "u", "您的名字", "", dismissed);
		// Cancelling the dialog itself, as the back key would, must also cancel the prompt so the
		// page is not left waiting.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		Host.idle();
		assertTrue(shadowOf(dismissed).wasCancelled());
	}

	@Test
	public void aDownloadLinkSavesTheFileAndOffersToOpenIt() throws Exception {
		// Marks external storage as present so that the download can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WebViewActivity web = feedbackPage();
		WebView view = (WebView) web.findViewById(R.id.WebView01);
		// The file is fetched off the main thread, so the loop below polls up to 500 times at 20
		// ms, about 10 seconds, for the open intent.
		shadowOf(view).getDownloadListener().onDownloadStart(StandInHttp.baseUrl() + "/apk/app1.apk",
				"Mozilla", "", "application/vnd.android.package-archive", 40);
		Intent open = null;
		for (int i = 0; i < 500 && open == null; i++) {
			Thread.sleep(20);
			Host.idle();
			open = Host.nextStarted();
		}
		assertNotNull(open);
		assertEquals("已保存到SD卡。", ShadowToast.getTextOfLatestToast());
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("application/vnd.android.package-archive", open.getType());
		File saved = new File(Uri.parse(open.getDataString()).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "app1.apk"), saved);
		// An APK is a zip archive, and zip files start with the bytes PK, so this shows that the
		// real file body was saved.
		assertEquals("PK", new String(Files.readAllBytes(saved.toPath()), 0, 2, "UTF-8"));
	}

	@Test
	public void aFailedDownloadOrNoSdCardSaysSo() throws Exception {
		WebViewActivity web = feedbackPage();
		WebView view = (WebView) web.findViewById(R.id.WebView01);
		// Without mounted storage the download is refused at once, so the toast is there with no
		// waiting.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		shadowOf(view).getDownloadListener().onDownloadStart(StandInHttp.baseUrl() + "/apk/app1.apk", "", "", "", 0);
		assertEquals("需要SD卡。", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// No file exists at this path, so the fetch fails in the background and the loop below
		// waits for the error toast.
		shadowOf(view).getDownloadListener().onDownloadStart(StandInHttp.baseUrl() + "/none/missing.apk", "", "", "", 0);
		for (int i = 0; i < 500 && !"连接错误！请稍后再试！".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(20);
			Host.idle();
		}
		assertEquals("连接错误！请稍后再试！", ShadowToast.getTextOfLatestToast());
		// After a failure, nothing is offered for opening.
		assertNull(Host.nextStarted());
	}

	@Test
	public void reachingTheRechargeDonePageSaysSoAndCloses() {
		WebViewActivity web = open("http://payment.example/gw/pay.jsp", "财付通");
		WebView view = (WebView) web.findViewById(R.id.WebView01);
		// the page engine reports each page it starts
		shadowOf(view).performSuccessfulPageLoadClientCallbacks();
		// The link to rec_pay.jsp leads to the recharge-done page. Its handling toasts, finishes
		// the screen and turns Check.enabled on.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://payment.example/gw/rec_pay.jsp?orderid=1");
		Host.idle();
		assertEquals("充值已成功", Host.lastToast());
		assertTrue(web.isFinishing());
		assertTrue(Check.enabled);
	}

	/** The settings tab's feedback row, from the app's start. */
	private static WebViewActivity feedbackPage() {
		return (WebViewActivity) Host.openFromSettings(R.id.fankui);
	}

	private static WebViewActivity open(String url, String title) {
		// Null extras are passed through as given, which is how the default-address case is set
		// up.
		return (WebViewActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("url", url).putExtra("title", title));
	}

	private static void click(AlertDialog dialog, int button) {
		// Clicks the dialog's own button view so that its listener runs. The idle call then lets
		// any dismissal posted by that listener finish.
		dialog.getButton(button).performClick();
		Host.idle();
	}

	/** Presses and releases the back key. */
	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Host.idle();
	}

	/** The page's side of a JavaScript dialog: the answer it gets (Robolectric keeps a cancel to itself). */
	private static class Answer implements JsResult.ResultReceiver {
		/**
		 * Set when the page is answered with a value. It stays null when the dialog is cancelled.
		 */
		JsResult result;

		public void onJsResultComplete(JsResult r) {
			result = r;
		}
	}
}
