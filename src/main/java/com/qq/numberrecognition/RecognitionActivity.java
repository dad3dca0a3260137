/*
 * Shows a camera preview and runs a digit-line recognizer on each preview frame until a number is
 * read reliably. surfaceCreated opens the camera. Each surfaceChanged calls initCamera, which sets
 * the preview size and orientation, registers this activity for frames, starts the preview and
 * starts an 8-second autofocus timer. surfaceDestroyed stops all of this and releases the
 * recognizer. onPreviewFrame cuts the luminance area under the mask view, passes it to DigitLib,
 * and accepts a string once two recognitions in a row return the same six or more characters. The
 * listener classes share mCamera, mStrResult, mResultSuccessCount, mBtnConfirm and mResultText
 * through package access.
 */
package com.qq.numberrecognition;

import com.tencent.mpay.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.DigitLineRecog.util.CharInfo;
import com.tencent.DigitLineRecog.util.DigitLib;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 本类负责处理：
 * 	1、调起摄像头预览。2、回调处理拿到的YUV数据（即图像数据），调用模块返回识别结果
 */
public class RecognitionActivity extends Activity implements Camera.PreviewCallback,Callback{
	/**
	 * While true, each frame's clipped bytes overwrite output.yuv in the app's private files.
	 */
	private static boolean mOutputFlag = true;
	private SurfaceView mSurfaceview = null; // SurfaceView视图
	private SurfaceHolder mSurfaceHolder = null; // SurfaceView的holder
	Camera mCamera = null;
	TextView mResultText = null;
	private String TAG="NumberRecognitinon";
	/**
	 * Starts at 640x480 and is then overwritten by initCamera with the size the camera reports. In
	 * portrait the two values are swapped, so width is the short side.
	 */
	private int mPreviewWidth = 640;
	private int mPreviewHeight = 480;
	/**
	 * Clip rectangle in portrait-oriented preview coordinates, recomputed on every frame.
	 */
	private int mFrameClipX;
	private int mFrameClipY;
	private int mFrameClipWidth;
	private int mFrameClipHeight;
	/**
	 * Screen size from setPixels; it selects the preview size in initCamera and the clip constants
	 * in onPreviewFrame.
	 */
	private int widthPixels ;
	private int  heightPixels;
	/**
	 * 1 after a new candidate string, 2 once it repeats. At 2 recognition stops until
	 * RetryClickListener sets it back to 0.
	 */
	int mResultSuccessCount = 0;//保存连续返回相同结果的次数
	String mStrResult = "";//保存返回的结果，和连续返回相同结果的次数配合使用
	/**
	 * True only when DigitLineRecogInit returned 0; while false, onPreviewFrame does nothing.
	 */
	private boolean mLibInit = false;//定义是否已经初始化模块的标识

