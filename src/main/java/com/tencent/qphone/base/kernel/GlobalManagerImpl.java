/*
 * Runs the client side of a request pipeline: sendInternal either queues a ToServiceMsg locally or
 * forwards it to a remote service through BaseServiceProxyFactory. Queued messages that want a
 * reply are also recorded in pendingMsgs and the timeout detector; one SendThread encodes each
 * with the uin's ksid and retries sending until it succeeds or its deadline passes, while
 * MaintenanceThread sleeps until something is pending and then polls for timeouts every 500 ms.
 * dispatchResponse routes picture-verification replies through two seq-keyed maps so a later
 * submit finds the original command and listener. init must run first, and it sets the initialized
 * flag only at its end.
 */
package com.tencent.qphone.base.kernel;

import KQQConfig.ClientReportReq;
import KQQConfig.GetServerListReq;
import KQQConfig.GrayCheckReq;
import KQQConfig.SDKConfReq;
import KQQConfig.SignatureReq;

import Security.RequestGetServerTime;
import Security.RequestRefreshVPic;
import Security.RequestVerifyPic;
import Security.RequestHeader;
import Security.RespondAuth;
import Security.RespondHeader;
import Security.RespondRefreshVPic;
import Security.RespondVerifyPic;

import android.content.Context;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.HexUtil;
import com.tencent.msf.boot.config.NativeConfigStore;
import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.BaseServiceProxyFactory;
import com.tencent.qphone.base.util.BusinessActionListener;
import com.tencent.qphone.base.util.CodecWarpper;
import com.tencent.qphone.base.util.HelperCallbacker;
import com.tencent.qphone.base.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * All state and methods are static, so the class acts as one process-wide manager shared by every
 * caller and by its two worker threads.
 */
public class GlobalManagerImpl {

    /**
     * Extras key for a running number from timeoutSeqCounter, written by enqueueMsg on each
     * message that needs a callback.
     */
    private static final String EXTRA_TIMEOUT_SEQ = "__extraTimeoutSeq";
    static final String TAG = "GlobalManagerImpl";
    static NetConnWrapper netConnWrapper;
    static BaseApplication application;
    static HelperCallbacker helperCallbacker;
    /**
     * Set only as the last step of init; sendInternal throws while it is false.
     */
    static AtomicBoolean initialized = new AtomicBoolean();
    public static final String MSF_DIR = "/sdcard/msf";
    public static final String ID2_FILE_PATH = MSF_DIR + "/id2";
    public static final String IMEI_FILE_PATH = MSF_DIR + "/imei";
    public static final String DEFAULT_IMEI = "00000";
    public static final String CONF_VERSION_KEY = "__loginSdk_iConfVersionKey";
    public static final String CONF_SDK_LAST_TIME_KEY = "__loginSdk_iConfSdkLastTimeKey";
    public static final String CONF_ESP_LAST_TIME_KEY = "__loginSdk_iConfGetEspLastTimeKe";
    public static final String USER_CONF_KEY = "__loginSdk_iconf_UserConf";
    public static final String APP_CONF_KEY = "__loginSdk_iconf_AppConf";
    public static final String USER_COMM_CONF_KEY = "__loginSdk_iconf_UserCommCon";
    public static final String MSF_CONF_KEY = "__loginSdk_iconf_Msf";
    public static final String MOBILE_SSO_TIME_KEY = "__loginSdk_mobilessotime";
    public static final String WIFI_SSO_TIME_KEY = "__loginSdk_wifissotime";
    public static final String CHECK_MOBILE_SSO_TIME_KEY = "__loginSdk_checkmobilessotime";
    public static final String CHECK_WIFI_SSO_TIME_KEY = "__loginSdk_checkwifissotime";
    public static final String SEND_STAT_TIME_KEY = "__loginSdk_sendstattime";
    /**
     * Epoch milliseconds of the last SSO check per network type, 0 meaning never checked; loaded
     * from the config store in init and rewritten by the send thread each time it starts a check.
     */
    static long mobileCheckTime = 0;
    static long wifiCheckTime = 0;

    /**
     * Refreshed from the config store every time buildConfigReq runs, not only in init.
     */
    public static int iConfVersion = 0;
    public static int iConfSdkLastTime = 0;

    /**
     * Epoch milliseconds when the next SSO check is due; the send thread sets it to the check time
     * plus 3600000 (one hour), and a value of 0 makes needCheckSso fall back to its 12-hour rule.
     */
    static long mobileSsoTime = 0;
    static long wifiSsoTime = 0;
    static long sendStatTime = 0;

    /**
     * While true, the maintenance thread closes the network connection as soon as no message is
     * pending, then clears the flag.
     */
    public static AtomicBoolean checkingSso = new AtomicBoolean(false);

    /**
     * One shared listener receives the replies to both the config request and the server-list
     * request.
     */
    private static ConfigRespListener configCallback = new ConfigRespListener();

    static NativeConfigStore configStore = null;

    /**
     * Maps uin to ksid bytes; filled from the ID2 file by loadKsids and by saveKsid, and read by
     * the send thread right before encoding a message for that uin.
     */
    private static ConcurrentHashMap ksidMap = new ConcurrentHashMap();

    public static final String EXTRA_NETWORK_TYPE = "__extraNeworkType";

    public static final String EXTRA_ADD_SEND_QUEUE_TIME = "__extraAddSendQueueTime";

    /**
     * Both maps are keyed by the seq handed out in handleBusinessVerifyCode and hold the original
     * command and listener while a picture check is answered; entries leave on a verify result, a
     * verify timeout or removeListener.
     */
    private static ConcurrentHashMap serviceCmdBySeq = new ConcurrentHashMap();
    private static ConcurrentHashMap listenerBySeq = new ConcurrentHashMap();

    /**
     * Seq to message for every queued message that needs a callback; its emptiness decides whether
     * the maintenance thread sleeps.
     */
    static ConcurrentHashMap pendingMsgs = new ConcurrentHashMap();

    /**
     * Bounded to 1000 entries; when full, offer fails and enqueueMsg throws.
     */
    private static LinkedBlockingQueue sendQueue = new LinkedBlockingQueue(1000);

    private static String imei;
    private static String imsi = "";
    private static String networkOperatorName = "";

    public static final int DEFAULT_FLAG = 1;

    /**
     * Per-attempt timeout passed to netConnWrapper.sendMsg, separate from the message's own
     * overall deadline.
     */
    public static int SEND_TIMEOUT = 10000;

    public static final int LOGIN_SDK_VERSION = 431;

    static SendThread sendThread = new SendThread();

    static MaintenanceThread maintenanceThread = new MaintenanceThread();

    /**
     * queueLock and waitingForMsg form a handshake: the maintenance thread sets the flag before
     * waiting, and enqueueMsg notifies only while it is set.
     */
    static Object queueLock = new Object();

    static AtomicBoolean waitingForMsg = new AtomicBoolean();

    static TimeoutDetector timeoutManager = new TimeoutDetector();

    static AtomicInteger counter = new AtomicInteger();

    static AtomicBoolean sendEnabled = new AtomicBoolean(true);

    /**
     * Starts at a random value below 100000, so the first seqs differ between runs.
     */
    private static final AtomicInteger seqCounter = new AtomicInteger(new Random().nextInt(100000));

    static TimeoutCallback timeoutCallback = new DefaultTimeoutCallback();

