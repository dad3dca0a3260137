/*
 * checkUpdate sends MPaySvc.CheckUpdate. On result 1000, onResponse stores the update flag, the
 * APK URL and any banner in updateMessage, then signals checkHandler. It loads the banner on a
 * thread when a callback is set; any other result code goes to failHandler. The dialog helpers get
 * this instance and read its state through the getters and static accessors. The download side
 * shares downloadedBytes, downloadCancelled and progressHandler, and triggerInstall opens the file
 * saved under external storage.
 */
package com.tencent.mpay.manager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.qq.jce.wup.UniPacket;
import com.tencent.mpay.R;
import com.tencent.mpay.manager.callback.UpdateCallBack;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApkDownloadTask;
import unnamed.ImageLoadThread;
import unnamed.UpdateConfirmListener;
import unnamed.UpdateCheckResultHandler;
import unnamed.UpdateDialogClickListener;
import unnamed.UpdateHandler;
import unnamed.UpdateProgressDialog;

/**
 * 检查更新（MPaySvc.CheckUpdate），下载安装新版本，并取得首页横幅图片
 */
public class UpdateManager extends BusinessManager
{
    private Context context;                                        // 上下文对象
    private Handler failHandler;                                    // 检查失败时通知
    /**
     * Both handlers are constructed with this manager.
     */
    private Handler checkHandler = new UpdateCheckResultHandler(this);   // 检查结果（提示更新）
    private Handler progressHandler = new UpdateHandler(this);      // 下载过程中更新进度
    private boolean silentCheck;                                    // 是否为自动检查（不提示已是最新版本）
    private UpdateCallBack callBack;                                // 横幅图片回调
    private int indUpdateFlag;                                      // 0 没有更新，1 可选更新，2 强制更新
    private String apkUrl;                                          // 新版本下载地址
    /**
     * One Message is reused across replies: a reply without an image URL leaves the earlier banner
     * data and what = 1 in place.
     */
    private Message updateMessage = new Message();                  // what为1时带横幅图片地址imageUrl和链接toUrl
    private int downloadedBytes;                                    // 已下载的字节数
    public boolean downloadCancelled;                               // 是否已取消下载
    public ProgressDialog progressDialog;                           // 进度对话框

    public UpdateManager(Context context, Handler handler) {
        super(context, handler);
        this.context = context;
        this.failHandler = handler;
    }

    /**
     * 向服务器查询最新版本
     */
    public void checkUpdate() {
        UniPacket uniPacket = new UniPacket(true);
        uniPacket.setRequestId(100);
        uniPacket.setServantName("Tmps.MSFServer.MSFPayObj");
        uniPacket.setFuncName("CheckUpdate");
        // Only ClientAttr is sent, with no uin, sid, a2 or vkey and no request map.
        Map wbHeader = new HashMap();
        wbHeader.put("platform", "IND");
        wbHeader.put("appversion", Utility.getVersionName(context));
        wbHeader.put("funcname", "CheckUpdate");
        wbHeader.put("IMEI", Utility.getDeviceId());
        uniPacket.put("ClientAttr", wbHeader);
        getHelper().sendSsoMsg("0", "MPaySvc.CheckUpdate", uniPacket.encode(), 30000);
    }

    @Override
    public void onResponse(ToServiceMsg to, FromServiceMsg from) {
        if (from.getResultCode() == 1000) {
            UniPacket uniPacket = new UniPacket(true);
            uniPacket.setEncodeName("UTF-8");
            uniPacket.decode(from.getWupBuffer());
            Map rsp = (Map) uniPacket.get("CheckUpdateRsp");
            // A missing or non-numeric updateFlag makes parseInt throw out of onResponse before
            // any handler is told.
            indUpdateFlag = Integer.parseInt((String) rsp.get("updateFlag"));
            apkUrl = (String) rsp.get("apkUrl");
            String imageUrl = (String) rsp.get("imageUrl");
            // Banner data is stored only for a non-empty image URL; toUrl may be null.
            if (imageUrl != null && imageUrl.length() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", imageUrl);
                bundle.putString("toUrl", (String) rsp.get("toUrl"));
                updateMessage.setData(bundle);
                updateMessage.what = 1;
            }
            // Sent after updateMessage is filled, so whatever reads it sees this reply's banner.
            checkHandler.sendEmptyMessage(0);
            // 有横幅回调时加载横幅图片
            if (callBack != null) {
                new ImageLoadThread(this).start();
            }
        } else {
            failHandler.sendEmptyMessage(0);
        }
    }

    // 显示提示是否更新对话框
    private void showUpdateDialog(int updateFlag) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The custom layout is set on the window after show, replacing the content of the dialog
        // already shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog);
        ((TextView) window.findViewById(R.id.alerttitle)).setText("软件更新");
        // Flag 2 gets the forced-update text and cancel code 2; any other flag gets the optional
        // text and code 1.
        if (updateFlag == 2)
            ((TextView) window.findViewById(R.id.alerttext)).setText("发现新版本，需要更新后才能继续使用。");
        else
            ((TextView) window.findViewById(R.id.alerttext)).setText("发现新版本，是否现在更新？");
        ((Button) window.findViewById(R.id.alertok)).setOnClickListener(new UpdateConfirmListener(this, dialog));
        ((Button) window.findViewById(R.id.alertcancel)).setOnClickListener(
                new UpdateDialogClickListener(this, dialog, updateFlag == 2 ? 2 : 1));
    }

    // 显示进度条对话框并开始下载
    private void showProgressDialog() {
        progressDialog = new UpdateProgressDialog(this, context);
        progressDialog.setTitle("软件更新");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载");
        progressDialog.show();
        // The dialog is shown first, then the download runs off the UI thread.
        new Thread(new ApkDownloadTask(this)).start();
    }

    // 安装已下载的新版本
    public void triggerInstall() {
        File file = new File(Environment.getExternalStorageDirectory(), "Mpay/Mpay.apk");
        // If the file is missing, nothing happens.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + file.toString()),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    public void setSilentCheck(boolean silentCheck) {
        this.silentCheck = silentCheck;
    }

    public void setCallBack(UpdateCallBack callBack) {
        this.callBack = callBack;
    }

    public UpdateCallBack getCallBack() {
        return callBack;
    }

    public Message getUpdateMessage() {
        return updateMessage;
    }

    public int getIndUpdateFlag() {
        return indUpdateFlag;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setDownloadedBytes(int downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public int getDownloadedBytes() {
        return downloadedBytes;
    }

    public Handler getProgressHandler() {
        return progressHandler;
    }

    public boolean isDownloadCancelled() {
        return downloadCancelled;
    }

    // 供外部访问的方法
    public static int getIndUpdateFlag(UpdateManager thiz) {
        return thiz.indUpdateFlag;
    }

    public static boolean isSilentCheck(UpdateManager thiz) {
        return thiz.silentCheck;
    }

    public static Context getContext(UpdateManager thiz) {
        return thiz.context;
    }

    public static void showUpdateDialog(UpdateManager thiz, int updateFlag) {
        thiz.showUpdateDialog(updateFlag);
    }

    /**
     * This shows the progress dialog and starts the download thread in one step.
     */
    public static void startDownload(UpdateManager thiz) {
        thiz.showProgressDialog();
    }
}
