/*
 * Drives the app from login to tab 2 and checks the account's avatar in two places. The first is
 * the account's database row, where the face column must equal the bytes served at
 * /avatar/10001.png. The second is the first row of the login screen's account dropdown, where the
 * image must be 48 pixels wide. The heartbeat is stopped before and after each test, and again
 * before the second login screen opens.
 */
package com.tencent.mpay.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.ViewGroup;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.activity.LoginActivity;
import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.QQIndividualActivity;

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
		Host.stopHeartbeat();
		Host.prepare();
		// a new process: no FaceIconManager made by an earlier test's activity
		ReflectionHelpers.setStaticField(FaceIconManager.class, "instance", null);
	}

	@After
	public void tearDown() throws InterruptedException {
		Host.stopHeartbeat();
	}

	@Test
	public void avatarIsDownloadedStoredWithTheAccountAndShownInItsDropdownRow() throws Exception {
		LoginActivity login = Host.openLogin();
		Host.logIn(login, "10001", "test1234");
		MpayTab tab = (MpayTab) Host.follow(login);
		Host.tap(tab, 2);
		// Tab 2 must host QQIndividualActivity under the key query_activity before the stored
		// avatar is read.
		assertTrue(tab.getLocalActivityManager().getActivity("query_activity") instanceof QQIndividualActivity);

		// The expected bytes are fetched from the same host named by the system property
		// mpay.pay.host, so the test keeps no copy of the image.
		InputStream in = new URL("http://" + System.getProperty("mpay.pay.host") + "/avatar/10001.png").openStream();
		byte[] avatar = in.readAllBytes();
		in.close();
		DBManager db = new DBManager(login.getApplicationContext()).open();
		// Only the face image column is asked for, so getBlob(0) reads that column of the row for
		// account 10001.
		Cursor c = db.queryByAccount(new String[] { db.getFaceImgColumn() }, new String[] { "10001" });
		assertArrayEquals(avatar, c.getBlob(0));
		c.close();
		db.close();

		Host.stopHeartbeat();
		login = Host.openLogin();
		// The dropdown is clicked and Host.idle() called before the adapter is read; row 0's first
		// child must be an ImageView holding a BitmapDrawable, or the casts fail.
		login.findViewById(R.id.login_username_dropdown).performClick();
		Host.idle();
		ListView list = LoginActivity.getAccountListView(login);
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		BitmapDrawable face = (BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable();
		assertEquals(48, face.getBitmap().getWidth());
	}
}
