/*
 * Settings screen: onCreate wires six rows to click listeners, showLogoutDialog builds the logout
 * confirmation and stores it in logoutDialog, and onDismiss clears that field whichever way the
 * dialog closes. checkForUpdate builds a new UpdateManager with an UpdateCheckHandler for its
 * results and starts a non-silent check.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.manager.UpdateManager;

import unnamed.AboutClickListener;
import unnamed.AppRecommendClickListener;
import unnamed.CancelLogoutClickListener;
import unnamed.FeedbackClickListener;
import unnamed.LoginCheckClickListener;
import unnamed.LogoutConfirmClickListener;
import unnamed.QQCardClickListener;
import unnamed.UpdateCheckClickListener;
import unnamed.UpdateCheckHandler;

/**
 * 设置界面：QQ卡查询、意见反馈、应用推荐、注销、检查更新、关于
 */
public class MyInfoActivity extends Activity implements DialogInterface.OnDismissListener {
    /**
     * 注销对话框，显示时不为null
     */
    private AlertDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_info);

        findViewById(R.id.queryqqcard).setOnClickListener(new QQCardClickListener(this));
        findViewById(R.id.fankui).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.tuijian).setOnClickListener(new AppRecommendClickListener(this));
        findViewById(R.id.logout).setOnClickListener(new LoginCheckClickListener(this));
        findViewById(R.id.update).setOnClickListener(new UpdateCheckClickListener(this));
        findViewById(R.id.about).setOnClickListener(new AboutClickListener(this));
    }

    /**
     * Static access to the private dialog field for code outside the class.
     */
    public static AlertDialog getLogoutDialog(MyInfoActivity activity) {
        return activity.logoutDialog;
    }

    /**
     * 注销确认对话框
     */
    public static void showLogoutDialog(MyInfoActivity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // Stored and given the dismiss listener before show, so the field is set for as long as
        // the dialog can be seen.
        activity.logoutDialog = dialog;
        dialog.setOnDismissListener(activity);
        dialog.show();
        // The custom layout goes into the window after show, so it replaces the content
        // AlertDialog builds when first shown; the buttons are looked up in that layout.
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog);
        ((TextView) window.findViewById(R.id.alerttitle)).setText("注销");
        ((TextView) window.findViewById(R.id.alerttext)).setText("确定要注销当前账号吗？");
        ((Button) window.findViewById(R.id.alertok)).setOnClickListener(new LogoutConfirmClickListener(activity, dialog));
        ((Button) window.findViewById(R.id.alertcancel)).setOnClickListener(new CancelLogoutClickListener(activity, dialog));
    }

    /**
     * 对话框关闭后可以再次注销
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        logoutDialog = null;
    }

    /**
     * 检查更新（失败时提示，已是最新版本时也提示）
     */
    public static void checkForUpdate(MyInfoActivity activity) {
        // A new manager is built for each check, and the silent flag is set to false before
        // checkUpdate starts it.
        UpdateManager updateManager = new UpdateManager(activity, new UpdateCheckHandler(activity));
        updateManager.setSilentCheck(false);
        updateManager.checkUpdate();
    }
}
