/*
 * Sends top-up payment requests to the MSFPayObj servant and routes the replies back to the screen
 * that asked. Each send method stores the caller's Handler in replyHandler and encodes a UniPacket
 * holding the request body and a ClientAttr map of account fields from AccountManager. It then
 * sends the packet through businessHelper under a MPaySvc command. onResponse matches the reply's
 * serviceCmd to one of three commands, decodes it and posts a Bundle to replyHandler.
 * replyHandler, errorMessage and requestIdCounter are shared by all requests on one instance.
 */
package com.tencent.mpay.manager;

import TMPS.OrderReq;
import TMPS.OrderRsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.PayRecordActivity;
import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.adapter.QQIndividualAdapter;
import com.tencent.mpay.manager.callback.PayCallBack;
import com.tencent.mpay.session.Session;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessHelper;

import java.util.HashMap;

import unnamed.PaySessionExpiredHandler;

/**
 * 请求充值的管理类
 */
public class PayManager extends BusinessManager {
	
	/**
	 * Set to a fixed failure text when a reply cannot be read, and then sent as resultMsg. A
	 * non-1000 result code appends to it without sending it, so its text can carry over between
	 * replies.
	 */
	private String errorMessage = "";
	 /**
	  * Current instance; getInstance replaces it whenever the callback changes.
	  */
	 private static PayManager instance = null;
	 private com.tencent.mpay.manager.callback.PayCallBack callBack;
	 private Context context;
	 /**
	  * 支付时候的回调
	  */
	 private Handler replyHandler;
	/**
	 * Gets an empty message 0 when a RequestPayAccountV2 reply flags an expired vkey or sid.
	 */
	Handler logoutHandler = new PaySessionExpiredHandler(PayManager.this);
	 /**
	  * Request ids for sendPayAccount and sendPayAccountV2Sequenced; the post-increment gives the
	  * first request id 0. Each new instance from getInstance starts again at 0.
	  */
	 int requestIdCounter = 0;
	 private BusinessHelper businessHelper;

	    /**
	     * Private, so instances come only from getInstance; businessHelper comes from
	     * BusinessManager.getHelper().
	     */
	    private PayManager(Context ctx , PayCallBack c, Handler handler) {
	    	 super( ctx, handler);
	    	 businessHelper = this.getHelper();
	    	 this.context = ctx ;
	    	 callBack = c;
	    }
	    
	    /**
	     * Returns the Context the given instance was built with.
	     */
	    public static Context getContext(PayManager p){
	    	return p.context;
	    }
	    
	    /**
	     * A call with another callback (a new screen) builds a new instance, so replies, errors and
	     * the session-expiry toast go to the screen that asked.
	     */
	    public synchronized static PayManager getInstance(Context ctx , PayCallBack c, Handler handler) 
	    {
	        // Callbacks are compared by reference: the same callback object keeps the current
	        // instance even with a different ctx or handler.
	        if(instance==null || instance.callBack != c)
	            instance = new PayManager(ctx,c, handler);
	        return instance;
	    }
	    
	    /**
	     * Every send method also replaces replyHandler, so replies go to whichever handler sent last.
	     */
	    public void setHandler(Handler h)
	    {
	    	replyHandler = h;
	    }
	    
