/*
 * Retry button on the empty record list. It raises the drag-refresh flag that
 * PayRecordEmptyHandler checks, starts a refresh through the handler's activity, and shows
 * loading.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.tencent.mpay.activity.PayRecordActivity;

/*空列表时点击按钮重新刷新*/
class PayRecordRetryListener implements View.OnClickListener 
{
	final PayRecordEmptyHandler handler;
	
	PayRecordRetryListener(PayRecordEmptyHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Taps made while a refresh is flagged do nothing, so repeated taps start no second
		// refresh.
		if(!PayRecordActivity.isDragRefreshing())
		{
			PayRecordActivity.setDragRefreshing(true);
			Log.d("PayRecordActivity", "blank_refresh1:doRefresh()");
			this.handler.activity.doRefresh();
			PayRecordActivity.getLoadingView().setVisibility(View.VISIBLE);
		}
	}

}
