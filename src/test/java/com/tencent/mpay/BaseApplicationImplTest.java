/*
 * Tests the app-id check the application runs at start-up. The app starts first with the app id
 * StandInServer expects and shows no toast. A changed id and a rerun of onCreate then give exactly
 * one long MyToast with the signature-error title.
 */
package com.tencent.mpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationImplTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void anAppIdTheSignInServiceDoesNotKnowShowsTheSignatureToast() {
		// the app started with the expected app id: nothing said
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().isEmpty());

		// StandInServer now answers for app id 1, so the sign-in service does not know the id the
		// app sends.
		StandInServer.setAppId(1);
		// Reruns the start-up directly, and Host.idle runs the main looper so its outcome reaches
		// the toast list before it is read.
		RuntimeEnvironment.getApplication().onCreate();
		Host.idle();
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		assertEquals(1, toasts.size());
		assertEquals("app签名错误", ((TextView) toasts.get(0).getView().findViewById(R.id.mytoast_title)).getText().toString());
		assertEquals(Toast.LENGTH_LONG, toasts.get(0).getDuration());
	}
}
