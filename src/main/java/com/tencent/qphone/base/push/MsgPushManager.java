/*
 * Keeps one account's push subscription with the server. Callers register push ids with a
 * listener, and the ids are OR-ed into one mask that goes out in a register request. The periodic
 * scheduleQuery then either re-registers or polls with a query. Query responses and
 * server-initiated pushes are both split by push id and handed to the listener stored under that
 * id. Register failures move the next query time closer for retries. Register, unregister and
 * clear are synchronized, while the response handlers and the scheduler read the same fields
 * without locking.
 */
package com.tencent.qphone.base.push;

import QQService.PushAck;
import QQService.PushReq;
import QQService.QueryPushReq;
import QQService.QueryPushResp;
import QQService.RegisterPushReq;
import QQService.SvcMsgPush;
import QQService.SvcRespRegister;

import android.os.RemoteException;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.kernel.GlobalManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

class MsgPushManager {
    private static String TAG = "MsgPushUtil";
    private static String queryFuncName = "SvcReqGet";
    private static String pushRespFuncName = "SvcRespPush";
    private static String pushCmd = "PushService.push";
    private static String registerFuncName = "SvcReqRegister";
    private static String servantName = "PushService";
    static String queryCmd = "StatSvc.get";
    public static String registerCmd = "StatSvc.register";
    static byte FLAG_CLOSE = (byte) 0;
    static byte FLAG_OPEN = (byte) 1;
    
    /**
     * Account whose ids are registered, or null when none. Without it sendRegister and sendQuery
     * do nothing, and dispatch drops messages whose uin differs from it.
     */
    String pushUin;
    /**
     * Bitmask of all registered ids, built with OR in registerPush and reduced with XOR in
     * unregisterPush. It is sent as-is in register and query requests and is compared whole
     * against listener keys in onRegisterResult.
     */
    long pushId;
    int pushStatus;
    byte pushMode;
    byte pushFlag;
    long pushExtra;
    /**
     * Maps each push id (a boxed Long) to its listener; registering the same id again replaces the
     * earlier listener. When this map becomes empty, unregisterPush forgets the account.
     */
    ConcurrentHashMap pushListeners = new ConcurrentHashMap(1);
    ConcurrentHashMap uinListeners = new ConcurrentHashMap(1);
    /**
     * Socket address current at the last successful register. scheduleQuery re-registers when the
     * live address differs or either value is null.
     */
    String socketAddr = null;
    /**
     * Stays -1 until the first register is sent; together with lastRespTime it drives the
     * re-register checks in scheduleQuery.
     */
    long lastRegisterTime = -1;
    long lastRespTime = -1;
    /**
     * Consecutive register failures, reset on success and after the long back-off.
     */
    int retryCount = 0;

    /**
     * Interval in seconds taken from the server; it is also the wait after repeated register
     * failures.
     */
    int queryIntervalSec = 3 * 60;
    long lastQueryTime = 0;
    long queryInterval = 5 * 60 * 1000;
    /**
     * Absolute time in ms of the next query; the first query falls due one interval after
     * construction.
     */
    long nextQueryTime = System.currentTimeMillis() + queryInterval;
    /**
     * Consecutive error results from query replies for the current account.
     */
    int errorCount = 0;

    public MsgPushManager() {}

    /**
     * Returns the ms until the next query. An overdue time is moved 10 s ahead instead of being
     * reported as zero or negative: if nextQueryTime passed 5000 ms ago, it becomes now + 10000
     * and 10000 is returned.
     */
    public long getQueryDelay(long now) {
        if (now >= nextQueryTime) {
            nextQueryTime = now + 10 * 1000;
        }
        return nextQueryTime - now;
    }

