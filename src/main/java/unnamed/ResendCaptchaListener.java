/*
 * Closes the captcha dialog, shows progress and repeats the balance query for the current account
 * with an empty code. It passes the same second argument, 2, that BalanceCaptchaConfirmListener
 * uses for a typed code.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.manager.AccountManager;

/*点击重发验证码传入空值*/
public class ResendCaptchaListener implements DialogInterface.OnClickListener
{
	final QQIndividualActivity activity;
	
	public ResendCaptchaListener(QQIndividualActivity activity)
	{
		this.activity =activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		this.activity.showProgress();
		/**点击重发验证码传入空值*/
		QQIndividualActivity.getQueryManager(this.activity).queryBalanceWithCode(AccountManager.getInstance().userName, 2, "");
	}
	
}
