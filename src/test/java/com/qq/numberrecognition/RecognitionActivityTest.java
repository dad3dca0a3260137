package com.qq.numberrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeStepActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Scanning a card number from the charge screen: camera frames go to the digit recogniser, two
 * equal reads of six or more digits enable Confirm, which fills the field of the scan button.
 */
@RunWith(RobolectricTestRunner.class)
public class RecognitionActivityTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	@Test
	public void twoEqualReadsFillTheFieldOfTheScanButton() {
		ChargeStepActivity c = Host.openCharge(Host.launchToTabs(), 0);
		c.findViewById(R.id.qqcardBut).performClick();
		c.findViewById(R.id.qqNumBtn).performClick();
		RecognitionActivity scan = (RecognitionActivity) Host.follow(c);
		startPreview(scan);
		frame(scan, "1234567890");
		assertFalse(scan.findViewById(R.id.confirmbutton).isEnabled());
		frame(scan, "1234567890");
		assertTrue(scan.findViewById(R.id.confirmbutton).isEnabled());
		assertTrue(Host.texts(scan).contains("1234567890"));
		scan.findViewById(R.id.confirmbutton).performClick();
		assertTrue(scan.isFinishing());
		backTo(c);
		assertEquals("1234567890", ((EditText) c.findViewById(R.id.qqNumET)).getText().toString());
	}

	@Test
	public void shortOrDifferentReadsDoNotEnableConfirmAndRetryStartsOver() {
		ChargeStepActivity c = Host.openCharge(Host.launchToTabs(), 0);
		c.findViewById(R.id.gmPsdBtn).performClick();
		RecognitionActivity scan = (RecognitionActivity) Host.follow(c);
		startPreview(scan);
		frame(scan, "12345");
		frame(scan, "12345");
		assertFalse(scan.findViewById(R.id.confirmbutton).isEnabled());
		frame(scan, "123456");
		frame(scan, "123457");
		assertFalse(scan.findViewById(R.id.confirmbutton).isEnabled());
		frame(scan, "123457");
		assertTrue(scan.findViewById(R.id.confirmbutton).isEnabled());
		scan.findViewById(R.id.retrybutton).performClick();
		assertFalse(scan.findViewById(R.id.confirmbutton).isEnabled());
		frame(scan, "654321");
		frame(scan, "654321");
		scan.findViewById(R.id.confirmbutton).performClick();
		backTo(c);
		assertEquals("654321", ((EditText) c.findViewById(R.id.gmPsdET)).getText().toString());
	}

	@Test
	public void aLandscapeFrameIsReadInsideTheCardWindow() {
		RuntimeEnvironment.setQualifiers("+land");
		ChargeStepActivity c = Host.openCharge(Host.launchToTabs(), 0);
		c.findViewById(R.id.gmPsdBtn).performClick();
		RecognitionActivity scan = (RecognitionActivity) Host.follow(c);
		startPreview(scan);
		// a landscape 640x480 frame, the digits across the middle of the card window: the mask's
		// place, 50 rows up
		View mask = scan.findViewById(R.id.maskimage);
		int row = mask.getTop() - 50 + mask.getHeight() / 2;
		byte[] frame = new byte[640 * 480 * 3 / 2];
		Arrays.fill(frame, (byte) 200);
		int x = mask.getLeft() + 10;
		for (char ch : "123456".toCharArray()) {
			for (int k = 0; k < 2 * (ch - '0' + 1); k++, x++) {
				frame[row * 640 + x] = 0;
			}
			x += 2;
		}
		shadowOf(scan.mCamera).invokePreviewCallback(frame);
		shadowOf(scan.mCamera).invokePreviewCallback(frame);
		assertTrue(Host.texts(scan).contains("123456"));
	}

	/** The system's part: the preview surface comes up, and is told of a change twice. */
	private static void startPreview(Activity a) {
		SurfaceView view = a.findViewById(R.id.camerapreview);
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 480, 640);
			callback.surfaceChanged(holder, 0, 480, 640);
		}
	}

	/**
	 * The camera delivers a portrait 480x640 NV21 frame with the digits drawn as dark bars (digit d
	 * = 2(d+1) pixels) across the middle of the card window, which the screen reads rotated.
	 */
	private static void frame(RecognitionActivity scan, String digits) {
		byte[] frame = new byte[480 * 640 * 3 / 2];
		Arrays.fill(frame, (byte) 200);
		int x = 10;
		for (char ch : digits.toCharArray()) {
			for (int k = 0; k < 2 * (ch - '0' + 1); k++, x++) {
				frame[278 + 25 + (440 - x) * 640] = 0;
			}
			x += 2;
		}
		shadowOf(scan.mCamera).invokePreviewCallback(frame);
	}

	/** The scan screen is gone: the charge screen is paused and resumed. */
	private static void backTo(ChargeStepActivity c) {
		ReflectionHelpers.callInstanceMethod(c, "onPause");
		ReflectionHelpers.callInstanceMethod(c, "onResume");
	}
}