	/**
	 * 初始化摄像头参数：
	 *     1、设置<图片＞类型、预览数据类型
	 *     2、遍历输出应用支持的parameters参数
	 *     3、根据手机屏幕的分辨率，设置预览时应显示的视角大小
	 *     4、处理坐标方向
	 *     5、自动聚焦
	 */
	private void initCamera() {
		Log.i(TAG, "going into initCamera");
		try {
			if (mCamera != null) {
				// Changes to this object take effect only through setParameters further down.
				Camera.Parameters parameters = mCamera.getParameters();
				parameters.setPictureFormat(PixelFormat.JPEG); // Sets the image
																// format
																// for picture
				parameters.setPreviewFormat(ImageFormat.NV21); // Sets the image
																// format
																// for preview
																// picture
				List<Size> sizes = mCamera.getParameters()
						.getSupportedPreviewSizes();
				Log.i(TAG + "initCamera", "cyy support parameters is ");
				for (int i = 0; i < sizes.size(); i++) {
					Size s = sizes.get(i);
					Log.i(TAG + "initCamera", "PreviewSize" + "," + "width: "
							+ s.width + " height" + s.height);
					System.out.println("PreviewSize" + "," + "width: "
							+ s.width + " height" + s.height);
				}
				// Asked in the camera's landscape order, also when an earlier call stored the
				// portrait (swapped) size.
				parameters.setPreviewSize(Math.max(mPreviewWidth, mPreviewHeight), Math.min(mPreviewWidth, mPreviewHeight));
				// Read from the parameters being built, so it includes the size set just above.
				Size previewSize = parameters.getPreviewSize();

				// For example, a 640x480 preview in portrait gives mPreviewWidth 480 and
				// mPreviewHeight 640, which matches the 480x640 cases in onPreviewFrame.
				if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
					Log.i(TAG + "initCamera", "#portrait");
					parameters.set("orientation", "portrait");
					parameters.set("rotation", 90);
					// This rotates only the on-screen preview; the frame bytes stay in the
					// sensor's landscape order, so onPreviewFrame rotates them while clipping.
					mCamera.setDisplayOrientation(90);
					mPreviewHeight = previewSize.width;//竖屏时预览宽高互换
					mPreviewWidth = previewSize.height;
				} else {
					Log.i(TAG + "initCamera", "#landscape");
					parameters.set("orientation", "landscape");
					mCamera.setDisplayOrientation(0);
					mPreviewHeight = previewSize.height;
					mPreviewWidth = previewSize.width;
				}

				System.out.println(widthPixels + "##" + heightPixels);
				
				// On any screen other than 480x800, the size is set again in the stored
				// width/height order. If that throws, the reverse order is used.
				if (!(widthPixels == 480 && heightPixels == 800)) {//非480*800屏幕时重新设置预览尺寸
					try {
						parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
					} catch (Exception e) {
						parameters.setPreviewSize(mPreviewHeight, mPreviewWidth);
					}
				}
				mCamera.setPreviewCallback(this); // 回调函数
				try {
					// If the camera rejects the parameters, the size is swapped and applied once
					// more. A second failure reaches the outer catch, and the preview does not
					// start.
					mCamera.setParameters(parameters);
				} catch (Exception e) {
					System.out.println("##Exception");
					parameters.setPreviewSize(mPreviewHeight, mPreviewWidth);
					mCamera.setParameters(parameters);
				}
				mCamera.startPreview();
				mCamera.autoFocus(null);//自动聚焦
				// Focus repeats every 8 seconds, starting at once; surfaceDestroyed cancels the
				// timer, and a timer from an earlier surface change is cancelled here.
				if (mAutoFocusTimer != null) {
					mAutoFocusTimer.cancel();
				}
				// AutoFocusTask runs on this timer's own thread and ignores the RuntimeException
				// raised when the camera has already been released.
				mAutoFocusTimer = new Timer(false);
				TimerTask focusTask = new AutoFocusTask(this);
				mAutoFocusTimer.schedule(focusTask, 0, 8000);// 每8秒循环自动对焦
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化SurfaceView并注册回调
	 */
	private void initSurfaceView() {
		mSurfaceview = (SurfaceView) findViewById(R.id.camerapreview);

		mSurfaceHolder = mSurfaceview.getHolder();
		mSurfaceHolder.addCallback(this);
		// Push-buffer surfaces were required for camera preview on older Android versions.
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_recognize);
		// The recognizer is set up before the surface callbacks can deliver any frame.
		mLibInit = (DigitLib.DigitLineRecogInit() == 0);
		initSurfaceView();
		// Screen size must be known before surfaceChanged reaches initCamera.
		setPixels();
		mResultText = (TextView) findViewById(R.id.cameratext);
		mResultText.setText(getString(R.string.cameratoastinitial));
		mBtnConfirm = (Button) findViewById(R.id.confirmbutton);
		mBtnConfirm.setEnabled(false);//“确定”按钮置为灰色
		mBtnConfirm.setOnClickListener(new ConfirmClickListener(this));
		mBtnRetry = (Button) findViewById(R.id.retrybutton);
		mBtnRetry.setOnClickListener(new RetryClickListener(this));
		FocusClickListener focusListener = new FocusClickListener(this);
		mMaskImage = (ImageView) findViewById(R.id.maskimage);
		mMaskImage.setOnClickListener(focusListener);
		mSurfaceview.setOnClickListener(focusListener);//手动聚焦
		// Every one of the 1000 slots is filled, matching the capacity passed to
		// DigitLineRecogRecog, so onPreviewFrame never reads a null element.
		for (int i = 0; i < 1000; i++) {
			mCharInfo[i] = new CharInfo();
		}
	}

	Button mBtnConfirm = null;// 确定按钮
	private Button mBtnRetry ;

	
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause destroys the surface, which releases the camera. Returning to this
		// screen then always starts a fresh instance.
		finish();
	}