    /**
     * Ids accumulate across calls: registering {1} and then {2, 4} leaves pushId at 7, all under
     * the given uin, which replaces any earlier one. Send errors, such as Long.parseLong failing
     * on a non-numeric uin, are logged and the stored state stays as set.
     */
    public synchronized void registerPush(String uin, long[] pushid, int status,
            IBaseActionListener listener, byte flag, byte pushFlag, long pushExtra) {
        this.pushUin = uin;
        for (long l : pushid) {
            this.pushListeners.put(l, listener);
            pushId |= l;
        }
        this.pushStatus = status;
        this.pushMode = flag;
        this.pushFlag = pushFlag;
        this.pushExtra = pushExtra;
        try {
            sendRegister();
        } catch (Exception e) {
            QLog.d(TAG, "sendMsgPushRegister error " + e, e);
        }
    }

    /**
     * Works only for the current account; a different or null uin changes nothing and returns
     * false. XOR removes an id's bits only when they are set, so each removed id should be one
     * that is registered.
     */
    public synchronized boolean unregisterPush(String uin, long[] removePushIds) {
        boolean result = false;
        if (pushUin != null && uin != null && pushUin.equals(uin)) {
            for (long l : removePushIds) {
                pushListeners.remove(l);
                pushId ^= l;
            }
            // Status 11 goes to the server with the reduced mask in the register request that
            // follows.
            pushStatus = 11;
            try {
                sendRegister();
            } catch (Exception e) {
                QLog.d(TAG, "sendMsgPushRegister error " + e, e);
            }
            // The account is forgotten only after the register has gone out, because sendRegister
            // returns early once pushUin is null.
            if (pushListeners.size() == 0) {
                this.pushUin = null;
            }
            result = true;
        } else {
            QLog.d(TAG, "unRegisterUinPush error ,pushUin is " + pushUin + ",uin is " + uin);
        }
        return result;
    }

    public synchronized void addUinListener(String uin, IBaseActionListener listener) {
        uinListeners.put(uin, listener);
    }

    public synchronized void removeUinListener(String uin) {
        uinListeners.remove(uin);
    }

    /**
     * Drops the listeners and mask locally without sending anything to the server; uinListeners
     * are left unchanged.
     */
    public synchronized void clearPushState(String uin) {
        if (pushUin != null && uin != null && pushUin.equals(uin)) {
            pushListeners.clear();
            this.pushId = 0;
            pushUin = null;
            QLog.d(TAG, "clear " + uin + " push state succ.");
        } else {
            QLog.d(TAG, "can not find " + uin + " push state .now is " + pushUin);
        }

    }

    /**
     * Builds the register request from the current fields and sends it, and does nothing without
     * an account. The reply goes to PushCenter.registerListener. lastRegisterTime moves only when
     * sendSsoMsg returns without throwing, and callers catch what this method throws.
     */
    private void sendRegister() throws Exception {
        if (pushUin == null || pushUin.length() == 0) {
            return;
        }

        UniPacket registerpacket = new UniPacket(true);
        registerpacket.setServantName(servantName);
        registerpacket.setFuncName(registerFuncName);
        RegisterPushReq registerreq = new RegisterPushReq();
        registerreq.setFlag(FLAG_OPEN);
        registerreq.setPushIds(pushId);
        registerreq.setUin(Long.parseLong(pushUin));
        registerreq.setStatus(pushStatus);
        registerreq.pushMode = pushMode;
        registerreq.pushFlag = pushFlag;
        registerreq.pushExtra = pushExtra;
        registerpacket.put(registerFuncName, registerreq);

        byte buff[] = registerpacket.encode();
        ToServiceMsg registermsg = new ToServiceMsg("", pushUin, registerCmd);
        registermsg.setAppId(GlobalManager.getAppid());
        registermsg.setRequestSsoSeq(GlobalManager.getNextSeq());
        registermsg.actionListener = PushCenter.registerListener;
        registermsg.putWupBuffer(buff);
        registermsg.setTimeout(30000);
        GlobalManager.sendSsoMsg(registermsg);
        lastRegisterTime = System.currentTimeMillis();
        QLog.d(TAG,
                "send " + pushUin + " register push id " + pushId + " pushStatus:" + pushStatus);
        PushCenter.onRegisterSent();
    }

