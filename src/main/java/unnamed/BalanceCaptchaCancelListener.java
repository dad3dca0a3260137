package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.activity.QQIndividualActivity;

/*点击取消时移除Dialog*/
public class BalanceCaptchaCancelListener implements DialogInterface.OnClickListener
{
	final QQIndividualActivity activity;
	
	public BalanceCaptchaCancelListener(QQIndividualActivity activity)
	{
		this.activity =activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Closes the dialog and leaves the balances to a tap, as result 1 does; the open services
		// load as after any balance result.
		dialog.dismiss();
		activity.onBalance(0, 0, 1);
	}
	
}
