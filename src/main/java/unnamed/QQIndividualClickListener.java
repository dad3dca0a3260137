/*
 * Handles taps on the account page. Each balance row either reruns the balance query or opens
 * ChargeStepActivity with a title and an app id. The avatar opens the logout dialog, and the
 * record row opens PayRecordActivity. Both balance rows share one guard against taps made during a
 * refresh or just after the progress dialog appeared.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.activity.PayRecordActivity;
import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.adapter.QQPayAdapter;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.LogManager;

/*本页按钮点击响应*/
public class QQIndividualClickListener  implements View.OnClickListener {
	final QQIndividualActivity activity;
	/**构造器*/
	public QQIndividualClickListener(QQIndividualActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (v.getId() == R.id.qDot)
		{
			/*点击Q点充值。刷新中或0.3秒内重复点击无效*/
			if (!QQIndividualActivity.isRefreshing(this.activity) && ((QQIndividualActivity.getProgressDialog(this.activity) == null) || (System.currentTimeMillis() - QQIndividualActivity.getProgressShownTime(this.activity) >= 300)))
			{
				/*余额显示为“点击查询”时重新查询，否则进入充值步骤页*/
				if (QQIndividualActivity.getAdapter().pointBalance != null && QQIndividualActivity.getAdapter().pointBalance.equals("点击查询"))
				{
					this.activity.showProgress();
					QQIndividualActivity.getQueryManager(this.activity).queryBalance(AccountManager.getInstance().userName,1);	
				}
				else
				{
					/*跳转到充值步骤页传值的操作*/
					Intent intent  =new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("title", "Q点充值");
					bundle.putInt("appId", 9);
					/*统计点击次数*/
					LogManager.getInstance().qPointClickCount +=1;
					intent.putExtras(bundle);
					intent.setClass(this.activity, ChargeStepActivity.class);
					this.activity.startActivity(intent);
				}
			}
		}
		else if (v.getId() == R.id.qCont )
		{
			if (!QQIndividualActivity.isRefreshing(this.activity) && ((QQIndividualActivity.getProgressDialog(this.activity) == null) || (System.currentTimeMillis() - QQIndividualActivity.getProgressShownTime(this.activity) >= 300))) 
			{
				/*Q币查询成功时直接充值，否则重新查询*/
				if (QQIndividualActivity.getAdapter().coinBalance != null && QQIndividualActivity.getAdapter().coinBalance.equals("点击查询"))
				{
					this.activity.showProgress();
					QQIndividualActivity.getQueryManager(this.activity).queryBalance(AccountManager.getInstance().userName,1);	
				}
				else
				{
					/*跳转到充值步骤页进行充值*/
					Intent intent  =new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("title", "Q币充值");
					bundle.putInt("appId", 1);
					/*统计点击次数*/
					LogManager.getInstance().qCoinClickCount +=1;
					intent.putExtras(bundle);
					intent.setClass(this.activity, ChargeStepActivity.class);
					this.activity.startActivity(intent);
				}
			}
		}
		else if (v.getId() == R.id.face)
		{
			QQIndividualActivity.showLogoutDialogFor(this.activity);
		}
		else if (v.getId() == R.id.payrecord)
		{
			/**点击交易记录进入交易记录页面*/
			PayRecordActivity.needRefresh = true;
			Intent intent = new Intent(this.activity,PayRecordActivity.class);
			this.activity.startActivity(intent);
		}
	}
}
