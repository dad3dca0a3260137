/*
 * Runs one autofocus pass when tapped. RecognitionActivity attaches it to both the mask image and
 * the preview surface.
 */
package com.qq.numberrecognition;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 手动聚焦
 */
class FocusClickListener implements OnClickListener{
	final RecognitionActivity activity;
	FocusClickListener(RecognitionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// mCamera is null before surfaceCreated, after surfaceDestroyed, and after a failed open.
		if (activity.mCamera != null) {
			activity.mCamera.autoFocus(null);// 获取当前摄像头并自动聚焦
		}
	}
}
