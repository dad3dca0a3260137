/*
 * Resets the shared recognition state so reading starts over. A count of 0 lets onPreviewFrame
 * recognize again, the empty candidate forces a fresh match, and Confirm stays disabled until two
 * reads agree.
 */
package com.qq.numberrecognition;

import com.tencent.mpay.R;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 响应“重来”操作：result条数置为0，result值为空，“确定”按钮置为灰色,View文本显示为原始提示
 */
class RetryClickListener implements OnClickListener{
	final RecognitionActivity activity;
	RetryClickListener(RecognitionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.mResultSuccessCount = 0;
		activity.mStrResult = "";
		activity.mBtnConfirm.setEnabled(false);
		activity.mResultText.setText(activity.getString(R.string.cameratoastinitial)); 
	}
}
