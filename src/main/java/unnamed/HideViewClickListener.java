/*
 * Hides the activity's banner layout when the clicked view is the title bar's right text. Clicks
 * from any other view are ignored.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.QQServiceActivity;

//隐藏界面
public class	HideViewClickListener	implements	OnClickListener{
				final QQServiceActivity activity;
	public	HideViewClickListener(QQServiceActivity activity)	
	{	this.activity	=	activity;	}
	@Override
	public	void	onClick(View v)	{
			if(v.getId()	==	R.id.title_right_text)	{
					QQServiceActivity.getBannerLayout(activity).setVisibility(View.GONE);
			}
	}
}
