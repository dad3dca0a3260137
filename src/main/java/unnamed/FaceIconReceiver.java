/*
 * Receives the user's avatar bytes and stores them for the current account. It then posts them to
 * the activity's faceIconHandler under key "dataImage" with what 1, so the view can redraw the
 * avatar.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.callback.FaceIconCallBack;

/**
 * 头像收到回调先缓存再通知界面显示
*/
public class FaceIconReceiver implements FaceIconCallBack{
	
	final QQIndividualActivity activity;
	
	public FaceIconReceiver(QQIndividualActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onFaceIconReceived(byte[] dataImage) {
		/**头像的回调函数*/
		if (dataImage.length>0) 
		{
			/**保存用户的头像信息*/
			QQIndividualActivity.saveFaceIcon(this.activity, AccountManager.getInstance().userName,dataImage);
			/**通知界面更新头像*/
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putByteArray("dataImage",dataImage);
			msg.setData(data);
			msg.what = 1;
			this.activity.faceIconHandler.sendMessage(msg);
		}
	}
}
