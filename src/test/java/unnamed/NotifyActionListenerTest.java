package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.activity.LoginActivity;
import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.MyInfoActivity;
import com.tencent.mpay.activity.UserGuideActivity;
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
		stopHeartbeat();
		Host.prepare();
	}

	@After
	public void tearDown() throws InterruptedException {
		stopHeartbeat();
	}

	@Test
	public void pushedNotifyDataShowsANotificationThatOpensTheSettingTab() throws Exception {
		LoginActivity login = openLogin();
		((EditText) login.findViewById(R.id.login_name_input)).setText("10001");
		((EditText) login.findViewById(R.id.login_password_input)).setText("test1234");
		login.findViewById(R.id.login_login_btn).performClick();
		Host.idle();
		assertTrue(AccountManager.getInstance().autoLogin);

		// a paid order completes on the stand-in (the plugin's pay.php), which pushes its NotifyData
		StandInServer.setPaying(true);
		InputStream in = new URL("http://" + System.getProperty("mpay.pay.host")
				+ "/pay/main/pay.php?orderInfo=x_g0007_1_2_3_4_10_5_6&orderTime=1").openStream();
		in.readAllBytes();
		in.close();
		Host.idle();

		NotificationManager nm = (NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(nm).getAllNotifications();
		assertEquals(1, all.size());
		Notification n = all.get(0);
		assertEquals("手机支付消息", shadowOf(n).getContentTitle().toString());
		assertTrue(shadowOf(n).getContentText().toString().contains("充值成功"));

		MpayTab tab = (MpayTab) Host.start(shadowOf(n.contentIntent).getSavedIntent());
		assertEquals(3, MpayTab.getCurrentTab(tab));
		assertTrue(tab.getLocalActivityManager().getActivity("setting_activity") instanceof MyInfoActivity);
	}

	/** From the app's start to the login screen on tab 2 ("query"). */
	private static LoginActivity openLogin() {
		Activity splash = Host.launch();
		Host.idle(5000);
		Activity next = Host.follow(splash);
		if (next instanceof UserGuideActivity) {
			next.findViewById(R.id.skip_btn).performClick();
			next = Host.follow(next);
		}
		MpayTab tab = (MpayTab) next;
		GridView grid = (GridView) tab.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Host.idle();
		return (LoginActivity) tab.getLocalActivityManager().getActivity("query_activity");
	}

	/** Logs out as the app does (autoLogin off) and waits for this sandbox's heartbeat threads to end. */
	private static void stopHeartbeat() throws InterruptedException {
		AccountManager.getInstance().autoLogin = false;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof PushHeartbeatThread) {
				t.join(3000);
			}
		}
	}
}
