package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.UserGuideActivity;

//跳转首页
public class UserGuideSkipListener	 implements	OnClickListener	{
				final UserGuideActivity activity;
	public	UserGuideSkipListener(UserGuideActivity pActivity)	{
			activity	=	pActivity;
	}
	@Override
	public	void	onClick(View	v)	{
			Intent	localIntent	=	new	Intent().setClass(activity,	MpayTab.class);
			activity.startActivity(localIntent);
			activity.finish();
	}
}