    /**
     * When false, sendInternal returns -1, sendToService only logs, and sendSync answers with a
     * local reply carrying result 2009.
     */
    public static AtomicBoolean miniSdkRunning = new AtomicBoolean(true);

    private static final AtomicInteger timeoutSeqCounter = new AtomicInteger();

    /**
     * Messages whose uin is in this set are rejected by the send thread with code 2008 before any
     * network attempt.
     */
    static HashSet grayUinSet = new HashSet();

    /**
     * sendGrayCheck skips any uin found here.
     */
    static HashSet grayCheckedUins = new HashSet();

    /**
     * Counts sendGrayCheck calls for uins not in grayCheckedUins; it drives the "always check the
     * first few" rule.
     */
    private static long grayCheckCount = 0;

    private static Random random = new Random(System.currentTimeMillis());

    /**
     * Running totals behind the average queue-wait and send-time stats; only the send thread
     * updates them.
     */
    static long sendCount = 0;
    static long totalQueueWait = 0;
    static long sendAttemptCount = 0;
    static long totalSendTime = 0;

    /**
     * Values sent under "iCmdType" to pick the kind of config-service request.
     */
    static final int CMD_TYPE_SERVER_LIST = 16;
    public static final int CMD_TYPE_CONFIG = 32;
    static final String GRAY_CHECK_CMD = "GrayUinPro.Check";

    public static final String RESULT_KEY = "res";
    public static final String REQ_KEY = "req";

    /**
     * The order matters: ksids and the network wrapper come first, then config, device ids,
     * account and stats setup, the worker threads, the stored timers, and finally the initialized
     * flag.
     */
    public static void init(BaseApplication app, HelperCallbacker hcb) {
        LogImpl.logDebug(TAG, "try init 431 LoginSdk");
        // Loaded before the send thread starts so ksidMap is populated before any message is
        // encoded.
        loadKsids();
        netConnWrapper = new NetConnWrapper();
        LogImpl.logDebug(TAG, "try netConnWrapper init");
        netConnWrapper.init(app);

        configStore = new NativeConfigStore(app);
        // save path.

        String savePath = SaveRootHelper.loadSaveRootPath(app, app.getSaveRootName());
        // Without a save root the store only records the failure and loads nothing, so later
        // getConfig calls find no stored values and the timers below default to 0.
        if (savePath == null) {
            LogImpl.logWarn(TAG, "can not load data");
            //just warning
            configStore.loadSaveRootSucc.set(false);
        } else {
            configStore.setSaveRootPath(savePath);
            configStore.loadConfig(app, false);
        }

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Telephony errors are caught so init goes on; imsi and the operator name keep their prior
        // values, and getSubscriberId may also return null.
        try {
            imsi = tm.getSubscriberId();
            networkOperatorName = tm.getNetworkOperatorName();
        } catch (Exception ex) {
            LogImpl.logWarn(TAG, "get imsi error " + ex, ex);
        }

        // Normalizes imsi: null becomes "", and a 15-digit value keeps only its first five
        // characters.
        if (imsi == null) {
            imsi = "";
        } else if (imsi.length() > 5) {
            imsi = imsi.substring(0, 5); //only use the first 5 digits for mcc+mnc
        }
        LogImpl.logDebug(TAG, "imsi:" + imsi + " networkOperatorName:" + networkOperatorName);

        // The device id is the first choice; loadOrCreateImei is used when the call throws or when
        // it yields null or an empty string.
        try {
            setImei(tm.getDeviceId());
        } catch (Exception ex) {
            LogImpl.logWarn(TAG, "get imei error " + ex, ex);
            setImei(loadOrCreateImei());
        }
        if (imei == null || imei.length() == 0) {
            setImei(loadOrCreateImei());
        }

        AccountHelper.init();

        NetStats.initStats();

        // application is assigned only here, after AccountHelper and NetStats setup, so code
        // reaching getApplication earlier in init would see null.
        application = app;
        helperCallbacker = hcb;

        NetConnWrapper.setMaxPackageSize(app.getMaxPackageSize());

        // Both threads start here, before the stored SSO and stat times below are read, but
        // sendInternal still refuses work until initialized is set.
        sendThread.start();
        maintenanceThread.start();

        // Each stored time defaults to "0" when missing or empty; a non-numeric stored value makes
        // Long.parseLong throw out of init before initialized is set.
        String tmp = configStore.getConfig(CHECK_MOBILE_SSO_TIME_KEY);
        if (tmp == null || tmp.length() == 0) {
            tmp = "0";
        }
        mobileCheckTime = Long.parseLong(tmp);

        tmp = configStore.getConfig(CHECK_WIFI_SSO_TIME_KEY);
        if (tmp == null || tmp.length() == 0) {
            tmp = "0";
        }
        wifiCheckTime = Long.parseLong(tmp);

        tmp = configStore.getConfig(MOBILE_SSO_TIME_KEY);
        if (tmp == null || tmp.length() == 0) {
            tmp = "0";
        }
        mobileSsoTime = Long.parseLong(tmp);

        tmp = configStore.getConfig(WIFI_SSO_TIME_KEY);
        if (tmp == null || tmp.length() == 0) {
            tmp = "0";
        }
        wifiSsoTime = Long.parseLong(tmp);

        tmp = configStore.getConfig(SEND_STAT_TIME_KEY);
        if (tmp == null || tmp.length() == 0) {
            tmp = "0";
        }
        sendStatTime = Long.parseLong(tmp);

        ServerConfig.init();

        NetStats.startStats();
        StartupHelper.start();

        // Set last so sendInternal only accepts messages once every step above has finished.
        initialized.set(true);
        LogImpl.logDebug(TAG, "init 431 LoginSdk finished.");
    }

