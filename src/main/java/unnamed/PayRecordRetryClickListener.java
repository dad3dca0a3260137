/*
 * Retry handler that starts a pay record refresh only when none is already in progress, and shows
 * the loading view.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.tencent.mpay.activity.PayRecordActivity;

/**
 * 下拉刷新时重试click listener
 *
 */
class PayRecordRetryClickListener implements View.OnClickListener {
	final PayRecordFailHandler failHandler;
	
	PayRecordRetryClickListener(PayRecordFailHandler failHandler) {
		this.failHandler = failHandler;
	}
	
	public void onClick(View v) {
		// The static refreshing flag is set before doRefresh, so repeated taps while loading are
		// ignored; PayRecordTimeHandler clears it when the fetch finishes.
		if(!PayRecordActivity.isDragRefreshing()) {
			Log.d("PayRecordActivity", "blank_refresh2:doRefresh()");
			PayRecordActivity.setDragRefreshing(true);
        	failHandler.activity.doRefresh();
        	PayRecordActivity.getLoadingView().setVisibility(View.VISIBLE);
        }
	}
}
