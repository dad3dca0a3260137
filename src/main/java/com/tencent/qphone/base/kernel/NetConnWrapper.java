/*
 * Keeps one TCP connection to a server, sends encoded requests over it and passes received bytes
 * to the codec it extends. `sendMsg` calls `ensureConnected`, which picks and tries addresses
 * through `selectAndConnect` and `openConnection`. `openConnection` starts a `ReadThread` that
 * polls the input stream and hands the data to `onReceData`. The codec then calls `onResponse`,
 * which switches the per-uin simple head on or off and sends the message to a callback thread
 * pool. Socket, streams and the `connected`/`closePending` flags are static and shared by all
 * instances. `connLock` serializes open and close; a close that can't get the lock sets
 * `closePending`, and the next `ensureConnected` closes first.
 */
package com.tencent.qphone.base.kernel;

import android.net.Proxy;

import com.tencent.qphone.base.BaseConstants;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.CodecWarpper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class NetConnWrapper extends CodecWarpper {
	public static final int RESULT_210 = 210;
	public static final int RESULT_NEG_12003 = -12003;
	public static final int RESULT_NEG_10001 = -10001;
	public static final int RESULT_NEG_10003 = -10003;
	public static final int RESULT_NEG_10004 = -10004;
	public static final int RESULT_NEG_10005 = -10005;
	public static final int RESULT_NEG_10006 = -10006;
	public static final int RESULT_NEG_10008 = -10008;
	public static final int RESULT_302 = 302;
	public static final String TAG = "NetConnWrapper";
	
	/**
	 * Replaces the server lists and drops the current connection, so the next send connects using
	 * the new list.
	 */
	public void onConfigUpdate(ArrayList configlist) {
		ServerConfig.updateServerList(configlist);
		closeConnection();
	}
	
	/**
	 * 测试服务器配置
	 */
	ServerAddress validateServer = ServerAddress.parse("socket://203.0.113.1:14000#46000_46002_46001_46003:1:1");
	ServerAddress testServer = ServerAddress.parse("socket://203.0.113.2:62000");

	/**
	 * 确保连接正常
	 * 
	 * @param timeout
	 *            连接超时时间
	 * @return 结果
	 */
	synchronized public boolean ensureConnected(int timeout) {
		// In test or validate mode this returns true even if the connect failed. Otherwise the
		// fallback address sets are tried only when the primary/secondary pair yields no
		// connection.
		boolean result = true;
		if (!closePending.get() && connected.get()) {
			return true;
		}
		
		if (closePending.get()) {
			closePending.set(false);
			closeConnection();
		}

		if (BaseApplication.testMode) {
			try {
				openConnection(timeout, testServer);
			} catch (Exception e) {
				LogImpl.logError(TAG, "conn test server " + testServer + " error " + e, e);
			}
			return true;
		} else if (BaseApplication.validateMode) {
			try {
				openConnection(timeout, validateServer);
			} catch (Exception e) {
				LogImpl.logError(TAG, "conn validate server " + validateServer + " error " + e, e);
			}
			return true;
		}

		if (!selectAndConnect(ServerConfig.primaryServers, ServerConfig.secondaryServers, timeout)) {
			result = selectAndConnect(ServerConfig.fallbackPrimaryServers, ServerConfig.fallbackSecondaryServers, timeout);
		}

		return result;
	}

	/**
	 * When `getConnInfo()` is 1, primary addresses are tried before secondary ones. Otherwise
	 * secondary addresses come first and primary ones last. With a proxy set, secondary addresses
	 * of `connType` 1 are tried first, and then all secondary addresses are tried again. The first
	 * address that connects ends the search with true.
	 */
	private boolean selectAndConnect(Collection primary, Collection secondary, int timeout) {
		try {
			if (BaseApplication.getConnInfo() == 1) {
				for (Iterator i = primary.iterator(); i.hasNext();) {
					ServerAddress address = (ServerAddress) i.next();
					if (openConnection(timeout, address)) {
						return true;
					}
				}
				for (Iterator i = secondary.iterator(); i.hasNext();) {
					ServerAddress address = (ServerAddress) i.next();
					if (openConnection(timeout, address)) {
						return true;
					}
				}
			} else {
				if (Proxy.getDefaultHost() != null) {
					// 有代理时先尝试类型为1的地址
					for (Iterator i = secondary.iterator(); i.hasNext();) {
						ServerAddress address = (ServerAddress) i.next();
						if (address.connType == 1) {
							if (openConnection(timeout, address)) {
								return true;
							}
						}
					}
					for (Iterator i = secondary.iterator(); i.hasNext();) {
						ServerAddress address = (ServerAddress) i.next();
						if (openConnection(timeout, address)) {
							return true;
						}
					}
				} else {
					for (Iterator i = secondary.iterator(); i.hasNext();) {
						ServerAddress address = (ServerAddress) i.next();
						if (openConnection(timeout, address)) {
							return true;
						}
					}
				}
				for (Iterator i = primary.iterator(); i.hasNext();) {
					ServerAddress address = (ServerAddress) i.next();
					if (openConnection(timeout, address)) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			// openConnection returns false for an address it can't reach; any other failure
			// reaches here as an exception, and the method returns false.
			LogImpl.logWarn(TAG, "selectAndConnect error " + e, e);
		}
		return false;
	}

	static Socket socket;
	ReentrantLock connLock = new ReentrantLock();
	static long lastWakeLockTime = -1;
	private boolean openConnection(int timeout, ServerAddress address) throws SocketException, IOException, InterruptedException {
		boolean unLockWakelock = false;
		// The wake lock is taken only if the connection is not ready, an account is set, and this
		// is the first time or more than `wakelockAcquireInterv` ms have passed since the last
		// acquisition.
		if (!NetStats.isConnReady() && NetStats.currentAccount != null && NetStats.currentAccount.length() > 0 && (lastWakeLockTime == -1 || System.currentTimeMillis() - lastWakeLockTime > BaseConstants.wakelockAcquireInterv)) {
			lastWakeLockTime = System.currentTimeMillis();
			wakeLock.acquire();
			unLockWakelock = true;
		}

		// The RuntimeException is unchecked; in selectAndConnect the catch of Exception turns it
		// into false. The wake lock taken above is released however the call ends.
		if (!connLock.tryLock(3000, TimeUnit.MILLISECONDS)) {
			if (unLockWakelock) {
				wakeLock.release();
			}
			throw new RuntimeException("unable to get lock for openconn");
		}
		try {
			InetSocketAddress inetSocketAddress = new InetSocketAddress(address.getHost(), address.getPort());
			socket = new Socket();
			socket.setSoTimeout(timeout);
			socket.setTcpNoDelay(true);
			socket.setKeepAlive(true);
			String netMethod = NetStats.isMobileNetwork() ? "0" : "1";
			StatReporter.setSsoAddr(address.getHost() + ":" + address.getPort() + ":" + netMethod);
			StatReporter.report(0, ReportDefines.ReportEvent.ESE_countTryConn, ReportDefines.ReportKey.ESK_SSO);

			long startTime = System.currentTimeMillis();
			// Blocks for up to `timeout` ms. The elapsed time is reported as the success-connect
			// statistic only when the connect succeeds.
			socket.connect(inetSocketAddress, timeout);

			long delay = (System.currentTimeMillis() - startTime);
			StatReporter.report(delay, ReportDefines.ReportEvent.ESE_countSucConn, ReportDefines.ReportKey.ESK_SSO);
			GlobalManager.nowSocketConnAdd = socket.getLocalAddress().getHostAddress() + ":" + socket.getLocalPort();

			connDesc = address.toString();
			outputStream = socket.getOutputStream();
			inputStream = new BufferedInputStream(socket.getInputStream());

			readThread = new ReadThread();
			readThread.start();

			// `connected` is set only after the streams and read thread are in place. An
			// `IOException` earlier in the try leaves it false.
			connected.set(true);
			if (!NetStats.isConnReady()) {
				NetStats.setConnReady(true);
			}

			NetStats.onConnOpened(address.toString(), GlobalManager.nowSocketConnAdd);
		} catch (IOException e) {
			// This address can't be reached: the caller goes on to the next one.
			LogImpl.logWarn(TAG, "openConnection " + address + " error " + e, e);
			// The `finally` block still runs after this return, so the lock and any wake lock are
			// released on failure too.
			return false;
		} finally {
			if (unLockWakelock) {
				wakeLock.release();
			}
			connLock.unlock();
		}

		return true;
	}

	/**
	 * 强制关闭连接
	 */
	public void closeConnection() {
		// Does nothing when no socket exists. If the lock can't be had within 3 s, the socket is
		// left open, `closePending` is set and the close callbacks are skipped. `ensureConnected`
		// finishes the close later.
		if (socket != null) {
			String socketDesc = socket.toString();
			GlobalManager.nowSocketConnAdd = null;

			boolean locked = false;
			try {
				locked = connLock.tryLock(3000, TimeUnit.MILLISECONDS);
				if (locked) {
					releaseConnection();
				} else {
					LogImpl.logWarn(TAG, "can not get lock for closeConn.");
					closePending.set(true);
				}
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			} finally {
				if (locked) {
					connLock.unlock();
				}
			}

			if (!closePending.get()) {
				LogImpl.logError(TAG, "close " + socketDesc);
				try {
					onConnClose();
				} catch (Exception e) {
					LogImpl.logError(TAG, "onConnClose exception " + e, e);
				}
				if (BaseApplication.getPushCenter() != null) {
					BaseApplication.getPushCenter().onConnClosed();
				}
				BaseApplication.getApplicationHelperCallbacker().onConnClose();
			}
		}
	}

	/**
	 * Clears the reader's running flag and notifies `monitor`, so the reader wakes from its 500 ms
	 * wait and exits. It then closes the streams and socket, drops all simple heads and marks the
	 * connection down. Close errors are ignored.
	 */
	private void releaseConnection() {
		if (readThread != null) {
			readThread.running.set(false);
		}

		synchronized (monitor) {
			monitor.notify();
		}
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (Exception e) {
			}
		}
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (Exception e) {
			}
		}
		readThread = null;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ex1) {
			}
		}
		socket = null;

		clearSimpleHeads();
		connected.set(false);
	}

	/**
	 * sendMsg
	 * 
	 * @return boolean
	 * @throws Exception
	 */
	public boolean sendMsg(String cmd, String uin, int seqno, byte msg[], int timeout) throws Exception {
		// The return value of `ensureConnected` is not used; `connected` decides the result. An
		// empty "openConn" message only forces the connection and returns true without writing. On
		// any write error the connection is closed and the exception is rethrown.
		ensureConnected(timeout);
		try {
			if (connected.get()) {
				if (msg.length == 0 && cmd.equals("openConn")) {
					LogImpl.logDebug(TAG, "found open conn msg. ");
				} else {
					// Login commands turn off the simple head for that uin before the bytes go
					// out.
					if (cmd.equals("login.chgTok") || cmd.equals("login.auth")) {
						setUinSimpleHead(uin, false);
					}
					outputStream.write(msg);
					outputStream.flush();
					NetStats.addTraffic(true, msg.length);
					sentFlag.set(true);
					// Wakes the reader so it checks for a reply at once instead of finishing its
					// 500 ms wait.
					synchronized (monitor) {
						monitor.notify();
					}
					LogImpl.logWarn(TAG, "send msg " + cmd + " seq:" + seqno + " at " + connDesc + " succ. bytes:" + msg.length);
				}
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LogImpl.logError(TAG, "send msg " + cmd + " error " + e, e);
			closeConnection();
			throw e;
		}
	}
	
	/**
	 * Keeps `simpleHeadUins` in step with the codec's per-uin flag, so `clearSimpleHeads` can undo
	 * every uin enabled here.
	 */
	void setUinSimpleHead(String uin, boolean bEnable) {
		if (bEnable) {
			simpleHeadUins.add(uin);
		} else {
			simpleHeadUins.remove(uin);
		}
		setUseSimpleHead(uin, bEnable);
    }
	
	CopyOnWriteArraySet simpleHeadUins = new CopyOnWriteArraySet();
	void clearSimpleHeads() {
		for (Object o : simpleHeadUins) {
			String uin = (String)o;
			setUseSimpleHead(uin, false);
		}
		simpleHeadUins.clear();
	}
	
	@Override
	public void onResponse(Object obj) {
		if (obj != null) {
			FromServiceMsg tmp = (FromServiceMsg) obj;
			// A success response switches the simple head on when the uin is longer than 4
			// characters, is not yet in the set and the command is not one of the four listed. A
			// failure with code -10008 switches it off. Every response, null included, is then
			// passed to the callback pool.
			if (tmp.isSuccess() || tmp.getBusinessFailCode() != RESULT_NEG_10008) {
				if (tmp.getUin() != null && tmp.getUin().length() > 4 && !simpleHeadUins.contains(tmp.getUin())) {
					if (tmp.isSuccess()) {
						// 登录及配置类命令之外的成功回包才启用SimpleHead包头
						if (!tmp.getServiceCmd().equals("login.chgTok") 
						        && !tmp.getServiceCmd().equals("login.auth") 
						        && !tmp.getServiceCmd().equals("ConfigService.ClientReq")
						        && !tmp.getServiceCmd().equals("GrayUinPro.Check")) {
							setUinSimpleHead(tmp.getUin(), true);
						}
					}
				}
			} else {
				setUinSimpleHead(tmp.getUin(), false);
			}
		}
		
		GlobalManagerImpl.getApplication().getCallbackerThreadPool().submit(new CallbackTask(this, obj));
	}
	
	@Override
	public void onInvalidSign() {
		GlobalManager.getHelperCallbacker().onInvalidSign();
	}

	@Override
	public void onInvalidData(int size) {
		LogImpl.logError(TAG, "found inVaildData, size is " + size + ", try to closeConn");
		closeConnection();
	}
	
	class ReadThread extends Thread {
		AtomicBoolean running = new AtomicBoolean(true);
		long lastDataTime = System.currentTimeMillis();
		@Override
		public void run() {
			while (running.get()) {
				try {
					int len = 0;
					// Polls `available()` and waits up to 500 ms on `monitor` between polls. A
					// send or a release notify cuts the wait short.
					while (running.get() && inputStream != null) {
						len = inputStream.available();
						if (len != 0) {
							break;
						}

						synchronized (monitor) {
							monitor.wait(500);
						}

						long waitTime = BaseConstants.waitDataIntervTime;

						// 存在PushCenter或间隔小于60秒时不做收包超时检查
						if (BaseApplication.getPushCenter() != null || waitTime < 60 * 1000) {
							waitTime = -1;
						}

						if (-1 != waitTime && (System.currentTimeMillis() - lastDataTime > waitTime)) {
							closeConnection();
						}
					}
					if (!running.get()) {
						break;
					}

					// Allocates exactly the available count, then copies only the bytes actually
					// read before passing them to the codec.
					byte[] buffer = new byte[len];
					int recved = inputStream.read(buffer);
					if (recved > 0) {
						lastDataTime = System.currentTimeMillis();
						byte[] data = new byte[recved];
						System.arraycopy(buffer, 0, data, 0, recved);
						NetStats.addTraffic(false, data.length);
						onReceData(data);

						if (!NetStats.isConnReady()) {
							// While the connection is not ready, its state is refreshed at most
							// once every 3 s on received data.
							if (lastRecvCheckTime == -1
									|| (System.currentTimeMillis() - lastRecvCheckTime) > 3 * 1000) {
								lastRecvCheckTime = System.currentTimeMillis();
								NetStats.refreshConnState(BaseApplication.getContext());
							}
						}
					}
				} catch (Throwable throwable) {
					// Any failure in a read cycle closes the connection. Through
					// `releaseConnection`, that normally clears `running` and ends this loop.
					LogImpl.logError(TAG, "read data error " + throwable.toString(), throwable);
					closeConnection();
				}
			}
		}

	}

	static OutputStream outputStream = null;
	static BufferedInputStream inputStream = null;
	/**
	 * Shared wait/notify object. The reader waits on it; sends and releases wake it.
	 */
	static Object monitor = new Object();
	static String connDesc = "";
        static long lastRecvCheckTime = -1;
	static WakeLockHelper wakeLock = new WakeLockHelper(BaseApplication.getContext());
	/**
	 * True from a successful `openConnection` until `releaseConnection`.
	 */
	static AtomicBoolean connected = new AtomicBoolean();
	/**
	 * Set when `closeConnection` could not get `connLock`. It is cleared and acted on at the start
	 * of the next `ensureConnected`.
	 */
	static AtomicBoolean closePending = new AtomicBoolean();
	static AtomicBoolean sentFlag = new AtomicBoolean(false);
	ReadThread readThread;
	static AtomicInteger requestCounter = new AtomicInteger();
}
