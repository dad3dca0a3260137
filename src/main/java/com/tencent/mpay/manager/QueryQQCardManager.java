/*
 * Queries a card's balance and expiry over the SSO channel and reports them to one of two callback
 * methods. queryBalance stores the query type in the instance and sends the card number and
 * password along with the shared ClientAttr map. onResponse later reads that stored type to choose
 * the callback. The type lives in a single field, so a second queryBalance sent before the first
 * reply arrives changes how that first reply is routed.
 */
package com.tencent.mpay.manager;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.manager.callback.QueryQQCardCallBack;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessHelper;

import java.util.HashMap;
import java.util.Map;

public class QueryQQCardManager extends BusinessManager {
	private static QueryQQCardManager instance = null;
	private Context context;
	private BusinessHelper businessHelper = this.getHelper();
	private QueryQQCardCallBack callBack;
	/**
	 * Written by queryBalance and read when the reply arrives. Only 2 routes to onQQCard, and any
	 * other value, including this default, goes to onQQCardBalance.
	 */
	private int queryType = 1;
	private QueryQQCardManager(Context context, QueryQQCardCallBack callBack, Handler h){
		super(context, h);
		this.context = context;
		this.callBack = callBack;
	}
	
	public static synchronized QueryQQCardManager getInstance(Context context, QueryQQCardCallBack callBack, Handler h){
		// There is no reuse check here. Every call builds a new instance and replaces the static
		// one, even when the same callback is passed.
		instance = new QueryQQCardManager(context, callBack, h);
		return instance;
	}

	/* (non-Javadoc)
	 * @see com.tencent.mpay.manager.BusinessManager#onResponse(com.tencent.qphone.base.remote.ToServiceMsg, com.tencent.qphone.base.remote.FromServiceMsg)
	 */
	@Override
	public void onResponse(ToServiceMsg to, FromServiceMsg from) {
		if(from.serviceCmd.equals("MPaySvc.QCardBalance")){
			if(from.getResultCode() == 1000){
				Log.d("QueryQQCardManager", "from.getResultCode() == BaseConstants.CODE_OK" + queryType);
				byte buffer[] = from.getWupBuffer();
				UniPacket pkt = new UniPacket(true);
				pkt.decode(buffer);
				// QCardBalance is unboxed from Integer to int and ExpTime is read as a string.
				// Both go unchanged to whichever callback queryType selects.
				int balance = (Integer)pkt.get("QCardBalance");
				String expTime = (String)pkt.get("ExpTime");
				if(queryType == 2){
					this.callBack.onQQCard(balance, expTime);
				}else{
					this.callBack.onQQCardBalance(balance, expTime);
				}
			}else{
				Log.d("QueryQQCardManager", "错误的ResultCode：" + from.getResultCode());
			}
		}else{
			Log.d("QueryQQCardManager", "错误的ServiceCmd：" + from.serviceCmd);
		}
		
	}
	/**
	 * 查询QQ卡余额
	 * @param qqCardNo
	 * @param qqCardPwd
	 * @return
	 */
	public boolean queryBalance(String qqCardNo, String qqCardPwd, int queryType){
		// Stored before anything is sent, so the reply handler can read it. It stays set even if
		// encoding or sending then throws.
		this.queryType = queryType;
		boolean result = false;
		try {
			Log.d("QueryQQCardManager", "运行的服务是：查询QQ卡余额");
			UniPacket pkt = new UniPacket(true);
			pkt.setRequestId(100);
			pkt.setServantName("Tmps.MSFServer.MSFPayObj");
			pkt.setFuncName("QCardBalance");
			
			// 公共参数
			Map<String, String> clientAttr = new HashMap<String, String>();
			clientAttr.put("platform", "IND");
			clientAttr.put("appversion", Utility.getVersionName(context));
			clientAttr.put("funcname", "QCardBalance");
			clientAttr.put("IMEI", Utility.getDeviceId());
			clientAttr.put("uin", AccountManager.getInstance().userName);
			clientAttr.put("sid", AccountManager.getInstance().pin);
			clientAttr.put("a2", AccountManager.getInstance().a2);
			clientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
			
			// Card number and password are put as separate top-level packet entries rather than
			// inside a request map.
			pkt.put("QCardNo", qqCardNo);
			pkt.put("QCardPwd", qqCardPwd);
			pkt.put("ClientAttr", clientAttr);
			byte[] buffer = pkt.encode();
			businessHelper.sendSsoMsg("0", "MPaySvc.QCardBalance", buffer, 30000);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
