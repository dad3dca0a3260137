/*
 * Click listener that closes the record screen by finishing the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.activity.PayRecordActivity;

/*关闭交易记录页*/
public class PayRecordCloseListener implements View.OnClickListener
{
	final PayRecordActivity activity;
	
	public PayRecordCloseListener(PayRecordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		this.activity.finish();
	}
}
