/*
 * Queries an account's balances from the server and reports them to a QueryBalanceCallBack.
 * queryBalance and queryBalanceWithCode build a GetBalanceV3 UniPacket from a request body and a
 * ClientAttr header filled from AccountManager, and send it as MPaySvc.GetBalanceV3; onResponse
 * handles the reply. An expired ticket clears the stored account and session, signals
 * sessionExpiredHandler and opens MpayTab. Otherwise rsp_flag decides whether to report the QBCnt
 * and QDCnt counts, report zeros, or store picture fields and start a QueryBalanceThread. The
 * picId kept from a flag "2" reply is what sendBalanceRequestWithPicCode sends back with the
 * user's code.
 */
package com.tencent.mpay.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.activity.PayRecordActivity;
import com.tencent.mpay.activity.QQIndividualActivity;
import com.tencent.mpay.adapter.QQIndividualAdapter;
import com.tencent.mpay.manager.callback.QueryBalanceCallBack;
import com.tencent.mpay.session.Session;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessHelper;

import java.util.HashMap;
import java.util.Map;

import unnamed.BalanceSessionExpiredHandler;
import unnamed.QueryBalanceThread;

public class QueryBalanceManager extends BusinessManager {

    /**
     * Tag used by every log line in onResponse.
     */
    public String logTag = "QueryBalaceManager";
    // 从服务器获得的图片ID和地址
    private String picId;
    /**
     * Set by flag "2" and flag "3" replies and exposed through getPicUrl.
     */
    private String picUrl;

    // Handler对象
    Handler sessionExpiredHandler = new BalanceSessionExpiredHandler(this);
    // 协议处理类
    private BusinessHelper businessHelper = getHelper();

    // 回调函数
    private QueryBalanceCallBack callback;

    // 上下文环境
    private Context context;
        
        private static QueryBalanceManager instance = null;
    
        private QueryBalanceManager(Context context, QueryBalanceCallBack callback,Handler handler) 
        {
            
            super(context, handler);
            this.context = context;
            this.callback = callback;
            
        }
    
        // 获取对象实例
        public static synchronized QueryBalanceManager getInstance(Context context, QueryBalanceCallBack callback,Handler handler)
        {
            
            
                // Same rule as the other managers: an existing instance is reused only when the
                // same callback object is passed, and its context and handler are then kept.
                if(instance == null || instance.callback != callback){
                  instance = new QueryBalanceManager(context, callback, handler);
                }
                return instance;
           
        }
        
        // 供外部访问的方法（访问上下文环境）
        public static Context getContext(QueryBalanceManager qbm){
            return qbm.context;
        }
        
        // 供外部访问的方法（访问图片地址）
        public static String getPicUrl(QueryBalanceManager qbm){
            return qbm.picUrl;
        }
        
        // 供外部访问的方法（访问回调函数）
        public static QueryBalanceCallBack getCallback(QueryBalanceManager qbm){
            return qbm.callback;
        }
    
