package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.QQServiceActivity;
import com.tencent.mpay.activity.WebViewActivity;
import com.tencent.mpay.manager.LogManager;

public class	OpenUrlClickListener	implements	OnClickListener	{
				final QQServiceActivity activity;
	public	OpenUrlClickListener(QQServiceActivity pActivity)	{
			activity	=	pActivity;
	}
	@Override
	public	void	onClick(View v)	{
			if	(QQServiceActivity.getTitleText(activity)	!=	null)	{
					Intent	intent1	=	new	Intent();
					intent1.putExtra("url",	QQServiceActivity.getTitleText(activity));
					intent1.putExtra("title",	"");
					intent1.setClass(activity,	WebViewActivity.class);
					activity.startActivity(intent1);
					activity.overridePendingTransition(	R.anim.anim_push_left_in,	R.anim.anim_push_left_out	);
					LogManager.getInstance().bannerClickCount++;
			}
	}
}
