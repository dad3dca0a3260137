/*
 * Runs a camera scan screen: the camera opens when the preview surface is created and is released
 * when the surface goes or the activity is destroyed, while each preview frame overwrites the
 * stored one. Messages to handler drive the rest: a btnscan message forwards the stored frame with
 * its size to the decode thread's handler, and invoiceScanned or scanFailed messages carry the
 * outcome. phase starts at PREVIEW, becomes SUCCESS on a result and DONE in onDestroy, which also
 * sends quitOnScanned to the decode thread.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mpay.R;

import unnamed.CaptureConfirmListener;
import unnamed.CaptureScanListener;
import unnamed.CapturePhase;
import unnamed.HandlerLooperThread;

/**
 * 扫描卡号/密码 (old phones, SDK <= 7): the camera preview keeps the latest frame; "扫描" sends it
 * to the decode thread (HandlerLooperThread with CaptureHandler), whose answer comes back to
 * handler; "确定" hands scanResult to ChargeStepActivity. Extra "key": 0 phone-card number,
 * 1 phone-card password, 2 QQ card number, 3 QQ card password.
 */
public class CaptureActivity extends Activity implements Handler.Callback, Camera.PreviewCallback,
		SurfaceHolder.Callback {
	private static final String TAG = "CaptureActivity";
	private static final String[] HINTS = { "请扫描充值卡卡号", "请扫描充值卡密码", "请扫描QQ卡卡号", "请扫描QQ卡密码" };

	public String scanResult;
	public TextView serialNo;
	public Handler handler;

	private Button confirmButton;
	private CapturePhase phase;
	private HandlerLooperThread decodeThread;
	private Camera camera;
	private byte[] lastFrame;
	private int frameWidth;
	private int frameHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		handler = new Handler(this);
		int key = getIntent().getIntExtra("key", 0);
		serialNo = (TextView) findViewById(R.id.textNum);
		// Out-of-range keys fall back to the first hint, e.g. key 5 or -1 shows HINTS[0].
		serialNo.setText(HINTS[(key >= 0 && key < HINTS.length) ? key : 0]);
		((Button) findViewById(R.id.scan)).setOnClickListener(new CaptureScanListener(this));
		confirmButton = (Button) findViewById(R.id.backToCharge);
		confirmButton.setOnClickListener(new CaptureConfirmListener(this));
		// Stays disabled until an invoiceScanned message supplies scanResult.
		confirmButton.setEnabled(false);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
		phase = CapturePhase.PREVIEW;
		decodeThread = new HandlerLooperThread(this);
		decodeThread.start();
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * btnscan: decode the latest frame; invoiceScanned / scanFailed: the decode thread's answer.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == R.id.btnscan) {
			// Null until the first preview frame arrives, and it stays null if the camera failed
			// to open.
			if (lastFrame == null) {
				serialNo.setText("未取到图像，请对准卡片后重试");
			} else {
				// arg1 and arg2 carry width and height and obj carries the frame; a 480x320
				// preview sends 480, 320 and the byte array.
				Message.obtain(decodeThread.getHandler(), R.id.decodePreview, frameWidth, frameHeight, lastFrame)
						.sendToTarget();
			}
		} else if (msg.what == R.id.invoiceScanned) {
			scanResult = msg.getData().getString("resultString");
			serialNo.setText(scanResult);
			confirmButton.setEnabled(true);
			phase = CapturePhase.SUCCESS;
		} else if (msg.what == R.id.scanFailed) {
			// After SUCCESS, a failure leaves the shown result in place.
			if (phase == CapturePhase.PREVIEW) {
				serialNo.setText("未识别出数字，请重试");
			}
		} else {
			// Unhandled codes return false so that Handler's own handleMessage still runs.
			return false;
		}
		return true;
	}

	/** Keeps the latest preview frame (its luminance plane comes first). */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// With a null camera the previous size is kept.
		if (cam != null) {
			Camera.Size size = cam.getParameters().getPreviewSize();
			frameWidth = size.width;
			frameHeight = size.height;
		}
		lastFrame = data;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Log.e(TAG, "camera", e);
			// Releases a camera that opened but failed in a later step, and nulls it so
			// releaseCamera skips it.
			if (camera != null) {
				camera.release();
				camera = null;
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			// The preview callback is cleared before stopping; nulling camera makes the second
			// call (surfaceDestroyed, then onDestroy) do nothing.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onDestroy() {
		phase = CapturePhase.DONE;
		releaseCamera();
		Message.obtain(decodeThread.getHandler(), R.id.quitOnScanned).sendToTarget();
		super.onDestroy();
	}
}
