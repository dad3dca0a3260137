/*
 * Handles an empty record result. It always hides the loading view and shows a toast, and it
 * resets the list only when a drag refresh is flagged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.PayRecordActivity;
import com.tencent.mpay.component.MyToast;

/*交易记录拉取成功但无记录时的处理*/
public class PayRecordEmptyHandler extends Handler 
{
	final PayRecordActivity activity;
	
	public PayRecordEmptyHandler(PayRecordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		PayRecordActivity.getLoadingView().setVisibility(View.INVISIBLE);
		new MyToast(this.activity, "拉取成功！无交易记录", Toast.LENGTH_SHORT).show();
		if(PayRecordActivity.isDragRefreshing())
		{
			View emptyView = this.activity.findViewById(R.id.pullrefresh_empty_layout);
			// The empty view is attached once and later runs reuse it, but a new retry listener
			// replaces the button's listener each time.
			if (PayRecordActivity.getRecordListView().getEmptyView() == null)
	        {
				PayRecordActivity.getRecordListView().setEmptyView(emptyView);
			}
            Button errRetry = (Button) emptyView.findViewById(R.id.blank_refresh1);
            errRetry.setOnClickListener(new PayRecordRetryListener(this));
			// Clearing the flag lets PayRecordRetryListener start another refresh. The next empty
			// result skips this block until a refresh sets the flag again.
			PayRecordActivity.setDragRefreshing(false);
			PayRecordActivity.getViewFlipper(this.activity).setDisplayedChild(0);
			PayRecordActivity.refreshView.finishRefresh("");
			PayRecordActivity.getRecordAdapter().notifyDataSetChanged();
		}
	}

	
}
