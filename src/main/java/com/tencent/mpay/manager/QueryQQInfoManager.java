/*
 * queryNickName and queryMobileInfo each encode a UniPacket with a fresh ClientAttr from
 * clientAttr and send it through the helper. The reply comes later to onResponse, which routes it
 * by service command. Those strings must match the ones given to sendSsoMsg. Day-limit failures
 * are only logged, while a failed or empty nickname reply reaches errorHandler with result -6.
 */
package com.tencent.mpay.manager;

import TMPS.MsfQQInfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.manager.callback.QueryQQInfoCallBack;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询QQ号昵称和手机号码归属地。queryNickName answers through onQQInfo; queryMobileInfo answers
 * province and daily limit through onMobileInfo. A nickname the server does not give goes to
 * the handler as "resultMsg", like the BusinessManager failures.
 */
public class QueryQQInfoManager extends BusinessManager {
	private static QueryQQInfoManager instance = null;
	private Context context;
	/**
	 * The initializer runs after super(context, h) has returned, so the helper comes from the base
	 * constructor.
	 */
	private BusinessHelper businessHelper = this.getHelper();
	private QueryQQInfoCallBack callBack;
	/**
	 * The same handler is also given to the base class.
	 */
	private Handler errorHandler;

	private QueryQQInfoManager(Context context, QueryQQInfoCallBack callBack, Handler h) {
		super(context, h);
		this.context = context;
		this.callBack = callBack;
		this.errorHandler = h;
	}

	/**
	 * A call with another callback (a new screen) builds a new instance, so results go to the
	 * screen that asked.
	 */
	public static synchronized QueryQQInfoManager getInstance(Context context, QueryQQInfoCallBack callBack, Handler h) {
		// Callbacks are compared by identity, so any other callback object replaces the instance.
		if (null == instance || instance.callBack != callBack) {
			instance = new QueryQQInfoManager(context, callBack, h);
		}
		return instance;
	}

	@Override
	public void onResponse(ToServiceMsg to, FromServiceMsg from) {
		if (from.serviceCmd.equals("MPaySvc.QueryQQInfo")) {
			MsfQQInfo info = null;
			// This default text is used when the result code is not 1000 or when the reply has no
			// "msg".
			String msg = "获取昵称失败";
			if (from.getResultCode() == 1000) {
				UniPacket pkt = new UniPacket(true);
				// UTF-8 is set before decode, so the nickname strings are read as UTF-8.
				pkt.setEncodeName("UTF-8");
				pkt.decode(from.getWupBuffer());
				info = (MsfQQInfo) pkt.get("MsfQQInfo");
				if (pkt.get("msg") != null) {
					msg = (String) pkt.get("msg");
				}
			} else {
				Log.d("QueryQQInfoManager", "错误的ResultCode：" + from.getResultCode());
			}
			// A null info covers both a failed result code and a reply without MsfQQInfo; both
			// become the -6 bundle.
			if (info != null) {
				callBack.onQQInfo(info);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("result", -6);
				bundle.putString("resultMsg", msg);
				Message message = errorHandler.obtainMessage();
				message.setData(bundle);
				message.sendToTarget();
			}
		} else if (from.serviceCmd.equals("MPaySvc.QueryDayLimit")) {
			if (from.getResultCode() == 1000) {
				UniPacket pkt = new UniPacket(true);
				pkt.decode(from.getWupBuffer());
				Map<String, String> map = (HashMap) pkt.get("QueryDayLimitRsp");
				// A missing key gives null, and that null goes to the callback as it is.
				callBack.onMobileInfo(map.get("province"), map.get("daylimit"));
			} else {
				Log.d("QueryQQInfoManager", "错误的ResultCode：" + from.getResultCode());
			}
		} else {
			Log.d("QueryQQInfoManager", "错误的ServiceCmd：" + from.serviceCmd);
		}
	}

	/**
	 * 查询QQ号昵称
	 */
	public boolean queryNickName(String uin) {
		boolean result = false;
		try {
			UniPacket pkt = new UniPacket(true);
			pkt.setRequestId(100);
			pkt.setServantName("Tmps.MSFServer.MSFPayObj");
			pkt.setFuncName("QueryQQInfo");
			// Uin is put as a plain string, unlike the map that QueryDayLimitReq carries.
			pkt.put("Uin", uin);
			pkt.put("ClientAttr", clientAttr("QueryQQInfo"));
			businessHelper.sendSsoMsg("0", "MPaySvc.QueryQQInfo", pkt.encode(), 30000);
			// true only means encoding and sending threw nothing; the answer still comes through
			// onResponse.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询手机号码归属地和每日限额
	 */
	public boolean queryMobileInfo(String mobileno) {
		boolean result = false;
		try {
			UniPacket pkt = new UniPacket(true);
			pkt.setRequestId(100);
			pkt.setServantName("Tmps.MSFServer.MSFPayObj");
			pkt.setFuncName("QueryDayLimit");
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobileno", mobileno);
			pkt.put("QueryDayLimitReq", map);
			pkt.put("ClientAttr", clientAttr("QueryDayLimit"));
			businessHelper.sendSsoMsg("0", "MPaySvc.QueryDayLimit", pkt.encode(), 30000);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A new map is built for each request, so the account values are read at send time. funcname
	 * must equal the packet's setFuncName value.
	 */
	private Map<String, String> clientAttr(String funcname) {
		Map<String, String> clientAttr = new HashMap<String, String>();
		clientAttr.put("platform", "IND");
		clientAttr.put("appversion", Utility.getVersionName(context));
		clientAttr.put("funcname", funcname);
		clientAttr.put("IMEI", Utility.getDeviceId());
		clientAttr.put("uin", AccountManager.getInstance().userName);
		clientAttr.put("sid", AccountManager.getInstance().pin);
		clientAttr.put("a2", AccountManager.getInstance().a2);
		clientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
		return clientAttr;
	}
}
