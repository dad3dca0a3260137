/*
 * Shows a full-screen splash layout and posts jumpRunnable on a SplashHandler to run 2000 ms
 * later; onDestroy removes it.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mpay.R;

import unnamed.SplashHandler;
import unnamed.SplashJumpRunnable;

/**
 * 启动画面，稍后跳转首页（首次启动跳转用户引导）
 */
public class SplashActivity extends Activity {
    private Handler handler;
    /**
     * Held in a field so onDestroy can remove the very instance that was posted.
     */
    private Runnable jumpRunnable = new SplashJumpRunnable(SplashActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);

        handler = new SplashHandler(this);
        // The delay is in milliseconds; a destroy before it elapses cancels the jump.
        handler.postDelayed(jumpRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        // 退出启动画面后不再跳转
        handler.removeCallbacks(jumpRunnable);
        super.onDestroy();
    }
}