    /**
     * On success it records the connection address and time, resets retries and sends a query at
     * once. It then hands the decoded SvcRespRegister to any listener whose key equals the whole
     * pushId mask. With ids 1 and 2 the mask is 3 and no key matches, so only a lone registered id
     * gets this callback.
     */
    void onRegisterResult(ToServiceMsg toMsg, FromServiceMsg fromMsg, UniPacket packet,
            boolean isSuccess) {
        if (isSuccess) {
            QLog.d(TAG, "register push register succ " + fromMsg);
            retryCount = 0;
            socketAddr = GlobalManager.nowSocketConnAdd;
            lastRespTime = System.currentTimeMillis();
            sendQuery();
            if (fromMsg.serviceCmd.equals(registerCmd) && pushUin != null &&
                 pushUin.equals(fromMsg.uin)) {
                for (Iterator it = pushListeners.entrySet().iterator(); it.hasNext();) {
                    Entry entry = (Entry) it.next();
                    if (((Long) entry.getKey()).longValue() == pushId) {
                        IBaseActionListener pushListener = (IBaseActionListener) entry.getValue();
                        if (pushListener != null) {
                            SvcRespRegister pushResp = (SvcRespRegister) packet
                                    .getByClass("SvcRespRegister", new SvcRespRegister());

                            // The response object is attached under the command name, where the
                            // listener can read it from the message.
                            fromMsg.addAttribute(fromMsg.serviceCmd, pushResp);
                            try {
                                pushListener.onRecvFromMsg(fromMsg);
                            } catch (RemoteException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else {
            // Failure back-off: the first three failures each retry in 60 s, with retryCount going
            // 1, 2, 3. The fourth sees 3 > 2, waits queryIntervalSec seconds (180 s by default)
            // and restarts the count.
            if (retryCount > 2) {
                QLog.d(TAG,
                        "register push register error, retry count " +
                                retryCount + ", set retry at " +
                                PushCenter.timeFormat.format(Long.valueOf((queryIntervalSec * 1000) +
                                        System.currentTimeMillis())));

                setQueryInterval(queryIntervalSec * 1000);
                retryCount = 0;
                PushCenter.onQueryIntervalChanged();
            } else {
                QLog.d(TAG,
                        "register push register error, retry count " + retryCount +
                                ",set retry at " + PushCenter.timeFormat.format(Long.valueOf(60 * 1000 + System.currentTimeMillis())));
                setQueryInterval(60 * 1000);
                retryCount++;
                PushCenter.onQueryIntervalChanged();
            }
        }
    }

    /**
     * Clamps the interval to at least 30 s and restarts the countdown from now: 10000 becomes
     * 30000, and the next query is due at now + 30000.
     */
    public void setQueryInterval(int qInterval) {
        if (qInterval < 30 * 1000) {
            QLog.d(TAG, "queryPushIntervTime less than 30000,change to30000.");
            qInterval = 30 * 1000;
        }
        queryInterval = qInterval;
        nextQueryTime = System.currentTimeMillis() + qInterval;
    }

    /**
     * Polls only when there is an account and a positive mask. The model field joins device model,
     * connection info, APN and seconds since PushCenter.lastActiveTime with '|'. For activity
     * 90500 ms ago the last part is 90, and it is 0 when no activity was recorded.
     */
    private void sendQuery() {
        if (pushUin != null && pushId > 0) {
            UniPacket pack = new UniPacket(true);
            pack.setServantName(servantName);
            pack.setFuncName(queryFuncName);
            QueryPushReq queryreq = new QueryPushReq();
            queryreq.setPushIds(pushId);
            queryreq.setUin(Long.parseLong(pushUin));
            queryreq.setStatus(pushStatus);
            String model = PushCenter.deviceInfo.model + "|" +
                    BaseApplication.getConnInfo() + "|" +
                    BaseApplication.getCurrentAPN() + "|";
            if (PushCenter.lastActiveTime != -1) {
                model += (System.currentTimeMillis() - PushCenter.lastActiveTime) / 1000;
            } else {
                model += "0";
            }
            queryreq.model = model;
            pack.put(queryFuncName, queryreq);

            ToServiceMsg msg = new ToServiceMsg("", pushUin, queryCmd);
            msg.setAppId(GlobalManager.getAppid());
            msg.setTimeout(30 * 1000);
            msg.setRequestSsoSeq(GlobalManager.getNextSeq());
            msg.actionListener = PushCenter.queryListener;
            msg.putWupBuffer(pack.encode());
            // Send failures are only logged, so they never reach the caller.
            try {
                GlobalManager.sendSsoMsg(msg);
            } catch (Exception e) {
                QLog.w(TAG, "query push error " + e, e);
            }
            QLog.d(TAG, "send " + pushUin + " query push id " + pushId + " model:" + model);
        } else {
            QLog.d(TAG, "pushUin is " + pushUin + ", queryPushId is " + pushId + ". no query");
        }
    }

    /**
     * Chooses between re-registering and querying. Once registerInterval has passed since the last
     * register, it re-registers if the last success is over 7 hours old or the socket address
     * changed, and otherwise queries. Within registerInterval it re-registers only on an address
     * change and otherwise skips the query. The next query time is reset from queryInterval even
     * when sending threw.
     */
    void scheduleQuery() {
        try {
            long now = System.currentTimeMillis();
            if (now - lastRegisterTime > PushCenter.registerInterval) {
                // re-register when the last response is too old or the connection changed
                if (lastRespTime != -1 && now - lastRespTime > 7 * 60 * 60 * 1000) {
                    sendRegister();
                } else if (socketAddr == null || GlobalManager.nowSocketConnAdd == null ||
                        !socketAddr.equals(GlobalManager.nowSocketConnAdd)) {
                    sendRegister();
                } else {
                    sendQuery();
                }
            } else if (socketAddr == null || GlobalManager.nowSocketConnAdd == null ||
                    !socketAddr.equals(GlobalManager.nowSocketConnAdd)) {
                sendRegister();
            } else {
                QLog.d(TAG, "also send register,skip push query");
            }
        } catch (Exception e) {
            QLog.w(TAG, e.toString(), e);
        }
        lastQueryTime = System.currentTimeMillis();
        nextQueryTime = lastQueryTime + queryInterval;
    }

    /**
     * Result 1 means the query was refused. For the current account the first such reply triggers
     * a re-register, and later ones only log until a normal reply resets errorCount. Otherwise a
     * positive server interval in seconds replaces the schedule (240 gives 240000 ms), 0 keeps the
     * current one, and each returned message is dispatched by its push id.
     */
    public void onQueryResp(FromServiceMsg msg, UniPacket pack) throws Exception {

        QueryPushResp queryres = (QueryPushResp) pack.getByClass("SvcRespGet", new QueryPushResp());

        if (queryres.getResult() == 1) {
            if (pushUin != null && pushUin.equals(msg.getUin())) {
                errorCount++;
                if (errorCount < 2) {
                    QLog.w(TAG, "receive query push error resp.");
                    sendRegister();
                } else {
                    QLog.w(TAG, "continue receive query push error resp.");
                }
            } else {
                // Errors for another account are not counted.
                errorCount = 0;
            }
        } else {
            errorCount = 0;
            QLog.d(
                    TAG,
                    "recv query push resp, next query time is " +
                            PushCenter.timeFormat.format(Long.valueOf(System.currentTimeMillis()
                                    + queryres.getQueryInterval() * 1000)));
            if (queryres.getQueryInterval() > 0) {
                this.queryIntervalSec = queryres.getQueryInterval();
                setQueryInterval(queryres.getQueryInterval() * 1000);
            }
            PushCenter.onQueryIntervalChanged();

            Map dataMap = queryres.getPushMsgs();
            for (Iterator it = dataMap.entrySet().iterator(); it.hasNext();) {
                Entry e = (Entry) it.next();
                long tmpId = ((Long) e.getKey()).longValue();
                SvcMsgPush push = (SvcMsgPush) e.getValue();
                dispatchPushMsg(msg.getResultCode(), msg.getUin(), push.toByteArray(),
                        tmpId);
            }

        }
    }

    /**
     * Handles a server-initiated push. Failed messages and bodies of 5 bytes or fewer are dropped
     * without an ack. Decode errors, including a non-numeric uin in the ack, are logged and end
     * processing.
     */
    public void onPushMsg(FromServiceMsg msg) {
        if (!msg.isSuccess() || msg.getWupBuffer() == null ||
                msg.getWupBuffer().length <= 5) {
            QLog.d(TAG, "recv error onRecvPushMsg FromServiceMsg  " + msg);
            return;
        }
        UniPacket pack = new UniPacket(true);
        try {
            pack.decode(msg.getWupBuffer());
            PushReq pushmsg = (PushReq) pack.getByClass("SvcReqPush", new PushReq());
            if (pushmsg == null) {
                QLog.w(TAG, "received null push " + msg);
            } else {
                Map dataMap = pushmsg.getPushMsgs();
                // Because the ack goes out first, an exception during dispatch does not stop it.
                // It echoes the push's SSO sequence number.
                sendPushAck(msg.uin, msg.getRequestSsoSeq(), pushmsg.cmd);
                for (Iterator it = dataMap.entrySet().iterator(); it.hasNext();) {
                    Entry e = (Entry) it.next();
                    long tmpId = ((Long) e.getKey()).longValue();
                    SvcMsgPush push = (SvcMsgPush) e.getValue();
                    dispatchPushMsg(msg.getResultCode(), msg.getUin(), push.toByteArray(), tmpId);
                }
            }
        } catch (Throwable e1) {
            QLog.w(TAG, "decodeRegisterPushResp error", e1);
        }
    }

    /**
     * Sends an ack with no listener and no callback requested. It uses the command named in the
     * push, or PushService.push when that is null or empty.
     */
    private void sendPushAck(String uin, int requestid, String cmd) {
        UniPacket ackpacket = new UniPacket(true);
        ackpacket.setServantName(servantName);
        ackpacket.setFuncName(pushRespFuncName);
        PushAck ackpush = new PushAck();
        ackpush.setFlag((byte) 0);
        ackpush.setUin(Long.parseLong(uin));
        ackpacket.put(pushRespFuncName, ackpush);

        String retCmd = (cmd != null && cmd.length() != 0) ? cmd : pushCmd;
        ToServiceMsg msg = new ToServiceMsg("", uin, retCmd);
        msg.actionListener = null;
        msg.setNeedCallback(false);
        msg.putWupBuffer(ackpacket.encode());
        msg.setRequestSsoSeq(requestid);
        try {
            GlobalManager.sendSsoMsg(msg);
        } catch (Throwable e1) {
            QLog.w(TAG, "queryPush error", e1);
        }
    }

    /**
     * Delivers one message to the listener stored under exactly this push id, and only for the
     * current account; anything else is dropped silently. A RemoteException from the listener is
     * logged and does not stop the loop.
     */
    private void dispatchPushMsg(int resultCode, String uin, byte[] data, long pushId) {
        if (pushUin != null && pushUin.equals(uin)) {
            for (Iterator it = pushListeners.entrySet().iterator(); it.hasNext();) {
                Entry entry = (Entry) it.next();
                if (((Long) entry.getKey()).longValue() == pushId) {
                    IBaseActionListener pushListener = (IBaseActionListener) entry.getValue();

                    FromServiceMsg msg;
                    if (pushListener != null) {
                        try {
                            msg = PushCenter.buildPushMsg(GlobalManager.getAppid(), resultCode, uin, data,
                                    pushId,
                                    "baseSdk.Msf.PushResp");

                            pushListener.onRecvFromMsg(msg);
                        } catch (RemoteException e1) {
                            QLog.w(TAG, e1.toString(), e1);
                        }
                    }
                }
            }
        }
    }

}
