/*
 * Keeps one account's notify subscription with the notify service. Ids are registered with a
 * listener and optional titles, OR-ed into one mask, and sent together with the id-to-title map.
 * scheduleQuery chooses between re-registering and polling. Query responses and server pushes are
 * split by push id and handed to the matching listener, and a successful register reply can itself
 * carry messages that are delivered at once. Register, unregister and clear are synchronized; the
 * handlers read the same fields without locking.
 */
package com.tencent.qphone.base.push;

import QQService.PushAck;
import QQService.PushReq;
import QQService.QueryPushReq;
import QQService.QueryPushResp;
import QQService.RegisterNotifyReq;
import QQService.RegisterNotifyResp;
import QQService.SvcMsgPush;

import com.qq.jce.wup.UniPacket;
import com.tencent.qphone.base.kernel.GlobalManager;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.IBaseActionListener;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

class NotifyPushManager {
	private static String TAG = "NotifyUtil";
	private static String queryFuncName = "SvcReqGet";
	private static String pushRespFuncName = "SvcRespPush";
	private static String register2FuncName = "SvcReqRegister2";
	private static String pushCmd = "CliNotifySvc.push";
	static String registerCmd = "CliNotifySvc.register";
	private static String servantName = "NotifySvc";
	static String reqPushCmd = "CliNotifySvc.SvcReqPush";
	static String queryCmd = "CliNotifySvc.get";
	static byte FLAG_CLOSE = (byte) 0;
	static byte FLAG_OPEN = (byte) 1;
	/**
	 * Account of the registered ids, or null when none; sendRegister and sendQuery do nothing
	 * without it.
	 */
	private String notifyUin;
	/**
	 * OR of all registered ids, reduced by XOR on unregister.
	 */
	private long notifyPushId;
	/**
	 * Socket address at the last successful register, compared with the live address in
	 * scheduleQuery.
	 */
	private String connAddr = null;
	long lastRegisterTime = -1;
	long lastConnTime = -1;
	int retryCount;

	/**
	 * Holds the time scheduleQuery last ran; the next query time is derived from it.
	 */
	long lastPushTime;
	int queryIntervalSec = 3 * 60;
	long queryInterval = 5 * 60 * 1000;
	long nextQueryTime = System.currentTimeMillis() + queryInterval;

	ConcurrentHashMap pushListeners = new ConcurrentHashMap();
	/**
	 * Maps push id to display title and is sent whole in every register request; ids without a
	 * title have no entry.
	 */
	ConcurrentHashMap notifyNames = new ConcurrentHashMap();

	int errorCount = 0;

	public NotifyPushManager() {}

	/**
	 * Same rule as for push queries: an overdue query moves to now + 10 s, so the returned delay
	 * is always positive.
	 */
	public long getQueryDelay(long now) {
		if (now >= nextQueryTime) {
			nextQueryTime = now + 10 * 1000;
		}
		return nextQueryTime - now;
	}

	/**
	 * Pairs titles with ids by position: ids {4, 8} with titles {"a"} store a title only for 4,
	 * and null titles are skipped. Ids accumulate into the mask across calls, and a send error is
	 * only logged.
	 */
	public synchronized void registerNotify(String uin, long[] push_id_list,
			String[] title_list, IBaseActionListener listener) {
		this.notifyUin = uin;
		int i = 0;
		for (long l : push_id_list) {
			pushListeners.put(l, listener);
			notifyPushId |= l;
			if (title_list != null) {
				if (i < title_list.length) {
					if (title_list[i] != null)
						notifyNames.put(l, title_list[i]);
				}
			}
			i++;
		}

		try {
			sendRegister();
		} catch (Exception e) {
			QLog.w(TAG, "sendNotifyRegister error " + e, e);
		}

	}

