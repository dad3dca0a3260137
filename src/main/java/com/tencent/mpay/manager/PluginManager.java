/*
 * Holds one user's account identity and the app credentials for one app type, and starts loading
 * plugins as soon as it is constructed. The constructor copies appId, appKey and appSecret from
 * Utility.getOrderInfo(appType). It then creates a PluginCommon bound to a message handler that
 * holds this instance, and calls loadPlugins. Static accessors that take the instance explicitly
 * expose these fields, the caller's callback handler, the plugin package name and a download
 * manager to code outside the class. extractAck cuts the ack value out of a query-style reply
 * string.
 */
package com.tencent.mpay.manager;

import android.content.Context;
import android.os.Handler;

import com.tencent.mpay.common.Plugin;
import com.tencent.mpay.common.PluginCommon;
import com.tencent.mpay.utils.Utility;

import unnamed.PluginLoadHandler;

public class PluginManager 
{
        private Context context;
        private String openId;
        private String accountToken;
        private String pluginPackageName;
        private Plugin plugin = null;
        private Handler callback;
        private Handler messageHandler;
        private PluginCommon pluginCommon;
        private int appType;
        private String appId;
        private String appKey;
        private String appSecret;
    
        // 更新管理类
        private PluginDownLoadManager downLoadManager;   // 插件更新管理类
        
    
        public PluginManager(Context context,Handler handler, String openId, String accountToken,int appType) {
         // Must be created before initPlugins, which passes it to PluginCommon; created later,
         // PluginCommon would receive null.
         messageHandler = new PluginLoadHandler(this);
         this.context = context;
         this.openId = openId;                                 // 用户账号
         this.accountToken = accountToken;                     // 票据
         this.appType = appType;                               // 应用类型
         this.callback = handler;                              // 回调Handler
         // getOrderInfo is called once per credential, and each value is read from its own call's
         // result.
         this.appId = Utility.getOrderInfo(appType).getAppId();       // APPID
         this.appKey = Utility.getOrderInfo(appType).getAppKey();      // APPKEY
         this.appSecret = Utility.getOrderInfo(appType).getAppSecret();   // APPSECRET
         // Runs last so that every field is already set when plugin loading starts and the handler
         // may begin reading them.
         this.initPlugins(context);
    }
    
    
    
    
    // 供外部访问的方法（访问Handler对象）
    public static Handler getCallback(PluginManager thiz){
         return thiz.callback;
    }

    // 供外部访问的方法（上下文）
    public static Context getContext(PluginManager thiz){
         return thiz.context;
    }

    // 供外部访问的方法（设置插件包名）
    public static String setPluginPackageName(PluginManager thiz,String pluginPackageName){
         thiz.pluginPackageName = pluginPackageName;
         // Returns the value just stored, so callers can set and read in one expression.
         return thiz.pluginPackageName;
    }
    
    // 供外部访问的方法（获取插件包名）
    public static String getPluginPackageName(PluginManager thiz){
         return thiz.pluginPackageName;
    }
    
    // 供外部访问的方法（获取用户账号）
    public static String getOpenId(PluginManager thiz){
         return thiz.openId;
    }
    
    // 供外部访问的方法（获取票据）
    public static String getAccountToken(PluginManager thiz){
         return thiz.accountToken;
    }
    
    // 供外部访问的方法（获取APPID）
    public static String getAppId(PluginManager thiz){
       return thiz.appId;
    }
    
    // 供外部访问的方法（获取APPKEY）
    public static String getAppKey(PluginManager thiz){
       return thiz.appKey;
    }
    
    // 供外部访问的方法（获取APPSECRET）
    public static String getAppSecret(PluginManager thiz){
      return thiz.appSecret;
    }
    
    // 供外部访问的方法（获取AppType）
    public static int getAppType(PluginManager thiz){
       return thiz.appType;
    }
    
    
    // 供外部访问的方法（设置下载管理类）
    public static PluginDownLoadManager setDownLoadManager(PluginManager thiz,PluginDownLoadManager manager){
        thiz.downLoadManager = manager;
        // Replaces any manager stored earlier.
        return thiz.downLoadManager;
    }
    
    // 供外部访问的方法（获取下载管理类）
    public static PluginDownLoadManager getDownLoadManager(PluginManager thiz){
       
      return thiz.downLoadManager;
    }
    
    // 静态方法（解析返回字符串）
    public static String extractAck(PluginManager thiz,String ackString) {
        // Static entry point to the private parser.
        return thiz.parseAck(ackString);
    }
    
    // 解析返回字符串
    private String parseAck(String originalAckString) {
        // For "ack=0&msg=ok", '&' is at index 5, so substring(4, 5) yields "0". The first four
        // characters are dropped without checking that they are "ack=". With no '&', or a '&'
        // before index 4, substring throws StringIndexOutOfBoundsException.
        int ackValueEndIndex = originalAckString.indexOf("&");
        String ackStringValue = originalAckString.substring("ack=".length(), ackValueEndIndex);
        return ackStringValue;
    }


    // 初始化插件
    private void initPlugins(Context context) {
        // Kept in a field so the loader stays referenced after construction.
        pluginCommon = new PluginCommon(context, this.messageHandler);
        pluginCommon.loadPlugins();
    }

}
