/*
 * Logs account 10001 in, then makes the server complete a paid order by fetching pay.php from the
 * host named by mpay.pay.host. It checks that one notification is posted, with the pay message
 * title and a success text. Its content intent must open MpayTab on tab 3, with MyInfoActivity
 * under setting_activity. The heartbeat is stopped before and after the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.tencent.mpay.Host;
import com.tencent.mpay.activity.LoginActivity;
import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.MyInfoActivity;
import com.tencent.mpay.manager.AccountManager;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NotifyActionListenerTest {

	@Before
	public void setUp() throws InterruptedException {
		Host.stopHeartbeat();
		Host.prepare();
	}

	@After
	public void tearDown() throws InterruptedException {
		Host.stopHeartbeat();
	}

	@Test
	public void pushedNotifyDataShowsANotificationThatOpensTheSettingTab() throws Exception {
		LoginActivity login = Host.openLogin();
		Host.logIn(login, "10001", "test1234");
		// The login must leave autoLogin on before the order is paid.
		assertTrue(AccountManager.getInstance().autoLogin);

		// a paid order completes on the stand-in (the plugin's pay.php), which pushes its NotifyData
		StandInServer.setPaying(true);
		InputStream in = new URL("http://" + System.getProperty("mpay.pay.host")
				+ "/pay/main/pay.php?orderInfo=x_g0007_1_2_3_4_10_5_6&orderTime=1").openStream();
		// The response body is read fully and dropped; only the notification that follows is
		// checked.
		in.readAllBytes();
		in.close();
		Host.idle();

		NotificationManager nm = (NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(nm).getAllNotifications();
		// Exactly one notification must exist, so any other one posted since login fails this
		// count.
		assertEquals(1, all.size());
		Notification n = all.get(0);
		assertEquals("手机支付消息", shadowOf(n).getContentTitle().toString());
		assertTrue(shadowOf(n).getContentText().toString().contains("充值成功"));

		// The PendingIntent's saved intent is started directly rather than by tapping the
		// notification.
		MpayTab tab = (MpayTab) Host.start(shadowOf(n.contentIntent).getSavedIntent());
		assertEquals(3, MpayTab.getCurrentTab(tab));
		assertTrue(tab.getLocalActivityManager().getActivity("setting_activity") instanceof MyInfoActivity);
	}
}
