/*
 * Process-wide singleton that receives Messages through onEvent and passes each one to every
 * UIEventListener listed under its what value, in list order.
 */
package com.tencent.mpay.event;

import android.os.Message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 事件统一处理器
 * 
 *         功能：1.实现EventListener的功能。
 *              2.按消息的what将消息分发给对应列表中的UIEventListener
 *
 */
public class EventController implements EventListener {

    /**
     * Keys are boxed what values, and values are Lists of UIEventListener.
     */
    private Map listeners = null;
    private static EventController instance = null;

    /**
     * 构造函数，进行相关变量实例化
     */
    private EventController() {
        listeners = new HashMap();
    }

    /**
     * 实例化该类
     * 
     * @return EventController
     */
    public synchronized static EventController getInstance() {
        if (null == instance) {
            instance = new EventController();
        }
        return instance;
    }

    /**
     * 分发消息
     * 
     * @param msg
     *            消息对象
     */
    @SuppressWarnings("unchecked")
	private void dispatchMessage(Message msg) {
        // A what value with no list leaves the message unhandled.
        List listenerList = (List) listeners.get(msg.what);

        if (listenerList != null) {
            Iterator itr = listenerList.iterator();

            while (itr.hasNext()) {
            	UIEventListener listener = (UIEventListener) itr.next();
                // Listeners are called synchronously, so one that throws stops the ones after it.
                listener.onUIEvent(msg);
            }

        }
    }

    /**
     * 事件处理，将消息交给分发方法
     * 
     * @param msg
     *            消息对象
     */
    public void onEvent(Message msg) {
        dispatchMessage(msg);
    }
}
