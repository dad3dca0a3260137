/*
 * Requests the list of open services for a uin and forwards the decoded list to the registered
 * callback. getOpenService puts the uin and the shared ClientAttr map into a packet and returns
 * true once it is sent. Later, onResponse decodes the OpenServices entry from a
 * MPaySvc.GetOpenService reply with result code 1000 and hands it to onOpenServices. Any other
 * code or command is only logged.
 */
package com.tencent.mpay.manager;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.manager.callback.QueryOpenServiceCallBack;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton manager for the GetOpenService call. A getInstance call with another callback builds a
 * new instance for it.
 */
public class QueryOpenServiceManager extends BusinessManager {
	private static QueryOpenServiceManager instance = null;
	private Context context;
	private BusinessHelper businessHelper = this.getHelper();
	private QueryOpenServiceCallBack callBack;
	private QueryOpenServiceManager(Context context, QueryOpenServiceCallBack callBack, Handler h){
		super(context, h);
		this.context = context;
		this.callBack = callBack;
	}
	
	public static synchronized QueryOpenServiceManager getInstance(Context context, QueryOpenServiceCallBack callBack, Handler h){
		// The check is by identity. Passing the same callback object keeps the earlier instance,
		// along with its original context and handler.
		if(null == instance || instance.callBack != callBack){
			instance = new QueryOpenServiceManager(context, callBack, h);
		}
		return instance;
	}

	/* (non-Javadoc)
	 * @see com.tencent.mpay.manager.BusinessManager#onResponse(com.tencent.qphone.base.remote.ToServiceMsg, com.tencent.qphone.base.remote.FromServiceMsg)
	 */
	@Override
	public void onResponse(ToServiceMsg to, FromServiceMsg from) {
		if(from.serviceCmd.equals("MPaySvc.GetOpenService")){
			if(from.getResultCode() == 1000){
				Log.d("QueryPayRecordManager", "from.getResultCode() == BaseConstants.CODE_OK");
				byte buffer[] = from.getWupBuffer();
				UniPacket pkt = new UniPacket(true);
				pkt.decode(buffer);
				// The decoded list goes to the callback as a raw ArrayList with no element
				// conversion, unlike QueryPayRecordManager, which maps each record first.
				ArrayList payRecord = (ArrayList)pkt.get("OpenServices");
				this.callBack.onOpenServices(payRecord);
			}else{
				Log.d("QueryPayRecordManager", "错误的ResultCode：" + from.getResultCode());
			}
		}else{
			Log.d("QueryPayRecordManager", "错误的ServiceCmd：" + from.serviceCmd);
		}
		
	}

	public boolean getOpenService(String uin){
		// Stays false if any step throws. True only means the packet reached sendSsoMsg.
		boolean result = false;
		try {
			
			UniPacket pkt = new UniPacket(true);
			pkt.setRequestId(100);
			pkt.setServantName("Tmps.MSFServer.MSFPayObj");
			pkt.setFuncName("GetOpenService");
			
			// 公共参数
			Map<String, String> clientAttr = new HashMap<String, String>();
			clientAttr.put("platform", "IND");
			clientAttr.put("appversion", Utility.getVersionName(context));
			clientAttr.put("funcname", "GetOpenService");
			clientAttr.put("IMEI", Utility.getDeviceId());
			clientAttr.put("uin", AccountManager.getInstance().userName);
			clientAttr.put("sid", AccountManager.getInstance().pin);
			clientAttr.put("a2", AccountManager.getInstance().a2);
			clientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
			
			// The uin goes in as a top-level packet entry rather than inside a request map. It is
			// also passed as sendSsoMsg's first argument, where the other managers shown pass "0".
			pkt.put("Uin", uin);
			pkt.put("ClientAttr", clientAttr);
			byte[] buffer = pkt.encode();
			businessHelper.sendSsoMsg(uin, "MPaySvc.GetOpenService", buffer, 30000);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
