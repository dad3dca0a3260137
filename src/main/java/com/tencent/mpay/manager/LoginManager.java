/*
 * Puts login and request sending behind one object. The constructor builds a ProtocolManager
 * around the given callback and then an MSFSender over that ProtocolManager. sendCommand, sendData
 * and sendRequest pass straight to the sender and return its result. login and sendVerifyCode pass
 * to the ProtocolManager.
 */
package com.tencent.mpay.manager;

import android.content.Context;

import com.tencent.mpay.common.MSFSender;
import com.tencent.mpay.manager.callback.LoginCallBack;
import com.tencent.mpay.protocol.ProtocolManager;

import java.util.HashMap;

/**
 * 登录的管理类
 */
public class LoginManager {

	//协议管理类
	private ProtocolManager protocolManager;
	/**
	 * MSFSender
	 */
	private MSFSender sender;

	/**
	 * Exposes the same ProtocolManager the sender was built with.
	 */
	public ProtocolManager getProtocolManager() {
		return protocolManager;
	}

	public LoginManager(Context ctx, LoginCallBack callBack) {
		// Built first because the sender is constructed over it.
		protocolManager = new ProtocolManager(ctx, callBack);
		sender = new MSFSender(protocolManager);
	}


	/**
	 * 发送命令
	 */
	public void sendCommand(String type, String uri) {
		sender.sendTextRequest(type, uri);
	}

	/**
	 * 发送数据
	 */
	public void sendData(String type, byte[] req_data) {
		sender.sendBinaryRequest(type, req_data);
	}


	/**
	 * 发送请求
	 */
	public boolean sendRequest(String uri, int method, HashMap<String, String> para,int time_out_ms) {
		return sender.sendRequest(uri, method, para,time_out_ms);
	}

	/**
	 * 登录，密码为MD5
	 */
	public boolean login(String account, byte[] password) {
		return protocolManager.login(account, password);
	}

	/**
	 * 发送验证码，空串表示换一张验证码图片
	 */
	public boolean sendVerifyCode(String account, String verifyCode) {
		return protocolManager.sendVerifyCode(account, verifyCode);
	}


}
