/*
 * Handler run once pay records have been fetched. It clears the refreshing flag, hides the loading
 * view and stamps the refresh view with the current local time. It then redraws the record list
 * and shows a toast saying whether more records remain. The message content is never read, so any
 * message triggers the full sequence.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.tencent.mpay.activity.PayRecordActivity;
import com.tencent.mpay.component.MyToast;

import java.util.Calendar;

/**
 * 订单拉取成功后显示刷新时间
 *
 */
public class PayRecordTimeHandler extends Handler {
	final PayRecordActivity activity;
	
	public PayRecordTimeHandler(PayRecordActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
        // Cleared first so a new refresh, for example from the retry button, can start as soon as
        // this runs.
        PayRecordActivity.setDragRefreshing(false);
        //loading加载控件关闭
        PayRecordActivity.getLoadingView().setVisibility(View.INVISIBLE);
        
        //获取时间（即刷新完成时间）
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added; January becomes 1.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int year = c.get(Calendar.YEAR);
        
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // Each field below 10 gets a leading zero, and the year is written as is; for example,
        // month 3, day 7, hour 9 and minute 5 give 03/07/<year> 09:05.
        String refreshTime = (month >= 10 ? month : "0" + month) + "/" + (day  >= 10 ? day : "0" + day) + "/" + year +" "+ (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
        PayRecordActivity.refreshView.finishRefresh(refreshTime);
        PayRecordActivity.getRecordAdapter().notifyDataSetChanged();
        
        // The two toasts differ only in telling the user that no more records exist.
        if (PayRecordActivity.hasMoreRecords(activity)) {
            Log.i("123", "mIsDragRefreshing = " + PayRecordActivity.isDragRefreshing());
            new MyToast(activity, "拉取成功！", Toast.LENGTH_SHORT).show();
        } else {
            Log.i("123", "mIsDragRefreshing = " + PayRecordActivity.isDragRefreshing());
            new MyToast(activity, "拉取成功！没有更多记录", Toast.LENGTH_SHORT).show();
        }
    }
}
