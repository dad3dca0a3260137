/*
 * Handles what 1 by showing the captcha dialog with the bitmap the activity has stored. Any other
 * code does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.QQIndividualActivity;

/**
 * 个人页handler处理
*/
public class QQIndividualHandler extends Handler 
{
	final QQIndividualActivity activity;
	
	public QQIndividualHandler(QQIndividualActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		switch (msg.what)
		{
		case 1:
			//获取图标后更新显示
			QQIndividualActivity.showCaptcha(activity ,QQIndividualActivity.getCaptchaBitmap(activity));
		}
	}
	
}