	/**
	 * Works only for the current account; otherwise it returns false and changes nothing. Removing
	 * an id also drops its title before the register with the reduced mask is sent.
	 */
	public synchronized boolean unregisterNotify(String uin,
			long[] removePushIds) {
		boolean result = false;
		QLog.d(TAG, "start unRegisterNotifyPush, notifyPushUin is "
				+ notifyUin + ",uin is " + uin);
		if (notifyUin != null && uin != null && notifyUin.equals(uin)) {
			for (long l : removePushIds) {
				pushListeners.remove(l);
				notifyNames.remove(l);
				notifyPushId ^= l;
				QLog.d(TAG, "unRegisterNotifyPush succ ,notifyPushId is "
						+ notifyPushId + ",uin is " + uin);
			}

			try {
				sendRegister();
			} catch (Exception e) {
				QLog.w(TAG, "sendNotifyRegister error " + e, e);
			}

			// Cleared only after sending, because sendRegister does nothing once notifyUin is
			// null.
			if (pushListeners.size() == 0) {
				this.notifyUin = null;
			}
			result = true;
		} else {
			QLog.d(TAG, "unRegisterNotifyPush error ,notifyPushUin is "
					+ notifyUin + ",uin is " + uin);
		}
		return result;
	}

	/**
	 * Resets state locally only; no register is sent to the server.
	 */
	public synchronized void clearNotifyState(String uin) {
		if (notifyUin != null && uin != null && notifyUin.equals(uin)) {
			this.pushListeners.clear();
			this.notifyNames.clear();
			this.notifyPushId = 0;
			notifyUin = null;
			QLog.d(TAG, "clear " + uin + " notify state succ.");
		} else {
			QLog.d(TAG, "can not find " + uin + " notify state .now is "
					+ notifyUin);
		}

	}

	/**
	 * Unlike the query, the register carries the title map. It is skipped without an account, and
	 * lastRegisterTime moves only if sendSsoMsg does not throw.
	 */
	public void sendRegister() throws Exception {
		if (notifyUin == null || notifyUin.length() == 0) {
			return;
		}

		UniPacket registerpacket = new UniPacket(true);
		registerpacket.setServantName(servantName);
		registerpacket.setFuncName(register2FuncName);
		RegisterNotifyReq registerreq = new RegisterNotifyReq();
		registerreq.setFlag(FLAG_OPEN);
		registerreq.setPushIds(notifyPushId);
		registerreq.setUin(Long.parseLong(notifyUin));
		registerreq.setNotifyNames(notifyNames);
		registerpacket.put(register2FuncName, registerreq);

		byte buff[] = registerpacket.encode();
		ToServiceMsg registermsg = new ToServiceMsg("", notifyUin,
				registerCmd);
		registermsg.setAppId(GlobalManager.getAppid());
		registermsg.setRequestSsoSeq(GlobalManager.getNextSeq());
		registermsg.actionListener = PushCenter.registerListener;
		registermsg.putWupBuffer(buff);
		registermsg.setTimeout(30 * 1000);
		GlobalManager.sendSsoMsg(registermsg);
		lastRegisterTime = System.currentTimeMillis();
		QLog.d(TAG, "send " + notifyUin + " register notify id "
				+ notifyPushId);
		PushCenter.onRegisterSent();
	}

	/**
	 * On success it records the address and time, resets retries and sends a query. It then
	 * delivers any messages in the SvcRespRegister2 reply. Each entry is looked up directly by
	 * push id and passed on as a new message with result code 1000, the entry's string under
	 * pushMsgs and the id under pushId.
	 */
	void onRegisterResult(ToServiceMsg toMsg, FromServiceMsg fromMsg,
			UniPacket packet, boolean isSuccess) {
		if (isSuccess) {
			QLog.d(TAG, "register notify register succ " + fromMsg);
			retryCount = 0;
			connAddr = GlobalManager.nowSocketConnAdd;
			lastConnTime = System.currentTimeMillis();
			sendQuery();
			RegisterNotifyResp msg = (RegisterNotifyResp) packet.getByClass("SvcRespRegister2", new RegisterNotifyResp());
			if (msg == null || msg.getPushMsgs() == null || msg.getPushMsgs().size() <= 0) {
				return;
			}
			for (Iterator it = msg.getPushMsgs().entrySet().iterator(); it.hasNext();) {
				Entry entry = (Entry) it.next();
				long pushId = ((Long) entry.getKey()).longValue();
				IBaseActionListener pushListener = (IBaseActionListener) pushListeners
						.get(pushId);
				if (pushListener != null) {
					try {
						FromServiceMsg fromSvrMsg = new FromServiceMsg(
								GlobalManager.getAppid(), 0, String
										.valueOf(msg.uin), fromMsg.serviceCmd);
						fromSvrMsg.resultCode = 1000;
						fromSvrMsg.extraData.putString("pushMsgs",
								(String) entry.getValue());
						fromSvrMsg.extraData.putLong("pushId", pushId);
						pushListener.onRecvFromMsg(fromSvrMsg);
					} catch (Exception e1) {
						QLog.w(TAG, e1.toString(), e1);
					}
				}
			}

		} else {
			// The fourth consecutive failure (count 3 > 2) waits queryIntervalSec seconds and
			// restarts the count; the three before it each retry after 60 s.
			if (retryCount > 2) {
				QLog.d(
						TAG,
						"register push register error, retry count "
								+ retryCount
								+ ", set retry at "
								+ PushCenter.timeFormat.format(Long.valueOf((queryIntervalSec * 1000)
										+ System.currentTimeMillis())));
				setQueryInterval(queryIntervalSec * 1000);
				retryCount = 0;
				PushCenter.onQueryIntervalChanged();
			} else {
				QLog.d(
						TAG,
						"register push register error, retry count "
								+ retryCount
								+ ",set retry at "
								+ PushCenter.timeFormat.format(Long.valueOf(60 * 1000
										+ System.currentTimeMillis())));
				setQueryInterval(60 * 1000);
				retryCount++;
				PushCenter.onQueryIntervalChanged();
			}
		}
	}

