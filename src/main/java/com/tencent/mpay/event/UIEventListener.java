/*
 * Callback that receives the Messages EventController routes by their what value.
 */
package com.tencent.mpay.event;

import android.os.Message;

/**
 * 最上层的事件监听，事件回调
 */
public interface UIEventListener{
   void onUIEvent(Message msg);
}
