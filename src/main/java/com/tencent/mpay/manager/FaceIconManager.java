/*
 * Singleton BusinessManager that asks AvatarInfoSvr for one account's avatar URL and hands the
 * result to a download handler. requestAvatarUrl encodes a GetAvatarUrlReq into a UniPacket and
 * sends it through the inherited helper. The reply reaches onResponse, which decodes a
 * GetAvatarUrlResp. If that response passes its checks, onResponse posts a what=1 message carrying
 * the URL under key faceurl to avatarUrlHandler. Failures only update errorMsg.
 */
package com.tencent.mpay.manager;

import AvatarInfo.DestUserInfo;
import AvatarInfo.GetAvatarUrlReq;
import AvatarInfo.GetAvatarUrlResp;
import AvatarInfo.UserAvatarInfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.manager.callback.FaceIconCallBack;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessHelper;

import java.util.ArrayList;

import unnamed.FaceIconDownloadHandler;

/**
 * 获取头像的具体逻辑层
 * 
 *         功能：1.responseHandler实现消息回调
 * 		               根据相应的消息号来进行封包的解析
 *               2.实现发包的调用方法
 * 		               根据相应的业务来调用BusinessManager里的helper.sendSsoMsg向服务器发送请求
 * 
 */
public class FaceIconManager extends BusinessManager {
    private Handler callerHandler;
    private String errorMsg = "";
    /**
     * Built with this during field initialisation, before the constructor body runs.
     */
    private Handler avatarUrlHandler = new FaceIconDownloadHandler(this);
    /**
     * Used as the packet request id: 0 for the first request, then incremented per request.
     */
    int requestCounter = 0;
    /**
     * Field initialisers run after the super constructor, so the helper built there already
     * exists.
     */
    private BusinessHelper businessHelper = getHelper();
    private FaceIconCallBack callback;
    private static FaceIconManager instance = null;
    //屏蔽外部调用的构造函数
    private FaceIconManager(Context context,FaceIconCallBack callback,Handler handler){
        super(context, handler);
        this.callback = callback;
    }
    
    /**
     * 获取FaceIconManager单例
     * @param context
     * @param callback
     * @param handler
     * @return
     */
    public synchronized static FaceIconManager getInstance(Context context,FaceIconCallBack callback,Handler handler){
        // Later calls ignore their arguments; the first context, callback and handler remain in
        // use.
        if(instance == null){
            instance = new FaceIconManager(context, callback, handler);
        }
        return instance;
    }
    /**
     * 获取回调
     * @return FaceIconCallBack
     */
    public static FaceIconCallBack getCallback(FaceIconManager manager){
    	return manager.callback;
    }
    
    /**
     *  responseHandler实现消息回调
     */
    @Override
    public void onResponse(ToServiceMsg toMsg,FromServiceMsg fromMsg){
        Bundle bundle = new Bundle();
        // Replies for any other command are ignored.
        if(fromMsg.serviceCmd.equals("AvatarInfoSvr.GetAvatarUrlReq")){
	        if(fromMsg.getResultCode() == 1000){
	         // 解析用户在服务器上的头像地址
				byte[] body = fromMsg.getWupBuffer();
				UniPacket unipkt = new UniPacket(true);
				unipkt.setEncodeName("UTF-8"); 
				// The response body is decoded as UTF-8 before reading the typed response.
				unipkt.decode(body);
	            try {
	                GetAvatarUrlResp rsp = unipkt.getByClass("GetAvatarUrlResp", new GetAvatarUrlResp());
	                // Proceeds only when rsp is non-null, rsp.a() is 0 and the first element of
	                // rsp.c has a non-empty a(). An empty rsp.c throws inside the try, which the
	                // catch below handles.
	                if (rsp != null && rsp.a() == 0 && !"".equals(((UserAvatarInfo) rsp.c.get(0)).a())) {
	                    Message tempMsg = new Message();
	                    Bundle bundle1=new Bundle();
	                    bundle1.putString("faceurl", ((UserAvatarInfo) rsp.c.get(0)).a());
	                    tempMsg.setData(bundle1);
						// avatarUrlHandler receives what 1 with the url under key faceurl.
						tempMsg.what=1;
	                    avatarUrlHandler.sendMessage(tempMsg);
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	                errorMsg = "获取失败！";
	                bundle.putInt("result", -7);
	                bundle.putString("resultMsg", errorMsg);
	            }
	        }else{
	            // Text is appended, so errorMsg grows across repeated failures.
	            errorMsg += " 验证失败";
	            
	        }
        }
    }
    
    /**
     * 实现发包的调用方法,根据相应的业务来调用BusinessManager里的helper.sendSsoMsg向服务器发送请求
     * 
     * @param handler 
     * @param qq 用户帐号
     * @return 执行结果
     */
	public boolean requestAvatarUrl(Handler handler, String qq) {
		boolean requestAvatarUrlReq = false;
		try {
			callerHandler = handler;
	    	UniPacket pkt = new UniPacket(true);
			// 请求序号
			pkt.setRequestId(requestCounter++);
			pkt.setServantName("AvatarInfoSvr");
			pkt.setFuncName("GetAvatarUrlReq");//默认
			// 需要获取头像的用户信息
			DestUserInfo destUserInfo = new DestUserInfo();
			destUserInfo.a((byte) 1);
			// A non-numeric qq throws NumberFormatException, which is caught, and the method
			// returns false.
			destUserInfo.a(Long.parseLong(qq));
			// 头像规格
			destUserInfo.b((byte) 3);
			destUserInfo.c((byte) 0);
	
			GetAvatarUrlReq getAvatarReq = new GetAvatarUrlReq();
			getAvatarReq.a(Long.parseLong(qq));
			// 请求的用户列表
			ArrayList<DestUserInfo> userList = new ArrayList<DestUserInfo>();
			userList.add(destUserInfo);
			getAvatarReq.a(userList);
	
			pkt.put("GetAvatarUrlReq", getAvatarReq);
			byte[] data = pkt.encode();
			// The command string matches the one onResponse checks, so the reply is routed back
			// there.
			businessHelper.sendSsoMsg("0", "AvatarInfoSvr.GetAvatarUrlReq", data, 300003);
			// True means only that the packet was built and handed to the helper, not that a reply
			// arrived.
			requestAvatarUrlReq = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestAvatarUrlReq;
	}
}
