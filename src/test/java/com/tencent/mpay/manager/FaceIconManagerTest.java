package com.tencent.mpay.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.ViewGroup;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.activity.LoginActivity;
import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.activity.UserGuideActivity;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FaceIconManagerTest {

	@Before
	public void setUp() throws InterruptedException {
		stopHeartbeat();
		Host.prepare();
		// a new process: no FaceIconManager made by an earlier test's activity
		ReflectionHelpers.setStaticField(FaceIconManager.class, "instance", null);
	}

	@After
	public void tearDown() throws InterruptedException {
		stopHeartbeat();
	}

	@Test
	public void avatarIsDownloadedStoredWithTheAccountAndShownInItsDropdownRow() throws Exception {
		LoginActivity login = openTab2();
		((EditText) login.findViewById(R.id.login_name_input)).setText("10001");
		((EditText) login.findViewById(R.id.login_password_input)).setText("test1234");
		login.findViewById(R.id.login_login_btn).performClick();
		Host.idle();
		MpayTab tab = (MpayTab) Host.follow(login);
		GridView grid = (GridView) tab.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Host.idle();
		assertTrue(tab.getLocalActivityManager().getActivity("query_activity") instanceof QQIndividualActivity);

		InputStream in = new URL("http://" + System.getProperty("mpay.pay.host") + "/avatar/10001.png").openStream();
		byte[] avatar = in.readAllBytes();
		in.close();
		DBManager db = new DBManager(login.getApplicationContext()).open();
		Cursor c = db.queryByAccount(new String[] { db.getFaceImgColumn() }, new String[] { "10001" });
		assertArrayEquals(avatar, c.getBlob(0));
		c.close();
		db.close();

		stopHeartbeat();
		login = openTab2();
		login.findViewById(R.id.login_username_dropdown).performClick();
		Host.idle();
		ListView list = LoginActivity.getAccountListView(login);
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		BitmapDrawable face = (BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable();
		assertEquals(48, face.getBitmap().getWidth());
	}

	/** From the app's start to the tab 2 ("query") screen. */
	private static LoginActivity openTab2() {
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
			if (t.getClass().getName().equals("unnamed.PushHeartbeatThread")
					&& t.getClass().getClassLoader() == AccountManager.class.getClassLoader()) {
				t.join(3000);
			}
		}
	}
}
