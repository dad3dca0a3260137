package unnamed;

import com.tencent.mpay.activity.PayRecordActivity;
import com.tencent.mpay.component.PullRefreshView;

/*交易记录下拉刷新*/
public class PayRecordRefreshListener implements PullRefreshView.OnRefreshListener
{
	final PayRecordActivity activity;
	
	public PayRecordRefreshListener(PayRecordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() 
	{
		// Set before doRefresh, since PayRecordEmptyHandler resets the empty list only while this flag
		// is set.
		PayRecordActivity.setDragRefreshing(true);
		this.activity.doRefresh();
	}
}