    /**
     * Returns the "imei" property of the file at IMEI_FILE_PATH when it is exactly 15 characters;
     * otherwise builds 15 random decimal digits, tries to store them in that file, and returns
     * them even if storing fails.
     */
    public static String loadOrCreateImei() {
        String returnImei = null;
        File propFile = new File(IMEI_FILE_PATH);
        try {
            if (propFile.exists()) {
                Properties prop = Utils.loadConfig(IMEI_FILE_PATH);
                returnImei = prop.getProperty("imei");
            }
            // A stored value of any other length, or none, falls through to generating a new one.
            if (returnImei != null && returnImei.length() == 15) {
                return returnImei;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        StringBuffer sb = new StringBuffer();
        // Each of the 15 digits comes from a fresh Random.nextInt(10), so the result is always 15
        // characters of 0 to 9.
        for (int i = 0; i < 15; i++) {
            sb.append(new Random().nextInt(10));
        }
        returnImei = sb.toString();

        // Read-modify-write: existing properties in the file are kept and only "imei" is replaced.
        try {
            if (!propFile.exists()) {
                propFile.createNewFile();
            }
            if (propFile.exists()) {
                Properties prop = Utils.loadConfig(IMEI_FILE_PATH);
                prop.put("imei", returnImei);
                Utils.saveConfig(IMEI_FILE_PATH, prop);
                LogImpl.logDebug(TAG, "write imei " + returnImei);
            } else {
                LogImpl.logDebug(TAG, "can not create imei file");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return returnImei;
    }

    /**
     * Returns null when no ksid is stored for the uin.
     */
    public static byte[] getKsid(String uin) {
        return (byte[]) ksidMap.get(uin);
    }

    /**
     * Each property key in the ID2 file is a uin and each value a hex ksid; blank values and
     * values that decode to nothing are skipped. A read error is logged and whatever was loaded
     * before it stays in ksidMap. Synchronized with saveKsid so the file is not read and rewritten
     * at once.
     */
    public static synchronized void loadKsids() {
        try {
            if (new File(ID2_FILE_PATH).exists()) {
                Properties prop = Utils.loadConfig(ID2_FILE_PATH);
                for (Enumeration enumer = prop.keys(); enumer.hasMoreElements(); ) {
                    String key = (String) enumer.nextElement();
                    String value = prop.getProperty(key);
                    if (value != null && value.length() > 0) {
                        byte[] ksid = HexUtil.hexStr2Bytes(value);
                        if (ksid != null && ksid.length > 0) {
                            ksidMap.put(key, ksid);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            LogImpl.logWarn(TAG, "read ksid error " + ex, ex);
        }

        // Before any per-uin ksid is chosen, the codec is given a zero-length array; the send
        // thread sets the uin's ksid per message later.
        CodecWarpper.setKsid(new byte[0]);
    }

    /**
     * Writes the ksid as hex into the ID2 file and into ksidMap; the map is updated only when the
     * file exists or could be created, so on a failed create the in-memory value also stays
     * unchanged.
     */
    public static synchronized void saveKsid(String uin, byte[] ksid) {
        try {
            File propFile = new File(ID2_FILE_PATH);
            if (!propFile.exists()) {
                propFile.createNewFile();
            }
            if (propFile.exists()) {
                Properties prop = Utils.loadConfig(ID2_FILE_PATH);
                prop.put(uin, HexUtil.bytes2HexStr(ksid));
                ksidMap.put(uin, ksid);
                Utils.saveConfig(ID2_FILE_PATH, prop);
                LogImpl.logDebug(TAG, "write ksid " + HexUtil.bytes2HexStr(ksid));
            } else {
                LogImpl.logDebug(TAG, "can not create ksid file");
            }
        } catch (Exception ex) {
            LogImpl.logWarn(TAG, "write ksid error " + ex, ex);
        }
    }

    /**
     * Routing: a success whose command ends in ".__verify" goes to notifyVerifyResult; a failure
     * with business code -10000 goes to handleBusinessVerifyCode, with -10007 to
     * handleVerifyTimeout; everything else goes straight to the message's listener.
     * RemoteException from a listener is only logged.
     */
    public static void dispatchResponse(ToServiceMsg toMsg, FromServiceMsg fromMsg) {
        if (fromMsg.isSuccess()) {
            if (toMsg.serviceCmd.endsWith(".__verify")) {
                notifyVerifyResult(toMsg, fromMsg, toMsg.actionListener);
            } else {
                try {
                    toMsg.actionListener.onRecvFromMsg(fromMsg);
                } catch (RemoteException ex) {
                    LogImpl.logWarn(TAG, ex.toString(), ex);
                }
            }
        } else {
            int businessCode = fromMsg.getBusinessFailCode();
            if (businessCode == -10000) {
                handleBusinessVerifyCode(toMsg, fromMsg, toMsg.actionListener);
            } else if (businessCode == -10007) {
                handleVerifyTimeout(fromMsg, toMsg.actionListener);
            } else {
                try {
                    toMsg.actionListener.onRecvFromMsg(fromMsg);
                } catch (RemoteException ex) {
                    LogImpl.logWarn(TAG, ex.toString(), ex);
                }
            }
        }
    }

    /**
     * Looks up state by the response's request seq, which is the seq allocated in
     * handleBusinessVerifyCode and reused by sendSubmitVerifyCode. The stored command replaces the
     * ".__verify" command on the response, and a stored listener takes precedence over the one
     * passed in; a BusinessActionListener gets both the request and the response.
     */
    public static void notifyVerifyResult(ToServiceMsg toMsg, FromServiceMsg fromMsg, IBaseActionListener listener) {
        // Removing rather than reading means each verify seq is resolved once and the map does not
        // keep growing.
        String svcCmd = (String) serviceCmdBySeq.remove(fromMsg.getRequestSsoSeq());
        fromMsg.setServiceCmd(svcCmd);
        IBaseActionListener callbacker = listener;
        if (listenerBySeq.containsKey(fromMsg.getRequestSsoSeq())) {
            callbacker = (IBaseActionListener) listenerBySeq.remove(fromMsg.getRequestSsoSeq());
            LogImpl.logDebug(TAG, "found callbacker before handle verifymsg");
        }
        if (callbacker instanceof BusinessActionListener) {
            ((BusinessActionListener) callbacker).onRecvBusinResp(toMsg, fromMsg);
        } else {
            try {
                callbacker.onRecvFromMsg(fromMsg);
            } catch (RemoteException ex) {
                LogImpl.logWarn(TAG, ex.toString(), ex);
            }
        }
    }

    /**
     * Starts a picture-check round: decodes the reply into wrapMsg, allocates a fresh seq and
     * stores the original command and listener under it for the later submit. A
     * BusinessActionListener receives the decoded fields plus that seq; any other listener
     * receives wrapMsg with its seq replaced by the new one.
     */
    public static void handleBusinessVerifyCode(ToServiceMsg toMsg, FromServiceMsg fromMsg,
                                                IBaseActionListener listener) {
        FromServiceMsg wrapMsg = buildVerifyResponse(fromMsg);

        int seq = getNextSeq();
        serviceCmdBySeq.put(seq, toMsg.serviceCmd);
        // putIfAbsent keeps any listener already stored for this seq.
        listenerBySeq.putIfAbsent(seq, listener);
        if (listener instanceof BusinessActionListener) {
            ((BusinessActionListener) listener).onRecvBusinCode(seq, wrapMsg.extraData.getInt("wupRequestId"),
                    wrapMsg.extraData.getString("verifySid"), wrapMsg.extraData.getInt("verifyAppSeq"),
                    wrapMsg.extraData.getByteArray("pic"), wrapMsg.extraData.getString("notestr"));
        } else {
            try {
                wrapMsg.setRequestSsoSeq(seq);
                listener.onRecvFromMsg(wrapMsg);
            } catch (RemoteException ex) {
                LogImpl.logWarn(TAG, ex.toString(), ex);
            }
        }
    }

    /**
     * Same lookup as notifyVerifyResult, but when no command is stored for the seq the response
     * keeps its own command instead of being set to null.
     */
    public static void handleVerifyTimeout(FromServiceMsg fromMsg, IBaseActionListener listener) {

        if (serviceCmdBySeq.containsKey(fromMsg.getRequestSsoSeq())) {
            String svcCmd = (String) serviceCmdBySeq.remove(fromMsg.getRequestSsoSeq());
            fromMsg.setServiceCmd(svcCmd);
        }
        IBaseActionListener callbacker = listener;
        if (listenerBySeq.containsKey(fromMsg.getRequestSsoSeq())) {
            callbacker = (IBaseActionListener) listenerBySeq.remove(fromMsg
                    .getRequestSsoSeq());
        }
        if (callbacker instanceof BusinessActionListener) {
            ((BusinessActionListener) callbacker).onRecvBusinCodeTimeout(fromMsg);
        } else {
            try {
                callbacker.onRecvFromMsg(fromMsg);
            } catch (RemoteException ex) {
                LogImpl.logWarn(TAG, ex.toString(), ex);
            }
        }
    }

    /**
     * Decodes the reply's WUP buffer and chooses the body by RespondHeader.cmd: 0 reads
     * RespondAuth and stores pic and notestr, 1 reads RespondVerifyPic and stores only pic, 2
     * reads RespondRefreshVPic and stores pic and notestr. Those three cases mark the copy with
     * business fail 2002; any other cmd leaves sid null, verifyAppSeq 0 and no fail code.
     */
    public static FromServiceMsg buildVerifyResponse(FromServiceMsg fromMsg) {
        FromServiceMsg wrapMsg = new FromServiceMsg(fromMsg.getAppId(),
                fromMsg.getRequestId(), fromMsg.getUin(), fromMsg.getServiceCmd());
        wrapMsg.setRequestSsoSeq(fromMsg.getRequestSsoSeq());

        UniPacket pack = new UniPacket(true);
        pack.setEncodeName("UTF-8");
        pack.decode(fromMsg.getWupBuffer());
        RespondHeader header = (RespondHeader) pack.getByClass("RespondHeader", new RespondHeader());
        String sid = null;
        int verifyAppSeq = 0;
        switch (header.cmd) {
            case 0: {
                RespondAuth resp = (RespondAuth) pack.getByClass("RespondAuth", new RespondAuth());
                sid = resp.sid;
                verifyAppSeq = header.getSvrSeqNo();

                wrapMsg.setBusinessFail(2002);
                wrapMsg.extraData.putByteArray("pic", resp.pic);
                wrapMsg.extraData.putString("notestr", resp.notestr);
            }
            break;
            case 1: {
                RespondVerifyPic resp = (RespondVerifyPic) pack.getByClass("RespondVerifyPic", new RespondVerifyPic());
                sid = resp.sid;
                verifyAppSeq = header.getSvrSeqNo();

                wrapMsg.setBusinessFail(2002);
                wrapMsg.extraData.putByteArray("pic", resp.pic);
            }
            break;
            case 2: {
                RespondRefreshVPic resp = (RespondRefreshVPic) pack.getByClass("RespondRefreshVPic", new RespondRefreshVPic());
                sid = resp.sid;
                verifyAppSeq = header.getSvrSeqNo();

                wrapMsg.setBusinessFail(2002);
                wrapMsg.extraData.putByteArray("pic", resp.pic);
                wrapMsg.extraData.putString("notestr", resp.notestr);
            }
            break;
        }

        // Written for every header cmd; these are the keys handleBusinessVerifyCode reads back.
        wrapMsg.extraData.putInt("verifyAppSeq", verifyAppSeq);
        wrapMsg.extraData.putString("verifySid", sid);
        wrapMsg.extraData.putInt("wupRequestId", header.requestID);

        LogImpl.logDebug(TAG, "rece businessVerifyCode seq:" + wrapMsg.getRequestSsoSeq()
                + " uin:" + wrapMsg.getUin() + " cmd:" + wrapMsg.getServiceCmd()
                + " seqNo:" + verifyAppSeq + " sid:" + sid + " wupSeq:" + header.requestID);
        return wrapMsg;
    }

    public static NetConnWrapper getNetConnWrapper() {
        return netConnWrapper;
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public static HelperCallbacker getHelperCallbacker() {
        return helperCallbacker;
    }

    /**
     * Synchronized so the overflow reset is not interleaved with another caller's increment.
     * Example: with the counter at 1000000 the call returns 1000001 and resets the counter, so the
     * next call returns a random value below 100000 plus one.
     */
    static synchronized int getNextSeq() {
        int seq = seqCounter.incrementAndGet();
        if (seq > 1000000) {
            seqCounter.set(new Random().nextInt(100000));
        }
        // 50000 is never returned; it is replaced by 60000, which the counter can also produce on
        // its own.
        if (seq == 50000) {
            seq += 10000;
        }
        return seq;
    }

    /**
     * Returns the message's seq when it goes to the local send queue, -1 when it is forwarded to a
     * remote service or the SDK is suspended; throws before init has finished.
     */
    static int sendInternal(ToServiceMsg toMsg) throws Exception {
        if (!initialized.get()) {
            throw new RuntimeException("must init GlobalManager at fitst");
        } else if (!miniSdkRunning.get()) {
            LogImpl.logWarn(TAG, "mini sdk is suspended. " + toMsg + " skipped.");
            return -1;
        }

        // The uin is replaced only when AccountHelper resolves it to a non-null value.
        String uin = AccountHelper.resolveUin(toMsg.uin);
        if (uin != null) {
            toMsg.uin = uin;
        }

        // An empty destination service id selects the local queue; any other value is forwarded
        // through BaseServiceProxyFactory.
        if (toMsg.getDestServiceId().equals("")) {
            enqueueMsg(toMsg);
            return toMsg.getRequestSsoSeq();
        } else {
            sendToService(toMsg);
            return -1;
        }
    }

    public static void sendToService(ToServiceMsg toMsg) throws RemoteException {
        if (!miniSdkRunning.get()) {
            LogImpl.logWarn(TAG, "mini sdk is suspended.");
        } else {
            BaseServiceProxyFactory.sendToServiceMsg(toMsg);
        }
    }

    /**
     * While suspended, no request is made; the caller gets a locally built reply with the
     * request's seq and result 2009.
     */
    public static FromServiceMsg sendSync(ToServiceMsg toMsg) throws RemoteException {
        FromServiceMsg fromMsg = null;
        if (!miniSdkRunning.get()) {
            LogImpl.logWarn(TAG, "mini sdk is suspended.");
            fromMsg = new FromServiceMsg(toMsg.getAppId(),
                    toMsg.getRequestSsoSeq(), toMsg.getUin(), toMsg.getServiceCmd());
            fromMsg.setMsgResult(2009);
        } else {
            fromMsg = BaseServiceProxyFactory.sendSyncToServiceMsg(toMsg);
        }
        return fromMsg;
    }

    /**
     * Same as sendRequestWithCallback with needCallback true, so the message is tracked in
     * pendingMsgs and the timeout detector.
     */
    public static int sendRequest(int seq, int appId, byte type, String uin, String cmd,
                                  byte[] wupBuf, long timeout, IBaseActionListener listener) throws Exception {
        return sendRequestWithCallback(seq, appId, type, uin, cmd, wupBuf, timeout, listener, true);
    }

    /**
     * Packs the arguments into a ToServiceMsg and goes through sendInternal, so the return value
     * is the seq on the queue path or -1.
     */
    public static int sendRequestWithCallback(int seq, int appId, byte type, String uin, String cmd,
                                              byte[] wupBuf, long timeout, IBaseActionListener listener, boolean needCallback) throws Exception {

        ToServiceMsg toMsg = new ToServiceMsg("", uin, type, cmd);
        toMsg.setRequestSsoSeq(seq);
        toMsg.setAppId(appId);
        toMsg.putWupBuffer(wupBuf);
        toMsg.setTimeout(timeout);
        toMsg.actionListener = listener;
        toMsg.setNeedCallback(needCallback);
        return sendInternal(toMsg);
    }

    /**
     * Enqueues directly, bypassing sendInternal: there is no initialized or suspended check and
     * the uin is not resolved. The send thread calls it with a 60000 ms timeout.
     */
    public static void sendCheckConfig(String uin, int timeout) {

        byte[] buffer = buildConfigReq();
        ToServiceMsg toMsg = new ToServiceMsg("", uin, (byte) 0, "ConfigService.ClientReq");
        toMsg.setRequestSsoSeq(getNextSeq());
        toMsg.setAppId(GlobalManager.getAppid());
        toMsg.putWupBuffer(buffer);
        toMsg.setTimeout(timeout);

        toMsg.actionListener = configCallback;

        enqueueMsg(toMsg);

        LogImpl.logDebug(TAG, "send checkConfig msg ok...");
    }

    /**
     * Built like sendCheckConfig but with a server-list body; the network type at build time is
     * kept in the extras under EXTRA_NETWORK_TYPE.
     */
    public static void sendCheckSso(String uin, int timeout) {

        byte[] buffer = buildServerListReq(0, false);
        ToServiceMsg toMsg = new ToServiceMsg("", uin, (byte) 0, "ConfigService.ClientReq");
        toMsg.setRequestSsoSeq(getNextSeq());
        toMsg.setAppId(GlobalManager.getAppid());
        toMsg.putWupBuffer(buffer);
        toMsg.setTimeout(timeout);

        toMsg.extraData.putInt(EXTRA_NETWORK_TYPE, NetStats.getNetworkType());

        toMsg.actionListener = configCallback;

        enqueueMsg(toMsg);

        LogImpl.logDebug(TAG, "send checkSso msg ok...");
    }

    /**
     * The gray flag makes buildServerListReq use the "GetPictureServerReq" function and the
     * caller's lastTime instead of mobileCheckTime.
     */
    static int sendWithSeq(int lastTime, ToServiceMsg toMsg) throws Exception {
        toMsg.putWupBuffer(buildServerListReq(lastTime, true));
        return sendInternal(toMsg);
    }

    /**
     * Besides encoding, this updates the static iConfVersion and iConfSdkLastTime from the stored
     * values, each defaulting to 0; a non-numeric stored value makes Integer.parseInt throw.
     */
    private static byte[] buildConfigReq() {

        UniPacket pack = new UniPacket(true);
        pack.setServantName("KQQ.ConfigService.ConfigServantObj");
        pack.setFuncName("ClientReq");
        pack.put("iCmdType", CMD_TYPE_CONFIG);

        SDKConfReq confReq = new SDKConfReq();

        String tmp = configStore.getConfig(CONF_VERSION_KEY);
        if (tmp == null || tmp.length() == 0) {
            tmp = "0";
        }
        iConfVersion = Integer.parseInt(tmp);

        tmp = configStore.getConfig(CONF_SDK_LAST_TIME_KEY);
        if (tmp == null || tmp.length() == 0) {
            tmp = "0";
        }
        iConfSdkLastTime = Integer.parseInt(tmp);

        tmp = configStore.getConfig(CONF_ESP_LAST_TIME_KEY);
        if (tmp == null || tmp.length() == 0) {
            tmp = "0";
        }

        int iConfGetEspLastTime = Integer.parseInt(tmp);
        confReq.iConfVersion = iConfVersion;
        confReq.iConfSdkLastTime = iConfSdkLastTime;
        confReq.iConfGetEspLastTime = iConfGetEspLastTime;

        // The request carries the uin of every account AccountCenter lists.
        ArrayList users = AccountCenter.getUserList();
        ArrayList userUins = new ArrayList();
        for (Iterator i = users.iterator(); i.hasNext(); ) {
            SimpleAccount account = (SimpleAccount) i.next();
            userUins.add(account.getUin());
        }
        confReq.uins = userUins;

        pack.put("SDKConfReq", confReq);
        return pack.encode();
    }

    /**
     * Without the gray flag, iLastTime is mobileCheckTime converted to seconds, e.g. 90000 ms
     * becomes 90, even on wifi; with it, the caller's lastTime is sent as is.
     */
    private static byte[] buildServerListReq(int lastTime, boolean grayUinFlag) {
        UniPacket pack;
        pack = new UniPacket(true);
        pack.setRequestId(0);
        pack.setServantName("KQQ.ConfigService.ConfigServantObj");
        if (grayUinFlag) {
            pack.setFuncName("GetPictureServerReq");
        } else {
            pack.setFuncName("ClientReq");
        }
        pack.put("iCmdType", CMD_TYPE_SERVER_LIST);
        GetServerListReq listReq = new GetServerListReq();
        listReq.vUin = AccountHelper.getCurrentUin();
        if (grayUinFlag) {
            listReq.iLastTime = lastTime;
        } else {
            listReq.iLastTime = (int) (mobileCheckTime / 1000);
        }

        listReq.sImsi = imsi;

        // 0: mobile network, 1: wifi
        if (NetStats.getNetworkType() == 0) {
            // On the wire mobile becomes 1 and wifi 100; any other network type leaves netType at
            // the GetServerListReq default.
            listReq.netType = 1;
        } else if (NetStats.getNetworkType() == 1) {
            listReq.netType = 100;
        }

        pack.put("GetServerListReq", listReq);

        byte[] buffer = pack.encode();
        return buffer;
    }

    /**
     * Adds a message to the send queue, and for a message that needs a callback also registers it
     * in pendingMsgs and the timeout detector before the send thread can see it.
     */
    private static void enqueueMsg(ToServiceMsg toMsg) throws RuntimeException {
        // This stamp is the start of the send thread's deadline and queue-wait statistics.
        toMsg.extraData.putLong(EXTRA_ADD_SEND_QUEUE_TIME, System.currentTimeMillis());

        if (toMsg.isNeedCallback()) {
            LogImpl.logDebug(TAG, "add " + toMsg + " to send");
            // A second message with the same seq replaces the earlier pending entry.
            pendingMsgs.put(toMsg.getRequestSsoSeq(), toMsg);
            toMsg.extraData.putInt(EXTRA_TIMEOUT_SEQ, timeoutSeqCounter.incrementAndGet());

            // A send timeout of -1 means none is set, so the overall timeout is used for the first
            // deadline instead.
            if (toMsg.getSendTimeout() != -1) {
                timeoutManager.addDelayed(toMsg, toMsg.getSendTimeout());
            } else {
                timeoutManager.addDelayed(toMsg, toMsg.getTimeout());
            }

            // Wakes the maintenance thread only if it is waiting on an empty pending map.
            synchronized (queueLock) {
                if (waitingForMsg.get()) {
                    queueLock.notify();
                }
            }
        } else {
            LogImpl.logDebug(TAG, "found not need callbacker msg " + toMsg + " ");
        }

        // When the queue is full this throws after the message was already put into pendingMsgs
        // and the timeout detector.
        if (!sendQueue.offer(toMsg)) {
            throw new RuntimeException("send queue is full!");
        }
    }

    /**
     * Package-level entry to enqueueMsg for callers outside this class.
     */
    static void enqueue(ToServiceMsg toMsg) {
        enqueueMsg(toMsg);
    }

    /**
     * Queues a gray check for a uin other than "0" that is not in grayCheckedUins. Called from the
     * send thread, so the check travels through the same queue behind the message that triggered
     * it.
     */
    private static void sendGrayCheck(String uin, int useAppId) {
        if (uin.equals("0")) {
            return;
        }

        if (!grayCheckedUins.contains(uin)) {
            grayCheckCount++;
            // always check the first few uins, then only sample about 20%
            if (grayCheckCount < 10 || random.nextInt(10) < 2) {
                UniPacket grayCheckPkt = new UniPacket(true);
                // The packet's request id and the message seq come from two separate getNextSeq
                // calls, so they differ.
                grayCheckPkt.setRequestId(getNextSeq());
                grayCheckPkt.setServantName("KQQ.ConfigService.ConfigServantObj");
                grayCheckPkt.setFuncName("ClientReq");

                GrayCheckReq grayReq = new GrayCheckReq();
                grayReq.appId = useAppId;
                grayReq.uin = uin;
                grayCheckPkt.put("req", grayReq);

                // Each check gets its own listener rather than the shared configCallback; the
                // request waits up to 30000 ms.
                ConfigRespListener dispatcher = new ConfigRespListener();
                ToServiceMsg toMsg = new ToServiceMsg("", uin, GRAY_CHECK_CMD);
                toMsg.setAppId(getApplication().getAppid());
                toMsg.setRequestSsoSeq(getNextSeq());
                toMsg.putWupBuffer(grayCheckPkt.encode());
                toMsg.setTimeout(30000);
                toMsg.actionListener = dispatcher;

                enqueueMsg(toMsg);
                LogImpl.logDebug(TAG, "...role send gray check for " + uin + " use " + useAppId + " to:" + toMsg);
            }
        }
    }

    /**
     * Returns null when nothing is pending under that seq.
     */
    public static ToServiceMsg removePendingMsg(int seq) {
        return (ToServiceMsg) pendingMsgs.remove(seq);
    }

    private static void setImei(String m_imei) {
        imei = m_imei;
    }

    public static String getImei() {
        return imei;
    }

    /**
     * Config values are stored as hex of UTF-8 text; these getters decode them and return null
     * when decoding throws.
     */
    public static String getUserCommConf() {
        return hexToStr(configStore.getConfig(USER_COMM_CONF_KEY));
    }

    public static String getAppConf() {
        return hexToStr(configStore.getConfig(APP_CONF_KEY));
    }

    public static String getUserConf() {
        return hexToStr(configStore.getConfig(USER_CONF_KEY));
    }

    /**
     * Mobile (type 0) and wifi (type 1) keep separate timers; any other type never checks. A type
     * that has never been checked is due at once; in validate mode a check is due 30000 ms after
     * the last; otherwise the scheduled time is used, or 43200000 ms (12 hours) after the last
     * check when none is scheduled. Example: a check at time T schedules T+3600000, so the next
     * one is due an hour later.
     */
    public static boolean needCheckSso() {
        long now = System.currentTimeMillis();
        if (NetStats.getNetworkType() == 0) {
            if (mobileCheckTime == 0) {
                return true;
            } else if (BaseApplication.validateMode) {
                return now - mobileCheckTime >= 30000;
            } else {
                if (mobileSsoTime == 0) {
                    return now - mobileCheckTime >= 43200000;
                } else {
                    return now >= mobileSsoTime;
                }
            }
        } else if (NetStats.getNetworkType() == 1) {
            if (wifiCheckTime == 0) {
                return true;
            } else if (BaseApplication.validateMode) {
                return now - wifiCheckTime >= 30000;
            } else {
                if (wifiSsoTime == 0) {
                    return now - wifiCheckTime >= 43200000;
                } else {
                    return now >= wifiSsoTime;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Disabled unless RQD is needed; otherwise due when never sent or at least 43200000 ms (12
     * hours) after the last send.
     */
    public static boolean needSendStat() {
        if (!BaseApplication.isNeedRQD()) {
            return false;
        } else if (sendStatTime == 0) {
            return true;
        }

        long now = System.currentTimeMillis();
        return now - sendStatTime >= 43200000;
    }

    public static boolean isPendingEmpty() {
        return pendingMsgs.isEmpty();
    }

    /**
     * Drops verify state for a seq whose picture check is abandoned.
     */
    public static void removeListener(int seq) {
        serviceCmdBySeq.remove(seq);
        listenerBySeq.remove(seq);
    }

    /**
     * Sends with uin "0", which also makes the send thread skip the gray check. The seq is
     * returned even when sendInternal takes the remote path and itself returns -1. When
     * AccountHelper returns null, uins stays unset in the request.
     */
    public static int sendSignatureCheck(int appId, int lcId, String[] sigs, BusinessActionListener listener) throws Exception {
        ToServiceMsg toMsg = new ToServiceMsg("", "0", "PhSigLcId.Check");
        toMsg.actionListener = listener;
        SignatureReq sigReq = new SignatureReq();
        sigReq.signatures = new ArrayList();
        for (int i = 0; i < sigs.length; i++) {
            sigReq.signatures.add(sigs[i]);
        }
        ArrayList uins = AccountHelper.getAccountList();
        if (uins != null) {
            sigReq.uins = new ArrayList();
            for (Iterator i = uins.iterator(); i.hasNext(); ) {
                SimpleAccount acc = (SimpleAccount) i.next();
                sigReq.uins.add(acc.getUin());
            }
        }
        sigReq.base = DEFAULT_FLAG;
        sigReq.lcid = lcId;

        UniPacket pkt = new UniPacket(true);
        pkt.setServantName("t");
        pkt.setFuncName("t");
        pkt.put(REQ_KEY, sigReq);

        toMsg.putWupBuffer(pkt.encode());
        toMsg.setRequestSsoSeq(GlobalManager.getNextSeq());
        toMsg.setAppId(appId);
        toMsg.setTimeout(60000);

        sendInternal(toMsg);
        return toMsg.getRequestSsoSeq();
    }

    /**
     * seq must be the one handed out by handleBusinessVerifyCode: the reply carries it, and
     * notifyVerifyResult uses it to restore the original command and listener. verifyWupSeq is
     * used both in the header and as the packet's request id.
     */
    public static int sendSubmitVerifyCode(String mainCmd, String uin, int appId, int seq, int verifyWupSeq,
                                           String verifyStr, String verifySid, int verifyAppSeq, long timeout,
                                           IBaseActionListener listener) throws Exception {
        String verifyCmd = mainCmd + ".__verify";
        UniPacket pack;
        pack = new UniPacket(true);
        pack.setServantName("test");
        pack.setFuncName("cmdstr");
        pack.put("RequestHeader", new RequestHeader(1, 1,
                verifyWupSeq, verifyAppSeq, uin, appId, String.valueOf(appId), "123", 0));
        pack.put("RequestVerifyPic", new RequestVerifyPic(verifySid, verifyStr));
        pack.setRequestId(verifyWupSeq);
        byte[] verifyBuf = pack.encode();

        LogImpl.logDebug(TAG, "sendSubmitVerifyCodeBuf seq:" + seq
                + " uin:" + uin + " cmd:" + mainCmd + " seqNo:" + verifyAppSeq
                + " sid:" + verifySid + " wupSeq:" + verifyWupSeq);

        return sendRequest(seq, appId, (byte) 0, uin, verifyCmd, verifyBuf, timeout, listener);
    }

    /**
     * The ".__refresh" command does not match the ".__verify" test in dispatchResponse, so a
     * successful refresh goes straight to the listener, while failures still go through the
     * business-code routing.
     */
    public static int sendRefreshVerifyCode(String mainCmd, String uin, int appId, int seq,
                                            int verifyWupSeq, int verifyAppSeq, long timeout, IBaseActionListener listener) throws Exception {
        String verifyCmd = mainCmd + ".__refresh";
        UniPacket pack;
        pack = new UniPacket(true);
        pack.setServantName("test");
        pack.setFuncName("cmdstr");
        pack.put("RequestHeader", new RequestHeader(1, 2,
                verifyWupSeq, verifyAppSeq, uin, appId, String.valueOf(appId), "123", 0));
        pack.put("RequestRefreshVPic", new RequestRefreshVPic(1, 0));
        pack.setRequestId(verifyWupSeq);
        byte[] refreshBuf = pack.encode();

        LogImpl.logDebug(TAG, "sendReferVerifyCodeBuf seq:" + seq
                + " uin:" + uin + " cmd:" + mainCmd + " seqNo:" + verifyAppSeq);

        return sendRequest(seq, appId, (byte) 0, uin, verifyCmd, refreshBuf, timeout, listener);
    }

    public static NativeConfigStore getConfigStore() {
        return configStore;
    }

    public static String getImsi() {
        return imsi;
    }

    public static String getNetworkOperatorName() {
        return networkOperatorName;
    }

    /**
     * Only persists; the in-memory mobileSsoTime must already be set by the caller, as the send
     * thread does.
     */
    public static void saveMobileSsoTime() {
        configStore.n_setConfig(MOBILE_SSO_TIME_KEY, String.valueOf(mobileSsoTime));
        LogImpl.logDebug(TAG, "save next get mobile sso time is " + new Date(mobileSsoTime));
    }

    public static void saveWifiSsoTime() {
        configStore.n_setConfig(WIFI_SSO_TIME_KEY, String.valueOf(wifiSsoTime));
        LogImpl.logDebug(TAG, "save next get Wifi sso time is " + new Date(wifiSsoTime));
    }

    /**
     * Inverse of hexToStr: UTF-8 bytes as hex; returns null when encoding throws.
     */
    static String strToHex(String strValue) {
        String hexValue = null;
        try {
            byte[] utf8Buffer = strValue.getBytes("UTF-8");
            hexValue = HexUtil.bytes2HexStr(utf8Buffer);
        } catch (Exception ex) {
            LogImpl.logWarn(TAG, "Str2HexStr error " + ex, ex);
        }
        return hexValue;
    }

    static String hexToStr(String hexStr) {
        String strValue = null;
        try {
            byte[] utf8Buffer = HexUtil.hexStr2Bytes(hexStr);
            strValue = new String(utf8Buffer, "UTF-8");
        } catch (Exception ex) {
            LogImpl.logWarn(TAG, "Str2HexStr error " + ex, ex);
        }
        return strValue;
    }

    /**
     * Reuses the caller's message and replaces its WUP buffer with a ClientReportReq holding the
     * report's UTF-8 bytes, then takes the normal sendInternal path.
     */
    public static int sendClientReport(byte reportType, String report, ToServiceMsg toMsg) throws Exception {
        UniPacket pkt = new UniPacket(true);
        pkt.setRequestId(getNextSeq());
        pkt.setServantName("KQQ.ConfigService.ConfigServantObj");
        pkt.setFuncName("ClientReportReq");
        ClientReportReq reportReq = new ClientReportReq();
        reportReq.reportType = reportType;
        reportReq.reportData = report.getBytes("utf-8");
        pkt.put("ClientReportReq", reportReq);
        toMsg.putWupBuffer(pkt.encode());
        return sendInternal(toMsg);
    }

    /**
     * The header gets its own getNextSeq value, independent of the message's seq; the timestamp is
     * the current time in whole seconds.
     */
    public static int sendServerTimeReq(ToServiceMsg toMsg) throws Exception {
        UniPacket pack;
        pack = new UniPacket(true);
        pack.setServantName("test");
        pack.setFuncName("cmdstr");

        RequestHeader header = new RequestHeader(1, 15,
                GlobalManagerImpl.getNextSeq(), 1, toMsg.getUin(), GlobalManager.getAppid(), String.valueOf(GlobalManager.getAppid()), "123", 0);
        RequestGetServerTime req = new RequestGetServerTime();
        req.timestamp = (int) (System.currentTimeMillis() / 1000);

        pack.put("RequestHeader", header);
        pack.put("RequestGetServerTime", req);
        toMsg.putWupBuffer(pack.encode());
        return GlobalManagerImpl.sendInternal(toMsg);
    }

    /**
     * Single consumer of sendQueue. For each message: update stats, maybe start SSO/config checks
     * and stat upload, encode, reject on encode failure or gray list, maybe send a gray check,
     * then retry the network send until it succeeds or its deadline passes.
     */
    static class SendThread extends Thread {
        public void run() {
            do {
                try {
                    // take blocks until a message arrives, so the thread idles without polling.
                    ToServiceMsg toMsg = (ToServiceMsg) sendQueue.take();
                    if (toMsg != null) {
                        try {
                            long enterTime = toMsg.extraData.getLong(EXTRA_ADD_SEND_QUEUE_TIME);

                            long now = System.currentTimeMillis();
                            ++sendCount;
                            // Running average of queue wait, e.g. two messages that waited 40 ms
                            // and 20 ms report 30.
                            totalQueueWait += (now - enterTime);
                            StatReporter.reportStat(totalQueueWait / sendCount,
                                    StatTypes.ReportEvent.ESE_waitTime, StatTypes.ReportKey.ESK_SSO);
                            StatReporter.reportStat(sendQueue.size(), StatTypes.ReportEvent.ESE_waitSize, StatTypes.ReportKey.ESK_SSO);

                            // The timers are updated before the check messages are queued, so
                            // those messages do not start another round when the thread takes
                            // them; the triggering message is still sent afterwards, and its uin
                            // is used for the checks.
                            if (needCheckSso()) {
                                if (NetStats.getNetworkType() == 0) {
                                    mobileCheckTime = now;
                                    configStore.n_setConfig(CHECK_MOBILE_SSO_TIME_KEY, String.valueOf(mobileCheckTime));

                                    mobileSsoTime = mobileCheckTime + 3600000;
                                    saveMobileSsoTime();
                                } else if (NetStats.getNetworkType() == 1) {
                                    wifiCheckTime = now;
                                    configStore.n_setConfig(CHECK_WIFI_SSO_TIME_KEY, String.valueOf(wifiCheckTime));

                                    wifiSsoTime = wifiCheckTime + 3600000;
                                    saveWifiSsoTime();
                                }

                                try {
                                    sendCheckSso(toMsg.uin, 60000);
                                } catch (Exception ex) {
                                    LogImpl.logWarn(TAG, ex.toString(), ex);
                                }

                                try {
                                    sendCheckConfig(toMsg.uin, 60000);
                                } catch (Exception ex) {
                                    LogImpl.logWarn(TAG, ex.toString(), ex);
                                }
                            }

                            if (needSendStat()) {
                                // The stat timestamp is stored before sending, so a failing upload
                                // is not retried before the next 12-hour window.
                                sendStatTime = System.currentTimeMillis();
                                configStore.n_setConfig(SEND_STAT_TIME_KEY, String.valueOf(sendStatTime));

                                try {
                                    StatReporter.sendStats();
                                } catch (Exception ex) {
                                    LogImpl.logWarn(TAG, ex.toString(), ex);
                                }
                            }

                            byte[] encodeBuf = null;
                            int dataSize = 0;

                            // A message without a WUP buffer is sent as an empty array without
                            // going through the codec.
                            if (toMsg.getWupBuffer() != null) {
                                encodeBuf = toMsg.getWupBuffer();
                                dataSize = encodeBuf.length;
                                // The codec ksid is changed only when one is stored for this uin.
                                if (ksidMap.containsKey(toMsg.getUin())) {
                                    byte[] ksid = (byte[]) ksidMap.get(toMsg.getUin());
                                    CodecWarpper.setKsid(ksid);
                                }

                                encodeBuf = CodecWarpper.encodeRequest(toMsg.getRequestSsoSeq(),
                                        GlobalManager.getImei(), toMsg.serviceCmd, GlobalManager.getAppid(),
                                        GlobalManager.getAppid(), toMsg.getUin(), (byte) 0, toMsg.getWupBuffer());
                            } else {
                                encodeBuf = new byte[0];
                            }

                            // An encode result of null fails the message with code 1007 and drops
                            // it from pendingMsgs without trying the network.
                            if (encodeBuf == null) {
                                if (toMsg.actionListener instanceof ActionListener) {
                                    ((ActionListener) toMsg.actionListener).onSendMsgError(toMsg, 1007, "组包错误");
                                } else {
                                    FromServiceMsg fromMsg = Utils.constructResponse(toMsg, 1007, 1007, "组包错误", null);
                                    try {
                                        toMsg.actionListener.onRecvFromMsg(fromMsg);
                                    } catch (RemoteException ex) {
                                        LogImpl.logWarn(TAG, ex.toString(), ex);
                                    }
                                }
                                removePendingMsg(toMsg.getRequestSsoSeq());
                                continue;
                            }

                            // Rejected messages get code 2008 and leave pendingMsgs before any
                            // network attempt.
                            if (grayUinSet.contains(toMsg.uin)) {
                                LogImpl.logWarn(TAG, "error, " + toMsg.uin + " not in gray list");
                                if (toMsg.actionListener instanceof ActionListener) {
                                    ((ActionListener) toMsg.actionListener).onSendMsgError(toMsg, 2008, "号码不在灰度名单中");
                                } else {
                                    FromServiceMsg fromMsg = Utils.constructResponse(toMsg, 2008, 2008, "号码不在灰度名单中", null);
                                    try {
                                        toMsg.actionListener.onRecvFromMsg(fromMsg);
                                    } catch (RemoteException ex) {
                                        LogImpl.logWarn(TAG, ex.toString(), ex);
                                    }
                                }
                                removePendingMsg(toMsg.getRequestSsoSeq());
                                continue;
                            }

                            boolean encodeResult = false;
                            LogImpl.logDebug("NetConnWrapper", "encode msg " + toMsg.serviceCmd + " "
                                    + encodeBuf.length + " data size: " + dataSize);

                            // Gray checks run for real uins only, and not for messages flagged
                            // with the "grayCheck" extra.
                            if (!toMsg.uin.equals("0") && !toMsg.extraData.getBoolean("grayCheck", false)) {
                                sendGrayCheck(toMsg.uin, toMsg.getAppId());
                            }

                            // The deadline counts from enqueue time, e.g. with a 30000 ms timeout
                            // and 5000 ms already spent in the queue, attempts continue for about
                            // 25000 ms; when it expires the loop just exits, with no callback here
                            // and the message left in pendingMsgs.
                            while (!encodeResult) {
                                now = System.currentTimeMillis();
                                if (toMsg.getSendTimeout() != -1) {
                                    if (now - enterTime > toMsg.getSendTimeout()) {
                                        break;
                                    }
                                } else {
                                    if (now - enterTime > toMsg.getTimeout()) {
                                        break;
                                    }
                                }
                                encodeResult = netConnWrapper.sendMsg(toMsg.getServiceCmd(), toMsg.getUin(), toMsg.getRequestSsoSeq(), encodeBuf,
                                        SEND_TIMEOUT);
                                ++sendAttemptCount;
                                totalSendTime += (System.currentTimeMillis() - now);
                                StatReporter.reportStat(totalSendTime / sendAttemptCount,
                                        StatTypes.ReportEvent.ESE_sendTime, StatTypes.ReportKey.ESK_SSO);
                                if (!encodeResult) {
                                    try {
                                        Thread.sleep(BaseConstants.reSendIntrevTime); // wait before retrying
                                    } catch (Exception ex) {
                                        LogImpl.logWarn(TAG, ex.toString(), ex);
                                    }
                                } else {
                                    // With a separate send timeout, a successful send records the
                                    // send time and registers the message again with its full
                                    // reply timeout.
                                    if (toMsg.getSendTimeout() != -1) {
                                        toMsg.addAttribute("__attribute_tag_sendsucc", System.currentTimeMillis());

                                        timeoutManager.addDelayed(toMsg, toMsg.getTimeout());
                                    }
                                }
                            }

                        } catch (Throwable th) {
                            // Any failure while handling one message is reported as code 1009
                            // without stopping the thread.
                            LogImpl.logWarn(TAG, th.toString(), th);
                            handleSendError(toMsg, "发送错误", th.toString());
                            sendQueue.remove(toMsg);
                        }
                    }
                    // A 10 ms pause between messages.
                    sleep(10);
                } catch (Throwable th) {
                    // The outer catch keeps the loop alive even when take or sleep throws.
                    LogImpl.logWarn(TAG, th.toString(), th);
                }
            } while (true);
        }

        /**
         * Removes the message from pendingMsgs first, then reports code 1009: an ActionListener
         * gets onSendMsgError with the detail text, any other listener a constructed reply.
         */
        private void handleSendError(ToServiceMsg toMsg, String retMsg, String detail) {
            removePendingMsg(toMsg.getRequestSsoSeq());
            if (toMsg.actionListener instanceof ActionListener) {
                ((ActionListener) toMsg.actionListener).onSendMsgError(toMsg, 1009, detail);
            } else {
                FromServiceMsg fromMsg = Utils.constructResponse(toMsg, 1009, 1009, retMsg, detail);
                try {
                    toMsg.actionListener.onRecvFromMsg(fromMsg);
                } catch (RemoteException ex) {
                    LogImpl.logWarn(TAG, ex.toString(), ex);
                }
            }
        }
    }

    /**
     * Sleeps on queueLock while nothing is pending, then handles the checkingSso connection close
     * and runs the timeout detector every 500 ms until pendingMsgs is empty again.
     */
    static class MaintenanceThread extends Thread {
        public void run() {
            do {
                synchronized (queueLock) {
                    // The empty check and the waitingForMsg flag are set under queueLock, which
                    // enqueueMsg also holds to notify, so a notify cannot slip in between the
                    // check and the wait.
                    if (pendingMsgs.size() == 0) {
                        waitingForMsg.set(true);
                        try {
                            queueLock.wait();
                        } catch (InterruptedException ex) {
                            LogImpl.logWarn(TAG, ex.toString(), ex);
                        }
                        waitingForMsg.set(false);
                    }
                }

                // Closes the connection only after every pending message has been resolved.
                if (checkingSso.get()) {
                    if (isPendingEmpty()) {
                        netConnWrapper.closeConnection();
                        checkingSso.set(false);
                    }
                }

                // Expired messages are handed to timeoutCallback by the detector on each pass.
                timeoutManager.detect(timeoutCallback);

                try {
                    sleep(500);
                } catch (InterruptedException ex) {
                    LogImpl.logWarn(TAG, ex.toString(), ex);
                }
            } while (true);
        }
    }
}
