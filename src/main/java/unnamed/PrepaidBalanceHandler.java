package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.PrepaidRechargeActivity;
import com.tencent.mpay.component.MyToast;

public class PrepaidBalanceHandler extends Handler{
	
	public PrepaidBalanceHandler(PrepaidRechargeActivity activity)
	{
		this.activity = activity;
	}
	
	final PrepaidRechargeActivity activity;
	@Override
	public void handleMessage(Message msg) {
		// One failure message serves the province query and the others, and the querying-province
		// flag tells which. A province failure re-arms the query for the next edit; any other
		// failure also ends a charge in progress.
		if (PrepaidRechargeActivity.isQueryingProvince()) {
			new MyToast(activity, "获取号码归属地失败").show();
			PrepaidRechargeActivity.getProvinceView().setText("");
			PrepaidRechargeActivity.setQueryingProvince(false);
			PrepaidRechargeActivity.setNeedQueryProvince(true);
		}else
		{
			new MyToast(activity, "获取剩余金额失败").show();
			activity.stop();
		}
	}

}