	    	    /**
	     * 回调函数
	     * */
	    @Override
		public void onResponse(ToServiceMsg to, FromServiceMsg from ) {
	    	
	    	// Every branch that replies sends this Bundle to replyHandler. replyHandler must be set before
	    	// a response arrives.
	    	Bundle b = new Bundle();
	    	// Only the three command names below are handled; a reply under any other command
	    	// posts nothing.
	    	if (from.serviceCmd.equals("MPaySvc.RequestPay")) 
	    	{
	    		if (from.getResultCode() == 1000) {
					byte[] wupBuffer = from.getWupBuffer();
					
					UniPacket up = new UniPacket(true);
					up.setEncodeName("UTF-8");
					up.decode(wupBuffer);
					try {
						// A reply without a readable OrderRsp makes the cast or the field reads
						// throw, which lands in the catch and sends result -7.
						OrderRsp rsp = (OrderRsp) up.get("OrderRsp");
						
						b.putInt("result", rsp.result);
						b.putString("orderid", rsp.orderid);
						b.putInt("cash", rsp.cash);
						b.putString("busiflow", rsp.busiflow);
						Message message = replyHandler.obtainMessage();
						message.setData(b);
						message.sendToTarget();
					} catch (Exception e) {
						errorMessage = "充值失败！";
						b.putInt("result", -7);
						b.putString("resultMsg", errorMessage);
						Message message = replyHandler.obtainMessage();
						message.setData(b);
						message.sendToTarget();
						return;
					}
					
				}else{
					// A non-1000 code sends the empty Bundle: the caller reads it as a failed request.
					errorMessage += " 验证失败";
					Message message = replyHandler.obtainMessage();
					message.setData(b);
					message.sendToTarget();
				}
	    		
	    	}else if (from.serviceCmd.equals("MPaySvc.RequestPayAccount")){
	    		if (from.getResultCode() == 1000) 
				{
					byte[] wupBuffer = from.getWupBuffer();
					
					UniPacket up = new UniPacket(true);
					up.setEncodeName("UTF-8");
					up.decode(wupBuffer);
					try {
						// All fields arrive as strings and result and cash are parsed. If cash is
						// missing, parseInt(null) throws NumberFormatException, and the catch
						// sends result -7 instead.
						HashMap<String,String> rsp = (HashMap<String, String>) up.get("RequestpayRsp");
						b.putInt("result", Integer.parseInt(rsp.get("result")));
						// tenpayurl is sent only for this command; the V2 branch does not include
						// it.
						b.putString("tenpayurl", rsp.get("tenpayurl"));
						b.putInt("cash", Integer.parseInt(rsp.get("cash")));
						b.putString("busiflow", rsp.get("busiflow"));
						b.putString("orderid", rsp.get("orderid"));
						b.putString("msg", rsp.get("msg"));
						
						Message m =replyHandler.obtainMessage();
						m.setData(b);
						m.sendToTarget();
					} catch (Exception e) {
						errorMessage = "充值失败！";
						b.putInt("result", -7);
						b.putString("resultMsg", errorMessage);
						
						Message message = replyHandler.obtainMessage();
						message.setData(b);
						message.sendToTarget();
						return ;
					}
					
				}else{
					errorMessage += " 验证失败";
					Message message = replyHandler.obtainMessage();
					message.setData(b);
					message.sendToTarget();
				}
			}
	    	else if (from.serviceCmd.equals("MPaySvc.RequestPayAccountV2")){
	    		Log.d("RequestPayAccountV2", "RequestPayAccountV2" );
	    		if (from.getResultCode() == 1000) 
				{
	    			Log.d("RequestPayAccountV2", "CODE_OK" );
					byte[] wupBuffer = from.getWupBuffer();
					
					UniPacket up = new UniPacket(true);
					up.setEncodeName("UTF-8");
					up.decode(wupBuffer);
					// Empty defaults mean a reply without ClientAttrRsp, or with flags other than
					// "1", takes the normal path below.
					String VkeyOverdue = "";
					String SidOverdue = "";
					HashMap<String,String> rsp = new HashMap<String,String>();
					if(up.get("ClientAttrRsp")!=null)
					{
						rsp = (HashMap<String, String>) up.get("ClientAttrRsp");
						VkeyOverdue = rsp.get("VkeyOverdue");
						SidOverdue = rsp.get("SidOverdue");
					}
					// 登录态过期时清空账号信息并返回主页
					if(up.get("ClientAttrRsp")!=null&&("1".equals(VkeyOverdue)||"1".equals(SidOverdue)))
					{
						// Clears stored credentials and the session token and flags both screens
						// for refresh. It then opens MpayTab with open_intent 3. replyHandler gets no
						// message on this path.
						AccountManager.getInstance().autoLogin = false;
						AccountManager.getInstance().userName = "";
						AccountManager.getInstance().pin = "";
						AccountManager.getInstance().a2 = "";
						AccountManager.getInstance().avatarUrl = "";
						PayRecordActivity.needRefresh = true;
						QQIndividualActivity.needRefresh = true;
						Session.getInstance().setToken("");
						QQIndividualAdapter.qqAvatar = null;
						logoutHandler.sendEmptyMessage(0);
						Intent intent = new Intent().setClass(context, MpayTab.class);
						intent.putExtra("open_intent", 3);
						context.startActivity(intent);
					}
					else{
						try {
							// Compared with RequestPayAccount, V2 replies add errmsg and mobext
							// and omit tenpayurl; the same parse-failure rule gives result -7.
							rsp = (HashMap<String, String>) up.get("RequestpayRsp");
							b.putInt("result", Integer.parseInt(rsp.get("result")));
							b.putInt("cash", Integer.parseInt(rsp.get("cash")));
							b.putString("busiflow", rsp.get("busiflow"));
							b.putString("orderid", rsp.get("orderid"));
							b.putString("errmsg", rsp.get("errmsg"));
							b.putString("msg", rsp.get("msg"));
							b.putString("mobext", rsp.get("mobext"));
							Message message = replyHandler.obtainMessage();
							message.setData(b);
							message.sendToTarget();
						} catch (Exception e) {
							errorMessage = "充值失败！";
							b.putInt("result", -7);
							b.putString("resultMsg", errorMessage);
							
							Message message = replyHandler.obtainMessage();
							message.setData(b);
							message.sendToTarget();
							return ;
						}
					}
					
				}else{
					errorMessage += " 验证失败";
					Message message = replyHandler.obtainMessage();
					message.setData(b);
					message.sendToTarget();
				}
			}
	  
	    }

