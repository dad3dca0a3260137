package com.tencent.mpay.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessActionListener;
import com.tencent.qphone.base.util.BusinessHelper;

import unnamed.BusinessActionDispatcher;

/**
 * 处理服务端数据封包解包的逻辑
 * 使用方式：在继承此类的子类中重写 onResponse方法。
 * 在onResponse方法中，请求响应的返回数据以ToServiceMsg和FromServiceMsg形式返回
 * 使用helper.sendSsoMsg来发送请求
 */
public abstract class BusinessManager {
	/**
	 * Static, so every subclass instance passes this same value to its BusinessHelper.
	 */
	private static int appId = 0; //业务appid（占位值）
	private Handler handler = null; 	//异步结果回调信息处理器
	private BusinessHelper helper = null;//业务助手类
	private BusinessActionListener callback = null;//业务层信息回调监听
	
	public BusinessManager(Context context,Handler handler){
		this.handler = handler;
		// callback must exist before createHelper hands it to the helper. Swapping these lines
		// gives the helper a null listener.
		initBusinessCallBack();
		helper = createHelper(context);
	}
	private BusinessHelper createHelper(Context context){
		BusinessHelper helper = new BusinessHelper(context, appId, callback);		
		return helper;
	}
	
	public BusinessHelper getHelper(){
		return helper;
	}
	
	/**
	 * 可视化验证码回调方法
	 * 注：建议在此方法中处理相关验证处理，并设置回调
	 * @param requestId 请求标示
	 * @param verifyType 验证类型
	 * @param tip 验证提示语
	 * @param appId 应用ID
	 * @param serviceImg 可视验证码的验证图片数据
	 * @param actionRecord 受保护行为操作记录数据
	 */
	public void onVerifyCodeReceived(int requestId, int verifyType, String tip, int appId,
			byte[] serviceImg, String actionRecord) {
		// Each failure callback posts a message with what 0 and a negative result code to the
		// constructor's handler. The codes are -1 verify timeout, -2 send failed, -3 message
		// timeout, -4 auth expired and -5 verify code received.
		Bundle bundle = new Bundle();
		bundle.putInt("result", -5);
		bundle.putString("resultMsg", "收到业务验证码");
		// A null handler passed to the constructor throws here.
		Message message = handler.obtainMessage();
		message.setData(bundle);
		message.sendToTarget();
	}
	/**
	 * 验证码超时回调
	 * 注：建议在此方法中处理相关验证处理，并设置回调
	 * @param fromMsg 响应包
	 */
	public void onVerifyTimeout(FromServiceMsg fromMsg) {
		Bundle bundle = new Bundle();
		bundle.putInt("result", -1);
		bundle.putString("resultMsg", "验证码超时");
		Message message = handler.obtainMessage();
		message.setData(bundle);
		message.sendToTarget();
	}
	/**
	 * 发出消息超时回调
	 * 注：建议在此方法中处理相关超时处理，并设置回调
	 * @param toMsg 请求包
	 */
	public void onMessageTimeout(ToServiceMsg toMsg) {
		Bundle bundle = new Bundle();
		bundle.putInt("result", -3);
		bundle.putString("resultMsg", "信息超时");
		Message message = handler.obtainMessage();
		message.setData(bundle);
		message.sendToTarget();
	}
	/**
	 * 发出消息发送失败回调
	 * 注：建议在此方法中处理相关发送失败处理，并设置回调
	 * @param toMsg 请求包
	 * @param errCode 失败代码
	 * @param errMsg 失败信息
	 */
	public void onSendFailed(ToServiceMsg toMsg, int errCode, String errMsg) {
		Bundle bundle = new Bundle();
		bundle.putInt("result", -2);
		bundle.putString("resultMsg", "发送信息失败");
		Message message = handler.obtainMessage();
		message.setData(bundle);
		message.sendToTarget();
	}
	/**
	 * 用户身份失效的回调函数
	 * @param requestId 提示信息
	 * @param toMsg 发出请求包
	 * @param fromMsg 请求返回包
	 */
	public void onAuthExpired(String requestId, ToServiceMsg toMsg, FromServiceMsg fromMsg) {
		Bundle bundle = new Bundle();
		bundle.putInt("result", -4);
		bundle.putString("resultMsg", "用户身份失效，需要重新登录 ");
		Message message = handler.obtainMessage();
		message.setData(bundle);
		message.sendToTarget();
	}
	/**
	 * 请求响应回调，由子类实现
	 */
	
	public abstract void onResponse(ToServiceMsg toMsg, FromServiceMsg msg);
	
	
	/**
	 * 初始化各种回调
	 */
	public void initBusinessCallBack(){
		// Overridable, but it runs from the constructor before any subclass field is initialized.
		callback = new BusinessActionDispatcher(this);
	}
}
