/*
 * Sends four payment-service requests (day limit, charge price, discount quota and charge) as
 * encoded UniPacket buffers over the SSO channel, then turns the matching replies into callback
 * calls. Each send method builds a request map and a ClientAttr map of device and account fields,
 * encodes them, and returns true once sendSsoMsg is reached. The reply arrives later through
 * onResponse, which picks a branch by service command name. The callback and context are fixed per
 * instance, and the static instance is swapped only when a caller passes a different callback
 * object. A non-1000 result code or an unknown command is only logged, and no callback fires.
 */
package com.tencent.mpay.manager;

import TMPS.QueryMobileChargePriceRsp;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.manager.callback.QueryHandlifeCallBack;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessHelper;

import java.util.HashMap;
import java.util.Map;

public class QueryHandlifeManager extends BusinessManager {
	private static QueryHandlifeManager instance = null;
	private Context context;
	/**
	 * Instance field initializers run after super(context, h) returns, so this captures whatever
	 * helper the superclass holds once its constructor has finished.
	 */
	private BusinessHelper businessHelper = this.getHelper();
	private QueryHandlifeCallBack callBack;
	private QueryHandlifeManager(Context context, QueryHandlifeCallBack callBack, Handler h){
		super(context, h);
		this.callBack = callBack;
		this.context = context;
	}
	
	/**
	 * A call with another callback (a new screen) builds a new instance, so results go to the
	 * screen that asked.
	 */
	public static synchronized QueryHandlifeManager getInstance(Context context, QueryHandlifeCallBack callBack, Handler h){
		// Callbacks are compared by identity. Passing the same callback object returns the earlier
		// instance, and the context and handler given in this call are then ignored.
		if(null == instance || instance.callBack != callBack){
			instance = new QueryHandlifeManager(context, callBack, h);
		}
		return instance;
	}

