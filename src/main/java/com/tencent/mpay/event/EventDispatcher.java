/*
 * Singleton Handler that forwards every handled message to its one EventListener, on the thread
 * that owns the Handler's Looper.
 */
package com.tencent.mpay.event;

import android.os.Handler;
import android.os.Message;

/**
 * 异步事件转化器
 * 
 *         功能：本类负责将异步事件转化为Handler连接的调用，方向上化为同步执行。
 * 
 */
public class EventDispatcher extends Handler {

	private EventListener listener = null;

	private static EventDispatcher instance = null;

	/**
	 * 构造函数
	 * 
	 * @param listener 事件监听器
	 */
	private EventDispatcher(EventListener listener) {
		this.listener = listener;
	}

	/**
	 * 得到本类的实例
	 * 
	 * @param listener 事件监听器
	 * @return 当前类的实例
	 */
	public static EventDispatcher getInstance(EventListener listener) {
		// The listener argument counts only on the first call; setListener replaces it.
		if (instance == null) {
			instance = new EventDispatcher(listener);
		}
		return instance;
	}

	/**
	 * 设置事件转换器的事件监听
	 * 
	 * @param listener 事件监听器
	 */
	public void setListener(EventListener listener) {
	    this.listener = listener;
	}

	/*
	 * 处理消息
	 */
	@Override
	public void handleMessage(Message msg) {
	    if (listener != null) {
	    	listener.onEvent(msg);
	    }
	}

}
