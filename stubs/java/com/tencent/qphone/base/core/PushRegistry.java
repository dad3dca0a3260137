/*
 * Stand-in for the messaging client's PushRegistry: registerPush(cmd, listener) and
 * unRegisterPush(cmd) keep the registration in the stand-in server (standin.StandInServer),
 * which sends its pushes to it. The other members only keep what they are given.
 */
package com.tencent.qphone.base.core;

import android.content.Context;

import com.tencent.qphone.base.remote.IBaseActionListener;

import java.util.HashMap;

import standin.StandInServer;

public class PushRegistry {

	private static final HashMap<String, long[]> pushIds = new HashMap<String, long[]>();
	private static final HashMap<String, long[]> notifyIds = new HashMap<String, long[]>();

	public static void registerPush(String pushCommand, IBaseActionListener cb) {
		StandInServer.registerPush(pushCommand, cb);
	}

	public static void unRegisterPush(String pushCommand) {
		StandInServer.unRegisterPush(pushCommand);
	}

	public static synchronized void registerPush(String uin, long[] ids, int iStatus,
			IBaseActionListener cb, byte bKikPC, byte bKikWeak, long timeStamp) {
		pushIds.put(uin, ids);
	}

	public static synchronized boolean unRegisterPush(String uin, long[] ids) {
		return pushIds.remove(uin) != null;
	}

	public static synchronized void clearRegisterState(String uin) {
		pushIds.remove(uin);
	}

	public static synchronized void registerNotifyPush(String uin, long[] ids, String[] pushPros,
			IBaseActionListener cb) {
		notifyIds.put(uin, ids);
	}

	public static synchronized boolean unRegisterNotifyPush(String uin, long[] ids) {
		return notifyIds.remove(uin) != null;
	}

	public static synchronized void clearNotifyState(String uin) {
		notifyIds.remove(uin);
	}

	public static synchronized void unRegister(Context context) {
		pushIds.clear();
		notifyIds.clear();
		StandInServer.clearPushes();
	}
}
