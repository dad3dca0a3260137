/*
 * Handles a failed payment-record fetch. It always hides the loading view. Only while a drag
 * refresh is flagged does it attach the empty view, show flipper child 1, fix the list's last
 * entry, end the refresh and show a toast. Result -3 gives the timeout toast, and any other result
 * gives the network-error toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.PayRecordActivity;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.model.PayRecord;

/**
 * 刷新订单handler
 *
 */
public class PayRecordFailHandler extends Handler {
	final PayRecordActivity activity;
	
	public PayRecordFailHandler(PayRecordActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		//隐藏Loading控件
        PayRecordActivity.getLoadingView().setVisibility(View.INVISIBLE);
        //查询未查询到记录时对listview显示
        if (PayRecordActivity.isDragRefreshing()) {
            View layout = activity.findViewById(R.id.pullrefresh_empty_layout);
            if (PayRecordActivity.getRecordListView().getEmptyView() == null){
            	PayRecordActivity.getRecordListView().setEmptyView(layout);
            }
            
            // The retry button is bound only when the record list is empty. When records are
            // present, the button keeps whatever listener it had before.
            if(PayRecordActivity.getRecords().size() == 0){
            	Button refreshBtn = (Button)layout.findViewById(R.id.payrecord_queenull_refresh);
	            refreshBtn.setOnClickListener(new PayRecordRetryClickListener(PayRecordFailHandler.this));
            }
            PayRecordActivity.getViewFlipper(activity).setDisplayedChild(1);
            // A trailing entry that is not a PayRecord is swapped for an empty string, so
            // [PayRecord, PayRecord, x] becomes [PayRecord, PayRecord, ""]. A list that ends in a
            // PayRecord is left as it is.
            if(PayRecordActivity.getRecords().size() > 0 && !(PayRecordActivity.getRecords().get(PayRecordActivity.getRecords().size() - 1) instanceof PayRecord)) {
            	PayRecordActivity.getRecords().remove(PayRecordActivity.getRecords().size() - 1);
            	PayRecordActivity.getRecords().add("");
            }
            PayRecordActivity.getRecordAdapter().notifyDataSetChanged();
            
            if (msg.getData().getInt("result") == -3) {
            	// The flag is checked again before it is cleared. Both branches clear it, so later
            	// messages skip the list updates until a new refresh sets it.
            	if (PayRecordActivity.isDragRefreshing()) {
            		Log.i("123", "mIsDragRefreshing = " + PayRecordActivity.isDragRefreshing());
            		PayRecordActivity.setDragRefreshing(false);
            		new MyToast(activity, "访问网络超时，请稍后重试！").show();
	                
	                Log.d("PayRecordActivity", "访问超时!");
	                PayRecordActivity.refreshView.finishRefresh("");
                }
            } else {
            	Log.i("123", "mIsDragRefreshing = " + PayRecordActivity.isDragRefreshing());
                // Any result other than -3 ends the refresh with an empty time label and shows the
                // generic network-failure toast.
                PayRecordActivity.refreshView.finishRefresh("");
                PayRecordActivity.getRecordAdapter().notifyDataSetChanged();
                new MyToast(activity, "网络异常，拉取失败！").show();
                
                Log.d("PayRecordActivity", "网络异常!");
                PayRecordActivity.setDragRefreshing(false);
            }
        }
    }
}
