/*
 * Applies recharge results on the activity. What 1 shows the discount quota and what 2 shows the
 * price text. What 3 opens the pay page or reports the error, and the charge ends either way.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mpay.activity.PrepaidRechargeActivity;
import com.tencent.mpay.activity.WebViewActivity;
import com.tencent.mpay.component.MyToast;

public class PrepaidRechargeHandler  extends Handler{
	public PrepaidRechargeHandler(PrepaidRechargeActivity activity)
	{
		this.activity = activity;
	}
	
	final PrepaidRechargeActivity activity;
	@Override
	public void handleMessage(Message msg) {
		
		if(msg.what==1)
		{
			Log.d("@#",msg.getData().getString("quota"));
			// The quota and the price arrive in hundredths and are divided by 100, so "250" shows
			// as 2.5.
			float quota = (Float.parseFloat(msg.getData().getString("quota")))/100f;
			
			PrepaidRechargeActivity.setQuota(activity, String.valueOf(quota));

			PrepaidRechargeActivity.getQuotaView().setText(PrepaidRechargeActivity.getQuota(this.activity));
		}else if (msg.what == 2){
			
			float price = (Float.parseFloat(msg.getData().getString("price")))/100f;
			
			// The price is shown as a range up to the next of 30, 50 or 100. It is shown alone
			// when it equals one of these or is above 100. For example, "4200" gives 42.0 and is
			// shown as "42.0 ~ 50元".
			if (price<30)
				PrepaidRechargeActivity.setPriceText(activity, String.valueOf(price)+" ~ 30");
			else if (price==30)
				PrepaidRechargeActivity.setPriceText(activity, String.valueOf(price));
			else if (price>30  && price < 50) 
				PrepaidRechargeActivity.setPriceText(activity, String.valueOf(price)+" ~ 50");
			else if (price == 50) 
				PrepaidRechargeActivity.setPriceText(activity, String.valueOf(price));
			else if (price > 50 && price < 100) 
				PrepaidRechargeActivity.setPriceText(activity, String.valueOf(price)+" ~ 100");
			else if (price == 100 ) 
				PrepaidRechargeActivity.setPriceText(activity, String.valueOf(price));
			else 
				PrepaidRechargeActivity.setPriceText(activity, String.valueOf(price));
			
			PrepaidRechargeActivity.getPriceView().setText(PrepaidRechargeActivity.getPriceText(this.activity)+"元");
		//充值信息 完成充值操作
		}else if (msg.what ==3)
		{
			String payurl= msg.getData().getString("payurl");
			String errmsg = msg.getData().getString("errmsg");
			//充值支付结果
			String result = msg.getData().getString("result");
			// Result "0" opens the pay URL in WebViewActivity. Any other value, null included,
			// ends the charge and toasts errmsg.
			if("0".equals(result))
			{
				Intent intent = new Intent();
				intent.putExtra("url", payurl);
				intent.putExtra("title", "财付通");
				intent.setClass(this.activity, WebViewActivity.class);
				this.activity.startActivity(intent);
				this.activity.stop();	
			}else
			{
				this.activity.stop();
				new MyToast(this.activity, errmsg).show();				
			}
		}
	}
	
	
}
