package unnamed;

import android.util.Log;
import android.view.View;

import com.tencent.mpay.activity.PayRecordActivity;

/**
 * 下拉刷新时重试click listener
 *
 */
class PayRecordRetryClickListener implements View.OnClickListener {
	final PayRecordRefreshHandler refreshHandler;
	
	PayRecordRetryClickListener(PayRecordRefreshHandler refreshHandler) {
		this.refreshHandler = refreshHandler;
	}
	
	public void onClick(View v) {
		if(!PayRecordActivity.isDragRefreshing()) {
			Log.d("PayRecordActivity", "blank_refresh2:doRefresh()");
			PayRecordActivity.setDragRefreshing(true);
        	refreshHandler.activity.doRefresh();
        	PayRecordActivity.getLoadingView().setVisibility(View.VISIBLE);
        }
	}
}
