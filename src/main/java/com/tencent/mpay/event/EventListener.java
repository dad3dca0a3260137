package com.tencent.mpay.event;

import android.os.Message;

/**
 * 事件监听
 */
public interface EventListener {
    /**
     * 事件回调
     * 
     * @param msg 消息对象
     */
    void onEvent(Message msg);
}
