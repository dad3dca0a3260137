/*
 * Robolectric tests for the settings tab: its rows open other screens, the feedback link carries
 * the sid when logged in, logout asks and then clears the account, and the update check leads to
 * its dialogs, the download and the install request. Each test taps tab 3 of the Host tab screen
 * to reach MyInfoActivity, and StandInServer's update answers are set with setTimingOut and
 * setLatestVersion. The download tests poll on the main thread until a result from the background
 * arrives. The forced-update test installs a SecurityManager whose checkExit throws, so the app's
 * exit call surfaces as an exception, and it removes the manager afterwards.
 */
package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.manager.AccountManager;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import unnamed.UpdateProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@After
	public void tearDown() {
		AccountManager.getInstance().autoLogin = false;
	}

	@Test
	public void rowsOpenTheCardQueryFeedbackRecommendationsAndAbout() {
		MyInfoActivity settings = settings(Host.tabHost());
		settings.findViewById(R.id.queryqqcard).performClick();
		assertTrue(Host.follow(settings) instanceof QueryQQCardActivity);

		settings.findViewById(R.id.fankui).performClick();
		Activity web = Host.follow(settings);
		assertEquals("意见反馈", web.getIntent().getStringExtra("title"));
		// While logged out, the sid in the link is this fixed value rather than a pin.
		assertEquals("https://wap.portal.example/g/s?sid=ANONYMOUS_SID_PLACEHOLDER&aid=wapsupport&fid=535",
				shadowOf((WebView) web.findViewById(R.id.WebView01)).getLastLoadedUrl());

		settings.findViewById(R.id.tuijian).performClick();
		assertTrue(Host.follow(settings) instanceof AppRecommendActivity);

		settings.findViewById(R.id.about).performClick();
		Activity about = Host.follow(settings);
		assertTrue(about instanceof AboutActivity);
		about.findViewById(R.id.about_back).performClick();
		// The about screen's back control finishes it.
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackCarriesTheSidWhenLoggedIn() {
		MpayTab tab = Host.tabHost();
		Host.logIn(tab);
		MyInfoActivity settings = settings(tab);
		settings.findViewById(R.id.fankui).performClick();
		String sid = AccountManager.getInstance().pin;
		assertFalse(sid.isEmpty());
		assertEquals("https://wap.portal.example/g/s?sid=" + sid + "&aid=wapsupport&fid=535",
				Host.follow(settings).getIntent().getStringExtra("url"));
	}

	@Test
	public void logoutAsksWhenLoggedInThenClearsTheAccountAndSaysNotLoggedInAfterwards() {
		MpayTab tab = Host.tabHost();
		MyInfoActivity settings = settings(tab);
		settings.findViewById(R.id.logout).performClick();
		assertEquals("您还没有登录！", Host.lastToast());

		Host.logIn(tab);
		settings = settings(tab);
		settings.findViewById(R.id.logout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要注销当前账号吗？", ((TextView) dialog.findViewById(R.id.alerttext)).getText().toString());
		// Cancel leaves the account logged in.
		dialog.findViewById(R.id.alertcancel).performClick();
		Host.idle();
		assertTrue(AccountManager.getInstance().autoLogin);

		// the closed dialog no longer counts: the row asks again
		settings.findViewById(R.id.logout).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// OK closes the dialog, clears the account's login flag and user name, and confirms with a
		// toast.
		dialog.findViewById(R.id.alertok).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(AccountManager.getInstance().autoLogin);
		assertEquals("", AccountManager.getInstance().userName);
		assertEquals("注销成功!", Host.lastToast());

		// After logout, the row goes back to the not-logged-in toast.
		settings.findViewById(R.id.logout).performClick();
		assertEquals("您还没有登录！", Host.lastToast());
	}

	@Test
	public void checkForUpdateSaysFailedOrLatestOrAsksAndOkDownloadsAndAsksToInstall() throws Exception {
		MyInfoActivity settings = settings(Host.tabHost());
		// A timed-out CheckUpdate gives the failure toast; once the timeout is cleared,
		// StandInServer answers that no newer version exists.
		StandInServer.setTimingOut("MPaySvc.CheckUpdate");
		settings.findViewById(R.id.update).performClick();
		Host.idle();
		assertEquals("检查更新失败，请稍后重试！", Host.lastToast());

		StandInServer.setTimingOut(null);
		settings.findViewById(R.id.update).performClick();
		Host.idle();
		assertEquals("已经是最新版本了！", Host.lastToast());

		// Version 1.1 with a last argument of 1 gives a prompt that can be declined; 2 gives the
		// forced prompt tested below.
		StandInServer.setLatestVersion("1.1", 1);
		settings.findViewById(R.id.update).performClick();
		Host.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本，是否现在更新？", ((TextView) dialog.findViewById(R.id.alerttext)).getText().toString());
		dialog.findViewById(R.id.alertcancel).performClick();
		assertFalse(dialog.isShowing());
		// Declining the update starts nothing.
		assertNull(Host.nextStarted());

		settings.findViewById(R.id.update).performClick();
		Host.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.alertok).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof UpdateProgressDialog && progress.isShowing());
		Intent install = null;
		// Allows up to 500 rounds of 20 ms, about ten seconds, for the install intent to be
		// started.
		for (int i = 0; i < 500 && install == null; i++) {
			Thread.sleep(20);
			Host.idle();
			install = Host.nextStarted();
		}
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file named by the intent's data is read back; an apk is a zip archive, and a zip
		// starts with PK.
		byte[] apk = Files.readAllBytes(new File(Uri.parse(install.getDataString()).getPath()).toPath());
		assertEquals("PK", new String(apk, 0, 2, "UTF-8"));
		// The progress dialog closes once the install is requested.
		assertFalse(progress.isShowing());
	}

	@Test
	public void aFailedUpdateDownloadSaysSoInItsDialog() throws Exception {
		// a file where the download folder goes: the apk can't be written
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Mpay").createNewFile());
		StandInServer.setLatestVersion("1.1", 1);
		MyInfoActivity settings = settings(Host.tabHost());
		settings.findViewById(R.id.update).performClick();
		Host.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.alertok).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// A failure shows up as the progress dialog's message; the dialog stays open and no
		// install is started.
		for (int i = 0; i < 500 && !"下载失败，请稍后重试".equals(shadowOf(progress).getMessage()); i++) {
			Thread.sleep(20);
			Host.idle();
		}
		assertEquals("下载失败，请稍后重试", shadowOf(progress).getMessage());
		assertTrue(progress.isShowing());
		assertNull(Host.nextStarted());
	}

	@Test
	public void cancellingAForcedUpdateExits() {
		StandInServer.setLatestVersion("1.1", 2);
		MyInfoActivity settings = settings(Host.tabHost());
		settings.findViewById(R.id.update).performClick();
		Host.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本，需要更新后才能继续使用。", ((TextView) dialog.findViewById(R.id.alerttext)).getText().toString());
		// Every permission check is allowed, so only exit is blocked, and any System.exit becomes
		// a SecurityException that carries its status.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.findViewById(R.id.alertcancel).performClick();
			// Reaching this line means cancel returned without exiting.
			fail("a forced update goes on only through the update");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removing the manager in finally restores normal exits for later tests, even when the
			// assertions fail.
			System.setSecurityManager(null);
		}
	}

	/** Taps the settings tab. */
	private static MyInfoActivity settings(MpayTab tab) {
		// Tab index 3 is the settings tab, and the current activity of the tab's
		// LocalActivityManager is its screen.
		Host.tap(tab, 3);
		return (MyInfoActivity) tab.getLocalActivityManager().getCurrentActivity();
	}
}