	private ImageView mMaskImage = null;// 作为摄像头预览的遮罩
	private Timer mAutoFocusTimer = null;
	/**
	 * The array length and the 1000 passed to the recognizer must stay equal.
	 */
	private CharInfo[] mCharInfo = new CharInfo[1000];

	/**
	 * onPreviewFrame()函数调用模块具体的识别函数
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		try {
			if (mLibInit) {
				// Known preview and screen combinations use fixed boxes. For example, 480x640 uses
				// x 40 and width 400, leaving 40 pixels on each side (40+400+40=480). Other
				// combinations take the mask view's bounds relative to the surface.
				if (mPreviewWidth == 240 && mPreviewHeight == 320) {
					mFrameClipX = 26;
					mFrameClipY = 148;
					mFrameClipWidth = 200;
					mFrameClipHeight = 33;
				}else if (mPreviewWidth == 480 && mPreviewHeight == 640 && widthPixels ==1024 && heightPixels == 600) {
					mFrameClipX = 85;
					mFrameClipY = 285;
					mFrameClipWidth = 350;
					mFrameClipHeight = 50;
				}else if (mPreviewWidth == 480 && mPreviewHeight == 640) {
					mFrameClipX = 40;
					mFrameClipY = 278;
					mFrameClipWidth = 400;
					mFrameClipHeight = 50;
				}else if (mPreviewWidth == 720 && mPreviewHeight == 960) {
					// View pixels are used directly as preview pixels here, shifted up by a fixed
					// amount.
					mFrameClipX = mMaskImage.getLeft() - mSurfaceview.getLeft();
					mFrameClipY = mMaskImage.getTop() - mSurfaceview.getTop()-120;
					mFrameClipWidth = mMaskImage.getRight() - mMaskImage.getLeft();
					mFrameClipHeight = mMaskImage.getBottom()
							- mMaskImage.getTop();
				}else {
					mFrameClipX = mMaskImage.getLeft() - mSurfaceview.getLeft();
					mFrameClipY = mMaskImage.getTop() - mSurfaceview.getTop()-50;
					mFrameClipWidth = mMaskImage.getRight() - mMaskImage.getLeft();
					mFrameClipHeight = mMaskImage.getBottom()
							- mMaskImage.getTop();
				}
				System.out.println("------------------> "
						+ "mFrameClipX " + mFrameClipX);
				System.out.println("------------------> "
						+ "mFrameClipY " + mFrameClipY);
				System.out.println("------------------> "
						+ "mFrameClipWidth " + mFrameClipWidth);
				System.out.println("------------------> "
						+ "mFrameClipHeight " + mFrameClipHeight);
				System.out.println("------------------> "
						+ "mPreviewWidth " + mPreviewWidth);
				System.out.println("------------------> "
						+ "mPreviewHeight " + mPreviewHeight);

				Log.i(TAG, "going into onPreviewFrame");
				// In NV21 the first width*height bytes are luminance, one per pixel, so the clip
				// is a grayscale image.
				byte[] dataClip = new byte[mFrameClipWidth * mFrameClipHeight];
				
				//横屏时按行直接拷贝裁剪区域
				if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					Log.i(TAG, "going into onPreviewFrame black##");
					for (int j = 0; j < mFrameClipHeight; j++) {
						// Clip row j starts at column mFrameClipX of luminance row mFrameClipY + j;
						// rows are mPreviewWidth bytes apart.
						System.arraycopy(data, mFrameClipX + (mFrameClipY + j) * mPreviewWidth,
								dataClip, j * mFrameClipWidth, mFrameClipWidth);
					}
				} else {
					Log.i(TAG, "going into onPreviewFrame ing##");
					// Portrait frames still arrive in landscape order, with rows mPreviewHeight
					// bytes long, so each clip pixel is read from a rotated position. Example: for
					// 480x640 with x 40 and y 278, pixel (i, 0) comes from landscape row
					// 480-40-0=440, column 278+i, which is index 278+i+440*640.
					for (int i = 0; i < mFrameClipHeight; i++) {
						for (int j = 0; j < mFrameClipWidth; j++) {
							dataClip[i * mFrameClipWidth + j] = data[mFrameClipY
									+ (mPreviewWidth - mFrameClipX - j)
									* mPreviewHeight + i];
						}
					}
					Log.i(TAG, "going into onPreviewFrame over##2");
				}
				Log.i(TAG, "going into onPreviewFrame over##");

				if (mOutputFlag) {
					FileOutputStream fos = openFileOutput("output.yuv",
							Context.MODE_PRIVATE);
					try {
						fos.write(dataClip);
					} finally {
						fos.close();
					}
				}
				//默认是连续得到2次相同结果后，才显示识别的数字
				if (mResultSuccessCount < 2) {
					// Height is passed before width; the return value is the number of CharInfo
					// entries filled.
					int iLength = DigitLib.DigitLineRecogRecog(dataClip,
							mFrameClipHeight, mFrameClipWidth, mCharInfo, 1000);// 识别出的字符个数
					// Results shorter than six characters are ignored completely: they neither
					// count toward a match nor reset the candidate.
					if (iLength >= 6) {
						String strResult = "";
						for (int i = 0; i < iLength; i++) {
							strResult += mCharInfo[i].code;
						}
						// For example, reading "123456" twice in a row takes the count from 1 to 2
						// and enables Confirm. A different string restarts the count at 1 with
						// itself as the new candidate.
						if (strResult.compareTo("") != 0
								&& strResult.compareTo(mStrResult) == 0) {
							mResultSuccessCount++;
							if (mResultSuccessCount == 2) {
								mBtnConfirm.setEnabled(true);//若连续2帧结果相同，就可以使得“确定”按钮变为可以点击
								String strToastText = getString(R.string.cameratoastinitial)
										+ strResult;
								mResultText.setText(strToastText);

							}
						} else {
							mResultSuccessCount = 1;
							// The candidate is stored on first sight, so it is the string
							// ConfirmClickListener hands on.
							mStrResult = strResult;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a clip running past the end of the frame, only drops this
			// frame.
			Log.v("System.out", e.toString());
		}
	}

	public void setPixels() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.i(TAG, "SurfaceHolder.Callback：Surface Changed");
		// Runs again on every surface change, reapplying the parameters and replacing the focus
		// timer.
		initCamera();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		try {
			// Camera.open() returns null when there is no back-facing camera. setPreviewDisplay
			// then throws, and the catch below leaves mCamera null.
			mCamera = Camera.open();
			Log.i(TAG, "SurfaceHolder.Callback：surface Created");
			mCamera.setPreviewDisplay(mSurfaceHolder);
		} catch (Exception e) {
			// When the camera can't be opened or shown, mCamera ends null, so initCamera does
			// nothing.
			if (mCamera != null) {
				mCamera.release();
				mCamera = null;
			}
			Log.i(TAG+"initCamera", e.getMessage());
		}
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "SurfaceHolder.Callback：Surface Destroyed");
		if (mAutoFocusTimer != null) {
			mAutoFocusTimer.cancel();
		}
		if (mCamera != null) {
			// Clearing the callback before stopping means no frame is delivered against a released
			// camera.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		// Releases the recognizer that onCreate initialized.
		DigitLib.DigitLineRecogRelease();
	}

}
