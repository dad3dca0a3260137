/*
 * Receives lookup results on the caller's thread and forwards them as what-1 messages carrying a
 * Bundle. The nickname goes to the activity's nickname handler, and the province with its daily
 * limit goes to the province handler, which update the views. Each method clears its loading flag
 * first.
 */
package unnamed;

import TMPS.MsfQQInfo;

import android.os.Bundle;
import android.os.Message;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.manager.callback.QueryQQInfoCallBack;

public class QqInfoQueryCallback implements QueryQQInfoCallBack {
	final ChargeStepActivity activity;

    public QqInfoQueryCallback(ChargeStepActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onQQInfo(MsfQQInfo info) {
    	// Clearing the flag before posting stops QueryErrorHandler from later reporting this
    	// lookup as failed.
    	ChargeStepActivity.setNicknameLoading(false);
        String nickName = info.nickName;
        
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("nickName", nickName);
        msg.setData(data);
        msg.what = 1;
        ChargeStepActivity.getNicknameHandler(activity).sendMessage(msg);
    }

    /**
     * The phone number's province and daily limit go to the province handler.
     */
    @Override
    public void onMobileInfo(String province, String daylimit) {
    	// Both values go through as strings, and the province handler treats daylimit "0" as
    	// unsupported.
    	ChargeStepActivity.setProvinceLoading(false);
        
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("province", province);
        data.putString("daylimit", daylimit);
        msg.setData(data);
        msg.what = 1;
        ChargeStepActivity.getProvinceHandler(activity).sendMessage(msg);
    }
}