    /**
     * Sends an OrderReq under MPaySvc.RequestPay, and the reply reaches handler through
     * onResponse. The caller's orderReq is changed: version and busiext are overwritten with fixed
     * values before encoding. Returns true once sendSsoMsg returns without throwing. If building
     * or sending throws it returns false, but replyHandler has already been replaced by then.
     */
    public boolean requestPay(Handler handler , OrderReq orderReq)
    {
    	boolean result = false;
    	
        try {
        	replyHandler = handler;
        	orderReq.version = "1.1";
        	orderReq.busiext = "12321";
            UniPacket up = new UniPacket(true);
            
            // No request id is set here, unlike sendPayAccount.
            up.setServantName("Tmps.MSFServer.MSFPayObj");
            up.setFuncName("RequestPay");
    		HashMap<String, String> mapClientAttr = new HashMap<String, String>();
    		mapClientAttr.put("platform", "IND");
    		mapClientAttr.put("appversion", Utility.getVersionName(context));
    		mapClientAttr.put("funcname", "RequestPay");
    		mapClientAttr.put("IMEI", Utility.getDeviceId());
    		mapClientAttr.put("uin", AccountManager.getInstance().userName);
    		mapClientAttr.put("sid", AccountManager.getInstance().pin);
    		mapClientAttr.put("a2", AccountManager.getInstance().a2);
    		mapClientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
            
            up.put("OrderReq", orderReq);
            up.put("ClientAttr", mapClientAttr);
            byte[] buff = up.encode();
            this.businessHelper.sendSsoMsg("0","MPaySvc.RequestPay", buff, 30000);
            result = true;
        } catch (Exception e) {
       	e.printStackTrace();
       }
       return result;
    }
    
    /**
     * Sends the caller's map as RequestPayReq under MPaySvc.RequestPayAccountV2, without a request
     * id. hMap is the same object as m, so the caller's map gains IMEI, Uin, platform, appversion
     * and sid. Any values it already had under those keys are overwritten.
     */
    public boolean sendPayAccountV2(Handler handler , HashMap<String,String> m){
    	boolean result = false;
    	
        try {
        	replyHandler = handler;
        	
            UniPacket up = new UniPacket(true);
            
            up.setServantName("Tmps.MSFServer.MSFPayObj");
            up.setFuncName("RequestPayAccountV2");
            HashMap<String,String> hMap = m;
            hMap.put("IMEI", Utility.getDeviceId());
    		hMap.put("Uin", AccountManager.getInstance().userName);
    		hMap.put("platform", "IND");
    		hMap.put("appversion", Utility.getVersionName(context));
    		hMap.put("sid", AccountManager.getInstance().pin);
           
    		HashMap<String, String> mapClientAttr = new HashMap<String, String>();
    		mapClientAttr.put("platform", "IND");
    		mapClientAttr.put("appversion", Utility.getVersionName(context));
    		mapClientAttr.put("funcname", "RequestPayAccountV2");
    		mapClientAttr.put("IMEI", Utility.getDeviceId());
    		mapClientAttr.put("uin", AccountManager.getInstance().userName);
    		mapClientAttr.put("sid", AccountManager.getInstance().pin);
    		mapClientAttr.put("a2", AccountManager.getInstance().a2);
    		mapClientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
    		up.put("RequestPayReq", hMap);
    		up.put("ClientAttr", mapClientAttr);
            byte[] buff = up.encode();
            this.businessHelper.sendSsoMsg("0","MPaySvc.RequestPayAccountV2", buff, 30000);
            result = true;
        } catch (Exception e) {
       	e.printStackTrace();
       }
       return result;
    }
    
