/*
 * Requests a list of recommended apps from the server and hands it, with each app's icon
 * downloaded, to a callback. getAppRecommendInfo encodes an AppRecommendReq and client attributes
 * taken from AccountManager into a UniPacket and sends it as MPaySvc.AppRecommendReq. The reply
 * arrives in onResponse, which decodes the AppRecommendRsp list. loadRecommendIcons then fetches
 * every icon over HTTP, and the finished list goes to callback.onAppRecommend. One shared instance
 * is kept, and it is rebuilt whenever a different callback is passed in.
 */
package com.tencent.mpay.manager;

import TMPS.AppRecommendReq;
import TMPS.AppRecommendUnit;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.manager.callback.QueryAppRecommendCallBack;
import com.tencent.mpay.model.AppRecommend;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BusinessHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QueryAppRecommendManager extends BusinessManager 
{

    public static int recommendCount = 15;
    
    // 业务相关对象类
    private ArrayList appUnits;                 // 应用列表解析值（原始数据）
    /**
     * Rebuilt on every loadRecommendIcons call; it replaces the previous list rather than adding
     * to it.
     */
    private ArrayList recommendList;               // 应用列表值（二次加工）
    
    // 协议处理类
    private BusinessHelper businessHelper = getHelper();
    
    // 回调函数
    private QueryAppRecommendCallBack callback;
    
    // 上下文环境
    private Context context;
    
    private static QueryAppRecommendManager instance = null;
    private QueryAppRecommendManager(Context context,QueryAppRecommendCallBack callback,Handler handler) 
    {
        
        super(context, handler);
        this.context = context;
        this.callback = callback;

    }
    
    // 获取对象实例
    public static synchronized QueryAppRecommendManager getInstance(Context context,QueryAppRecommendCallBack callback,Handler handler)
    {
        // Compares callbacks by identity; with the same callback the existing instance is returned
        // and the new context and handler are ignored.
        if(instance == null || instance.callback != callback){
          instance = new QueryAppRecommendManager(context,callback,handler);
        }
        return instance;
    }
    
    /**
     * Returns null for null input; otherwise returns one AppRecommend per unit, in input order, so
     * the result size always equals the input size.
     */
    private ArrayList loadRecommendIcons(ArrayList appUnits) {
        if(appUnits==null) {
            return null;
        } else {
            // 接收列表
            this.appUnits=appUnits;
            recommendList = new ArrayList(appUnits.size());
            // 依次下载ICON图标
            for(int i=0;i<this.appUnits.size();i++){
                AppRecommendUnit obj = (AppRecommendUnit) this.appUnits.get(i);
                AppRecommend bb = new AppRecommend();
                bb.setUnit(obj);
                String url = bb.getIconUrl();
                
                // 下载图标
                HttpURLConnection con = null;
                // Errors are caught per item, so one failed icon leaves only that entry without an
                // icon and the loop goes on.
                try {
                    URL url1 = new URL(url);
                    con = (HttpURLConnection) url1.openConnection();// 取得HttpURLConnection对象
                    con.setRequestMethod("GET"); // 设置请求方式
                    // Only the connect phase is bounded, at 5000 ms; icons are fetched one after
                    // another on the calling thread.
                    con.setConnectTimeout(5000);
                    con.connect();
                    InputStream is = con.getInputStream();// 取得输入流
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();// 创建ByteArrayOutputStream对象
                    byte[] buff = new byte[1024];// 设置每次读取的字节数
                    int len;// 设置循环变量
                    // Reads in 1024-byte chunks until read returns -1 at end of stream.
                    while ((len = is.read(buff)) != -1) {
                        baos.write(buff, 0, len);// 把数据写入到ByteArrayOutputStream对象中
                    }
                    // The icon is set only after the whole body has been read.
                    bb.setIcon(baos.toByteArray());
                    baos.close();// 关闭对象
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, so each connection is released before the
                    // next icon is fetched.
                    if (con != null) con.disconnect();
                }
                //保存到列表
                recommendList.add(bb);
            }
        }
        return recommendList;
    }
    
    /**
     * Returns true once the packet is encoded and handed to sendSsoMsg without an exception, and
     * false otherwise; the reply comes back later through onResponse under the same command
     * string.
     */
    private boolean requestAppRecommend() {

        try {
            AppRecommendReq req = new AppRecommendReq();
            Map wbBody = new HashMap();
            wbBody.put("platform", "Android");
            req.req = wbBody;
            UniPacket uniPacket = new UniPacket(true);
            uniPacket.setRequestId(100);
            uniPacket.setServantName("Tmps.MSFServer.MSFPayObj");
            uniPacket.setFuncName("RequestAppRecommend");
            Map wbHeader = new HashMap();
            wbHeader.put("platform", "IND");
            wbHeader.put("appversion", Utility.getVersionName(context));
            wbHeader.put("funcname", "RequestAppRecommend");
            wbHeader.put("IMEI", Utility.getDeviceId());
            // The ClientAttr header carries the current AccountManager values as they stand when
            // the request is built.
            wbHeader.put("uin",AccountManager.getInstance().userName);
            wbHeader.put("sid", AccountManager.getInstance().pin);
            wbHeader.put("a2", AccountManager.getInstance().a2);
            wbHeader.put("vkey",AccountManager.getInstance().avatarUrl);
            uniPacket.put("AppRecommendReq", req);
            uniPacket.put("ClientAttr", wbHeader);
            byte[] buff2 = uniPacket.encode();
            // 2、发送请求
            businessHelper.sendSsoMsg("0", "MPaySvc.AppRecommendReq", buff2,
                    30000);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResponse(ToServiceMsg to, FromServiceMsg from) {
        // 应用列表查询返回数据，根据业务需求自行处理data内数据
        if (from.serviceCmd.equals("MPaySvc.AppRecommendReq")) {
            // Only result code 1000 is treated as success, the value the log line calls CODE_OK.
            if (from.getResultCode() == 1000) {
                Log.d("QueryAppRecommendManager", "from.getResultCode() == BaseConstants.CODE_OK");
                byte[] data = from.getWupBuffer();
                UniPacket uniPacket = new UniPacket(true);
                uniPacket.decode(data);
                ArrayList units=new ArrayList();
                units=(ArrayList) uniPacket.get("AppRecommendRsp");
                // If the packet has no AppRecommendResp entry, get returns null and the callback
                // is never invoked.
                if(units != null){
                    //加载推荐应用图标
                    ArrayList obj=loadRecommendIcons(units);
                    callback.onAppRecommend(obj);
                }
            } else {
                // 服务器异常
                // 异常处理
                Log.d("QueryAppRecommendManager", "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u7d49esultCode\u951f\u65a4\u62f7"
                        + from.getResultCode());
            }
        } else {
            Log.d("QueryAppRecommendManager", "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u7d4aerviceCmd\u951f\u65a4\u62f7"+ from.serviceCmd);
        }
    }

    
    /** 查询推荐应用信息 */
    public void getAppRecommendInfo() {
        
        // The send result is only logged; it is not returned to the caller.
        boolean success = this.requestAppRecommend(); 
        
        Log.d("QueryAppRecommendManager", "queryAppRecommendInfo----" + success);
    }

}