	/**
	 * Minimum 30 s: 20000 becomes 30000, and the countdown restarts from now.
	 */
	void setQueryInterval(int qInterval) {
		if (qInterval < 30 * 1000) {
			QLog.d(TAG, "queryNotifyIntervTime less than 30000,change to30000.");
			qInterval = 30 * 1000;
		}
		queryInterval = qInterval;
		nextQueryTime = System.currentTimeMillis() + qInterval;
	}

	/**
	 * Once registerInterval has passed since the last register, it re-registers if the last
	 * success is more than 7 hours old or the address changed, and otherwise queries. Within
	 * registerInterval it re-registers only on an address change. The next query is scheduled
	 * queryInterval later either way, even after an exception.
	 */
	void scheduleQuery() {
		try {
			long now = System.currentTimeMillis();
			if (now - lastRegisterTime > PushCenter.registerInterval) {
				// re-register when the last response is too old or the connection changed
				if (lastConnTime != -1 && now - lastConnTime > 7 * 60 * 60
						* 1000) {
					sendRegister();
				} else if (connAddr == null
						|| GlobalManager.nowSocketConnAdd == null
						|| !connAddr.equals(GlobalManager.nowSocketConnAdd)) {
					sendRegister();
				} else {
					sendQuery();
				}
			} else if (connAddr == null
					|| GlobalManager.nowSocketConnAdd == null
					|| !connAddr.equals(GlobalManager.nowSocketConnAdd)) {
				sendRegister();
			} else {
				QLog.d(TAG, "also send register,skip push query");
			}
		} catch (Exception e) {
			QLog.w(TAG, e.toString(), e);

		}
		lastPushTime = System.currentTimeMillis();
		nextQueryTime = lastPushTime + queryInterval;
	}

	/**
	 * Sends only the mask and the uin, with no status or device fields, and only when there is an
	 * account and a positive mask.
	 */
	private void sendQuery() {
		if (notifyUin != null && notifyPushId > 0) {
			UniPacket pack = new UniPacket(true);
			pack.setServantName(servantName);
			pack.setFuncName(queryFuncName);
			QueryPushReq queryreq = new QueryPushReq();
			queryreq.setPushIds(notifyPushId);
			queryreq.setUin(Long.parseLong(notifyUin));
			pack.put(queryFuncName, queryreq);

			ToServiceMsg msg = new ToServiceMsg("", notifyUin,
					queryCmd);
			msg.setAppId(GlobalManager.getAppid());
			msg.setTimeout(30 * 1000);
			msg.setRequestSsoSeq(GlobalManager.getNextSeq());
			msg.actionListener = PushCenter.queryListener;
			msg.putWupBuffer(pack.encode());
			try {
				GlobalManager.sendSsoMsg(msg);
				QLog.d(TAG, "send " + notifyUin + " query notify id "
						+ notifyPushId);
			} catch (Exception e) {
				QLog.w(TAG, "query push error " + e, e);
			}
		} else {
			QLog.d(TAG, "notifyUin is " + notifyUin + ", notifyPushId is "
					+ notifyPushId + ". no query");
		}
	}

