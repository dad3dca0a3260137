/*
 * Pull-down refresh. It raises the activity's refreshing flag before calling doRefresh, so balance
 * taps are blocked and a success does not mark the data as loaded.
 */
package unnamed;

import android.util.Log;

import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.component.PullRefreshView;

/**
 * 下拉刷新
*/
public class QQIndividualRefreshListener implements PullRefreshView.OnRefreshListener
{
	final QQIndividualActivity activity;
	
	public QQIndividualRefreshListener(QQIndividualActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() 
	{
		QQIndividualActivity.setRefreshing(this.activity, true);
		Log.d("@@@@@@@", "QQIndividual concreate 153");
		this.activity.doRefresh();
	}
}
