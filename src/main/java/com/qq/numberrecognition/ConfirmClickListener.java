package com.qq.numberrecognition;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.mpay.activity.ChargeStepActivity;

/**
 * 响应“确定”操作
 */
class ConfirmClickListener implements OnClickListener{
	final RecognitionActivity activity;
	ConfirmClickListener(RecognitionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Passes the stored candidate string to ChargeStepActivity.cardText, then closes this screen.
		ChargeStepActivity.cardText = activity.mStrResult;
		activity.finish();
	}
}
