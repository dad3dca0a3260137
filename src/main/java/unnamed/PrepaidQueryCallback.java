/*
 * Turns each recharge query result into a Message. Quota, price and recharge results go to the
 * recharge handler with what 1, 2 and 3, and the province with its daily limit goes to the
 * province handler with what 1.
 */
package unnamed;

import TMPS.QueryMobileChargePriceRsp;

import android.os.Bundle;
import android.os.Message;

import com.tencent.mpay.activity.PrepaidRechargeActivity;
import com.tencent.mpay.manager.callback.QueryHandlifeCallBack;

import java.util.HashMap;

public class PrepaidQueryCallback implements QueryHandlifeCallBack{

	public PrepaidQueryCallback(PrepaidRechargeActivity activity)
	{
		this.activity = activity;
	}
	
	final PrepaidRechargeActivity activity;
	@SuppressWarnings("unchecked")
	@Override
	public void onMobileChargeResult(HashMap map) {
		Message msg = new Message();
		Bundle data = new Bundle();
		
		// Each value is cast to String, so the map must hold strings or nulls under these keys.
		data.putString("busiment", (String)map.get("busiment"));
		data.putString("orderid", (String)map.get("orderid"));
		data.putString("result", (String)map.get("result"));
		data.putString("errmsg", (String)map.get("errmsg"));
		data.putString("payurl", (String)map.get("payurl"));
		data.putString("price", (String)map.get("price"));
		
		msg.setData(data);
		msg.what =3;
		PrepaidRechargeActivity.getRechargeHandler(this.activity).sendMessage(msg);	
		
	}

	@Override
	public void onDiscountQuota(String quota) {
		Message message = new Message();
		Bundle data = new Bundle();
		
		data.putString("quota", quota);
		message.setData(data);
		// what 1: PrepaidRechargeHandler shows the quota.
		message.what =1;
		PrepaidRechargeActivity.getRechargeHandler(this.activity).sendMessage(message);
		
	}

	@Override
	public void onDayLimit(String province, String daylimit) {

		// The flag is cleared before posting, so PrepaidBalanceHandler treats a failure reported
		// later as a balance failure, not a province failure.
		PrepaidRechargeActivity.setQueryingProvince(false);
		Message message = new Message();
		Bundle data = new Bundle();
		data.putString("province",province);
		
		data.putString("daylimit",daylimit);
		
		message.setData(data);
		message.what = 1;
		PrepaidRechargeActivity.getProvinceHandler(this.activity).sendMessage(message);
	}

	@Override
	public void onChargePrice(QueryMobileChargePriceRsp rsp) {

		// Only the price under key "1" is sent. An empty price map posts nothing, and the price
		// view keeps its old text.
		if (rsp.prices.size()!=0) {
			
			String price = (String) rsp.prices.get("1");
			
			Message msg = new Message();
			Bundle data = new Bundle();
			
			data.putString("price", price);
			
			msg.setData(data);
			msg.what = 2;
			PrepaidRechargeActivity.getRechargeHandler(this.activity).sendMessage(msg);
		} 
	}
	


}
