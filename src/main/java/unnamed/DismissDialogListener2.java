package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.activity.QQIndividualActivity;

/*点击取消时移除Dialog*/
public class DismissDialogListener2 implements DialogInterface.OnClickListener
{
	final QQIndividualActivity activity;
	
	public DismissDialogListener2(QQIndividualActivity activity)
	{
		this.activity =activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Only closes the dialog. No query is sent and no progress is shown.
		dialog.dismiss();
	}
	
}
