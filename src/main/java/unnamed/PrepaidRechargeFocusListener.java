/*
 * Focus listener that ignores every focus change. It holds the activity, but onFocusChange reads
 * nothing from it.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.activity.PrepaidRechargeActivity;

/**
 * 焦点变化时不做处理
 * */
public class PrepaidRechargeFocusListener implements View.OnFocusChangeListener
{
	final PrepaidRechargeActivity activity;

	public PrepaidRechargeFocusListener(PrepaidRechargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
	}
}
