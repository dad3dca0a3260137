/*
 * Counters are public fields that callers change on the shared instance. flush adds each current
 * value to the stored total, and clear zeroes them. Calling flush twice with no clear between adds
 * the same counts twice. The handler given to createInstance receives message 0 after each save.
 */
package com.tencent.mpay.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用统计
 *
 *         功能：单例的计数器，各个模块点击、支付时加1；退出时 flush 保存到
 *         SharedPreferences "mpay_log"（每项累加），clear 清零。
 */
public class LogManager {
	public static final String PREFS_NAME = "mpay_log";

	private static LogManager instance = null;

	private Context context;
	private Handler handler;                     // 保存成功后通知

	public int aboutClickCount;
	public int appRecommendClickCount;
	public int bannerClickCount;
	public int cardPayCount;
	public int chargeCount;
	public int contactPickCount;
	public int feedbackClickCount;
	public int loginCount;
	public int logoutCount;
	public int mobilePayCount;
	public int qCoinClickCount;
	public int qPointClickCount;
	public int qqCardClickCount;
	public int qqCardPayCount;
	public int rechargeSubmitCount;
	public int scanCardNumberCount;
	public int scanCardPasswordCount;
	public int scanQQCardNumberCount;
	public int scanQQCardPasswordCount;
	public int serviceChargeCount;
	public int tenpayPayCount;
	public int updateCheckClickCount;
	public int wenxinClickCount;
	public long stayTime;
	private Map<Integer, Integer> appIdCounts = new HashMap<Integer, Integer>();   // 选择的业务 appId -> 次数

	private LogManager() {
	}

	/**
	 * 创建实例（保存上下文和回调的Handler）
	 */
	public static LogManager createInstance(Context context, Handler handler) {
		LogManager manager = getInstance();
		// The application context is kept, so the instance does not hold an Activity.
		manager.context = context.getApplicationContext();
		manager.handler = handler;
		return manager;
	}

	/**
	 * 得到本类的实例（没有时创建）
	 */
	public static LogManager getInstance() {
		if (instance == null) {
			instance = new LogManager();
		}
		return instance;
	}

	/**
	 * 记录选择的业务 appId
	 */
	public void reportAppId(int appId) {
		Integer count = appIdCounts.get(appId);
		// The first report of an appId stores 1, and each later one adds 1.
		appIdCounts.put(appId, count == null ? 1 : count + 1);
	}

	public void record(int appId) {
		reportAppId(appId);
	}

	/**
	 * 把计数累加保存到 SharedPreferences
	 */
	public void flush(Context context) {
		Context ctx = context != null ? context : this.context;
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		try {
			// Every declared int field whose name ends in "Count" is saved under its own name, so
			// a new counter must keep that suffix to be saved and cleared. For example, a stored
			// loginCount of 5 plus a field value of 2 stores 7.
			for (java.lang.reflect.Field field : LogManager.class.getDeclaredFields()) {
				String name = field.getName();
				if (field.getType() == int.class && name.endsWith("Count")) {
					editor.putInt(name, prefs.getInt(name, 0) + field.getInt(this));
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// stayTime is a long, so the int loop skips it and it is summed here.
		editor.putLong("stayTime", prefs.getLong("stayTime", 0) + stayTime);
		for (Map.Entry<Integer, Integer> entry : appIdCounts.entrySet()) {
			// appId 12 is stored under "appId_12".
			String key = "appId_" + entry.getKey();
			editor.putInt(key, prefs.getInt(key, 0) + entry.getValue());
		}
		// commit writes synchronously, so the save is done before the handler is told.
		editor.commit();
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 计数清零
	 */
	public void clear() {
		try {
			for (java.lang.reflect.Field field : LogManager.class.getDeclaredFields()) {
				if (field.getType() == int.class && field.getName().endsWith("Count")) {
					field.setInt(this, 0);
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		stayTime = 0;
		appIdCounts.clear();
	}
}
