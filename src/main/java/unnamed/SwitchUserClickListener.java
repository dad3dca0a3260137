package unnamed;

import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.QQIndividualActivity;

/**
 * 切换用户按钮点击处理
*/
public class SwitchUserClickListener implements View.OnClickListener 
{
	final QQIndividualActivity activity;
	
	public SwitchUserClickListener(QQIndividualActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Clicks from any other view are ignored. The switch-user dialog itself is in the
		// activity.
		if (v.getId() == R.id.QQIndividualCenterRetryBtnId)
		{
			QQIndividualActivity.showSwitchUserDialogFor(this.activity);
		}

	}

}
