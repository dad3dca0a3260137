/*
 * Opens the banner link. If the activity holds a banner URL, it starts WebViewActivity with that
 * URL and an empty title, plays a left-push transition and counts the click. With no URL, which
 * ImageLoadHandler sets, the click does nothing.
 */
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
	public	OpenUrlClickListener(QQServiceActivity activity)	{
			this.activity	=	activity;
	}
	@Override
	public	void	onClick(View v)	{
			if	(QQServiceActivity.getBannerUrl(activity)	!=	null)	{
					Intent	intent	=	new	Intent();
					intent.putExtra("url",	QQServiceActivity.getBannerUrl(activity));
					intent.putExtra("title",	"");
					intent.setClass(activity,	WebViewActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(	R.anim.anim_push_left_in,	R.anim.anim_push_left_out	);
					LogManager.getInstance().bannerClickCount++;
			}
	}
}
