/*
 * Builds and sends payment-service requests through the qphone helpers, which are all created with
 * the same app id. The one-argument constructor creates only a BusinessHelper, so login,
 * sendVerifyCode and changeToken work only on instances built with a LoginCallBack. Replies arrive
 * at the listener objects made in the field initializers. Those listeners receive this instance
 * and read its state through the static accessors. searchOrder stores its handler before sending
 * so the reply can be routed to it.
 */
package com.tencent.mpay.protocol;

import TMPS.KeepBeatReq;
import TMPS.SearchReq;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.callback.LoginCallBack;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.util.BusinessActionListener;
import com.tencent.qphone.base.util.BusinessHelper;
import com.tencent.qphone.base.util.LoginActionListener;
import com.tencent.qphone.base.util.LoginHelper;
import com.tencent.qphone.base.util.PushHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.NotifyActionListener;
import unnamed.ProtocolBusinessListener;
import unnamed.ProtocolLoginListener;

public class ProtocolManager{
	private static String loginTag = "MpayLogin";
	private int state = 0;
	private String statusMessage = "";
	public static int keepBeatIntervalSeconds = 150;
	
	private Context context = null;
	
	private static int appId = 537032425;
	private LoginHelper loginHelper;
	private BusinessHelper businessHelper;
	private PushHelper pushHelper;
	
	private Handler replyHandler;
	private Handler searchHandler;
	
	private LoginCallBack loginCallBack;
	private BusinessActionListener businessListener = new ProtocolBusinessListener(this);
	private LoginActionListener loginListener = new ProtocolLoginListener(this);
	
	private Bundle extras = new Bundle();
	Map params = new HashMap();
	
	public ProtocolManager(Context paramContext) {
		this.context = paramContext;
		businessHelper = new BusinessHelper(context, appId,businessListener);
		
	}
	public ProtocolManager(Context paramContext,LoginCallBack callback) {
		loginCallBack = callback;
		this.context = paramContext;
		loginHelper = new LoginHelper(context, appId, loginListener);
		businessHelper = new BusinessHelper(context, appId,businessListener);
	}
	
	public static String getLoginTag() {
		
		return loginTag;
	}
	
	/**
	 * These static accessors act on the instance passed in. setStatusMessage returns the value it
	 * stored.
	 */
	public static String setStatusMessage(ProtocolManager mgr, String statusMessage) {
		mgr.statusMessage = statusMessage;
		return statusMessage;
	}
	
	public static String getStatusMessage(ProtocolManager mgr) {
		return mgr.statusMessage;
	}
	
	public static Bundle getExtras(ProtocolManager mgr) {
		return mgr.extras;
	}

	public static Handler getReplyHandler(ProtocolManager mgr) {
		return mgr.replyHandler;
	}

	public static Handler getSearchHandler(ProtocolManager mgr) {
		return mgr.searchHandler;
	}
	
	public static LoginCallBack getLoginCallBack(ProtocolManager mgr) {
		return mgr.loginCallBack;
	}
		
	public static Context getContext(ProtocolManager mgr) {
		return mgr.context;
	}
	
	public void keepBeat(int keepbeatType) {
		UniPacket encodePacket = new UniPacket(true);
		
		encodePacket.setRequestId(100);
		encodePacket.setServantName("Tmps.MSFServer.MSFPayObj");
		encodePacket.setFuncName("KeepBeat");

		// The map is shared across keepBeat calls, so it is cleared first to keep keys from an
		// earlier beat from carrying over.
		params.clear();
		params.put("uin", AccountManager.getInstance().userName);
		// The type int travels as a decimal string; for example, 2 becomes "2".
		params.put("type", ""+keepbeatType);
		KeepBeatReq kpreq = new KeepBeatReq(params);
		encodePacket.put("KeepBeatReq", kpreq);
		byte[] buffer = encodePacket.encode();
		// Send failures are only printed, so keepBeat reports nothing to the caller, unlike the
		// boolean methods.
		try {
			businessHelper.sendSsoMsg(AccountManager.getInstance().userName, "MPaySvc.KeepBeat", buffer, 30000);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	public boolean searchOrder(SearchReq sreq, Handler replyHandler) {
		boolean ret = true;
		try {
			// Stored first and kept even if the send below throws, so getSearchHandler returns the
			// most recent handler passed in.
			searchHandler = replyHandler;
			UniPacket encodePacket = new UniPacket(true);

			encodePacket.setRequestId(100);
			encodePacket.setServantName("Tmps.MSFServer.MSFPayObj");
			encodePacket.setFuncName("SearchOrder");

			HashMap clientAttr = new HashMap();
			clientAttr.put("platform", "IND");
			clientAttr.put("appversion", Utility.getVersionName(context));
			clientAttr.put("funcname", "SearchOrder");
			clientAttr.put("IMEI",Utility.getDeviceId());
			clientAttr.put("uin", AccountManager.getInstance().userName);
			clientAttr.put("sid", AccountManager.getInstance().pin);
			clientAttr.put("a2", AccountManager.getInstance().a2);
			clientAttr.put("vkey", AccountManager.getInstance().avatarUrl);

			encodePacket.put("SearchReq", sreq);
			encodePacket.put("ClientAttr", clientAttr);

			byte[] buffer = encodePacket.encode();
			// Sent with "0" as the account, while keepBeat sends under the user name; here the uin
			// travels inside ClientAttr instead.
			businessHelper.sendSsoMsg("0", "MPaySvc.SearchOrder", buffer, 30000);
		}catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}


	/**
	 * On an instance built with the one-argument constructor loginHelper is null, so the call
	 * throws inside the try and the method returns false; login and sendVerifyCode behave the same
	 * way.
	 */
	public boolean changeToken(String uin, int loginType, HashMap tokens, int key){
		boolean ret = true;
		try {
			loginHelper.changeTokenAfterLogin(uin, loginType, tokens, key);
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	public boolean sendVerifyCode(  String account, String verifyCode){
		boolean ret = true;
		try {
			loginHelper.sendLoginVerifyCode(account, verifyCode, 30000);
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		
		return ret;
	}
	
	public boolean login(String account, byte[] password) {
		boolean ret = true;
		try {
			loginHelper.login(account, password, 30000);
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}
	
	public void registerPush(){
		// The helper is created once and reused by later calls.
		if(pushHelper == null)
		pushHelper = PushHelper.getBaseServiceHelper(appId, new NotifyActionListener(this));
		
		pushHelper.registerPush(AccountManager.getInstance().userName, "MPaySvc.KeepBeat");
	}
	
	public void unRegisterPush()
	{
		// registerPush must run first, because pushHelper is null until then and this call would
		// throw uncaught.
		pushHelper.unRegisterPush(AccountManager.getInstance().userName, "MPaySvc.KeepBeat");
	}
}
