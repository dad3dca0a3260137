/*
 * A click listener that starts MpayTab and finishes the guide on any click. It does not write the
 * first_time preference itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.UserGuideActivity;

//跳转首页
public class UserGuideSkipListener	 implements	OnClickListener	{
				final UserGuideActivity activity;
	public	UserGuideSkipListener(UserGuideActivity activity)	{
			this.activity	=	activity;
	}
	@Override
	public	void	onClick(View	v)	{
			Intent	intent	=	new	Intent().setClass(activity,	MpayTab.class);
			activity.startActivity(intent);
			activity.finish();
	}
}
