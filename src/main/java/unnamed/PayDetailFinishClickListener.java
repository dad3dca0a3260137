/*
 * Click handler that only finishes the bound PayDetailActivity, returning to the screen beneath
 * it.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.activity.PayDetailActivity;

/**
 * 点击关闭订单详情页
 *
 */
public class PayDetailFinishClickListener implements View.OnClickListener {
	final PayDetailActivity activity;
	
	public PayDetailFinishClickListener(PayDetailActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