	/* (non-Javadoc)
	 * @see com.tencent.mpay.manager.BusinessManager#onResponse(com.tencent.qphone.base.remote.ToServiceMsg, com.tencent.qphone.base.remote.FromServiceMsg)
	 */
	@Override
	public void onResponse(ToServiceMsg to, FromServiceMsg from) {
		// Dispatch uses the service command echoed in the reply, so each branch must use the same
		// command string that its send method passes to sendSsoMsg.
		if(from.serviceCmd.equals("MPaySvc.QueryChargeDiscountQuota")){
			// 1000 is the only success code. Any other code is logged and the callback is not
			// called, so the caller never hears back about that request.
			if(from.getResultCode() == 1000){
				Log.d("QueryHandlifeMananger", "from.getResultCode() == BaseConstants.CODE_OK");
				byte buffer[] = from.getWupBuffer();
				UniPacket pkt = new UniPacket(true);
				pkt.decode(buffer);
				Map<String, String> map = new HashMap<String, String>();
				// The empty HashMap created on the line above is replaced by the decoded entry.
				// onDiscountQuota fires only when that map holds a non-null quota value.
				map = (HashMap) pkt.get("QueryQuotaRsp");
				if(null != map.get("quota")){
					String quota = (String)map.get("quota");
					callBack.onDiscountQuota(quota);
				}
			}else{
				Log.d("QueryHandlifeMananger", "错误的ResultCode：" + from.getResultCode());
			}
		}else if(from.serviceCmd.equals("MPaySvc.QueryDayLimit")){
			if(from.getResultCode() == 1000){
				Log.d("QueryHandlifeMananger", "from.getResultCode() == BaseConstants.CODE_OK");
				byte buffer[] = from.getWupBuffer();
				UniPacket pkt = new UniPacket(true);
				pkt.decode(buffer);
				Map<String, String> map = new HashMap<String, String>();
				map = (HashMap) pkt.get("QueryDayLimitRsp");
				// Province and daylimit are passed on as raw strings. HashMap.get yields null for
				// a key the server left out, and that null goes to onDayLimit unchanged.
				String province = (String)map.get("province");
				String daylimit = (String)map.get("daylimit");
				callBack.onDayLimit(province, daylimit);
			}else{
				Log.d("QueryHandlifeMananger", "错误的ResultCode：" + from.getResultCode());
			}
		}else if(from.serviceCmd.equals("MPaySvc.QueryMobileChargePrice")){
			if(from.getResultCode() == 1000){
				Log.d("QueryHandlifeMananger", "from.getResultCode() == BaseConstants.CODE_OK");
				byte buffer[] = from.getWupBuffer();
				UniPacket pkt = new UniPacket(true);
				pkt.decode(buffer);
				// Unlike the other branches, this reply is a typed QueryMobileChargePriceRsp
				// object rather than a string map, and it is handed to the callback as decoded.
				QueryMobileChargePriceRsp rsp = (QueryMobileChargePriceRsp) pkt.get("QueryMobileChargePriceRsp");
				callBack.onChargePrice(rsp);
			}else{
				Log.d("QueryHandlifeMananger", "错误的ResultCode：" + from.getResultCode());
			}
			
		}else if(from.serviceCmd.equals("MPaySvc.MobileCharge")){
			if(from.getResultCode() == 1000){
				Log.d("QueryHandlifeMananger", "from.getResultCode() == BaseConstants.CODE_OK");
				byte buffer[] = from.getWupBuffer();
				UniPacket pkt = new UniPacket(true);
				// Of the four branches, only this one sets UTF-8 as the packet's encode name
				// before decoding.
				pkt.setEncodeName(("UTF-8"));
				pkt.decode(buffer);
				HashMap<String, String> map = new HashMap<String, String>();
				map = (HashMap) pkt.get("ChargeRsp");
				// The whole ChargeRsp map goes to the callback, and only when the decoded entry is
				// present.
				if(null != map){
					callBack.onMobileChargeResult(map);
				}
			}else{
				Log.d("QueryHandlifeMananger", "错误的ResultCode：" + from.getResultCode());
			}
		}else{
			Log.d("QueryHandlifeMananger", "错误的ServiceCmd：" + from.serviceCmd);
		}
		
	}
	/**
	 * 查询手机号码归属地
	 * @param mobileno
	 * @return
	 */
	public boolean queryDayLimit(String mobileno){
		// Stays false if building, encoding or sending throws. True only means the message reached
		// sendSsoMsg, not that a reply came or succeeded.
		boolean result = false;
		try {
			Log.d("QueryHandlifeMananger", "运行的服务是：查询归属地");
			UniPacket pkt = new UniPacket(true);
			// Every request in this class uses request id 100, so onResponse tells replies apart
			// by service command, not by id.
			pkt.setRequestId(100);
			pkt.setServantName("Tmps.MSFServer.MSFPayObj");
			pkt.setFuncName("QueryDayLimit");
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobileno", mobileno);
			// 公共参数
			Map<String, String> clientAttr = new HashMap<String, String>();
			// Every request in this class carries the same eight ClientAttr fields, and funcname
			// repeats the name passed to setFuncName.
			clientAttr.put("platform", "IND");
			clientAttr.put("appversion", Utility.getVersionName(context));
			clientAttr.put("funcname", "QueryDayLimit");
			clientAttr.put("IMEI", Utility.getDeviceId());
			// Account fields are read from AccountManager at send time, so a request sent before
			// login carries whatever those fields hold at that moment.
			clientAttr.put("uin", AccountManager.getInstance().userName);
			clientAttr.put("sid", AccountManager.getInstance().pin);
			clientAttr.put("a2", AccountManager.getInstance().a2);
			clientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
			
			pkt.put("QueryDayLimitReq", map);
			pkt.put("ClientAttr", clientAttr);
			byte[] buffer = pkt.encode();
			// Sent under the literal uin "0" rather than a caller-supplied one. The reply comes
			// back asynchronously through onResponse's MPaySvc.QueryDayLimit branch.
			businessHelper.sendSsoMsg("0", "MPaySvc.QueryDayLimit", buffer, 30000);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 掌上生活界面拉取售价
	 * @param mobileno
	 * @return
	 */
	public boolean queryMobileChargePrice(String mobileno, String amount){
		boolean result = false;
		try {
			Log.d("QueryHandlifeMananger", "运行的服务是：掌上生活界面拉取售价" + mobileno + "#" + amount);
			UniPacket pkt = new UniPacket(true);
			pkt.setRequestId(100);
			pkt.setServantName("Tmps.MSFServer.MSFPayObj");
			pkt.setFuncName("QueryMobileChargePrice");
			Map<String, String> map = new HashMap<String, String>();
			// Mobileno and amount are sent exactly as given. No format or range check happens on
			// this side.
			map.put("mobileno", mobileno);
			map.put("amount", amount);
			// 公共参数
			Map<String, String> clientAttr = new HashMap<String, String>();
			clientAttr.put("platform", "IND");
			clientAttr.put("appversion", Utility.getVersionName(context));
			clientAttr.put("funcname", "QueryMobileChargePrice");
			clientAttr.put("IMEI", Utility.getDeviceId());
			clientAttr.put("uin", AccountManager.getInstance().userName);
			clientAttr.put("sid", AccountManager.getInstance().pin);
			clientAttr.put("a2", AccountManager.getInstance().a2);
			clientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
			
			pkt.put("QueryMobileChargePriceReq", map);
			pkt.put("ClientAttr", clientAttr);
			byte[] buffer = pkt.encode();
			businessHelper.sendSsoMsg("0", "MPaySvc.QueryMobileChargePrice", buffer, 30000);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 掌上生活界面拉取优惠余额
	 * @return
	 */
	public boolean queryChargeDiscountQuota(){
		boolean result = false;
		try {
			Log.d("QueryHandlifeMananger", "运行的服务是：掌上生活界面拉取优惠余额");
			UniPacket pkt = new UniPacket(true);
			pkt.setRequestId(100);
			pkt.setServantName("Tmps.MSFServer.MSFPayObj");
			pkt.setFuncName("QueryChargeDiscountQuota");
			Map<String, String> map = new HashMap<String, String>();
			// Apart from ClientAttr, the quota query sends only a fixed flag of "0".
			map.put("flag", "0");
			// 公共参数
			Map<String, String> clientAttr = new HashMap<String, String>();
			clientAttr.put("platform", "IND");
			clientAttr.put("appversion", Utility.getVersionName(context));
			clientAttr.put("funcname", "QueryChargeDiscountQuota");
			clientAttr.put("IMEI", Utility.getDeviceId());
			clientAttr.put("uin", AccountManager.getInstance().userName);
			clientAttr.put("sid", AccountManager.getInstance().pin);
			clientAttr.put("a2", AccountManager.getInstance().a2);
			clientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
			
			// The request key is QueryQuotaReq, and onResponse reads the reply from QueryQuotaRsp
			// under the command MPaySvc.QueryChargeDiscountQuota.
			pkt.put("QueryQuotaReq", map);
			pkt.put("ClientAttr", clientAttr);
			byte[] buffer = pkt.encode();
			businessHelper.sendSsoMsg("0", "MPaySvc.QueryChargeDiscountQuota", buffer, 30000);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 拉取财付通url
	 * @param mobileno
	 * @return
	 */
	public boolean mobileCharge(String mobileno, String amount){
		boolean result = false;
		try {
			Log.d("QueryHandlifeMananger", "运行的服务是：拉取财付通url");
			UniPacket pkt = new UniPacket(true);
			pkt.setRequestId(100);
			pkt.setServantName("Tmps.MSFServer.MSFPayObj");
			pkt.setFuncName("MobileCharge");
			Map<String, String> map = new HashMap<String, String>();
			// Only buyer and amount come from the caller. Every other ChargeReq field is a fixed
			// literal or device and version data, and platform, appversion and IMEI are sent both
			// here and in ClientAttr.
			map.put("version", "1.0");
			map.put("busiment", "19169");
			map.put("paytype", "1");
			map.put("buyer", mobileno);
			map.put("amount", amount);
			map.put("picdata", "tmpspic");
			map.put("picsid", "tmpssid");
			map.put("cburl", "tmpssid");
			map.put("banktype", "1003");
			map.put("IMEI", Utility.getDeviceId());
			map.put("platform", "IND");
			map.put("appversion", Utility.getVersionName(context));
			
			// 公共参数
			Map<String, String> clientAttr = new HashMap<String, String>();
			clientAttr.put("platform", "IND");
			clientAttr.put("appversion", Utility.getVersionName(context));
			clientAttr.put("funcname", "MobileCharge");
			clientAttr.put("IMEI", Utility.getDeviceId());
			clientAttr.put("uin", AccountManager.getInstance().userName);
			clientAttr.put("sid", AccountManager.getInstance().pin);
			clientAttr.put("a2", AccountManager.getInstance().a2);
			clientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
			
			pkt.put("ChargeReq", map);
			pkt.put("ClientAttr", clientAttr);
			byte[] buffer = pkt.encode();
			// The reply returns as MPaySvc.MobileCharge and is passed whole to
			// onMobileChargeResult.
			businessHelper.sendSsoMsg("0", "MPaySvc.MobileCharge", buffer, 30000);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