	/**
	 * Result 1 counts errors for the current account: the first triggers a re-register, and later
	 * ones only log until a normal reply resets the count. A positive interval in seconds replaces
	 * the schedule, so 300 gives 300000 ms. A null notifyUin makes this method throw, since equals
	 * is called on it directly.
	 */
	void onQueryResp(FromServiceMsg msg, UniPacket pack) throws Exception {

		QueryPushResp queryres = (QueryPushResp) pack.getByClass("SvcRespGet", new QueryPushResp());
		if (queryres.getResult() == 1) {
			if (notifyUin.equals(msg.getUin())) {
				errorCount++;
				if (errorCount < 2) {
					sendRegister();
				} else {
					QLog.w(TAG, "continue receive query notify error resp.");
				}
			} else {
				errorCount = 0;
			}
		} else {
			errorCount = 0;
			QLog.d(TAG, "recv query push resp, next query time is "
					+ PushCenter.timeFormat.format(Long.valueOf(System.currentTimeMillis()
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
				dispatchNotifyMsg(msg.getResultCode(), msg.getUin(),
						push.toByteArray(), tmpId);
			}
		}
	}

	/**
	 * Drops failed messages and bodies of 5 bytes or fewer. The packet's string encoding is set to
	 * UTF-8 before decoding. The ack goes out before any listener runs, each message is then
	 * dispatched by push id, and any Throwable is logged.
	 */
	void onPushMsg(FromServiceMsg msg) {
		if (!msg.isSuccess() || msg.getWupBuffer() == null
				|| msg.getWupBuffer().length <= 5) {
			QLog.d(TAG, "recv error onRecvPushMsg FromServiceMsg  " + msg);
			return;
		}
		UniPacket pack = new UniPacket(true);
		pack.setEncodeName("UTF-8");
		try {
			pack.decode(msg.getWupBuffer());
			PushReq pushmsg = (PushReq) pack.getByClass("SvcReqPush", new PushReq());
			if (pushmsg == null) {
				QLog.w(TAG, "received null push " + msg);
			} else {
				Map dataMap = pushmsg.getPushMsgs();
				sendPushAck(msg.uin, msg.getRequestSsoSeq(), pushmsg.cmd);
				for (Iterator it = dataMap.entrySet().iterator(); it
						.hasNext();) {
					Entry e = (Entry) it.next();
					long tmpId = ((Long) e.getKey()).longValue();
					SvcMsgPush push = (SvcMsgPush) e.getValue();
					QLog.d(TAG, "onReceiveNotifyIdMsg pushId " + tmpId);
					dispatchNotifyMsg(msg.getResultCode(), msg.getUin(),
							push.toByteArray(), tmpId);
				}
			}
		} catch (Throwable e1) {
			QLog.w(TAG, "decodeRegisterPushResp error", e1);
		}
	}

	/**
	 * Sends an ack with no listener or callback, echoing the push's SSO sequence number. The
	 * command comes from the push, falling back to CliNotifySvc.push when it is null or empty.
	 */
	void sendPushAck(String uin, int requestid, String cmd) {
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
		} catch (Throwable e) {
			QLog.w(TAG, "queryPush error", e);
		}
	}

	/**
	 * Delivers to the listener under exactly this id for the current account. It logs when no
	 * listener key matches or the account differs, and listener exceptions are logged while the
	 * scan continues.
	 */
	private void dispatchNotifyMsg(int resultCode, String uin, byte[] data,
			long pushId) {
		if (notifyUin != null && notifyUin.equals(uin)) {
			boolean exists = false;
			for (Iterator it = pushListeners.entrySet().iterator(); it
					.hasNext();) {
				Entry entry = (Entry) it.next();
				if (((Long) entry.getKey()).longValue() == pushId) {
					exists = true;
					IBaseActionListener pushListener = (IBaseActionListener) entry
							.getValue();

					FromServiceMsg msg;
					if (pushListener != null) {
						try {
							msg = PushCenter.buildPushMsg(GlobalManager.getAppid(), resultCode, uin,
									data, pushId, "baseSdk.Msf.NotifyResp");
							pushListener.onRecvFromMsg(msg);
						} catch (Exception e1) {
							QLog.w(TAG, e1.toString(), e1);
						}
					}
				}
			}
			if (!exists) {
				QLog.w(TAG, "onReceiveNotifyInfo error, cannot find pushId "
						+ pushId);
			}
		} else {
			QLog.w(TAG, "onReceiveNotifyInfo error, notifyUin " + notifyUin
					+ ", uin " + uin);

		}
	}

}
