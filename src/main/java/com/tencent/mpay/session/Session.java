/*
 * Keeps one shared session object, created on the first getInstance call, that stores an Intent
 * and a token string. The token stays null until setToken runs.
 */
package com.tencent.mpay.session;

import android.content.Intent;

public class Session {
    private Intent intent;
    private String token;
    /**
     * 存放实例对象
     */
    private static Session instance = null;

    /**
     * 构造函数
     */
    private Session() {
    }

    /**
     * 使用单例模式
     *
     * @return
     */
    public synchronized static Session getInstance() {
        // The method-level lock makes this check and the creation one atomic step, so concurrent
        // first callers still share a single instance.
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
