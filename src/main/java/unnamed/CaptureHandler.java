/*
 * Decodes camera preview frames on the looper thread this handler is bound to. A decodePreview
 * message carries the frame bytes in obj and the frame's width and height in arg1 and arg2. Each
 * frame is rendered as a cropped greyscale bitmap and scanned, and the outcome goes to the
 * activity's handler as invoiceScanned with the text, or as scanFailed. The scanner is cleared
 * after every frame before the next message is handled, and a quitOnScanned message ends this
 * thread's loop.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import camera.agiro.scanner.android.Invoice;
import camera.agiro.scanner.android.ScanResources;
import camera.agiro.scanner.android.Scanner;
import camera.agiro.scanner.android.camera.CameraManager;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.CaptureActivity;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 *
 */
final class CaptureHandler extends Handler {
	private final static String TAG = CaptureHandler.class.getSimpleName();

	private final CaptureActivity activity;
	
	/**
	 * One Invoice serves every successful scan, so each invoiceScanned message carries the same
	 * object with its result string overwritten.
	 */
	private Invoice invoice;
	private ScanResources scanResources;
	private Scanner scanner;

	CaptureHandler(CaptureActivity activity) {
		this.activity = activity;
		
		// Initialize the scanner
		invoice = new Invoice();
		scanResources = new ScanResources(activity);
        scanner = new Scanner(scanResources);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
        case R.id.decodePreview:
          decodeAndScan((byte[])message.obj, message.arg1, message.arg2);
          break;
		case R.id.quitOnScanned:
			// Quits the looper of the thread running this handler, so messages queued after this
			// are no longer processed.
			Looper.myLooper().quit();
			break;
		}
	}

	/**
	 * Builds a bitmap from the preview frame, scans it and reports the result
	 * to the activity's handler.
	 */
	private void decodeAndScan(byte[] data, int width, int height) {
		// The start time is used only for the duration logged on success.
		long start = System.currentTimeMillis();
		Bitmap bitmap = CameraManager.get().buildLuminanceSource(data, width, height).renderCroppedGreyscaleBitmap();

		scanner.setBitmap(bitmap);
		scanner.scan();
		String result = scanner.getResultText();

		if (result != null) {
			invoice.setResultString(result);
			long end = System.currentTimeMillis();
			Log.d(TAG, "Found result (" + (end - start) + " ms):\n" + result);
			
			// The result travels twice: the shared invoice as obj, and the raw text under
			// "resultString" in the bundle.
			Message message = Message.obtain(activity.getHandler(), R.id.invoiceScanned, invoice);
			Bundle bundle = new Bundle();
			bundle.putString("resultString", result);
			message.setData(bundle);
			message.sendToTarget();
		} 
		else {
			Message.obtain(activity.getHandler(), R.id.scanFailed).sendToTarget();
		}

		// Reset the scanner for the next frame
		scanner.clear();
	}
}
