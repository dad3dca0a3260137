/*
 * Reads the captcha typed into the dialog that the given builder made. When the captcha is not
 * empty, it closes the dialog, shows progress and reruns the balance query with that code for the
 * current account.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.common.CustomDialog;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.AccountManager;

/*点击确定调用重新查询的接口，传入验证码*/
public class BalanceCaptchaConfirmListener implements DialogInterface.OnClickListener
{
	final QQIndividualActivity activity;
	final CustomDialog.Builder builder;
	
	public BalanceCaptchaConfirmListener(QQIndividualActivity activity, CustomDialog.Builder builder)
	{
		this.activity =activity;
		this.builder = builder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// The text is trimmed first, so input of only spaces counts as empty and gets the toast
		// instead of a query.
		String captcha = builder.getEditText().getText().toString().trim();
		if ((captcha == null) || (captcha.length() == 0))
		{
			new MyToast(this.activity, "请输入正确的验证码！", Toast.LENGTH_LONG).show();
		}
		else
		{
			dialog.dismiss();
			this.activity.showProgress();
			QQIndividualActivity.getQueryManager(this.activity).queryBalanceWithCode(AccountManager.getInstance().userName, 2, captcha);
		}
	}
	
}
