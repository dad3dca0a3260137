package com.qq.numberrecognition;

import java.util.TimerTask;

/**
 * 自动聚焦
 */
class AutoFocusTask extends TimerTask {
	final RecognitionActivity activity;
	AutoFocusTask(RecognitionActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		// Runs on the Timer's own thread every 8 seconds, scheduled from initCamera.
		try {
			activity.mCamera.autoFocus(null);
		} catch (RuntimeException e) {
			// the surface went away and the camera was released meanwhile
		}
	}

}
