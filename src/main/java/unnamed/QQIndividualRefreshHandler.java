/*
 * Handles a successful balance refresh. It hides loading, shows the switch-user button, redraws
 * the balance list and updates the loaded and refreshing flags. It then stamps the pull view with
 * the current time in the same MM/dd/yyyy HH:mm form as QQIndividualErrorHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.mpay.activity.QQIndividualActivity;

import java.util.Calendar;

/**
 * 个人页下拉刷新handler
*/
public class QQIndividualRefreshHandler extends Handler 
{
	final QQIndividualActivity activity;
	
	public QQIndividualRefreshHandler(QQIndividualActivity activity)
	{
		this.activity = activity;
	}
	
	//success，更新适配器
	@Override
	public void handleMessage(Message msg) 
	{
		//切换TabView，显示ListView和textView
		QQIndividualActivity.getLoadingView().setVisibility(View.INVISIBLE);
		QQIndividualActivity.getSwitchUserButton().setVisibility(View.VISIBLE);
		//更新适配器
		QQIndividualActivity.getAdapter().notifyDataSetChanged();
		/*非下拉刷新时标记数据已加载，然后结束刷新状态*/
		if (!QQIndividualActivity.isRefreshing(this.activity))
		{
			QQIndividualActivity.setDataLoaded(this.activity,true);
		}
		QQIndividualActivity.setRefreshing(this.activity, false);
		//获取当前时刻，更新刷新时间
		int month = Calendar.getInstance().get(Calendar.MONTH)+1;
		int date = Calendar.getInstance().get(Calendar.DATE);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		String dateString = (month >= 10 ? month : "0"+month)+"/"
							+(date >= 10 ? date : "0"+date)+"/"
							+year+" "
							+(hour >= 10 ? hour : "0"+hour)+":"
							+(minute >= 10 ? minute : "0"+minute);
		QQIndividualActivity.getPullRefreshView().finishRefresh(dateString);
	}
}