    /**
     * Builds the same request shape as sendPayAccountV2, but under RequestPayAccount and tagged
     * with the next requestIdCounter value. The reply is handled by the RequestPayAccount branch
     * of onResponse, which includes tenpayurl.
     */
    public boolean sendPayAccount(Handler handler , HashMap<String,String> m) {
    	boolean result = false;
    	
        try {
        	replyHandler = handler;
        	
            UniPacket up = new UniPacket(true);
            up.setRequestId(requestIdCounter++);
            up.setServantName("Tmps.MSFServer.MSFPayObj");
            up.setFuncName("RequestPayAccount");
            HashMap<String,String> hMap = m;
            hMap.put("IMEI", Utility.getDeviceId());
    		hMap.put("Uin", AccountManager.getInstance().userName);
    		hMap.put("platform", "IND");
    		hMap.put("appversion", Utility.getVersionName(context));
    		hMap.put("sid", AccountManager.getInstance().pin);
           
    		HashMap<String, String> mapClientAttr = new HashMap<String, String>();
    		mapClientAttr.put("platform", "IND");
    		mapClientAttr.put("appversion", Utility.getVersionName(context));
    		mapClientAttr.put("funcname", "RequestPayAccount");
    		mapClientAttr.put("IMEI", Utility.getDeviceId());
    		mapClientAttr.put("uin", AccountManager.getInstance().userName);
    		mapClientAttr.put("sid", AccountManager.getInstance().pin);
    		mapClientAttr.put("a2", AccountManager.getInstance().a2);
    		mapClientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
    		up.put("RequestPayReq", hMap);
    		up.put("ClientAttr", mapClientAttr);
            byte[] buff = up.encode();
            this.businessHelper.sendSsoMsg("0","MPaySvc.RequestPayAccount", buff, 30000);
            result = true;
        } catch (Exception e) {
       	e.printStackTrace();
       }
       return result;
    }
    /**
     * Same as sendPayAccountV2, except that the packet carries the next requestIdCounter value.
     * Replies go through the V2 branch of onResponse, including its session-expiry handling.
     */
    public boolean sendPayAccountV2Sequenced(Handler handler , HashMap<String,String> m){
    	boolean result = false;
    	
        try {
        	replyHandler = handler;
        	
            UniPacket up = new UniPacket(true);
            up.setRequestId(requestIdCounter++);
            up.setServantName("Tmps.MSFServer.MSFPayObj");
            up.setFuncName("RequestPayAccountV2");
            HashMap<String,String> hMap = m;
            hMap.put("IMEI", Utility.getDeviceId());
    		hMap.put("Uin", AccountManager.getInstance().userName);
    		hMap.put("platform", "IND");
    		hMap.put("appversion", Utility.getVersionName(context));
    		hMap.put("sid", AccountManager.getInstance().pin);
           
    		HashMap<String, String> mapClientAttr = new HashMap<String, String>();
    		mapClientAttr.put("platform", "IND");
    		mapClientAttr.put("appversion", Utility.getVersionName(context));
    		mapClientAttr.put("funcname", "RequestPayAccountV2");
    		mapClientAttr.put("IMEI", Utility.getDeviceId());
    		mapClientAttr.put("uin", AccountManager.getInstance().userName);
    		mapClientAttr.put("sid", AccountManager.getInstance().pin);
    		mapClientAttr.put("a2", AccountManager.getInstance().a2);
    		mapClientAttr.put("vkey", AccountManager.getInstance().avatarUrl);
    		up.put("RequestPayReq", hMap);
    		up.put("ClientAttr", mapClientAttr);
            byte[] buff = up.encode();
            this.businessHelper.sendSsoMsg("0","MPaySvc.RequestPayAccountV2", buff, 30000);
            result = true;
        } catch (Exception e) {
       	e.printStackTrace();
       }
       return result;
    }
    public void payQD(){}
    public void payQB(){}
    public void payService(){}
}
