/*
 * Offers the user a plugin download, tracks its progress and installs the result from external
 * storage. checkUpdateInfo shows a confirm dialog whose buttons are listener objects given this
 * instance. showProgressDialog(thiz) opens a horizontal progress dialog and then starts a new
 * thread running the task built in the constructor. The cancelled flag, progress value, handler
 * and download addresses are reached through static accessors that take the instance explicitly,
 * so the listener, task and handler objects all share state through this one object.
 */
package com.tencent.mpay.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;

import java.io.File;

import unnamed.PluginDownloadConfirmListener;
import unnamed.PluginDownloadDismissListener;
import unnamed.PluginDownloadProgressHandler;
import unnamed.PluginDownloadTask;

public class PluginDownLoadManager extends Activity 
{
	private String noUpdateMessage ="您还没有安装最新版银联插件~";         // 下载提示的内容
    /**
     * Both addresses read the host from the system property mpay.pay.host, with a default host
     * when it is unset; the two are built by the same expression, so they are equal.
     */
    private String downloadUrl = "http://" + System.getProperty("mpay.pay.host", "download.example") + "/apk/uppayplugin1_1.apk";           // 主要下载地址
    private String backupDownloadUrl = "http://" + System.getProperty("mpay.pay.host", "download.example") + "/apk/uppayplugin1_1.apk";       // 备用下载地址
    /**
     * Set only by cancel() and never reset, so once a download is cancelled this instance reports
     * cancelled for good.
     */
    private boolean cancelled=false;                      // 是否取消下载
    /**
     * Written only through setProgress(thiz, value); no range is enforced here.
     */
    private int progress;                                   // 下载进度
    private Dialog dialog;                                  // 提示是否更新对话框
    public ProgressDialog progressDialog;                   // 进度对话框
    private Context context;                                // 上下文对象
    private boolean autoDownload;                           // 是否为自动下载

    // 声明下载线程对象
    private Thread downloadThread; 
    private Runnable downloadRunnable;      // 下载插件任务


    // 设置Handler（线程通信）
    private Handler handler = new PluginDownloadProgressHandler(this);  // 下载过程中更新进度的Handler
    

    // 构造方法
    public PluginDownLoadManager(Context context,boolean autoDownload) {
     // The task receives this instance but does not run until startDownload wraps it in a thread.
     this.downloadRunnable = new PluginDownloadTask(this);
     this.context = context;
     this.autoDownload = autoDownload; 
    }

    // 显示提示是否更新对话框
    private void showUpdateDialog() {
         Log.d("#loadplugin#","loadplugin4");
         AlertDialog.Builder builder = new AlertDialog.Builder(context);
         builder.setTitle("插件版下载");
         builder.setMessage(this.noUpdateMessage);

         // 当用户点击了“下载”按钮
        builder.setPositiveButton("下载", new PluginDownloadConfirmListener(this));

         // 当用户点击“以后再说”
         builder.setNegativeButton("以后再说", new PluginDownloadDismissListener(this));
         // Kept in a field so the dialog object stays reachable after it is shown.
         dialog = builder.create();
         dialog.show();
         Log.d("#loadplugin#","loadplugin5");
    }

    // 显示进度条对话框
    private void showProgressDialog(){
         LayoutInflater inflater = LayoutInflater.from(context);
        // 出现下载进度对话框
        progressDialog = new ProgressDialog(context);
         progressDialog.setTitle("插件版下载");
         progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
         progressDialog.setMessage("正在下载");
         // The dialog is assigned and shown before the thread starts, so progressDialog is already
         // set when the download runs.
         progressDialog.show();
         // 下载文件
        startDownload();
    }

     
    // 启动下载线程并开始下载
    private void startDownload() {
         // 启动新线程下载软件
        downloadThread = new Thread(downloadRunnable);
         // Each call creates and starts a fresh thread and overwrites the previous reference
         // without checking whether one is still running.
         downloadThread.start();
    }

    // 安装已下载的插件
    private void installDownloadedApk() {
        // Fixed path relative to the external storage root; nothing is installed unless a file
        // exists there.
        File file = new File(Environment.getExternalStorageDirectory(), "Mpay/Mpay.apk");
          if (file.exists()) {
                 Intent intent = new Intent(Intent.ACTION_VIEW);
                   intent.setDataAndType(Uri.parse("file://" + file.toString()),
                            "application/vnd.android.package-archive");
                   context.startActivity(intent);
            }
    }

    // 取消下载
    public void cancel() {
         cancelled = true;
         // progressDialog is assigned only in showProgressDialog, so calling cancel() before that
         // throws NullPointerException.
         progressDialog.cancel();
    }

    // 供外部访问的方法（得到用户是否已取消下载）
    public static boolean isCancelled(PluginDownLoadManager thiz) {
     return thiz.cancelled;
    }

    // 供外部访问的方法（得到Handler）
    public static Handler getHandler(PluginDownLoadManager thiz) {
     return thiz.handler;
    }


    // 供外部访问的方法（访问下载的插件路径地址）
    public static String getDownloadUrl(PluginDownLoadManager thiz) {
     return thiz.downloadUrl;
    }

    // 供外部访问的方法（访问下载的插件路径地址）
    public static String getBackupDownloadUrl(PluginDownLoadManager thiz) {
     return thiz.backupDownloadUrl;
    }

    // 供外部访问的方法（设置进度）
    public static int setProgress(PluginDownLoadManager thiz,int progress) {
     thiz.progress = progress;
     // Returns the value just stored.
     return thiz.progress;
    }
    
    // 供外部访问的方法（获取进度）
    public static int getProgress(PluginDownLoadManager thiz) {
        return thiz.progress;
       }
    
    // 供外部访问的方法（显示进度条对话框）
    public static void showProgressDialog(PluginDownLoadManager thiz) {
     thiz.showProgressDialog();
    }

    // 供外部访问的方法（判断是否为自动下载）
    public static boolean isAutoDownload(PluginDownLoadManager thiz) {
     return thiz.autoDownload;
    }
    
    // 供外部访问的方法（安装插件）
    public static void installApk(PluginDownLoadManager thiz) {
      thiz.installDownloadedApk();
    } 

     // 公用的方法（检查信息）
    public void checkUpdateInfo(){
         // Only shows the confirm dialog; the download thread starts only once showProgressDialog
         // runs.
         this.showUpdateDialog();
    }

}
