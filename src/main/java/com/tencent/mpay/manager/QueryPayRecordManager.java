/*
 * Fetches a page of payment history and converts it into PayRecord models for the callback. search
 * fills a SearchBlockReq with uin, order id and the static page size, and searchBlock encodes that
 * request with the shared ClientAttr map and sends it. On a successful MPaySvc.SearchBlock reply,
 * onResponse decodes the SearchRsp list, runs it through convertRecords and passes the result to
 * onPayRecords. The static instance is reused until getInstance receives a different callback
 * object.
 */
package com.tencent.mpay.manager;

import TMPS.SearchBlockReq;
import TMPS.SearchHistoryUnit;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.manager.callback.QueryPayRecordCallBack;
import com.tencent.mpay.model.PayRecord;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QueryPayRecordManager extends BusinessManager {
	private static QueryPayRecordManager instance = null;
	private Context context;
	private BusinessHelper businessHelper = this.getHelper();
	private QueryPayRecordCallBack callBack;
	/**
	 * Public, static and mutable, so a change applies to every later search from any instance. It
	 * becomes the request's n field.
	 */
	public static int pageSize = 15;
	private QueryPayRecordManager(Context context, QueryPayRecordCallBack callBack, Handler h){
		super(context, h);
		this.context = context;
		this.callBack = callBack;
		
	}
	
	public static synchronized QueryPayRecordManager getInstance(Context context, QueryPayRecordCallBack callBack, Handler h){
		if(null == instance || instance.callBack != callBack){
			instance = new QueryPayRecordManager(context, callBack, h);
		}
		return instance;
	}
	
	/**
	 * A null input returns null, not an empty list. Each SearchHistoryUnit is looked up by appid
	 * through Utility.getPayRecord, and units with no match are dropped. For example, 15 units of
	 * which 3 have unknown appids give a list of 12 records.
	 */
	private ArrayList convertRecords(ArrayList pays) {
		ArrayList<PayRecord> list = null;
		if (pays == null) {
			list = null;
		} else {
			list = new ArrayList<PayRecord>(pays.size());
			for (int i = 0; i < pays.size(); i++) {
				SearchHistoryUnit pay = (SearchHistoryUnit) pays.get(i);
				PayRecord record = Utility.getPayRecord(pay.appid);
				if(null != record){
					// bind copies this unit's data into the looked-up record before the record is
					// added to the result.
					record.bind(pay);
					list.add(record);
				}
			}
		}
		return list;
	}
	
	/**
	 * Stays false if any step throws. search ignores this return value, so a failed send shows
	 * only in the printed stack trace.
	 */
	private boolean searchBlock(SearchBlockReq req){
		boolean result = false;
		try {
			Log.d("QueryPayRecordManager", "\u951f\u65a4\u62f7\u951f\u53eb\u7684\u51e4\u62f7\u951f\u65a4\u62f7\u951f\u89d2\uff4f\u62f7\u951f\u65a4\u62f7\u8be2" + req.uin + "\u951f\u65a4\u62f7\u951f\u53eb\u8bb9\u62f7\u951f\u65a4\u62f7\u951f\u811a\u7877\u62f7\u5f55");
			UniPacket pkt = new UniPacket(true);
			pkt.setRequestId(100);
			pkt.setServantName("Tmps.MSFServer.MSFPayObj");
			pkt.setFuncName("SearchBlock");
			
			// 公共参数
			Map<String, String> clientAttr = new HashMap<String, String>();
			clientAttr.put("platform", "IND");
			clientAttr.put("appversion", Utility.getVersionName(context));
			clientAttr.put("funcname", "SearchBlock");
			clientAttr.put("IMEI", Utility.getDeviceId());
			clientAttr.put("uin", AccountManager.getInstance().userName);
			clientAttr.put("sid", AccountManager.getInstance().pin);
			clientAttr.put("a2", AccountManager.getInstance().a2);
			clientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
			
			pkt.put("SearchBlockReq", req);
			pkt.put("ClientAttr", clientAttr);
			byte[] buffer = pkt.encode();
			businessHelper.sendSsoMsg("0", "MPaySvc.SearchBlock", buffer, 30000);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.tencent.mpay.manager.BusinessManager#onResponse(com.tencent.qphone.base.remote.ToServiceMsg, com.tencent.qphone.base.remote.FromServiceMsg)
	 */
	@Override
	public void onResponse(ToServiceMsg to, FromServiceMsg from) {
		if(from.serviceCmd.equals("MPaySvc.SearchBlock")){
			if(from.getResultCode() == 1000){
				Log.d("QueryPayRecordManager", "from.getResultCode() == BaseConstants.CODE_OK");
				byte buffer[] = from.getWupBuffer();
				UniPacket pkt = new UniPacket(true);
				// UTF-8 is set as the encode name before decode, as in the MobileCharge branch of
				// QueryHandlifeManager.
				pkt.setEncodeName("UTF-8");
				pkt.decode(buffer);
				ArrayList<SearchHistoryUnit> payRecord = new ArrayList<SearchHistoryUnit>();
				payRecord = (ArrayList<SearchHistoryUnit>)pkt.get("SearchRsp");
				// If SearchRsp decodes to null, convertRecords passes that null through, and the
				// callback receives null rather than an empty list.
				this.callBack.onPayRecords(convertRecords(payRecord));
			}else{
				Log.d("QueryPayRecordManager", "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u7d49esultCode\u951f\u65a4\u62f7" + from.getResultCode());
			}
		}else{
			Log.d("QueryPayRecordManager", "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u7d4aerviceCmd\u951f\u65a4\u62f7" + from.serviceCmd);
		}
		
	}
	
	public void search(String uin, String orderId){
		SearchBlockReq req = new SearchBlockReq();
		req.orderid = orderId;
		req.uin = uin;
		// Orderid and uin are copied as given, and n always takes the current static pageSize, 15
		// unless it has been changed.
		req.n = pageSize;
		searchBlock(req);
	}

}
