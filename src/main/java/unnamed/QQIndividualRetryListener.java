/*
 * Retry button shown after a failed load. It flags a refresh, restarts it, shows loading and hides
 * the switch-user button; either result handler reverses those two views.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.tencent.mpay.activity.QQIndividualActivity;

/*重试按钮点击后重新刷新*/
class QQIndividualRetryListener implements View.OnClickListener 
{
	final QQIndividualErrorHandler handler;
	
	QQIndividualRetryListener(QQIndividualErrorHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) 
	{
		QQIndividualActivity.setRefreshing(this.handler.activity, true);
		Log.d("@@@@@@@", "QQIndividual errHandler 615");
		this.handler.activity.doRefresh();
		QQIndividualActivity.getLoadingView().setVisibility(View.VISIBLE);
		QQIndividualActivity.getSwitchUserButton().setVisibility(View.INVISIBLE);
	}

}