    // 获取余额回调函数
    @Override
    public void onResponse(ToServiceMsg to, FromServiceMsg from) {
        // 余额查询返回数据，根据业务需求自行处理data内数据
        if (from.serviceCmd.equals("MPaySvc.GetBalanceV3")) {
            // Only result code 1000 counts as success; any other code is only logged.
            if (from.getResultCode() == 1000) {
                // 接收数据正常
                // 执行正常业务处理
                Log.d(logTag, "from.getResultCode() == BaseConstants.CODE_OK");
                byte[] data = from.getWupBuffer();
                UniPacket uniPacket = new UniPacket(true);
                uniPacket.decode(data);
                Map clientAttrRsp = new HashMap();
                // The defaults are empty strings, so when ClientAttrRsp is absent neither overdue
                // check can match.
                String overduecode = "";
                String sidoverduecode = "";
                if (uniPacket.get("ClientAttrRsp") != null) {
                clientAttrRsp=(HashMap) uniPacket.get("ClientAttrRsp");
                // Written as "1".equals(value), so a missing key (null) simply compares false.
                overduecode=(String)clientAttrRsp.get("VkeyOverdue");
                sidoverduecode=(String)clientAttrRsp.get("SidOverdue");
                }
                // The ticket counts as expired if either VkeyOverdue or SidOverdue is "1".
                if (uniPacket.get("ClientAttrRsp") != null&& ("1".equals(overduecode)||
                        "1".equals(sidoverduecode))){   //缓存票据过期
                    // 清除用户信息
                    AccountManager.getInstance().autoLogin = false;
                    AccountManager.getInstance().userName = "";
                    AccountManager.getInstance().pin = "";
                    AccountManager.getInstance().a2="";
                    AccountManager.getInstance().avatarUrl = "";
                    // 关闭进度条
                    ((QQIndividualActivity) context).closeProgress();
                    // 发送消息提示
                    sessionExpiredHandler.sendEmptyMessage(0);
                    // 设置刷新标志
                    PayRecordActivity.needRefresh = true;
                    QQIndividualActivity.needRefresh = true;
                    // 释放Session
                    Session.getInstance().setToken("");
                    QQIndividualAdapter.qqAvatar = null;
                    // 跳转至登陆
                    Intent intent = new Intent().setClass(context, MpayTab.class);
                    intent.putExtra("open_intent", 3);
                    // 启动
                    context.startActivity(intent);
                }
                else {  //正常
                Map wbBody = new HashMap();
                // Assumes GetBalanceRsp and its rsp_flag are present; without them wbBody or flag
                // is null and the next call throws NullPointerException.
                wbBody = (HashMap) uniPacket.get("GetBalanceRsp");
                String flag = (String) wbBody.get("rsp_flag");
                if (flag.equals("0")) {
                    // Flag "0" parses both counts, so QBCnt "12" and QDCnt "3" give onBalance(12,
                    // 3, 0); a non-numeric count throws NumberFormatException.
                    int qbBalance = Integer.parseInt((String) wbBody.get("QBCnt"));
                    int qdBalance = Integer.parseInt((String) wbBody.get("QDCnt"));
                    
                    callback.onBalance(qbBalance, qdBalance, Integer.parseInt(flag));
                } else if (flag.equals("1")) {
                    // Flags "1" and "4" both report zero balances along with the flag value; any
                    // flag not handled here produces no callback.
                    callback.onBalance(0, 0, Integer.parseInt(flag));
                } else if (flag.equals("2") || flag.equals("3")) {
                    // Flag "2" replaces picId, while flag "3" updates only picUrl and keeps
                    // whatever picId was stored before.
                    if (flag.equals("2")) {
                        picId = (String) wbBody.get("pic_id");
                    }
                    picUrl = (String) wbBody.get("pic_url");
                    
                    // A new thread is started for every such reply and receives this instance.
                    new QueryBalanceThread(this).start();
                    
                } else if(flag.equals("4")) {
                    callback.onBalance(0, 0, Integer.parseInt(flag));
                }
                }
            } else {
                // 服务器异常
                // 异常处理
                Log.d(logTag, "错误的ResultCode：" + from.getResultCode());
            }
        } else {
            // ServiceCMD错误
            Log.d(logTag, "错误的ServiceCmd：" + from.serviceCmd);
        }
    }
    
    // 供访问的方法（查询余额）
    public void queryBalance(String openId, int requestFlag) {
        // The send result is kept only in a local variable; callers learn the outcome only through
        // the callback.
        boolean success;
        // 发送余额查询请求
        success = this.sendBalanceRequest(openId, requestFlag);
        
    }
    
    // 供访问的方法（查询余额）
    public void queryBalanceWithCode(String openId, int requestFlag,String pic_code) {
        boolean success;
        // 发送余额查询请求
        success = this.sendBalanceRequestWithPicCode(openId, requestFlag,pic_code);
        
    }
    
