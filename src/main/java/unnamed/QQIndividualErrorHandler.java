/*
 * Handles a failed balance request. It closes any progress dialog that is showing, hides loading
 * and shows the switch-user button. Until data has loaded once, it also switches to the error
 * list, toasts the message and ends the pull refresh with the current time.
 * QQIndividualRetryListener undoes the loading and button changes when the user retries.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.component.MyToast;

import java.util.Calendar;

/*网络响应出错时的handler处理，更新列表显示ListView以及错误提示*/
public class QQIndividualErrorHandler extends Handler 
{
	final QQIndividualActivity activity;
	
	public QQIndividualErrorHandler(QQIndividualActivity activity)
	{
		this.activity = activity;
	}
	
	//network err，切换到ListView，更新errIV错误信息
	@Override
	public void handleMessage(Message msg) 
	{
		/*出现错误时停止显示进度条*/
		if ((QQIndividualActivity.getProgressDialog(this.activity) != null) && QQIndividualActivity.getProgressDialog(this.activity).isShowing())
		{
			QQIndividualActivity.getProgressDialog(this.activity).cancel();
			// Set to null so the click guard in QQIndividualClickListener stops waiting on this
			// dialog.
			QQIndividualActivity.setProgressDialog(this.activity, null);
		} 
		QQIndividualActivity.getLoadingView().setVisibility(View.INVISIBLE);
		QQIndividualActivity.getSwitchUserButton().setVisibility(View.VISIBLE);
		// Once the data has loaded, the handler only hides loading. There is no toast, no time update,
		// and the refreshing flag keeps its value.
		if (!QQIndividualActivity.isDataLoaded(this.activity))
		{
            View emptyView = this.activity.findViewById(R.id.pullrefresh_empty_layout);
            // Only the first failure attaches the empty view, shows flipper child 1 and wires the
            // retry button. Later failures skip these steps.
            if (QQIndividualActivity.getBalanceListView().getEmptyView() == null) 
            {
                QQIndividualActivity.getBalanceListView().setEmptyView(emptyView);
                QQIndividualActivity.getViewFlipper(this.activity).setDisplayedChild(1);
                Button errRetry = (Button) emptyView.findViewById(R.id.pullrefresh_empty_errbtn);
                errRetry.setOnClickListener(new QQIndividualRetryListener(this));
            }
			String dataString = msg.getData().getString("resultMsg");
			
			new MyToast(this.activity, dataString, Toast.LENGTH_LONG).show();
			//更新刷新时间
			int month = Calendar.getInstance().get(Calendar.MONTH)+1;
			int date = Calendar.getInstance().get(Calendar.DATE);
			int year = Calendar.getInstance().get(Calendar.YEAR);
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			int minute = Calendar.getInstance().get(Calendar.MINUTE);
			String dateTimeString = (month >= 10 ? month : "0"+month)+"/"
				+(date >= 10 ? date : "0"+date)+"/"
				+year+" "
				+(hour >= 10 ? hour : "0"+hour)+":"
				+(minute >= 10 ? minute : "0"+minute);
			QQIndividualActivity.getPullRefreshView().finishRefresh(dateTimeString);
			// The flag is cleared so the pull view and the balance taps accept the next refresh.
			QQIndividualActivity.setRefreshing(this.activity, false);
		}
	}

}
