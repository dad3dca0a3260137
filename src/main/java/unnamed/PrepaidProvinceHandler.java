/*
 * Shows the result of the province lookup, which PrepaidQueryCallback.onDayLimit posts with what
 * 1. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.activity.PrepaidRechargeActivity;

public class PrepaidProvinceHandler extends Handler{
	public PrepaidProvinceHandler(PrepaidRechargeActivity activity)
	{
		this.activity = activity;
	}
	
	final PrepaidRechargeActivity activity;
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==1)
		{
			if (PrepaidRechargeActivity.getProvinceView()!=null) {
				
				
				PrepaidRechargeActivity.getProvinceView().setTextColor(0xFFCE0000);
				// A province of "-" gives the wrong-number text. Otherwise the label is the
				// province, plus the daily limit unless that is null or "0"; for example, province
				// P with "500" shows "归属地:P (每日限额:500)".
				String label = "";
				if(msg.getData().getString("province")!=null)  {
					if (msg.getData().getString("province").equals("-"))
						label+="手机号有误";
					else{
				  label+=msg.getData().getString("province");
				  if (msg.getData().getString("daylimit") != null
						  && !msg.getData().getString("daylimit").equals("0"))
					  label += " (每日限额:" + msg.getData().getString("daylimit") + ")";
					}
				} 
				
				 
				 PrepaidRechargeActivity.getProvinceView().setText("归属地:"+label);
				 
				 PrepaidRechargeActivity.setNeedQueryProvince(false);
				// The query counts as done even here, but a null or empty province blanks the view
				// instead of showing the bare prefix.
				if(msg.getData().getString("province")==null ||  "".equals(msg.getData().getString("province")))
				{
					PrepaidRechargeActivity.getProvinceView().setText("");
				}
			}
		}
	}
}