    // 发送余额查询请求
    public boolean sendBalanceRequest(String openId, int requestFlag) {
        // Returns true once the packet is encoded and handed to sendSsoMsg, and false if any step
        // throws; the balance itself arrives later in onResponse.
        try {
            // 1、新封包
            UniPacket uniPacket = new UniPacket(true);
            uniPacket.setRequestId(100);
            uniPacket.setServantName("Tmps.MSFServer.MSFPayObj");
            uniPacket.setFuncName("GetBalanceV3");
            Map wbBody = new HashMap();
            wbBody.put("IMEI", Utility.getDeviceId());
            wbBody.put("Uin", openId);
            wbBody.put("platform", "IND");
            wbBody.put("appversion", Utility.getVersionName(context));
            wbBody.put("sid", AccountManager.getInstance().pin);
            // The int flag is sent as its decimal string, so 2 becomes "2".
            wbBody.put("req_flag", String.valueOf(requestFlag));
            Map wbHeader = new HashMap();
            wbHeader.put("platform", "IND");                                    // 平台类型
            wbHeader.put("appversion", Utility.getVersionName(context));        // 应用版本号
            wbHeader.put("funcname", "GetBalanceV3");                           // 业务
            wbHeader.put("IMEI", Utility.getDeviceId());                        // IMEI标识
            wbHeader.put("uin",AccountManager.getInstance().userName);          // uin
            wbHeader.put("sid", AccountManager.getInstance().pin);              // Session_ID
            wbHeader.put("a2", AccountManager.getInstance().a2);          // A2票据
            wbHeader.put("vkey",AccountManager.getInstance().avatarUrl);        // vkey票据
            uniPacket.put("GetBalanceReq", wbBody);                             // 余额查询请求
            uniPacket.put("ClientAttr", wbHeader);                              // 客户端属性
            byte[] buff2 = uniPacket.encode();
            // 2、发送请求
            businessHelper.sendSsoMsg(openId, "MPaySvc.GetBalanceV3", buff2, 30000);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 发送余额查询请求
    public boolean sendBalanceRequestWithPicCode(String openId, int requestFlag,String pic_code) {
        // Same packet as sendBalanceRequest, plus pic_id from the last flag "2" reply and the code
        // the user supplied.
        try {
            // 1、新封包
            UniPacket uniPacket = new UniPacket(true);
            uniPacket.setRequestId(100);
            uniPacket.setServantName("Tmps.MSFServer.MSFPayObj");
            uniPacket.setFuncName("GetBalanceV3");
            
            Map wbBody = new HashMap();
            wbBody.put("IMEI", Utility.getDeviceId());
            wbBody.put("Uin", openId);
            wbBody.put("platform", "IND");
            wbBody.put("appversion", Utility.getVersionName(context));
            wbBody.put("sid", AccountManager.getInstance().pin);
            wbBody.put("req_flag", String.valueOf(requestFlag));
            // Null if no flag "2" reply has been handled by this instance yet.
            wbBody.put("pic_id", this.picId);
            wbBody.put("pic_code", pic_code);
            Map wbHeader = new HashMap();                                   
            wbHeader.put("platform", "IND");
            wbHeader.put("appversion", Utility.getVersionName(context));
            wbHeader.put("funcname", "GetBalanceV3");
            wbHeader.put("IMEI", Utility.getDeviceId());
            wbHeader.put("uin",AccountManager.getInstance().userName);
            wbHeader.put("sid", AccountManager.getInstance().pin);
            wbHeader.put("a2", AccountManager.getInstance().a2);
            wbHeader.put("vkey",AccountManager.getInstance().avatarUrl);
            uniPacket.put("GetBalanceReq", wbBody);
            uniPacket.put("ClientAttr", wbHeader);
            byte[] buff2 = uniPacket.encode();
            // 2、发送请求
            businessHelper.sendSsoMsg(openId, "MPaySvc.GetBalanceV3", buff2, 30000);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
