package com.tencent.mpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.tencent.mpay.Host;
import com.tencent.mpay.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Scanning on a phone of SDK 7 or lower: the charge screen opens CaptureActivity, whose scan
 * button sends the latest camera frame to the decode thread and its scanner.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	private String sdk;

	@Before
	public void setUp() {
		Host.prepare();
		sdk = Build.VERSION.SDK;
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "7");
	}

	@After
	public void tearDown() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", sdk);
	}

	@Test
	public void aScannedPasswordGoesIntoTheQqCardPasswordField() throws Exception {
		ChargeStepActivity c = Host.openCharge(Host.launchToTabs(), 0);
		c.findViewById(R.id.qqcardBut).performClick();
		c.findViewById(R.id.qqPsdBtn).performClick();
		CaptureActivity capture = (CaptureActivity) Host.follow(c);
		assertEquals(3, capture.getIntent().getIntExtra("key", -1));
		assertTrue(Host.texts(capture).startsWith("请扫描QQ卡密码"));

		capture.findViewById(R.id.scan).performClick();
		Host.idle();
		assertEquals("未取到图像，请对准卡片后重试", capture.serialNo.getText().toString());
		Camera camera = startPreview(capture);
		frame(camera, "");
		scan(capture);
		assertEquals("未识别出数字，请重试", capture.serialNo.getText().toString());
		assertFalse(capture.findViewById(R.id.backToCharge).isEnabled());
		frame(camera, "123456789012");
		scan(capture);
		assertEquals("123456789012", capture.serialNo.getText().toString());

		capture.findViewById(R.id.backToCharge).performClick();
		assertTrue(capture.isFinishing());
		ReflectionHelpers.callInstanceMethod(c, "onPause");
		ReflectionHelpers.callInstanceMethod(c, "onResume");
		assertEquals("123456789012", ((EditText) c.findViewById(R.id.qqPsdET)).getText().toString());
	}

	/** The system's part: the preview surface comes up and the camera opens on it. */
	private static Camera startPreview(CaptureActivity capture) {
		SurfaceView view = capture.findViewById(R.id.preview_view);
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 480, 640);
		}
		return ReflectionHelpers.getField(capture, "camera");
	}

	/** A preview frame with the digits drawn as dark bars (digit d = 2(d+1) pixels) on its middle row. */
	private static void frame(Camera camera, String digits) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 200);
		int x = 10;
		for (char ch : digits.toCharArray()) {
			for (int k = 0; k < 2 * (ch - '0' + 1); k++, x++) {
				frame[size.height / 2 * size.width + x] = 0;
			}
			x += 2;
		}
		shadowOf(camera).invokePreviewCallback(frame);
	}

	/** Taps the scan button and waits for the decode thread's answer. */
	private static void scan(CaptureActivity capture) throws InterruptedException {
		capture.findViewById(R.id.scan).performClick();
		for (int i = 0; i < 250 && capture.serialNo.getText().toString().equals("当前数据正在解析中...."); i++) {
			Thread.sleep(20);
			Host.idle();
		}
	}
}
