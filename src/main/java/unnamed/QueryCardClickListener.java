/*
 * Handles the card query screen's buttons. Submit checks the trimmed card number and password,
 * then either starts a query or picks an error message; the query button finishes the activity.
 * The message is reset to null at the start of each click and is shown as a toast at the end only
 * if some branch set it.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.QueryQQCardActivity;
import com.tencent.mpay.common.Check;
import com.tencent.mpay.component.MyToast;

public class	QueryCardClickListener	implements	OnClickListener	{
				final QueryQQCardActivity activity;
	public	QueryCardClickListener(QueryQQCardActivity activity)	{
			this.activity	=	activity;
	}
	@Override
	public	void	onClick(View	v)	{
			QueryQQCardActivity.setToastMessage(activity,	null);
			if	(v.getId()	==	R.id.Button_submit)	{
					// Only a result of exactly 1 counts as valid. The query itself is sent with
					// the untrimmed text.
					if	(Check.matchesLengthPair(QueryQQCardActivity.getCardNumberEdit().getText().toString().trim(),	QueryQQCardActivity.getCardPasswordEdit(activity).getText().toString().trim())	==	1)	{
							activity.start();
							activity.queryCard(QueryQQCardActivity.getCardNumberEdit().getText().toString(),	QueryQQCardActivity.getCardPasswordEdit(activity).getText().toString());
					}else	if	(QueryQQCardActivity.getCardPasswordEdit(activity).getText().toString().trim().length()	==	0	&&	QueryQQCardActivity.
							getCardNumberEdit().getText().toString().trim().length()	==	0)	{
							// Both fields blank gets its own message, and it is checked before the
							// password-only case so that case does not hide it.
							QueryQQCardActivity.setToastMessage(activity,	"请输入QQ卡号和密码");
					}	else	if	(QueryQQCardActivity.getCardPasswordEdit(activity).getText().toString().trim().length()	==	0)	{
							QueryQQCardActivity.setToastMessage(activity,	"请输入QQ卡密码");
					}	else	{
							// Reached when the pair fails validation but is not fully blank,
							// including a blank number with a password filled in.
							QueryQQCardActivity.setToastMessage(activity,	"请输入正确的QQ卡号和密码");
					}
			}	else	if	(v.getId()	==	R.id.queryButton)	{
					activity.finish();
			}
			if	(QueryQQCardActivity.getToastMessage(activity)	!=	null)	{
					new	MyToast(activity,	QueryQQCardActivity.getToastMessage(activity)).show();
			}
	}
}
