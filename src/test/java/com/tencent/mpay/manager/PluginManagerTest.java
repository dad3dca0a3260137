/*
 * Drives the plugin button on the charge screen's "more" page in two cases. With no plugin
 * installed, the test accepts the offer dialog and waits for the progress dialog to close. It then
 * checks the file saved at Mpay/Mpay.apk under external storage, the progress maximum and the
 * installer intent. With a plugin package registered in the shadow package manager, a tap while
 * the server is not paying gives an order-failed toast and no progress dialog. A tap after
 * StandInServer.setPaying(true) starts the plugin's action with the order data. waitFor alternates
 * sleeps with Host.idle() until the work running on other threads shows a result.
 */
package com.tencent.mpay.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeStepActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The payment plugin of the charge screen's "more" page: offered when missing, else paid through. */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void aMissingPluginIsOfferedDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
		ChargeStepActivity c = openMorePage();
		c.findViewById(R.id.setupBtn).performClick();
		// ProgressDialog extends AlertDialog, so the second check keeps the later progress dialog
		// from passing for the offer.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您还没有安装最新版银联插件~", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The dialog is held in a local first, so the wait ends when this download's dialog
		// closes, not when some later dialog appears.
		waitFor(() -> !progress.isShowing());

		File apk = new File(Environment.getExternalStorageDirectory(), "Mpay/Mpay.apk");
		String bytes = new String(Files.readAllBytes(apk.toPath()), "UTF-8");
		// The file holds exactly the body served for /apk/uppayplugin1_1.apk, and its length must
		// also be the progress maximum.
		assertEquals("PK\003\004 stand-in apk /apk/uppayplugin1_1.apk", bytes);
		assertEquals(bytes.length(), progress.getMax());
		Intent install = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file://" + apk, install.getDataString());
	}

	@Test
	public void anInstalledPluginGetsTheSignedOrderOnlyWhenPaid() throws Exception {
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = "com.example.uppay";
		plugin.applicationInfo = new ApplicationInfo();
		plugin.applicationInfo.packageName = plugin.packageName;
		plugin.applicationInfo.metaData = new Bundle();
		// The mime value set here reappears at the end as the prefix of the pay intent's action.
		plugin.applicationInfo.metaData.putString("plugin_mime", "com.tencent.qqmarket.uppayplugin");
		plugin.applicationInfo.metaData.putInt("plugin_version", 2);
		plugin.signatures = new Signature[] { new Signature("abcd") };
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);

		ChargeStepActivity c = openMorePage();
		c.findViewById(R.id.setupBtn).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() > 0);
		Toast unpaid = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().get(0);
		assertEquals("下单失败", ((TextView) unpaid.getView().findViewById(R.id.mytoast_title)).getText().toString());
		// The failed order leaves no progress dialog on the activity.
		assertEquals(null, ChargeStepActivity.getProgressDialog(c));

		StandInServer.setPaying(true);
		// the page takes one plugin request each 2 s (wall clock)
		Thread.sleep(2000);
		c.findViewById(R.id.setupBtn).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent pay = Host.nextStarted();
		assertEquals("com.tencent.qqmarket.uppayplugin.action.MAIN", pay.getAction());
		// paydata must carry an MP order id, the uin typed on the page, the amount 10 and a
		// 14-digit orderTime; the actual string is the assertion message, so a mismatch shows it.
		assertTrue(pay.getStringExtra("paydata"), pay.getStringExtra("paydata").matches("orderid=MP\\d+&uin=10001&appid=\\w+&amount=10&orderTime=\\d{14}"));
		assertEquals("goodid=1", pay.getStringExtra("ext"));
	}

	/** From the app's start to the "more" page of Q币充值, the account typed in. */
	private static ChargeStepActivity openMorePage() {
		// Opens the charge screen at index 0 from the tabs and types 10001 into the more page's QQ
		// field; the caller still has to tap setupBtn.
		ChargeStepActivity c = Host.openCharge(Host.launchToTabs(), 0);
		c.findViewById(R.id.moreBut).performClick();
		EditText uin = c.findViewById(R.id.moreQQET);
		uin.setText("10001");
		return c;
	}

	/** Lets the plugin's threads and the main looper run until the condition holds (10 s at most). */
	private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// The condition is tested before each 50 ms sleep, so one that already holds returns at
		// once; the final assertTrue turns a timeout into a test failure.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			Host.idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
